package androidx.core.app;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat: asks for runtime permissions. */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No SDK-level check or delegate, unlike AndroidX.
        activity.requestPermissions(permissions, requestCode);
    }
}
