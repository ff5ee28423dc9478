/*
 * Launches the theme colour picker from the settings screen: a click builds a dialog with presets
 * allowed, no alpha slider and dialog id 0, and shows it on the activity.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/**
 * Opens the colour picker dialog, seeded with the current theme colour.
 */
class ColorPickerClickListener implements View.OnClickListener
{
    final MoreActivity activity;

    ColorPickerClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(true).setDialogId(0).setColor(AppSettings.themeColor).setShowAlphaSlider(false).show(activity);
    }
}
