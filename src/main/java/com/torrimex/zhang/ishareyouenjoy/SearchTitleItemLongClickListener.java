/*
 * Builds the share body from the long-pressed row's shown text, a blank line and a line promoting
 * the app with its store link. The subject, body and chooser title each go through the current
 * script conversion before the chooser opens.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Long press in title search: marks the row in whichever adapter searchType selects, then
 * shares its text.
 */
class SearchTitleItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final SearchTitleActivity activity;
    SearchTitleItemLongClickListener(SearchTitleActivity act) {
        activity=act;

    }

    public boolean onItemLongClick(AdapterView<?> parent,
                                   View v, int position, long id) {
        // The text comes from the row view, so it is exactly what the row shows, including the
        // conversion the adapter already applied.
        TextView textItem = (TextView) v.findViewById(R.id.essayParagraphTextView);
        String text = textItem.getText().toString();

        // Selection goes to the adapter matching searchType, the same choice the text watcher
        // makes when it sets the list adapter.
        if (AppSettings.searchType == AppSettings.searchTypeTitles) {
            activity.titleAdapter.setItemSelected(position, true);
        }
        else {
            activity.paragraphAdapter.setItemSelected(position, true);
        }
        // 呼叫分享功能
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = text + "\r\n\r\n" + "《老舍全集》"
                + " APP Google Play应用市场链接：" + "https://play.google.com/store/apps/details?id=com.example.laosheqj";
        intent.putExtra(Intent.EXTRA_SUBJECT, ChineseConverter.convert("推荐《老舍全集》安卓手机版本电子书", AppSettings.conversionType, activity.getApplicationContext()));
        intent.putExtra(Intent.EXTRA_TEXT, ChineseConverter.convert(shareBody, AppSettings.conversionType, activity.getApplicationContext()));
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, ChineseConverter.convert("分享", AppSettings.conversionType, activity.getApplicationContext())));
        // Returning true consumes the long press, so no item click follows for the same press.
        return true;
    }
}
