package com.torrimex.zhang.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/**
 * Handles taps in ReadActivity. It applies a night mode index and saves it as colorIndex.
 */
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
        // The position is checked against chapters.size(), not against a theme list, so taps past
        // the end of that list are ignored.
        if (i < activity.chapters.size())
        {
            activity.applyNightMode(false, i);
            AppSettings.colorIndex = i;
        }
    }
}
