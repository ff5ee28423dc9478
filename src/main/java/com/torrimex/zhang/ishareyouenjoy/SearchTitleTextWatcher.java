/*
 * Reacts to edits in the title search field. After each change it puts the adapter chosen by
 * searchType on the list, filters it by the query converted to the current script, and marks the
 * first row. While the text changes, it shows the clear button only when the field is non-empty.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zqc.opencc.android.lib.ChineseConverter;

class SearchTitleTextWatcher implements TextWatcher{
    final SearchTitleActivity activity;
    SearchTitleTextWatcher(SearchTitleActivity act) {
        activity=act;

    }

    public void afterTextChanged(Editable editable) {
        String content = editable.toString();

        if (AppSettings.searchType == AppSettings.searchTypeTitles) {
            // Sets the adapter again on each change, because searchType may have switched
            // since the last one.
            activity.listView.setAdapter(activity.titleAdapter);
            activity.titleAdapter.filter(ChineseConverter.convert(content, AppSettings.conversionType, activity.getApplicationContext()));
            // Position 0 is marked whether or not any row matched the query.
            activity.titleAdapter.setItemSelected(0, true);
            // filter and setItemSelected have already notified, so this call redraws once more.
            activity.titleAdapter.notifyDataSetChanged();
        }
        else {
            activity.listView.setAdapter(activity.paragraphAdapter);
            activity.paragraphAdapter.filter(ChineseConverter.convert(content, AppSettings.conversionType, activity.getApplicationContext()));
            activity.paragraphAdapter.setItemSelected(0, true);
            activity.paragraphAdapter.notifyDataSetChanged();
        }
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count,
                                  int after) {

    }
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        if (sequence.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
