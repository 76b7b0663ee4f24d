package c.c.b.a.g.a;

import android.content.Context;

import c.c.b.a.a.e.c_2;

/** Stand-in for the Play services ads initializer (plain: there is no ad service to start). */
public class QZ {
    public static final QZ instance = new QZ();

    public static QZ a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings, c_2 listener) {
    }
}
