/*
 * Click handler that empties the search activity's query field by setting its text to an empty
 * string.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener{
    final SearchActivity activity;
    SearchClearClickListener(SearchActivity act) {
        activity=act;

    }
    public void onClick(View v) {
        activity.searchText.setText("");
    }
}
