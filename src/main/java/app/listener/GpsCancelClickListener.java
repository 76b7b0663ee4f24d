/*
 * Dialog button handler that only cancels the dialog; the tracker passed to the constructor is not
 * kept.
 */
package app.listener;

import android.content.DialogInterface;

import com.teltevo.app.services.GPSTracker;

public class GpsCancelClickListener implements DialogInterface.OnClickListener {
    public GpsCancelClickListener(GPSTracker tracker) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
