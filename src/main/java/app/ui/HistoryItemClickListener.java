/*
 * Opens the map for a tapped history row only after two checks. Without location permission it
 * only requests it. Without an available provider it shows the tracker's settings alert. Only when
 * both checks pass is a new GPSTracker asked for the current position.
 */
package app.ui;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.model.LocationDto;

import com.teltevo.app.History;
import com.teltevo.app.MapsActivity;
import com.teltevo.app.R;
import com.teltevo.app.services.GPSTracker;

/** Tap a history row -> open the map with the current location and the row's id. */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final History history;

    public HistoryItemClickListener(History history) {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!History.isLocationGranted(history)) {
            // Returns straight after the request, so nothing else runs on this tap.
            History.requestLocationPermissions(history);
            return;
        }
        try {
            GPSTracker tracker = new GPSTracker(history);
            if (tracker.isProviderAvailable()) {
                Location location = tracker.getLocation();
                double lon = location.getLongitude();
                double lat = location.getLatitude();
                Intent intent = new Intent(history.getApplicationContext(), MapsActivity.class);
                intent.putExtra(TransportUtils.titleKey, history.getString(R.string.your_location));
                intent.putExtra(TransportUtils.latKey, lat);
                intent.putExtra(TransportUtils.lonKey, lon);
                // The coordinates are the device's current position, not the row's. Only the id
                // comes from the tapped entry, read from History's item list at the adapter
                // position.
                intent.putExtra(TransportUtils.locationIdKey, ((LocationDto) History.getHistoryItems(history).get(position)).id);
                history.startActivity(intent);
            } else {
                tracker.showSettingsAlert();
            }
        } catch (Exception e) {
            // Any exception from the tracker, from reading the location or from starting the
            // activity ends here as a short toast.
            e.printStackTrace();
            Toast.makeText(history.getApplicationContext(), "Turning On GPS", Toast.LENGTH_SHORT).show();
        }
    }
}
