/*
 * Banner ad callbacks for the title search screen. The banner is shown once an ad loads and set to
 * GONE when loading fails, so it takes no layout space; the other callbacks do nothing.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SearchTitleAdListener extends AdListener {
    final SearchTitleActivity activity;
    SearchTitleAdListener(SearchTitleActivity act) {
        activity=act;

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        activity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

        activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
