package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (outside code): empty callbacks for the app to
 * override. Only onAdFailedToLoad is ever called here, since no ad ever loads.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
