package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads full-screen ad (outside code). There is no ad network here:
 * loadAd reports onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR) to the listener on the main thread,
 * isLoaded() stays false and show() does nothing.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.fail(listener);
    }

    /**
     * Always false here, unlike the real ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
