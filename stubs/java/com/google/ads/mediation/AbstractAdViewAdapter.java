package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;

/** Stand-in for the Play services ad view mediation adapter (plain: nothing creates one). */
public abstract class AbstractAdViewAdapter {
    public Object mediationListener;
    public InterstitialAd interstitial;

    public static Object getMediationListener(AbstractAdViewAdapter adapter) {
        return adapter.mediationListener;
    }

    public static InterstitialAd getInterstitial(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }
}
