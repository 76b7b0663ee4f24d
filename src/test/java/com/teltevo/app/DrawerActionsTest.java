/*
 * Drives each item of the home screen's navigation drawer and checks what it starts. The drawer
 * helper taps Menu and then an item, expects the drawer view to be hidden afterwards, and returns
 * the next activity Robolectric recorded, which is null when an item only shows a dialog. The
 * second test makes the store app unresolvable, so rating has to fall back to the web store page.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.ui.TransportUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.teltevo.app";
    @Rule
    public final TestHost.Host host = new TestHost.Host();
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent drawer(String item) {
        HomeScreenTest.tap(home, "Menu");
        HomeScreenTest.tap(home, item);
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        return HomeScreenTest.nextStarted();
    }

    @Test
    public void drawerItemsContactMoreAppsRateShareTimeTableAndPrivacy() {
        Intent contact = drawer("Contact Us");
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        // Contact Us wraps a mailto send in a chooser, so the mail intent is read from the
        // chooser's EXTRA_INTENT.
        Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        Intent moreApps = drawer("More Apps");
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(TransportUtils.developerUrl, moreApps.getDataString());

        // Without activity checking, the store app's market-scheme intent is recorded as started
        // even though nothing handles it.
        assertEquals("market://details?id=com.teltevo.app", drawer("Rate Us").getDataString());

        Intent share = drawer("Share App");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        // Time Tables starts no activity; it opens an alert dialog asking whether to show metro or
        // bus routes.
        assertNull(drawer("Time Tables"));
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Which Routes You Want to See?", shadowOf(types).getMessage().toString());
        assertEquals("Metro", types.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Bus", types.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        assertEquals(Privay.class.getName(), drawer("Privacy Policy").getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToWebStoreWithoutMarketApp() {
        // With checkActivities(true), starting an intent that no activity handles throws, as it
        // would on a device without the store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URI is given a resolving activity, so the market-scheme attempt fails
        // and the app has to retry with the web URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        assertEquals(STORE, drawer("Rate Us").getDataString());
    }
}
