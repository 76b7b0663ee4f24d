package com.google.android.gms.ads.initialization;

/** Stand-in for the Play services ads initialization listener. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
