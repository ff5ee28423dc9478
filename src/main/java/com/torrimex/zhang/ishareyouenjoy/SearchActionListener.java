package com.torrimex.zhang.ishareyouenjoy;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Runs the search when the keyboard's search action fires or Enter is pressed, for whichever list
 * is active.
 */
class SearchActionListener implements TextView.OnEditorActionListener
{
    final SearchTitleActivity activity;

    SearchActionListener(SearchTitleActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // event is null for plain IME actions, so it is checked before reading the key code.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
        {
            // Trimmed so that leading or trailing spaces don't change the match.
            String str = activity.searchText.getText().toString().trim();
            // Main list mode searches law names; every other mode searches law items.
            if (AppSettings.searchType == AppSettings.searchTypeTitles)
            {
                activity.listView.setAdapter(activity.lawNameAdapter);
                // The keyword is converted with the same conversion type as the displayed text, so
                // both use one script.
                activity.lawNameAdapter.filter(ChineseConverter.convert(str, AppSettings.conversionType, activity.getApplicationContext()));
                // Resets the selection to the first row so it stays within the filtered results.
                activity.lawNameAdapter.setItemSelected(0, true);
                activity.lawNameAdapter.notifyDataSetChanged();
            }
            else
            {
                activity.listView.setAdapter(activity.lawItemAdapter);
                activity.lawItemAdapter.filter(ChineseConverter.convert(str, AppSettings.conversionType, activity.getApplicationContext()));
                activity.lawItemAdapter.setItemSelected(0, true);
                activity.lawItemAdapter.notifyDataSetChanged();
            }
            // Returning true consumes the action so the default editor handling doesn't also run.
            return true;
        }
        return false;
    }
}
