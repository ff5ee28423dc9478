/*
 * Shows the settings screen's banner ad view only once an ad has loaded and hides it when loading
 * fails, so no empty box is left; the other ad events do nothing.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener
{
    final MoreActivity activity;

    AdVisibilityListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
        activity.bannerAdView.setVisibility(View.GONE);
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdLoaded()
    {
        activity.bannerAdView.setVisibility(View.VISIBLE);
    }

    public void onAdOpened()
    {
    }
}
