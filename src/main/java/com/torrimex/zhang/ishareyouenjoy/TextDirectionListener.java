/*
 * Handles the text direction spinner: it restyles the selected label with the shared font, colour
 * and title size settings, then saves the raw position as the direction setting. Nothing here
 * restarts the screen, so the value takes effect only where code reads AppSettings.textDirection
 * afterwards.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Stores the selected position under "textDirection" via AppSettings.textDirection.
 */
class TextDirectionListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    TextDirectionListener(MoreActivity activity, String[] options)
    {
        this.activity = activity;
        this.options = options;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        TextView tv = (TextView) view;
        int selectedIndex = position;
        tv.setText(ChineseConverter.convert(options[selectedIndex], AppSettings.conversionType, activity.getApplicationContext()));
        tv.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(AppSettings.titleFontSize);

        // The position is kept as-is, so reordering the options would change the meaning of values
        // already saved.
        AppSettings.textDirection = selectedIndex;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("textDirection", AppSettings.textDirection);
        editor.commit();
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
