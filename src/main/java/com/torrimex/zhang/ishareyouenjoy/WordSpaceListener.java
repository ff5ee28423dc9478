/*
 * Maps a word space spinner position to a fixed spacing value in AppSettings.wordSpaceFloat and
 * saves it to shared preferences. It also restyles the selected label in the same way as the
 * script conversion spinner.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class WordSpaceListener implements AdapterView.OnItemSelectedListener{
    final MoreActivity activity;
    final String[] labels;
    WordSpaceListener(MoreActivity act, String[] lab) {
        activity=act;
        labels=lab;
    }

    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {

        // The cast requires the spinner's item view to be a TextView.
        TextView viewItem = (TextView) view;
        viewItem.setText(ChineseConverter.convert(labels[position], AppSettings.conversionType, activity.getApplicationContext()));
        viewItem.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        viewItem.setTextColor(Color.WHITE);
        viewItem.setTextSize(AppSettings.titleFontSize);

        // Positions 0 to 5 give 0.005, 0.05, 0.1, 0.2, 0.4 and 0.8; from 0.05 on, each step
        // doubles, and any position past 4 yields 0.8.
        if (position == 0) {
            AppSettings.wordSpaceFloat = 0.005f;
        }
        else if (position == 1) {
            AppSettings.wordSpaceFloat = 0.05f;
        }
        else if (position == 2) {
            AppSettings.wordSpaceFloat = 0.1f;
        }
        else if (position == 3) {
            AppSettings.wordSpaceFloat = 0.2f;
        }
        else if (position == 4) {
            AppSettings.wordSpaceFloat = 0.4f;
        }
        else {
            AppSettings.wordSpaceFloat = 0.8f;
        }

        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("wordSpaceFloat", AppSettings.wordSpaceFloat);
        // Stores the float itself under wordSpaceFloat, not the position, in the same MyPrefsFile
        // as the conversion setting; commit() writes synchronously.
        editor.commit();
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
