package com.google.android.gms.ads;

/** Stand-in for the Play services ad listener: every callback does nothing by default. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }

    public void l() {
    }
}
