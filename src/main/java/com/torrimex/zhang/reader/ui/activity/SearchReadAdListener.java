package com.torrimex.zhang.reader.ui.activity;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;

import java.util.Map;

/**
 * Drives interstitial ad pacing and text-to-speech page reading for SearchReadActivity as the
 * pages change.
 */
class SearchReadAdListener implements ChapterLoader
{
    final SearchReadActivity activity;

    SearchReadAdListener(final SearchReadActivity activity)
    {
        this.activity = activity;
    }

    /**
     * An ad shows only when more than 40 pages have passed since the last ad and at least one
     * scroll has happened since then.
     */
    @Override
    public void onPageScrolled(int position)
    {
        // 页面滚动
        if (activity.pagesSinceAd > 40 && activity.scrollsSinceAd >= 1)
        {
            // 可以出广告了
            if (activity.interstitialAd.isLoaded())
            {
                // Showing the ad resets all three counters, including globalPagesSinceAd.
                activity.interstitialAd.show();
                activity.scrollsSinceAd = 0;
                activity.pagesSinceAd = 0;
                AppSettings.globalPagesSinceAd = 0;
            } else
            {
                // A state of 2 triggers a reload. It is set back to 0 first, so only one reload
                // request is sent per failure.
                if (activity.adLoadState == 2) /* 如果加载失败了，重新加载*/
                {
                    activity.adLoadState = 0;
                    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }

        /// 页面滚动
        activity.scrollsSinceAd++;
        // The reading position is saved on every scroll, whether or not an ad was shown.
        activity.saveReadingPosition();
    }

    @Override
    public void onReadProgress(int chapterIndex, int totalPages)
    {
        // Both counters grow on every page. When either one passes 150 an ad is forced, so 151
        // pages in a row brings one up even without any scrolls.
        activity.pagesSinceAd++;
        AppSettings.globalPagesSinceAd++;

        if (activity.pagesSinceAd > 150 || AppSettings.globalPagesSinceAd > 150)
        {
            if (activity.interstitialAd.isLoaded())
            {
                activity.interstitialAd.show();
                activity.scrollsSinceAd = 0;
                activity.pagesSinceAd = 0;
                AppSettings.globalPagesSinceAd = 0;
            } else
            {
                if (activity.adLoadState == 2) /* 如果加载失败了，重新加载*/
                {
                    activity.adLoadState = 0;
                    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }

        // TTS播放此文字
        if (AppSettings.speechState != 2)
        {
            // A speechState of 0 reads the page aloud. Any value other than 0 or 2 stops speech
            // and sets it to 2, so later pages stay silent.
            if (AppSettings.speechState == 0)
            {
                // 如果TTS标记为true，则直接播放滚动出来的新一页的文字
                if (activity.pageAutoFlip)
                {
                    // 页面滚动翻页，朗读第一段文字
                    activity.pageAutoFlip = false;
                    activity.speakCurrentPage();
                } else
                {
                    // If the speaker, speed, typeface and size all still match the last reading, the
                    // page is read again only when its text has changed.
                    if (activity.savedSpeaker == AppSettings.speakerSoundIndex && activity.savedSpeed == AppSettings.soundSpeed
                            && activity.savedTypefaceIndex == AppSettings.typefaceIndex && activity.savedFontSize == AppSettings.fontSize)
                    {
                        // 和第一次语音朗读一样
                        String page = activity.pageView.getTextContent();
                        if (!activity.lastSpokenText.equals(page))
                        {
                          /*
                          如果当前朗读的下一页的第一段的内容不等于语音朗读的内容
                          就重新初始化语音朗读
                         */
                            activity.stopSpeech();
                            activity.speakText(page);
                        }
                    } else
                    {
                        // The synthesizer parameters are rebuilt only when the speaker or speed
                        // has changed. A change in typeface or size alone just reads the page again.
                        if (activity.savedSpeaker != AppSettings.speakerSoundIndex || activity.savedSpeed != AppSettings.soundSpeed)
                        {
                            // 朗读参数改变时重新设置合成参数
                            Log.v("离线语音：", "切换离线语音");
                            activity.stopSpeech();
                            Map<String, String> params = activity.buildTtsParams();
                            AppSettings.speechSynthesizer.setParams(params);
                            activity.savedSpeaker = AppSettings.speakerSoundIndex;
                            activity.savedSpeed = AppSettings.soundSpeed;
                        }
                        activity.savedTypefaceIndex = AppSettings.typefaceIndex;
                        activity.savedFontSize = AppSettings.fontSize;
                        activity.speakCurrentPage();
                    }
                }
            } else
            {
                activity.stopSpeech();
                // 设置为不进行操作，不会调用文本转语音
                AppSettings.speechState = 2;
            }
        }
    }
}
