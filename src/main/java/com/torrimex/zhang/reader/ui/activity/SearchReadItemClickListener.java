package com.torrimex.zhang.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/**
 * Handles taps in the theme list. It applies the tapped theme and saves its index.
 */
class SearchReadItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchReadActivity activity;

    SearchReadItemClickListener(final SearchReadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Ignores positions past the end of themeList, such as extra grid cells.
        if (position < activity.themeList.size())
        {
            activity.applyNightMode(false, position);
            // The index is saved only after the theme has been applied.
            AppSettings.colorIndex = position;
        }
    }
}
