/*
 * Exercises NearestStop. With a fixed last-known network location and granted permissions, it
 * lists the nearest stations from a places search, filters them by text, reloads them, and opens a
 * directions intent from the current position to a tapped stop. Tests that need their own results
 * start a StubServer over a temporary stations.tsv and point TransportUtils.placesUrl at it. rows
 * waits for the list to fill and then reads txt1 from each shown row. Without permissions, both
 * the home screen and NearestStop request the same three permissions with request code 1.
 */
package com.teltevo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.TransportUtils;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NearestStopTest {

    /**
     * The tests grant this exact array and also expect it, in this order, as the requested
     * permissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestHost.Host host = new TestHost.Host();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix at 28.6315, 77.2167 comes back as the directions saddr "28.6315,77.2167", so
        // every route starts here.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(28.6315);
        here.setLongitude(77.2167);
        // The provider must be enabled and hold this location so that a last-known lookup on it
        // returns the fix without waiting for updates.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /**
     * The home activity is returned so the permission test can check the request home made.
     */
    private static MainActivity tapNearestStop(int button) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // NearestStopNow is called with a null view; the dialog's positive button picks metro and
        // its negative button picks bus.
        home.NearestStopNow(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private NearestStop openFromHome(int button) {
        tapNearestStop(button);
        // Only the started NearestStop is kept; it is built from the intent the home screen
        // queued.
        return Robolectric.buildActivity(NearestStop.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static NearestStop open() {
        // open skips the home screen and sends searchType 1 directly, so screens opened this way
        // list metro stations.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearestStop.class).putExtra("searchType", 1);
        return Robolectric.buildActivity(NearestStop.class, intent).setup().get();
    }

    private static List<String> rows(NearestStop screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.lv1);
        // Rows exist only after the search has filled the adapter and laid the list out; idling
        // afterwards runs any work that is still posted.
        TestHost.waitFor(() -> list.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, not the adapter, so the names match what the screen
        // shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt1)).getText().toString());
        }
        return names;
    }

    @Test
    public void metroListsThreeNearestStationsFiltersReloadsAndOpensDirections() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        NearestStop screen = openFromHome(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Rajiv Chowk", "Shivaji Stadium", "Barakhamba Road"), rows(screen));

        ((TextView) screen.findViewById(R.id.et1)).setText("road");
        // Lowercase "road" matches only Barakhamba Road.
        assertEquals(List.of("Barakhamba Road"), rows(screen));
        // ReloadNow brings back all three stations even though et1 still holds "road".
        screen.ReloadNow(null);
        assertEquals(List.of("Rajiv Chowk", "Shivaji Stadium", "Barakhamba Road"), rows(screen));

        ListView list = screen.findViewById(R.id.lv1);
        // Row 1 is Shivaji Stadium; the directions intent must name it as daddr and the fixed
        // location as saddr.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent directions = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("Shivaji Stadium", directions.getData().getQueryParameter("daddr"));
        assertEquals("28.6315,77.2167", directions.getData().getQueryParameter("saddr"));
    }

    @Test
    public void busListsNearestBusStops() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        NearestStop screen = openFromHome(AlertDialog.BUTTON_NEGATIVE);
        // The bus button lists bus stops and terminals instead of metro stations.
        assertEquals(List.of("Regal Cinema Bus Stop", "Shivaji Stadium Terminal", "Mori Gate Terminal"), rows(screen));
    }

    @Test
    public void filterIgnoresCaseAndSpacesEmptiesListOnNoMatchAndClearRestores() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        NearestStop screen = open();
        rows(screen);
        TextView search = screen.findViewById(R.id.et1);
        // Leading and trailing spaces and uppercase letters are ignored, so the query still
        // matches Shivaji Stadium.
        search.setText("  STADIUM ");
        assertEquals(List.of("Shivaji Stadium"), rows(screen));
        search.setText("airport");
        // rows cannot be used here because it waits for children that never come, so the main
        // looper is idled directly before counting zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv1)).getChildCount());

        View clear = screen.findViewById(R.id.cross1);
        // The clear button shows while there is text; clicking it restores all three rows and
        // hides it again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals(List.of("Rajiv Chowk", "Shivaji Stadium", "Barakhamba Road"), rows(screen));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void noResultOrServerErrorShowsNoStationToast() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The empty stations.tsv gives the stub server nothing to list for this first case.
        tmp.newFile("stations.tsv");
        StubServer emptyServer = new StubServer(0, tmp.getRoot().toPath());
        emptyServer.start();
        // placesUrl is a static field, so setting it sends this screen's place search to the stub
        // server.
        TransportUtils.placesUrl = "http://127.0.0.1:" + emptyServer.port() + "/maps/api/place/nearbysearch/json";
        NearestStop screen = open();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        emptyServer.stop();
        assertEquals("No Nearest Station Here", ShadowToast.getTextOfLatestToast());
        // When no result comes back, no adapter is ever set on the list.
        assertNull(((ListView) screen.findViewById(R.id.lv1)).getAdapter());

        // The toast is reset so the next wait sees only a new toast; the server is already
        // stopped, so this open fails to connect and must show the same message.
        ShadowToast.reset();
        open();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Nearest Station Here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopNameWithReservedCharactersReachesMapsWhole() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The stop name holds & and ?, which would split a query string if it were not encoded;
        // daddr must decode back to the whole name.
        Files.writeString(tmp.newFile("stations.tsv").toPath(),
                "Lal Quila & Jama Masjid?\t28.6315\t77.2167\tsubway_station\n");
        StubServer server = new StubServer(0, tmp.getRoot().toPath());
        server.start();
        TransportUtils.placesUrl = "http://127.0.0.1:" + server.port() + "/maps/api/place/nearbysearch/json";
        NearestStop screen = open();
        // The rows are read before the server stops, so the list already holds the stop when it is
        // tapped.
        rows(screen);
        server.stop();
        ListView list = screen.findViewById(R.id.lv1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent directions = shadowOf(app).getNextStartedActivity();
        assertEquals("Lal Quila & Jama Masjid?", directions.getData().getQueryParameter("daddr"));
        assertEquals("28.6315,77.2167", directions.getData().getQueryParameter("saddr"));
    }

    @Test
    public void locationUpdatesEndAtTheFirstFix() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        open();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Opening the screen registers one location listener, and the simulated fix must remove
        // it, so updates stop after the first fix.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        shadowOf(locations).simulateLocation(locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void withoutLocationPermissionHomeAndScreenAskForIt() {
        // No permissions are granted here, so tapping the metro button starts the system
        // permission-request intent instead of NearestStop.
        MainActivity home = tapNearestStop(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        NearestStop screen = open();
        // The home screen and the directly opened screen must each request all three permissions
        // with request code 1.
        for (Activity asker : new Activity[] {home, screen}) {
            ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        }
    }
}
