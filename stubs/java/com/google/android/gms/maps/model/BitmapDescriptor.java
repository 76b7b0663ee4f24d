package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Play services marker icon: the wrapped icon object (none for the default marker). */
public class BitmapDescriptor {
    public final IObjectWrapper icon;

    public BitmapDescriptor(IObjectWrapper icon) {
        this.icon = icon;
    }
}
