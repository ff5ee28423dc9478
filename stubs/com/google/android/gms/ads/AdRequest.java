package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads request (outside code, not served by any registry here).
 * It carries nothing: there is no ad network, so every load it is passed to fails.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Reports the failed load to the listener on the main thread. */
    void fail(final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            });
        }
    }

    /** Builds an empty request. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
