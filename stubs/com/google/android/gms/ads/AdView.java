package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner (outside code): an empty FrameLayout. There is no ad
 * network here, so loadAd reports onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR) to the listener on
 * the main thread and nothing is ever shown.
 */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails here, unlike the real banner.
     */
    public void loadAd(AdRequest request) {
        request.fail(listener);
    }
}
