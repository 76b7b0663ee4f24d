package b.a.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** Stand-in for AndroidX's AlertDialog: its builder shows a platform AlertDialog. */
public class l {

    public static class a_2 {
        public final AlertController.a_2 a = new AlertController.a_2();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the params and shows it. */
        public AlertDialog b() {
            return new AlertDialog.Builder(context).setTitle(a.f).setMessage(a.h)
                    .setPositiveButton(a.i, a.k).setNegativeButton(a.l, a.n).show();
        }
    }
}
