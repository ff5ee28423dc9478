/*
 * Tapping a search result marks that row as the single selection, copies its text to the clipboard
 * and shows a long toast. Both the copied text and the toast message go through the current script
 * conversion.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

class SearchItemClickListener implements AdapterView.OnItemClickListener{
    final SearchActivity activity;
    SearchItemClickListener(SearchActivity act) {
        activity=act;

    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // The text is read from the row's view, so it is the shown text, which is converted once
        // more before copying.
        TextView textItem = (TextView) view.findViewById(R.id.essayParagraphTextView);
        String text = textItem.getText().toString();

        activity.adapter.setItemSelected(position, true);

        // 实现文本复制到剪切板
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, ChineseConverter.convert(text, AppSettings.conversionType, activity.getApplicationContext()));

        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);

        // 显示Toast信息
        CharSequence message = ChineseConverter.convert("复制到了剪贴板。", AppSettings.conversionType, view.getContext());
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(view.getContext(), message, duration);
        toast.show();
    }
}
