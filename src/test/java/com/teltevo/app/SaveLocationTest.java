/*
 * Checks saving a place from the home screen. AddressScreen fills its address from a fixed network
 * position through the KnownGeocoder shadow, installed for this class by @Config. A camera photo
 * is taken through a chooser dialog, and the save button writes one row that is read back with
 * LocationDao. setUp grants every permission the screen uses, enables the network provider with a
 * known last position, and declares a camera, so the screen takes its normal path without prompts.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.LocationDao;
import app.model.LocationDto;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = SaveLocationTest.KnownGeocoder.class)
public class SaveLocationTest {

    /** The device's geocoder: every position resolves to one street. */
    @Implements(Geocoder.class)
    public static class KnownGeocoder {
        /**
         * Ignores the coordinates and max, and always returns one address, so any position
         * resolves to "Janpath, New Delhi".
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Janpath, New Delhi");
            return Collections.singletonList(address);
        }
    }

    @Rule
    public final TestHost.Host host = new TestHost.Host();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // Any values suit the fixed geocoder; the latitude is checked later on the saved row.
        here.setLatitude(28.6129);
        here.setLongitude(77.2295);
        // The provider must be enabled as well as hold a last position for a last-known lookup on
        // it to return that position.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Declares a camera so that the camera entry is offered.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    private AddressScreen openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the home button by its visible text rather than by id.
        home.getWindow().getDecorView().findViewsWithText(buttons, "Save Location", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressScreen.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddressScreen.class, next).setup().get();
    }

    @Test
    public void savesLocationFromHomeWithCameraPhoto() throws Exception {
        AddressScreen screen = openFromHome();
        EditText title = screen.findViewById(R.id.input_dep);
        EditText address = screen.findViewById(R.id.input_dep1);
        assertEquals("Your Location", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("Janpath, New Delhi", address.getText().toString());

        // The camera icon opens a chooser dialog; choosing item 0 must start the camera for a
        // result.
        screen.findViewById(R.id.cam_icon).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv1);
        shadowOf(choices).performItemClick(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen picks the output file and passes it as EXTRA_OUTPUT, so the test writes three
        // bytes there as a camera app would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // RESULT_OK with null data, so the photo must come from the file and not from the intent.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        title.setText("Car at Janpath");
        screen.findViewById(R.id.bt1).performClick();
        // Runs the work posted by the save, including its toast, before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Location Saved", ShadowToast.getTextOfLatestToast());
        List<?> rows = new LocationDao().findAll();
        assertEquals(1, rows.size());
        LocationDto row = (LocationDto) rows.get(0);
        assertEquals("Car at Janpath", row.title);
        assertEquals("Janpath, New Delhi", row.address);
        assertEquals(28.6129, row.latitude, 1e-9);
        // The saved image path must point to that 3-byte file.
        assertEquals(3, new File(row.image).length());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyTitleOrAddressIsNamedAndNothingSaved() {
        AddressScreen screen = openFromHome();
        // The click handler is called directly with a null view. With both fields empty, the title
        // is named first.
        screen.NextNow(null);
        assertEquals("Please enter Title", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input_dep)).setText("Car");
        ((EditText) screen.findViewById(R.id.input_dep1)).setText("  ");
        // An address of only spaces is rejected like an empty one.
        screen.NextNow(null);
        assertEquals("Please enter Address", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt may write a row.
        assertEquals(0, new LocationDao().findAll().size());
    }
}
