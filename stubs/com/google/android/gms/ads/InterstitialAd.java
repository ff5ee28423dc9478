package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
