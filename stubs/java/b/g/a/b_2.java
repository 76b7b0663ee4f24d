package b.g.a;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat: asks for runtime permissions. */
public class b_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
