package com.google.android.gms.maps.model;

/** Stand-in for the Play services map coordinates. */
public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
