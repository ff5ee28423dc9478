/*
 * Handles the speech speed spinner on the settings screen: it restyles the selected label with the
 * shared font, colour and title size settings, then saves a speed derived from the position;
 * nothing here passes the speed to the synthesizer.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Maps the selected spinner position to AppSettings.soundSpeed and stores it under "soundSpeed".
 */
class SoundSpeedListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    SoundSpeedListener(MoreActivity activity, String[] options)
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

        // Speeds rise in steps of 2 from 3, so position 0 gives 3, 1 gives 5 and 3 gives 9; the
        // value saved is this speed, not the position.
        AppSettings.soundSpeed = selectedIndex * 2 + 3;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("soundSpeed", AppSettings.soundSpeed);
        editor.commit();
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
