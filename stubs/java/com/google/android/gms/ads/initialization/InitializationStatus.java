package com.google.android.gms.ads.initialization;

/** Stand-in for the Play services ads initialization status. */
public interface InitializationStatus {
}
