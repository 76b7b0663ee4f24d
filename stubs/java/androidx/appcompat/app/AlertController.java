package androidx.appcompat.app;

import android.content.DialogInterface;

/** Stand-in for AndroidX's AlertController: only the dialog params that the app fills. */
public class AlertController {

    public static class a_2 {
        public CharSequence f, h, i, l;
        public DialogInterface.OnClickListener k, n;
    }
}
