package androidx.appcompat.app;

import android.content.Context;

/** Stand-in for AndroidX's AlertDialog: its builder shows a platform AlertDialog. */
public class AlertDialog {

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the params and shows it. */
        public android.app.AlertDialog show() {
            // Only title, message and two buttons pass through, unlike AndroidX's fuller builder.
            return new android.app.AlertDialog.Builder(context).setTitle(P.mTitle).setMessage(P.mMessage)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener).show();
        }
    }
}
