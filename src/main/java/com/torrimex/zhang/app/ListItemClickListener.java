package com.torrimex.zhang.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/**
 * Opens the tapped essay and records its position as the saved essay index for the current book.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ListItemClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int index, long l )
    {

        TextView textview = (TextView)view.findViewById(R.id.list_section_title1);
        String selection = textview.getText().toString();
        activity.adapter.setItemChecked(index, true);
        activity.openReader(index, 0, 0.0F);
        // The first argument is unboxed to the book index, so this replaces that book's entry with
        // the tapped position.
        AppSettings.essayIndexes.set(new Integer(AppSettings.selectedBookIndex), index);
    }
}
