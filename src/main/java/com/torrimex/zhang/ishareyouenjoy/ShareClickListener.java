/*
 * Opens the system share chooser with a plain-text message recommending the app; the subject, the
 * body with its embedded store link and the chooser title are each run through ChineseConverter so
 * they appear in the user's chosen script.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.zqc.opencc.android.lib.ChineseConverter;

class ShareClickListener implements View.OnClickListener
{
    final MoreActivity activity;

    ShareClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String link = "Google Play应用市场链接：https://play.google.com/store/apps/details?id=com.example.reader";
        String subject = ChineseConverter.convert("推荐老舍全集安卓手机版本电子书", AppSettings.conversionType, activity.getApplicationContext());
        String text = ChineseConverter.convert("老舍全集APP: "+link, AppSettings.conversionType, activity.getApplicationContext());
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The text/plain type lets any app that accepts plain text appear in the chooser.
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, ChineseConverter.convert("好APP要分享", AppSettings.conversionType, activity.getApplicationContext())));
    }
}
