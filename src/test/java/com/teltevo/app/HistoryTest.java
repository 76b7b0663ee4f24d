/*
 * Robolectric tests of the History screen over a LocationDao, covering the list, the empty state,
 * delete, editing through AddressScreen, share, and a camera photo. Each test inserts rows
 * directly, opens History through the home screen's drawer as a user would, then acts on rows
 * built by the adapter and checks both the database and what the screen started. Photos are tiny
 * files in the cache directory, and their byte counts show which file ended up stored.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.dao.LocationDao;
import app.model.LocationDto;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocationDao dao;
    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Before
    public void setUp() throws Exception {
        dao = new LocationDao();
        // The location, camera and storage paths in these tests run with the permissions already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The camera test needs the device to report a camera feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /**
     * Inserts a row at fixed coordinates; the caller's dateTime sets the list order, and image is
     * a file path or the empty string in tests without a photo.
     */
    private LocationDto save(String title, String address, long dateTime, String image) {
        LocationDto row = new LocationDto();
        row.title = title;
        row.address = address;
        row.latitude = 28.63;
        row.longitude = 77.21;
        row.dateTime = dateTime;
        row.image = image;
        // The edit test reads row.id after this insert and compares it with the edit intent.
        dao.insert(row);
        return row;
    }

    private History openHistory() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ShowNavigation(null) opens the drawer directly, and the History entry is then found by
        // its visible text and clicked.
        home.ShowNavigation(null);
        ArrayList<View> rows = new ArrayList<>();
        home.findViewById(R.id.nav_view).findViewsWithText(rows, "History", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // getNextStartedActivity consumes the recorded intent, so History is built from exactly
        // what the drawer started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(History.class, next).setup().get();
    }

    private static View row(History history, int position) {
        ListView list = history.findViewById(R.id.lv1);
        // With a null convertView, the adapter builds a fresh row on each call, so no view from an
        // earlier call is reused.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Two bytes, so the gallery test can tell this file apart from the camera's three-byte
        // file by length alone.
        Files.write(file.toPath(), new byte[] {7, 7});
        return file;
    }

    @Test
    public void listsNewestFirstAndTapOpensMapWithDirections() {
        save("Old spot", "Karol Bagh", 1_600_000_000_000L, "");
        LocationDto newest = save("Car at Janpath", "Janpath, New Delhi", 1_700_000_000_000L, "");
        // The network provider's last known location becomes the start point of the directions
        // link.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(28.60);
        here.setLongitude(77.20);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        History history = openHistory();
        ListView list = history.findViewById(R.id.lv1);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(history, 0);
        assertEquals("Car at Janpath", text(first, R.id.txt1));
        // The expected date text is formatted with the same pattern in the same environment, so
        // the check does not depend on the time zone.
        assertEquals(DateFormat.format("MMM dd, EE, hh:mm aaa", 1_700_000_000_000L).toString(), text(first, R.id.txt2));
        assertEquals("Janpath, New Delhi", text(first, R.id.txt3));
        assertEquals("Old spot", text(row(history, 1), R.id.txt1));

        // Tapping the newest row opens MapsActivity with a marker for that row.
        shadowOf(list).performItemClick(0);
        Intent mapIntent = shadowOf(app).getNextStartedActivity();
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, mapIntent).setup().get();
        assertEquals(newest.latitude, maps.map.markers.get(0).position.latitude, 1e-9);
        assertEquals("Janpath, New Delhi", maps.map.markers.get(0).title);
        maps.findViewById(R.id.search_icon).performClick();
        Intent directions = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The start point is the last known location, printed as 28.6,77.2, and the destination is
        // the row's 28.63,77.21.
        assertEquals("http://maps.google.com/maps?saddr=28.6,77.2&daddr=28.63,77.21", directions.getDataString());
    }

    @Test
    public void emptyHistoryShowsInfoPage() {
        History history = openHistory();
        // With no rows, the info page nest1 is shown and the list container rl2 is hidden.
        assertEquals(View.VISIBLE, history.findViewById(R.id.nest1).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rl2).getVisibility());
    }

    @Test
    public void deleteAfterConfirmingRemovesRow() {
        // Drop has the later dateTime, so it is row 0 and is the row that gets deleted.
        save("Keep", "A", 1L, "");
        save("Drop", "B", 2L, "");
        History history = openHistory();
        row(history, 0).findViewById(R.id.delete_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets any posted delete or list refresh finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        List<?> left = dao.findAll();
        assertEquals(1, left.size());
        assertEquals("Keep", ((LocationDto) left.get(0)).title);
        assertEquals(1, ((ListView) history.findViewById(R.id.lv1)).getAdapter().getCount());
        assertEquals("Keep", text(row(history, 0), R.id.txt1));
    }

    @Test
    public void editUpdatesThatRowWithGalleryPhoto() throws Exception {
        LocationDto saved = save("Car", "Janpath", 1L, "");
        History history = openHistory();
        row(history, 0).findViewById(R.id.edit_icon).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        // The edit intent identifies the row to edit by its loc_id extra.
        assertEquals(saved.id, edit.getIntExtra("loc_id", -1));
        AddressScreen screen = Robolectric.buildActivity(AddressScreen.class, edit).setup().get();
        assertEquals("Car", ((EditText) screen.findViewById(R.id.input_dep)).getText().toString());

        screen.findViewById(R.id.cam_icon).performClick();
        // Item 1 of the photo chooser is the gallery option; the camera test uses item 0 for the
        // camera.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv1)).performItemClick(1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked URI is a content URI from the app's FileProvider authority, so the screen has
        // to read the picked file through a content resolver.
        Uri picked = FileProvider.getUriForFile(app, "com.teltevo.app.com.findmycar.locatorapp.provider", photo("pick.jpg"));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) screen.findViewById(R.id.input_dep)).setText("Car, level 2");
        ((EditText) screen.findViewById(R.id.input_dep1)).setText("Janpath, New Delhi");
        // bt1 saves the form, and the test then expects the same row to be updated rather than a
        // new row inserted.
        screen.findViewById(R.id.bt1).performClick();

        List<?> rows = dao.findAll();
        assertEquals(1, rows.size());
        LocationDto row = (LocationDto) rows.get(0);
        assertEquals(saved.id, row.id);
        assertEquals("Car, level 2", row.title);
        // A length of 2 shows that the stored image path holds the picked file's bytes.
        assertEquals(2, new File(row.image).length());
    }

    @Test
    public void shareWithPhotoSendsContentStream() throws Exception {
        // A real photo file on the row makes share attach a content URI stream.
        save("Car", "Janpath", 1L, photo("car.jpg").getAbsolutePath());
        History history = openHistory();
        row(history, 0).findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.teltevo.app.com.findmycar.locatorapp.provider", stream.getAuthority());
        // The shared text starts with the title, then a blank line, then the address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Car\n\nJanpath"));
    }

    @Test
    public void cameraPhotoOnRowIsStored() throws Exception {
        save("Car", "Janpath", 1L, "");
        History history = openHistory();
        row(history, 0).findViewById(R.id.cam_icon).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv1)).performItemClick(0);
        Intent camera = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing three bytes to the EXTRA_OUTPUT path plays the camera's part.
        Files.write(new File(out.getPath()).toPath(), new byte[] {1, 2, 3});
        // The result data is null, so the screen has to take the photo from the output URI it
        // supplied itself.
        shadowOf(history).receiveResult(camera, Activity.RESULT_OK, null);

        String image = ((LocationDto) dao.findAll().get(0)).image;
        // Three bytes confirm that the stored path is the camera's output file.
        assertEquals(3, new File(image).length());
    }
}
