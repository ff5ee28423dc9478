/*
 * Handles the italic spinner the same way the bold one works: it restyles the selected label, sets
 * or clears the italic bit in the shared style flags, persists them under the shared
 * "fontTypeStyle" key and restarts the settings screen to rebuild it. A one-shot flag on the
 * activity lets the first selection pass without a restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class ItalicStyleListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    ItalicStyleListener(MoreActivity activity, String[] options)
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

        // Position 0 removes only the italic bit and any other position sets it, so bold is kept;
        // e.g. flags 1 (bold) with position 1 become 3 (bold italic).
        if (selectedIndex == 0)
            AppSettings.fontStyleTag = (~Typeface.ITALIC & AppSettings.fontStyleTag);
        else
            AppSettings.fontStyleTag = (Typeface.ITALIC | AppSettings.fontStyleTag);
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("fontTypeStyle", AppSettings.fontStyleTag);
        editor.commit();
        // ignoreItalicSelection skips the restart once, for the first selection event.
        if (activity.ignoreItalicSelection)
        {
            activity.ignoreItalicSelection = false;
        }
        else
        {
            // Finishing and restarting with the same intent, with animations off, recreates the
            // screen in place under the new style.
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
