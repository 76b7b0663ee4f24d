package b.g.b;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX's ContextCompat: permission check and colour lookup. */
public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
