/*
 * Handles the background colour spinner on the settings screen: it restyles the selected item's
 * label with the shared font settings, records the chosen index in AppSettings, persists it to the
 * "MyPrefsFile" preferences and repaints the settings layout at once.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

class BackgroundListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    /**
     * Option labels indexed by spinner position, so each position the spinner reports needs an
     * entry here.
     */
    final String[] options;

    BackgroundListener(MoreActivity activity, String[] options)
    {
        this.activity = activity;
        this.options = options;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The spinner's selected view is cast to a TextView and relabelled through
        // ChineseConverter with the current conversion type, so the text follows the chosen
        // script.
        TextView tv = (TextView) view;
        int selectedIndex = position;
        tv.setText(ChineseConverter.convert(options[selectedIndex], AppSettings.conversionType, activity.getApplicationContext()));
        tv.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(AppSettings.titleFontSize);

        // In day mode the position indexes colorPalette directly, so it must stay below the
        // palette's length.
        AppSettings.colorIndex = selectedIndex;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("textBackgroundIndex", AppSettings.colorIndex);
        // commit writes synchronously, so the value is stored before the layout is repainted.
        editor.commit();
        // In day mode the palette colour is used; otherwise it is black.
        if (AppSettings.nightMode == 0)
            activity.findViewById(R.id.settingRelativeLayout).setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
        else
            activity.findViewById(R.id.settingRelativeLayout).setBackgroundColor(Color.BLACK);
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
