/*
 * Handles the bold spinner: it restyles the selected label, sets or clears the bold bit in the
 * shared style flags, persists the flags and then restarts the settings screen so every view is
 * rebuilt with the new style. A one-shot flag on the activity decides whether a given event
 * restarts the screen.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class BoldStyleListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    BoldStyleListener(MoreActivity activity, String[] options)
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

        // Position 0 clears only the bold bit with AND NOT and any other position sets it with OR,
        // leaving the italic bit alone; e.g. flags 3 (bold italic) with position 0 become 2
        // (italic).
        if (selectedIndex == 0)
            AppSettings.fontStyleTag = (~Typeface.BOLD & AppSettings.fontStyleTag);
        else
            AppSettings.fontStyleTag = (Typeface.BOLD | AppSettings.fontStyleTag);
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // The italic listener writes the same "fontTypeStyle" key, so both store one combined set
        // of flags.
        editor.putInt("fontTypeStyle", AppSettings.fontStyleTag);
        editor.commit();
        // ignoreBoldSelection skips the restart once, for the first selection event.
        if (activity.ignoreBoldSelection)
        {
            activity.ignoreBoldSelection = false;
        }
        else
        {
            // Finishing and starting the same intent recreates the screen; zero animations on both
            // steps hide the swap.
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
