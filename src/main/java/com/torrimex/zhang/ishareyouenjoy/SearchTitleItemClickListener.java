/*
 * Opens a title search result. The row is marked selected in the adapter named by searchType, and
 * its EssayItem is turned into a RecommendBook. SearchReadActivity then starts with that book, the
 * file name looked up by the item's book index, and the item's offset.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrimex.zhang.app.R;
import com.torrimex.zhang.reader.bean.RecommendBook;
import com.torrimex.zhang.reader.ui.activity.SearchReadActivity;

class SearchTitleItemClickListener implements AdapterView.OnItemClickListener{
    final SearchTitleActivity activity;
    SearchTitleItemClickListener(SearchTitleActivity act) {
        activity=act;

    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

        EssayItem item = null;

        // searchType must match the adapter the list currently shows, since position is resolved
        // against that adapter's filtered rows.
        if (AppSettings.searchType == AppSettings.searchTypeTitles) {
            activity.titleAdapter.setItemSelected(position, true);

            item = (EssayItem)activity.titleAdapter.getItem(position);
        }
        else {
            activity.paragraphAdapter.setItemSelected(position, true);

            item = (EssayItem)activity.paragraphAdapter.getItem(position);
        }

        RecommendBook recommendBooksListBean = new RecommendBook();
        // Main-mode items are books, so their own text is the title; search-mode items take the
        // title from essayTitleItems at their book index.
        if (AppSettings.searchType == AppSettings.searchTypeTitles) {
            recommendBooksListBean.title = item.getText();
            recommendBooksListBean.bookId = item.getText();
        }
        else {
            int idx = item.getBookIndex();
            recommendBooksListBean.title = ((EssayItem)AppSettings.essayTitleItems.get(idx)).getText();
            recommendBooksListBean.bookId = ((EssayItem)AppSettings.essayTitleItems.get(idx)).getText();
        }
        // Empty strings, not null, for the fields this caller has no value for.
        recommendBooksListBean.author = "";
        recommendBooksListBean.shortIntro = "";
        recommendBooksListBean.cover = "";

        Intent intent = new Intent(activity, SearchReadActivity.class);
        intent.putExtra("recommendBooksBean", recommendBooksListBean);
        intent.putExtra("isFromSD", true);
        // getBookIndex() must be a valid index into essayFileItems, or get() throws
        // IndexOutOfBoundsException.
        intent.putExtra("fileName", ((EssayItem)AppSettings.essayFileItems.get(item.getBookIndex())).getText());
        // The item's offset is passed on unchanged for the reader to use.
        intent.putExtra("offset", item.getOffset());
        activity.startActivity(intent);
        // The right-to-left animations replace the default transition into the reader.
        activity.overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);



    }
}
