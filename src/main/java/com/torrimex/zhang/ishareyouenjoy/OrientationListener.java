/*
 * Handles the screen orientation spinner: it restyles the selected label, maps the position to an
 * Android orientation constant, requests that orientation on the settings screen at once and
 * persists the constant under "screenOrientationType". The stored value is the ActivityInfo
 * constant itself, not the spinner position, so it can be passed straight to
 * setRequestedOrientation when read back.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class OrientationListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    OrientationListener(MoreActivity activity, String[] options)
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

        // 0 is portrait, 1 landscape and 2 sensor; any other index falls back to portrait.
        if (selectedIndex == 0)
            AppSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (selectedIndex == 1)
            AppSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        else if (selectedIndex == 2)
            AppSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        else
            AppSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Applied before saving so the change shows at once; a requested orientation change may
        // recreate the activity.
        activity.setRequestedOrientation(AppSettings.screenOrientation);
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Saving the constant rather than the position means the stored numbers are
        // ActivityInfo's, e.g. landscape is stored as 0 and portrait as 1.
        editor.putInt("screenOrientationType", AppSettings.screenOrientation);
        editor.commit();
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
