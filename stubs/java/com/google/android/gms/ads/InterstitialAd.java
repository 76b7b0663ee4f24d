package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the Play services interstitial ad (plain: no ad is ever loaded, so it never shows). */
public class InterstitialAd {
    public final Loader loader = new Loader();
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The interstitial's loader: loads nothing, so it is never loaded. */
    public static class Loader {
        public void loadAd(Bundle request) {
        }

        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }

        /** The ad's metadata: none. */
        public Bundle getAdMetadata() {
            return new Bundle();
        }
    }
}
