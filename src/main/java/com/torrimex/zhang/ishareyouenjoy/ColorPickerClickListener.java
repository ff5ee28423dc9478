package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/**
 * Opens the colour picker dialog, seeded with the current night background colour.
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
        ColorPickerDialog.a().b(0).b(true).d(0).c(AppSettings.nightBackgroundColor).a(false).a(activity);
    }
}
