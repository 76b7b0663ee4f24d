/*
 * Dialog button handler that sends the user to the system location-settings screen, starting that
 * activity from the context that GPSTracker.getContext returns for the stored tracker.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.teltevo.app.services.GPSTracker;

public class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    public final GPSTracker tracker;

    public GpsSettingsClickListener(GPSTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onClick(DialogInterface _dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        GPSTracker.getContext(tracker).startActivity(intent);
    }
}
