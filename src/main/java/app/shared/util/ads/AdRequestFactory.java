/*
 * Static helpers: one builds a plain ad request with no extra settings, the other appends one
 * four-column fare row to a list the caller owns.
 */
package app.shared.util.ads;

import app.ui.InfoBundle;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

/** Builds the banner ad requests, and the fare chart's rows. */
public class AdRequestFactory {

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Appends one fare row, as FairDetails writes its last row by hand. */
    public static void addFare(String distance, String auto, String taxiNonAc, String taxiAc, List<InfoBundle> fares) {
        fares.add(new InfoBundle(distance, auto, taxiNonAc, taxiAc));
    }
}
