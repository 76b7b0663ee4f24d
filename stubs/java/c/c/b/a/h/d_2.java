package c.c.b.a.h;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for the Play services map-ready callback. */
public interface d_2 {
    void a(GoogleMap map);
}
