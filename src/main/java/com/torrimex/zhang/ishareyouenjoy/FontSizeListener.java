/*
 * Handles the font size spinner: it restyles the selected label, maps the position to a body font
 * size and a title size in AppSettings, persists the body size under "fontSize" and restarts the
 * settings screen so the new size applies everywhere. A flag on the activity lets the first event
 * through without a restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class FontSizeListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    FontSizeListener(MoreActivity activity, String[] options)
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

        // Sizes step by 2 from 12, so position 0 gives 12, 3 gives 18 and 5 gives 22.
        AppSettings.fontSize = 12 + selectedIndex * 2;
        // The title size follows the body size up to 20; above that it is raised to at least 20
        // but never lowered, e.g. body 22 with title 16 gives title 20, while a title of 24 stays
        // 24.
        if (AppSettings.fontSize <= 20)
            AppSettings.titleFontSize = AppSettings.fontSize;
        else if (AppSettings.titleFontSize < 20)
            AppSettings.titleFontSize = 20;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Only the body size is stored here; titleFontSize is not persisted by this listener.
        editor.putInt("fontSize", AppSettings.fontSize);
        editor.commit();
        // ignoreFontSizeSelection skips one call, so the first selection event doesn't restart the
        // screen; later ones rebuild it with the new size.
        if (activity.ignoreFontSizeSelection)
            activity.ignoreFontSizeSelection = false;
        else
        {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(activity.getIntent());
            activity.overridePendingTransition(0, 0);
        }
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
