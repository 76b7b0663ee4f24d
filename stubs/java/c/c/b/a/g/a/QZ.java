package c.c.b.a.g.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the Play services ads initializer (plain: there is no ad service to start). */
public class QZ {
    public static final QZ instance = new QZ();

    public static QZ a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings, OnInitializationCompleteListener listener) {
    }
}
