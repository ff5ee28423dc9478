/*
 * On the keyboard search action or an Enter key event, trims the query, converts it to the current
 * script and filters the search adapter with it.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity act) {
        activity=act;

    }
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // event is null for plain IME actions, hence the check before reading its key code;
        // returning true consumes the action.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String searchString = activity.searchText.getText().toString().trim();
            activity.adapter.filter(ChineseConverter.convert(searchString, AppSettings.conversionType, activity.getApplicationContext()));
            handled = true;
        }
        return handled;
    }
}
