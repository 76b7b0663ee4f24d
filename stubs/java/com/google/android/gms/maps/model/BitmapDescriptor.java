package com.google.android.gms.maps.model;

import c.c.b.a.e.b_2;

/** Stand-in for the Play services marker icon: the wrapped icon object (none for the default marker). */
public class BitmapDescriptor {
    public final b_2 icon;

    public BitmapDescriptor(b_2 icon) {
        this.icon = icon;
    }
}
