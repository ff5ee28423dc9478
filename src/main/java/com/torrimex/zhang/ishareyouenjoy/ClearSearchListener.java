/*
 * Clears the search screen's text field when the attached view is clicked, by setting its text to
 * an empty string.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

class ClearSearchListener implements View.OnClickListener
{
    final SearchTitleActivity activity;

    ClearSearchListener(SearchTitleActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        activity.searchText.setText("");
    }
}
