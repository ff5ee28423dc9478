/*
 * Handles the font typeface spinner: the position becomes a typeface index, which selects one of
 * the typefaces held in AppSettings, and the index is persisted under "fontType". The new typeface
 * is applied straight away to the selected label and to the settings screen's buttons and labels,
 * and after the first selection the whole screen is restarted so the remaining views pick it up
 * too. The restyling happens before the restart check, so even the absorbed first event updates
 * the visible controls.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class FontTypeListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    FontTypeListener(MoreActivity activity, String[] options)
    {
        this.activity = activity;
        this.options = options;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The label is styled with the old typeface here and restyled further down once the new
        // one is chosen.
        TextView tv = (TextView) view;
        int selectedIndex = position;
        tv.setText(ChineseConverter.convert(options[selectedIndex], AppSettings.conversionType, activity.getApplicationContext()));
        tv.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(AppSettings.titleFontSize);

        // Positions 0 to 4 map to the same index and anything larger collapses to 5, so the stored
        // value stays between 0 and 5.
        if (selectedIndex == 0)
            AppSettings.typefaceIndex = 0;
        else if (selectedIndex == 1)
            AppSettings.typefaceIndex = 1;
        else if (selectedIndex == 2)
            AppSettings.typefaceIndex = 2;
        else if (selectedIndex == 3)
            AppSettings.typefaceIndex = 3;
        else if (selectedIndex == 4)
            AppSettings.typefaceIndex = 4;
        else
            AppSettings.typefaceIndex = 5;

        // Indexes 0 and 5 both use the system default typeface; 1 to 4 pick the typefaces held in
        // AppSettings.
        switch (AppSettings.typefaceIndex)
        {
            case 0:
                AppSettings.typefaceContent = Typeface.DEFAULT;
                break;
            case 1:
                AppSettings.typefaceContent = AppSettings.typefaceLanting;
                break;
            case 2:
                AppSettings.typefaceContent = AppSettings.typefaceSongti;
                break;
            case 3:
                AppSettings.typefaceContent = AppSettings.typefaceSimkai;
                break;
            case 4:
                AppSettings.typefaceContent = AppSettings.typefaceLibian;
                break;
            case 5:
                AppSettings.typefaceContent = Typeface.DEFAULT;
                break;
            default:
                AppSettings.typefaceContent = Typeface.DEFAULT;
        }
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // A Typeface can't be put in preferences, so only its index is saved.
        editor.putInt("fontType", AppSettings.typefaceIndex);
        editor.commit();
        tv.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        // The settings screen's own controls are restyled at once so the change shows even when
        // the restart below is skipped.
        activity.themeColorButton.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        activity.recommendAppButton.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        activity.aboutButton.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        activity.fontTypeTextView.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        activity.fontSizeTextView.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        activity.backgroundTextView.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);

        // ignoreFontTypeSelection absorbs the first callback; otherwise the activity restarts so
        // every view picks up the new typeface.
        if (activity.ignoreFontTypeSelection)
            activity.ignoreFontTypeSelection = false;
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
