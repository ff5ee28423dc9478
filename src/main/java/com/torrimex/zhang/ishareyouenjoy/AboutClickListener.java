/*
 * Opens the about screen from the settings screen when clicked, launching AboutActivity explicitly
 * and replacing the default transition with a right-to-left slide.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.torrimex.zhang.app.R;

class AboutClickListener implements View.OnClickListener
{
    final MoreActivity activity;

    AboutClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
    }
}
