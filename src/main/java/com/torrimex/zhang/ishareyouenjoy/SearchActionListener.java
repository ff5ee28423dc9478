/*
 * Runs a search when the keyboard's search action or the Enter key fires in the search field: the
 * trimmed query is converted to the current Chinese script, then either the title or the paragraph
 * adapter is attached to the list, filtered, has its first item marked selected and is refreshed.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class SearchActionListener implements TextView.OnEditorActionListener
{
    final SearchTitleActivity activity;

    SearchActionListener(SearchTitleActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // event is null for plain IME actions, so it is checked before its key code is read;
        // returning false for other actions leaves them to default handling.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
        {
            String str = activity.searchText.getText().toString().trim();
            // The titles search type searches essay titles; every other type searches paragraphs.
            if (AppSettings.searchType == AppSettings.searchTypeTitles)
            {
                activity.listView.setAdapter(activity.titleAdapter);
                activity.titleAdapter.filter(ChineseConverter.convert(str, AppSettings.conversionType, activity.getApplicationContext()));
                activity.titleAdapter.setItemSelected(0, true);
                activity.titleAdapter.notifyDataSetChanged();
            }
            else
            {
                activity.listView.setAdapter(activity.paragraphAdapter);
                activity.paragraphAdapter.filter(ChineseConverter.convert(str, AppSettings.conversionType, activity.getApplicationContext()));
                activity.paragraphAdapter.setItemSelected(0, true);
                activity.paragraphAdapter.notifyDataSetChanged();
            }
            // Returning true marks the action as consumed.
            return true;
        }
        return false;
    }
}
