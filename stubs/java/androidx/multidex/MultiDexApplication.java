package androidx.multidex;

import android.app.Application;

/** Stand-in for AndroidX's MultiDexApplication: a plain Application. */
public class MultiDexApplication extends Application {
}
