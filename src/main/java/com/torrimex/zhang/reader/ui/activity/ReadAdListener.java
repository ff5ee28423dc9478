/*
 * Handles the two ChapterLoader callbacks for ReadActivity: it decides when to show an
 * interstitial ad and drives text-to-speech for the page now shown. It keeps no state of its own.
 * It reads and changes the counters, saved TTS settings and ad state on the wrapped activity and
 * in AppSettings. onPageScrolled shows an ad after more than 40 pages and at least one scroll
 * since the last ad. onReadProgress counts pages, forces an ad past 150, then starts, restarts or
 * stops speech according to AppSettings.speechState.
 */
package com.torrimex.zhang.reader.ui.activity;

import com.google.android.gms.ads.AdRequest;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;

import java.util.Map;

/**
 * Paces ads and text-to-speech for ReadActivity.
 */
class ReadAdListener implements ChapterLoader
{
    /**
     * Owner of every counter, flag and TTS field these callbacks read and change; the listener
     * writes to them directly.
     */
    final ReadActivity activity;

    ReadAdListener(final ReadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position)
    {
        // Example: with pagesSinceAd at 41 and scrollsSinceAd at 1 an ad is due, while at 40 it
        // waits; since a shown ad zeroes scrollsSinceAd, the next one also needs at least one more
        // scroll.
        if (activity.pagesSinceAd > 40 && activity.scrollsSinceAd >= 1)
        {
            // 可以出广告了
            if (activity.interstitialAd.isLoaded())
            {
                activity.interstitialAd.show();
                // Resetting all three counters together restarts both the 40-page and the 150-page
                // thresholds from the same point.
                activity.scrollsSinceAd = 0;
                activity.pagesSinceAd = 0;
                AppSettings.globalPagesSinceAd = 0;
            } else
            {
                // A value of 2 in adLoadState is read as a failed load. It is reset to 0 before
                // the one reload request.
                if (activity.adLoadState == 2) /* 如果加载失败了，重新加载*/
                {
                    activity.adLoadState = 0;
                    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }

        // 页面滚动
        activity.scrollsSinceAd++;
        // The reading position is saved on every scroll, whether or not an ad was shown.
        activity.saveReadingPosition();
    }

    @Override
    public void onReadProgress(int chapterIndex, int totalPages)
    {
        // Example: if the global counter already stands at 150 from earlier reading, the first
        // call here lifts it to 151 and an ad is due even though pagesSinceAd is only 1.
        activity.pagesSinceAd++;
        AppSettings.globalPagesSinceAd++;

        // Either counter going past 150 forces an ad when one is loaded. globalPagesSinceAd is global,
        // so it carries across activities.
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
                // As in onPageScrolled, only the failed state triggers a new request; any other
                // adLoadState leaves loading alone.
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
            // Any speechState other than 0 or 2 stops speech and sets it to 2.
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
                    // When speaker, speed, typeface and font size all match the values saved at
                    // the last reading, the page is read again only if its text differs from
                    // lastSpokenText, which must therefore not be null here.
                    if (activity.savedSpeaker == AppSettings.speakerSoundIndex
                            && activity.savedSpeed == AppSettings.soundSpeed
                            && activity.savedTypefaceIndex == AppSettings.typefaceIndex
                            && activity.savedFontSize == AppSettings.fontSize)
                    {
                        // 和第一次语音朗读一样
                        String page = activity.pageView.getTextContent();
                        if (!activity.lastSpokenText.equals(page))
                        {
                            activity.stopSpeech();
                            activity.speakText(page);
                        }
                    } else
                    {
                        // Synthesizer parameters are rebuilt only for a speaker or speed change; a
                        // typeface or size change just updates the saved values and restarts
                        // reading.
                        if (activity.savedSpeaker != AppSettings.speakerSoundIndex
                                || activity.savedSpeed != AppSettings.soundSpeed)
                        {
                            // 设置语音种类、朗读速度
                            Map<String, String> params = activity.buildTtsParams();
                            AppSettings.speechSynthesizer.setParams(params);
                            activity.savedSpeaker = AppSettings.speakerSoundIndex;
                            activity.savedSpeed = AppSettings.soundSpeed;
                        }
                        activity.savedTypefaceIndex = AppSettings.typefaceIndex;
                        activity.savedFontSize = AppSettings.fontSize;

                        // Stopping first keeps the previous utterance from running on over the new
                        // page.
                        activity.stopSpeech();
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
