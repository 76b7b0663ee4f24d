package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for the Play services ad request (plain: nothing loads ads). */
public class AdRequest {
    public final Bundle extras = new Bundle();

    /** The request builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
