/*
 * Shows the splash layout, schedules SplashSkipRunnable two seconds ahead and gives the skip view
 * a click listener. launchMain starts MainActivity and finishes the splash at most once.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrimex.zhang.app.MainActivity;
import com.torrimex.zhang.app.R;

public class SplashActivity extends AppCompatActivity
{
    @Bind(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Guards launchMain so MainActivity starts only once, even if the timer and a tap both arrive.
     */
    private boolean launched = false;
    private Runnable skipRunnable;

    /**
     * synchronized makes the check and set of launched one step when both triggers race.
     */
    final synchronized void launchMain()
    {
        if (!launched)
        {
            launched = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // 两秒到点后启动 MainActivity
        skipRunnable = new SplashSkipRunnable(this);
        tvSkip.postDelayed(skipRunnable, 2000);

        // 跳过按钮点击后直接启动
        tvSkip.setOnClickListener(new SplashSkipClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Setting launched stops a late launchMain from opening MainActivity after destroy, and
        // removeCallbacks drops the pending timer.
        launched = true;
        tvSkip.removeCallbacks(skipRunnable);
        ButterKnife.unbind(this);
    }
}
