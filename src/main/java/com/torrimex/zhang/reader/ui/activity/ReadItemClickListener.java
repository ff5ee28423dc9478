/*
 * Applies a tapped theme entry to ReadActivity: a position inside themeList switches to that theme
 * with night mode off and stores it in AppSettings.colorIndex; other positions are ignored.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

class ReadItemClickListener implements AdapterView.OnItemClickListener
{
    final ReadActivity activity;

    ReadItemClickListener(final ReadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        if (i < activity.themeList.size())
        {
            activity.applyNightMode(false, i);
            AppSettings.colorIndex = i;
        }
    }
}
