package b.q;

import android.app.Application;

/** Stand-in for AndroidX's MultiDexApplication: a plain Application. */
public class b_2 extends Application {
}
