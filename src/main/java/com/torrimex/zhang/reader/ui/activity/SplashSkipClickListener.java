package com.torrimex.zhang.reader.ui.activity;

import android.view.View;

/**
 * Opens MainActivity at once when the skip text is tapped.
 */
class SplashSkipClickListener implements View.OnClickListener
{
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity splashActivity)
    {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Same call as SplashSkipRunnable, so a tap and the timer share one path.
        activity.launchMain();
    }
}
