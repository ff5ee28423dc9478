/*
 * Handles a tap on an essay row: it checks that row, opens the reader at that position with 0 and
 * 0.0F, then saves the position as the current book's essay index.
 */
package com.torrimex.zhang.app;

import android.view.View;
import android.widget.AdapterView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ListItemClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int index, long l )
    {

        activity.adapter.setItemChecked(index, true);
        activity.openReader(index, 0, 0.0F);
        // Replaces the current book's entry with the tapped position.
        AppSettings.essayIndexes.set(AppSettings.selectedBookIndex, index);
    }
}
