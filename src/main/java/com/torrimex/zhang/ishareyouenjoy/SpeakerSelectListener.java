/*
 * Handles the speaker voice spinner: it restyles the selected label, saves the position and, if a
 * speech synthesizer already exists, loads a new offline model built by the activity so the voice
 * changes without rebuilding the synthesizer.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.tts.util.OfflineResource;
import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Stores the chosen speaker in speakerSoundIndex, saved as "speakerSoundIndex", and reloads the speech model.
 */
class SpeakerSelectListener implements AdapterView.OnItemSelectedListener
{
    final MoreActivity activity;
    final String[] options;

    SpeakerSelectListener(MoreActivity activity, String[] options)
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

        AppSettings.speakerSoundIndex = selectedIndex;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("speakerSoundIndex", AppSettings.speakerSoundIndex);
        editor.commit();
        // When no synthesizer exists yet, the model load is skipped and only the saved index
        // changes.
        if (AppSettings.speechSynthesizer != null)
        {
            // loadModel takes the model and text file names from the resource the activity builds.
            OfflineResource offlineResource = activity.createOfflineResource("Y");
            AppSettings.speechSynthesizer.loadModel(offlineResource.getModelFilename(), offlineResource.getTextFilename());
        }
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
