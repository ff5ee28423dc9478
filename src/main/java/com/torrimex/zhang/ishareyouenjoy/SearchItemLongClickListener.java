/*
 * Long-pressing a search result marks that row as selected and opens a system share chooser for
 * its text, followed by a line promoting the app. The subject, body and chooser title are all
 * converted to the current script.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final SearchActivity activity;
    SearchItemLongClickListener(SearchActivity act) {
        activity=act;

    }

    public boolean onItemLongClick(AdapterView<?> parent,
                                   View v, int position, long id) {
        TextView textItem = (TextView) v.findViewById(R.id.essayParagraphTextView);
        String text = textItem.getText().toString();

        activity.adapter.setItemSelected(position, true);
        // 呼叫分享功能
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The two \r\n pairs leave a blank line between the paragraph and the app line.
        String shareBody = text + "\r\n\r\n" + "《老舍全集》"
                + " APP Google Play应用市场链接：" + "https://play.google.com/store/apps/details?id=com.example.laosheqj";
        intent.putExtra(Intent.EXTRA_SUBJECT, ChineseConverter.convert("推荐《老舍全集》安卓手机版本电子书", AppSettings.conversionType, activity.getApplicationContext()));
        intent.putExtra(Intent.EXTRA_TEXT, ChineseConverter.convert(shareBody, AppSettings.conversionType, activity.getApplicationContext()));
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, ChineseConverter.convert("分享", AppSettings.conversionType, activity.getApplicationContext())));
        // Returning true consumes the long press, so the list does not also deliver a click for
        // it.
        return true;
    }
}
