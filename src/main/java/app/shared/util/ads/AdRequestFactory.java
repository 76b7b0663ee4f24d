package app.shared.util.ads;

import app.ui.InfoBundle;

import c.c.b.a.a.d_2;

import java.util.List;

/** Builds the banner ad requests, and the fare chart's rows. */
public class AdRequestFactory {

    public static d_2 createAdRequest() {
        return new d_2.a_2().a();
    }

    /** Appends one fare row, as FairDetails writes its last row by hand. */
    public static void addFare(String distance, String auto, String taxiNonAc, String taxiAc, List<InfoBundle> fares) {
        fares.add(new InfoBundle(distance, auto, taxiNonAc, taxiAc));
    }
}
