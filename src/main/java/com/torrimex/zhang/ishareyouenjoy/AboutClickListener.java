package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.torrimex.zhang.app.R;

/**
 * Opens the About screen with a right-to-left slide.
 */
class AboutClickListener implements View.OnClickListener
{
    final MoreActivity activity;

    AboutClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        Intent localIntent = new Intent();
        localIntent.setClass(activity, AboutActivity.class);
        activity.startActivity(localIntent);
        // Must come right after startActivity to replace that transition's default animation.
        activity.overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
    }
}
