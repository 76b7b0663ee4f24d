/*
 * Checks how NextActivity draws a route: stop rows, change rows, line colours, station count,
 * time, fare, and sharing. openTopRoute runs a real search in MainFragment. It fills both stops
 * through onActivityResult exactly as the search screen returns them, waits for the result list,
 * taps row 0 and builds NextActivity from the intent that tap starts. setUp calls freshApp so the
 * database holder and request queue belong to this test's application.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailsTest {

    @Before
    public void setUp() {
        TestHost.freshApp();
    }

    @Test
    public void metroRouteWithChange_showsStopRowsLineColoursStationsTimeAndFare() throws Exception {
        // Expected: 12 rows, made of 8 Yellow Line stops (rows 0 to 7), the change row at 8, and 3
        // Violet Line stops (9 to 11).
        NextActivity details = openTopRoute("#Hauz Khas#", "#Mandi House#");
        assertEquals("Yellow Line >> Violet Line", details.trainNoText.getText().toString());
        ListView list = details.routeList;
        assertEquals(12, list.getAdapter().getCount());
        TextView[] rows = new TextView[12];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getAdapter().getView(i, null, list).findViewById(R.id.txt1);
        }
        assertEquals("Hauz Khas", rows[0].getText().toString());
        assertEquals("Central Secretariat", rows[7].getText().toString());
        assertEquals("Change for : Violet Line", rows[8].getText().toString());
        assertEquals("Mandi House", rows[11].getText().toString());
        assertEquals(color(R.color.yellow), rows[0].getCurrentTextColor());
        assertEquals(color(R.color.yellow), rows[7].getCurrentTextColor());
        // The colour resource is named "voilet", spelled as it is.
        assertEquals(color(R.color.voilet), rows[9].getCurrentTextColor());
        assertEquals(color(R.color.voilet), rows[11].getCurrentTextColor());
        // 11 counts stop rows only: 12 rows minus the one change row.
        assertEquals("Stations \n11", details.stationText.getText().toString());
        assertEquals("Time \n22 Min.", details.timeText.getText().toString());
        // The fare is shown in rootText, with a space before "Rs".
        assertEquals("Fare \n Rs 40", details.rootText.getText().toString());
        assertEquals(View.VISIBLE, details.rootText.getVisibility());
    }

    @Test
    public void metroRouteWithTwoChanges_rowsKeepTheirLineColourWhenDrawnAgain() throws Exception {
        // This route changes lines twice, so the change row into Violet Line is located by
        // scanning rather than by a fixed index.
        NextActivity details = openTopRoute("#Noida Sector 143#", "#Jasola Apollo#");
        ListView list = details.routeList;
        TextView[] rows = new TextView[list.getAdapter().getCount()];
        int change = 0;
        // Drawn twice, as when the list is scrolled back.
        for (int pass = 0; pass < 2; pass++) {
            // Each pass builds fresh views with no convertView. Any colour state the adapter
            // carries from one draw into the next therefore shows up on the second pass.
            for (int i = 0; i < rows.length; i++) {
                rows[i] = list.getAdapter().getView(i, null, list).findViewById(R.id.txt1);
                // Keeps the index of the Violet change row; otherwise the value found so far is
                // kept.
                change = "Change for : Violet Line".contentEquals(rows[i].getText()) ? i : change;
            }
        }
        // The stop just before the change is Mandi House, still blue after the redraw, and the
        // stop just after it is violet.
        assertEquals("Mandi House", rows[change - 1].getText().toString());
        assertEquals(color(R.color.blue), rows[change - 1].getCurrentTextColor());
        assertEquals(color(R.color.voilet), rows[change + 1].getCurrentTextColor());
    }

    @Test
    public void share_sendsTheStopsToWhatsappOrToastsWhenItIsMissing() throws Exception {
        NextActivity details = openTopRoute("#Rajiv Chowk#", "#Kashmere Gate#");
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded. The first share therefore finds no WhatsApp and should toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.ShareNow(null);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        // Registers a resolver for exactly the intent the screen sends: plain text aimed at the
        // package "com.whatsapp".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp");
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(send, whatsapp);
        details.ShareNow(null);
        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Each stop must sit on a line of its own, between newlines, and all "#" and "@" markers
        // must be stripped from the text.
        for (String stop : new String[] {"Rajiv Chowk", "New Delhi", "Chawri Bazar", "Chandni Chowk", "Kashmere Gate"}) {
            assertTrue(text, text.contains("\n" + stop + "\n"));
        }
        assertTrue(text, !text.contains("#") && !text.contains("@"));
    }

    private static NextActivity openTopRoute(String from, String to) throws Exception {
        // "rtype" 0 fills the departure and 1 fills the destination. Request code 2 and result
        // code 2 are the values the search screen round trip uses.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainFragment.class).putExtra("searchType", 1);
        MainFragment planner = Robolectric.buildActivity(MainFragment.class, start).setup().get();
        planner.onActivityResult(2, 2, new Intent().putExtra("rtype", 0).putExtra("name", from));
        planner.onActivityResult(2, 2, new Intent().putExtra("rtype", 1).putExtra("name", to));
        planner.SearchNow(null);
        // Results arrive on the main looper, and waitFor idles it for up to 10 s.
        TestHost.waitFor(() -> planner.resultList.getAdapter() != null);
        planner.resultList.performItemClick(null, 0, 0);
        Intent next = shadowOf(planner).getNextStartedActivity();
        NextActivity details = Robolectric.buildActivity(NextActivity.class, next).setup().get();
        // Idles once more so that work posted during setup runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /**
     * Resolves the resource to the ARGB int that getCurrentTextColor returns, so the two can be
     * compared directly.
     */
    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }
}
