package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Shares the app link as plain text through the system chooser.
 */
class ShareClickListener implements View.OnClickListener
{
    final MoreActivity activity;

    ShareClickListener(MoreActivity paramActivity)
    {
        this.activity = paramActivity;
    }

    public void onClick(View paramView)
    {
        Intent localIntent = new Intent("android.intent.action.SEND");
        String[] arrayOfString = new String[1];
        String str = "Google Play应用市场链接：https://play.google.com/store/apps/details?id=com.example.reader";
        arrayOfString[0] = "";
        // Subject, body and chooser title all go through the active Chinese conversion.
        String s1 = ChineseConverter.convert("推荐老舍全集安卓手机版本电子书", AppSettings.conversionType, activity.getApplicationContext());
        String s2 = ChineseConverter.convert("老舍全集APP: "+str, AppSettings.conversionType, activity.getApplicationContext());
        localIntent.putExtra("android.intent.extra.SUBJECT", s1);
        localIntent.putExtra("android.intent.extra.TEXT", s2);
        // text/plain limits the chooser to apps that accept text.
        localIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(localIntent, ChineseConverter.convert("好APP要分享", AppSettings.conversionType, activity.getApplicationContext())));
    }
}
