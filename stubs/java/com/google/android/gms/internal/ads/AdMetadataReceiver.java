package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Stand-in for the Play services mediation listener that receives ad metadata. */
public interface AdMetadataReceiver {
    void onAdMetadataChanged(Bundle metadata);
}
