package androidx.appcompat.app;

import android.content.DialogInterface;

/** Stand-in for AndroidX's AlertController: only the dialog params that the app fills. */
public class AlertController {

    public static class AlertParams {
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
    }
}
