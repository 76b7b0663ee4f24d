package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the Play services ads initializer (plain: there is no ad service to start). */
public class AdsInitializer {
    public static final AdsInitializer instance = new AdsInitializer();

    public static AdsInitializer getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId, Object settings, OnInitializationCompleteListener listener) {
    }
}
