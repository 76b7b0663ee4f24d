package com.teltevo.app.services;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.listener.GpsCancelClickListener;
import app.listener.GpsSettingsClickListener;

import androidx.core.content.ContextCompat;

/**
 * Reads a last known location, preferring the network provider and falling back to GPS, and
 * registers itself for updates on each provider it queries.
 */
public class GPSTracker extends Service implements LocationListener {

    public final Context context;

    // flag for GPS status
    public boolean isGpsEnabled = false;
    // flag for network status
    public boolean isNetworkEnabled = false;
    /**
     * Becomes true once either provider is enabled and is never set back to false.
     */
    public boolean providerAvailable = false;
    public Location location; // location
    // The minimum distance to change Updates in meters
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    public static Context getContext(GPSTracker gpsTracker) {
        return gpsTracker.context;
    }

    public boolean isProviderAvailable() {
        return providerAvailable;
    }

    // Declaring a Location Manager
    public LocationManager locationManager;

    /**
     * A location is looked up during construction, so location may already be set when the
     * constructor returns. The Handler created here is not kept.
     */
    public GPSTracker(Context context) {
        new Handler();
        this.context = context;
        getLocation();
    }

    /**
     * Returns null when neither fine nor coarse location permission is granted. Otherwise returns
     * location, which may be null, or a value from an earlier call if neither provider is enabled
     * now.
     */
    public Location getLocation(){

        try {

            System.out.println("asdf---------------get");

            locationManager = (LocationManager) context.getSystemService(Service.LOCATION_SERVICE);

            // getting GPS status
            isGpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, location and providerAvailable keep their previous
            // values.
            if (!isGpsEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                this.providerAvailable = true;

                if (isNetworkEnabled) {
                    // Either fine or coarse permission is enough; only when both are missing does
                    // it return null.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return null;
                    }
                    // Updates come no more often than every 60 seconds and 10 metres, and the
                    // first one received ends them.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            location.getLatitude();
                            location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGpsEnabled) {
                    // GPS is only consulted when the network provider gave no fix, so a network
                    // fix always wins.
                    if (location == null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                            return null;
                        }
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                               MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                location.getLatitude();
                                location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including a SecurityException from the location manager, is logged,
            // and the current location is still returned.
            e.printStackTrace();
        }
        return location;
    }



    /**
     * Function to show settings alert dialog
     * On pressing the Settings button it will launch Settings Options
     */
    public void showSettingsAlert(){

        // An AlertDialog needs a context that can show windows, such as an Activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On Pressing Setting button
        alertDialog.setPositiveButton("Settings", new GpsSettingsClickListener(this));

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new GpsCancelClickListener(this));

        // Showing Alert Message
        alertDialog.show();
    }


    @Override
    public IBinder onBind(Intent intent) {return null;}
    /**
     * Received updates never change location; only getLocation() updates it. The first one
     * received means a fix was made, so the updates are removed.
     */
    @Override
    public void onLocationChanged(Location location) {
        locationManager.removeUpdates(this);
    }
    @Override
    public void onProviderDisabled(String provider) {}
    @Override
    public void onProviderEnabled(String provider) {}
    @Override
    public void onStatusChanged(String provider, int status,Bundle extras) {}

}
