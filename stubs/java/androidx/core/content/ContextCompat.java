package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX's ContextCompat: permission check and colour lookup. */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int colorId) {
        // Always calls Context.getColor, with no pre-API-23 fallback, unlike AndroidX.
        return context.getColor(colorId);
    }
}
