package androidx.core.view;

import android.view.Gravity;

/** Stand-in for the support library's gravity helper: the start-edge gravity constant. */
public class GravityCompat {

    public static final int START = Gravity.START;
}
