/*
 * Handles the page mode spinner: it restyles the selected label, stores the raw position as the
 * page mode in AppSettings, persists it under "pageMode" and passes it to the shared PageConfig
 * instance so the reader's page settings follow the choice without a restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.reader.page.config.PageConfig;
import com.zqc.opencc.android.lib.ChineseConverter;

class PageModeListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    PageModeListener(MoreActivity activity, String[] options)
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

        // The position is stored unchanged, so the spinner's order must match the page mode values
        // PageConfig expects.
        AppSettings.pageMode = selectedIndex;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("pageMode", AppSettings.pageMode);
        editor.commit();
        // Updated after saving so the in-memory config and the stored value agree.
        PageConfig.getInstance().setPageMode(AppSettings.pageMode);
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
