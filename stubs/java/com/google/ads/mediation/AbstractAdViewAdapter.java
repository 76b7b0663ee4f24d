package com.google.ads.mediation;

import c.c.b.a.a.h_2;

/** Stand-in for the Play services ad view mediation adapter (plain: nothing creates one). */
public abstract class AbstractAdViewAdapter {
    public Object mediationListener;
    public h_2 interstitial;

    public static Object a(AbstractAdViewAdapter adapter) {
        return adapter.mediationListener;
    }

    public static h_2 b(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }
}
