/*
 * Shows the stored parking-location history as a list, newest row first, and lets the user attach
 * a photo to a row. onResume reloads every LocationDto from LocationDao, reverses the list and
 * hands it to showHistory, which switches between the empty layout and the list. The
 * RouteSelectListener callback onRouteSelected opens a Camera/Gallery dialog. The picker's result
 * comes back through onActivityResult to onImagesChosen, which moves the file and saves its path
 * on the row at selectedPosition. The static accessors let the listener classes read and set this
 * state, so selectedPosition and cameraOutputPath must be set before a picker result arrives.
 */
package com.teltevo.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.HistoryAdapter;
import app.ui.HistoryItemClickListener;
import app.ui.RouteSelectListener;
import app.ui.ImageSourceListener;
import app.ui.StringListAdapter;
import app.ui.TransportUtils;
import app.dao.LocationDao;
import app.model.LocationDto;

import com.google.android.gms.ads.AdRequest;

import com.teltevo.app.services.GPSTracker;
import com.teltevo.app.services.NotificationService;
import com.google.android.gms.ads.AdView;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class History extends AppCompatActivity implements RouteSelectListener, ImagePickerCallback {
    public ListView historyList;
    public WebView infoWebView;
    public RelativeLayout emptyLayout;
    public RelativeLayout listLayout;
    public TextView titleText;
    /**
     * Rows in display order, reversed from findAll. The adapter, the static getter and
     * onImagesChosen all use this same list object, and selectedPosition indexes into it.
     */
    public List<LocationDto> historyItems = new ArrayList();
    public AdView adView;
    public CameraImagePicker cameraPicker;
    public ImagePicker galleryPicker;
    public LocationDao historyDb;
    /**
     * Created on the first non-empty showHistory and reused after that, so later refreshes only
     * swap its items.
     */
    public HistoryAdapter historyAdapter = null;
    /**
     * Copied into the camera picker only when onActivityResult creates it, so a value set after
     * that creation is not used.
     */
    public String cameraOutputPath = "";
    /**
     * Row that receives the next chosen image; set through setSelectedIndex before a picker
     * starts.
     */
    public int selectedPosition = 0;

    /**
     * Requested with code 1, the same code as mediaPermissions. onRequestPermissionsResult does
     * nothing with either, so the user repeats the tap after granting.
     */
    public String[] locationPermissions = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public String[] mediaPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.his_activity);
        // The DAO must exist before onResume, which is the first place that queries it.
        this.historyDb = new LocationDao();
        this.listLayout = (RelativeLayout) findViewById(R.id.rl2);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.nest1);
        this.titleText = (TextView) findViewById(R.id.title_txt);
        this.infoWebView = (WebView) findViewById(R.id.wv1);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.historyList = (ListView) findViewById(R.id.lv1);
        this.titleText.setText(getString(R.string.history));
        // Static HTML help text about saving and finding the parking spot; it is set once here and
        // not refreshed in onResume.
        this.infoWebView.loadDataWithBaseURL((String) null, "<html><body bgcolor=\"#ffffff\" text=\"#4a4949\" style=\"text-align: justify;\">\n</br><div style=\"text-align: center;\"><h3>Save Parking Location</h3>Press the below <b>Location Icon</b> to save your exact parking location\n\n</br></br><h3>Locate Your Car</h3>When you have to go back to your parked location, open this app to see parking location on the map.\n\n</br></br><h3>Features</h3>You can take a picture of the parking spot and also manually adjust the location by drag and drop.</div></body></html>", "text/html", "utf-8", (String) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Stopping and then starting NotificationService restarts it each time the screen
            // resumes. A failure in either step is printed and skipped, so the list still loads.
            stopService(new Intent(getApplicationContext(), NotificationService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            startService(new Intent(getApplicationContext(), NotificationService.class));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // If findAll throws, historyItems stays this empty list and showHistory shows the
            // empty layout. If findAll returns null, size() throws and the catch runs with
            // historyItems null, which showHistory handles the same way.
            this.historyItems = new ArrayList();
            this.historyItems = (List) this.historyDb.findAll();
            System.out.println("x-----main--------------  " + this.historyItems.size());
            // Reverses, in place, the order findAll returns; for example, rows A, B, C are
            // displayed as C, B, A.
            Collections.reverse(this.historyItems);
        } catch (Exception e3) {
            e3.printStackTrace();
            System.out.println("x-----Exception-----1---------  " + e3);
        }
        showHistory();
    }

    public final boolean hasLocationPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Handler for the save-location button. Location permissions are checked first; when they are
     * missing they are requested and nothing else happens on this tap.
     */
    public void ContactNow(View view) {
        if (hasLocationPermissions()) {
            try {
                GPSTracker gPSTracker = new GPSTracker(this);
                if (gPSTracker.isProviderAvailable()) {
                    // If getLocation returns null, getLongitude throws and the catch shows the
                    // toast instead of opening AddressScreen.
                    Location location = gPSTracker.getLocation();
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    Intent intent = new Intent(getApplicationContext(), AddressScreen.class);
                    intent.putExtra(TransportUtils.titleKey, getString(R.string.your_location));
                    intent.putExtra(TransportUtils.latKey, latitude);
                    intent.putExtra(TransportUtils.lonKey, longitude);
                    startActivity(intent);
                    return;
                }
                // Reached only when no location provider is available; the user is sent to the
                // settings prompt.
                gPSTracker.showSettingsAlert();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Turning On GPS", Toast.LENGTH_SHORT).show();
            }
        } else {
            ActivityCompat.requestPermissions(this, this.locationPermissions, 1);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Uses only the first chosen image; an empty list throws here before anything is saved.
        ChosenImage image = list.get(0);
        String imageName = image.displayName;
        String imageInfo = image.mimeType;
        String originalPath = image.originalPath;
        // With no original path, nothing is moved or saved and the list is not refreshed.
        if (originalPath != null) {
            // mkdirs may find the folder already there. Its result is not checked before
            // moveFile.
            File file = new File(Environment.getExternalStorageDirectory().toString() + TransportUtils.chatImagesPath);
            file.mkdirs();
            // The file is moved into the chatImagesPath folder under external storage under its
            // display name, and the new path replaces the row's image.
            String path = TransportUtils.moveFile(originalPath, file, imageName).getPath();
            // selectedPosition indexes the reversed list, so it must match a row the adapter
            // shows; an index past the end throws.
            LocationDto item = this.historyItems.get(this.selectedPosition);
            item.image = path;
            // The DAO is updated before the in-memory list, so the stored row and the shown row
            // agree after showHistory.
            this.historyDb.update(item);
            this.historyItems.set(this.selectedPosition, item);
            showHistory();
        }
    }

    @Override
    public void onError(String message) {
        // String concatenation turns a null message into the text null instead of throwing.
        Toast.makeText(getApplicationContext(), "" + message, 6).show();
    }

    /**
     * Needs read and write storage plus camera. The row position is passed on to
     * ImageSourceListener with the dialog.
     */
    @Override
    public void onRouteSelected(int position) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.str_pop);
            ListView listView = (ListView) dialog.findViewById(R.id.lv1);
            // The close icon is hidden, but setCancelable(true) still lets back or an outside tap
            // dismiss the dialog.
            dialog.findViewById(R.id.cross_icon).setVisibility(View.GONE);
            // Camera is item 0 and Gallery is item 1 in the list that ImageSourceListener receives
            // clicks from.
            ArrayList arrayList = new ArrayList();
            arrayList.add("Camera");
            arrayList.add("Gallery");
            listView.setAdapter(new StringListAdapter(this, arrayList));
            listView.setOnItemClickListener(new ImageSourceListener(this, position, dialog));
            dialog.show();
            return;
        }
        // When any of the three is missing, all three are requested and the dialog does not open
        // on this tap.
        ActivityCompat.requestPermissions(this, this.mediaPermissions, 1);
    }

    /**
     * Refreshes the screen from historyItems; called from onResume and after an image is saved.
     */
    public final void showHistory() {
        List<LocationDto> list = this.historyItems;
        // For a null or empty list, only the empty layout is visible.
        if (list == null || list.size() <= 0) {
            this.listLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.listLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        if (this.historyAdapter == null) {
            this.historyAdapter = new HistoryAdapter(this, this.historyItems);
            this.historyList.setAdapter(this.historyAdapter);
        } else {
            // Needed because onResume assigns a new list object, which the adapter would otherwise
            // never see.
            this.historyAdapter.items = this.historyItems;
            this.historyAdapter.notifyDataSetChanged();
        }
        // A new click listener is set on every call, replacing the previous one.
        this.historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Creates the picker for the request code on first use and passes it the result.
        if (requestCode == 3111) {
            // Pickers are created on the first result; one supplied through setGalleryPicker is
            // reused as it is.
            if (this.galleryPicker == null) {
                this.galleryPicker = new ImagePicker(this);
                this.galleryPicker.callback = this;
            }
            this.galleryPicker.submit(data);
        } else if (requestCode == 4222) {
            if (this.cameraPicker == null) {
                this.cameraPicker = new CameraImagePicker(this);
                this.cameraPicker.callback = this;
                // outputPath is set only here, at creation. A picker supplied through
                // setCameraPicker keeps whatever path it already has.
                this.cameraPicker.outputPath = this.cameraOutputPath;
            }
            this.cameraPicker.submit(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Grant results are not acted on; the action that asked for permission must be tapped again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Layout back button; closes this screen.
     */
    public void BackNow(View view) {
        finish();
    }

    /**
     * Static accessors for the listener classes.
     */
    public static List getHistoryItems(History history) {
        // Returns the live list, not a copy, so a caller's changes show in the adapter after the
        // next refresh.
        return history.historyItems;
    }

    public static boolean isLocationGranted(History history) {
        return history.hasLocationPermissions();
    }

    public static void requestLocationPermissions(History history) {
        ActivityCompat.requestPermissions(history, history.locationPermissions, 1);
    }

    public static void setSelectedIndex(History history, int position) {
        // There is no bounds check here; onImagesChosen uses this index later.
        history.selectedPosition = position;
    }

    public static void setOutputPath(History history, String path) {
        // Read only when onActivityResult first creates the camera picker.
        history.cameraOutputPath = path;
    }

    public static void setCameraPicker(History history, CameraImagePicker picker) {
        history.cameraPicker = picker;
    }

    public static CameraImagePicker getCameraPicker(History history) {
        return history.cameraPicker;
    }

    public static void setGalleryPicker(History history, ImagePicker picker) {
        history.galleryPicker = picker;
    }

    public static ImagePicker getGalleryPicker(History history) {
        return history.galleryPicker;
    }
}
