/*
 * Applies a Chinese script choice from a settings spinner. The selected position becomes
 * AppSettings.conversionType and is saved to shared preferences. The activity then restarts so its
 * text is redrawn in the new script. A one-shot flag on the activity lets one selection pass
 * without the restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

class ConversionTypeListener implements AdapterView.OnItemSelectedListener{
    final MoreActivity activity;
    final String[] labels;

    ConversionTypeListener(MoreActivity act, String[] lab) {
        activity=act;
        labels=lab;
    }

    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {

        // The selected row view is restyled as the spinner label; its text is converted with the
        // type in effect before this selection is applied below.
        TextView viewItem = (TextView) view;
        viewItem.setText(ChineseConverter.convert(labels[position], AppSettings.conversionType, activity.getApplicationContext()));
        viewItem.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        viewItem.setTextColor(Color.WHITE);
        viewItem.setTextSize(AppSettings.titleFontSize);

        AppSettings.conversionTypeIndex = position;
        // Position 1 maps to Taiwan traditional and position 2 to Hong Kong traditional; position
        // 0 and any other position fall back to NNC.
        if (position == 0) {
            AppSettings.conversionType = ConversionType.NNC;
        }
        else if (position == 1) {
            AppSettings.conversionType = ConversionType.S2TW;
        }
        else if (position == 2) {
            AppSettings.conversionType = ConversionType.S2HK;
        }
        else {
            AppSettings.conversionType = ConversionType.NNC;
        }

        // save change
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("chineseConversionTypeIndex", AppSettings.conversionTypeIndex);
        // commit() writes synchronously before the restart, so the recreated activity can read the
        // new index.
        editor.commit();
        // skip the restart once while the flag is set; otherwise recreate the activity to apply the conversion
        if (activity.ignoreConversionSelection) {
            activity.ignoreConversionSelection = false;
        }
        else {
            // Finishing and then starting the same intent recreates the screen; the zero
            // transitions around both calls hide the animation, so it looks like an in-place
            // refresh.
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(activity.getIntent());
            activity.overridePendingTransition(0, 0);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
