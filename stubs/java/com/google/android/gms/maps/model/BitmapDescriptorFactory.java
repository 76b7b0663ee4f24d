package com.google.android.gms.maps.model;

/** Stand-in for the Play services marker icon factory: the default marker is drawn by no one. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null);
    }
}
