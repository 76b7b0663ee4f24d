/*
 * Checks TransportUtils route search, route summary, fare bands and leg joining against the app's
 * metro and bus data under Robolectric. Routes are comma-separated text in which "@Line" opens a
 * leg and "#Stop#" names a station. The paths helper runs every found route through
 * summarizeRoute, so the tests compare cleaned path strings.
 */
package com.teltevo.app;

import static app.ui.TransportUtils.buildRouteSegment;
import static app.ui.TransportUtils.getFareCode;
import static app.ui.TransportUtils.summarizeRoute;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.ui.TransportUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void findRoutes_metroDirectOneChangeTwoChangesAndNone() {
        assertTrue(paths("#Kashmere Gate#", "#Rajiv Chowk#", 1).contains(
                "@Yellow Line,#Kashmere Gate#,#Chandni Chowk#,#Chawri Bazar#,#New Delhi#,#Rajiv Chowk#"));
        // One change: the Yellow leg ends at Central Secretariat and the Violet leg starts again
        // at that same station.
        assertTrue(paths("#Hauz Khas#", "#Mandi House#", 1).contains("@Yellow Line,#Hauz Khas#,#Green Park#,#AIIMS#,"
                + "#Dilli Haat - INA#,#Jor Bagh#,#Lok Kalyan Marg#,#Udyog Bhawan#,#Central Secretariat#,"
                + "@Violet Line,#Central Secretariat#,#Janpath#,#Mandi House#"));
        Set<String> twoChanges = paths("#Noida Sector 143#", "#Jasola Apollo#", 1);
        // Exactly one distinct path exists for this pair, so the checks below read it without
        // choosing among several.
        assertEquals(1, twoChanges.size());
        String route = twoChanges.iterator().next();
        assertTrue(route, route.startsWith("@Aqua Line,#Noida Sector 143#,"));
        assertTrue(route, route.contains(",#Noida Sector 52#,@Blue Line,#Noida Sector 52#,"));
        assertTrue(route, route.contains(",#Mandi House#,@Violet Line,#Mandi House#,"));
        assertTrue(route, route.endsWith(",#Harkesh Nagar Okhla#,#Jasola Apollo#"));
        // A pair with no route gives an empty list, not null, since size() is called on it.
        assertEquals(0, TransportUtils.findRoutes(activity, "#Noida Sector 143#", "#Rithala#", 1).size());
        // Violet Line also meets Yellow and Red Line at Kashmere Gate; the search goes on past it.
        assertTrue(paths("#Hauz Khas#", "#Rithala#", 1).stream().anyMatch(p -> p.startsWith("@Magenta Line,#Hauz Khas#,")
                && p.contains(",#Kalkaji Mandir#,@Violet Line,#Kalkaji Mandir#,") && p.endsWith(",#Rithala#")));
    }

    @Test
    public void findRoutes_busDirectOneChangeAndTwoChanges() {
        // Type 2 searches buses, whose lines are named by number.
        assertTrue(paths("#ISBT Kashmere Gate#", "#Red Fort#", 2).contains("@116,#ISBT Kashmere Gate#,#Red Fort#"));
        assertTrue(paths("#Mehrauli#", "#Karol Bagh#", 2).contains("@19,#Mehrauli#,#Saket#,#AIIMS#,#Lajpat Nagar#,"
                + "@17,#Lajpat Nagar#,#Nehru Place#,#Shivaji Stadium Terminal#,#Karol Bagh#"));
        assertTrue(paths("#Model Town#", "#Kondli#", 2).contains("@47,#Model Town#,#Mukherjee Nagar#,#Civil Lines#,"
                + "#ISBT Kashmere Gate#,@127,#ISBT Kashmere Gate#,#Anand Vihar ISBT#,"
                + "@26,#Anand Vihar ISBT#,#Patparganj#,#Mayur Vihar Phase 1#,#Trilokpuri#,#Kalyanpuri#,#Kondli#"));
    }

    @Test
    public void summarizeRoute_dropsRepeatsCountsNoChangeRowsAndPricesAirportStopsApart() {
        // Repeats next to each other collapse to one. The fare agrees with getFareCode applied to
        // each leg's station count: two Yellow stations cost 20 and three Airport Express stations
        // cost 40, so 60.
        assertArrayEquals(new String[] {"@Yellow Line,#A#,#B#,@Airport Express Line,#B#,#C#,#D#", "60", "5"},
                summarizeRoute("@Yellow Line,#A#,#A#,#B#,@Airport Express Line,#B#,#B#,#C#,#D#", ""));
        assertEquals("40", summarizeRoute("#A#,#B#,#C#", "Airport Express Line")[1]);
        assertEquals("20", summarizeRoute("#A#,#B#,#C#", "Yellow Line")[1]);
    }

    @Test
    public void getFareCode_bandEdgesOfBothTables() {
        // These are each band's edges. Regular fares are 10 for 1 station, 20 for 2–5, 30 for 6–9,
        // 40 for 10–18, 50 for 19–25 and 60 from 26. Airport fares go 10, 20, 40, 50 for 1–4, then
        // 60 from 5.
        int[] stops = {0, 1, 2, 3, 4, 5, 6, 9, 10, 18, 19, 25, 26};
        String[] regular = {"60", "10", "20", "20", "20", "20", "30", "30", "40", "40", "50", "50", "60"};
        String[] airport = {"20", "10", "20", "40", "50", "60", "60", "60", "60", "60", "60", "60", "60"};
        for (int i = 0; i < stops.length; i++) {
            assertEquals("regular " + stops[i], regular[i], getFareCode(stops[i], 0));
            assertEquals("airport " + stops[i], airport[i], getFareCode(stops[i], 1));
        }
    }

    @Test
    public void buildRouteSegment_joinsBothLegsAtTheChangeStop() {
        String a = "#A#,#B#,#C#";
        String b = "#E#,#D#,#C#";
        // The second leg is reversed to run from the change stop to the destination. Both ends are
        // written twice, which summarizeRoute later drops.
        assertEquals("#A#,#A#,#B#,#C#,@L2,#C#,#D#,#E#,#E#", buildRouteSegment("#C#", a, b, "#A#", "#E#", "L2"));
        assertEquals("#A#,#B#,#C#,#C#,@L2,#C#,#C#,#D#,#E#",
                buildRouteSegment("#C#", "#C#,#B#,#A#", "#C#,#D#,#E#", "#A#", "#E#", "L2"));
        // A start at the change stop leaves the first leg empty, so the result begins with a
        // comma.
        assertEquals(",@L2,#C#,#D#,#E#,#E#", buildRouteSegment("#C#", a, b, "#C#", "#E#", "L2"));
        // A destination at the change stop empties the whole result.
        assertEquals("", buildRouteSegment("#C#", a, b, "#A#", "#C#", "L2"));
    }

    /**
     * A set, so routes with the same cleaned path count once and their order is ignored.
     */
    private Set<String> paths(String from, String to, int type) {
        Set<String> paths = new HashSet<>();
        for (String route : TransportUtils.findRoutes(activity, from, to, type)) {
            paths.add(summarizeRoute(route, "")[0]);
        }
        return paths;
    }
}
