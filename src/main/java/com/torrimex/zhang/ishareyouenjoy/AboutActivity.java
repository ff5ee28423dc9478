/*
 * Fills the About screen with the app name, converted by the saved Chinese conversion setting and
 * drawn in the saved typeface and style, and with the installed package's version name prefixed by
 * "v".
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Shows the app's name and its version name.
 */
public class AboutActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView nameTextView = (TextView) findViewById(R.id.aboutNameTextView);
        nameTextView.setText(ChineseConverter.convert(getString(R.string.app_name), AppSettings.conversionType, getApplicationContext()));
        nameTextView.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
        // Looking up this app's own package info declares a checked NameNotFoundException, which
        // is only printed here, leaving the version view as the layout set it.
        try
        {
            ((TextView) findViewById(R.id.aboutVersionTextView)).setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
