package com.google.android.gms.ads.reward;

/** Stand-in for the Play services ad metadata listener. */
public abstract class AdMetadataListener {
    public abstract void onAdMetadataChanged();
}
