/*
 * Handles the line spacing spinner: it restyles the selected label, maps the position to a spacing
 * ratio in AppSettings and saves it as a float under "lineSpaceFloat". Unlike the font listeners,
 * it doesn't restart the screen.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class LineSpacingListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    /**
     * Option labels indexed by spinner position.
     */
    final String[] options;

    LineSpacingListener(MoreActivity activity, String[] options)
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

        // Six fixed ratios rise from 0.25 to 1.2; any position past 4 gives 1.2, and e.g. position
        // 2 gives 0.55.
        if (selectedIndex == 0)
            AppSettings.lineSpacingRatio = 0.25F;
        else if (selectedIndex == 1)
            AppSettings.lineSpacingRatio = 0.4F;
        else if (selectedIndex == 2)
            AppSettings.lineSpacingRatio = 0.55F;
        else if (selectedIndex == 3)
            AppSettings.lineSpacingRatio = 0.75F;
        else if (selectedIndex == 4)
            AppSettings.lineSpacingRatio = 1.0F;
        else
            AppSettings.lineSpacingRatio = 1.2F;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Stored with putFloat, so it has to be read back with getFloat under the same key.
        editor.putFloat("lineSpaceFloat", AppSettings.lineSpacingRatio);
        editor.commit();
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
