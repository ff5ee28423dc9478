package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (outside code, not served by any registry here).
 * It carries nothing: there is no ad network, so every load it is passed to fails.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Builds an empty request. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
