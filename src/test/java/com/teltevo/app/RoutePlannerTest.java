/*
 * Walks the route planner the way a user would. MainActivity's buttons open MainFragment. Touching
 * the departure or destination field starts SearchScreen for a result, and there typed text
 * filters the stops and a row tap picks one. Buttons are clicked by their label through a
 * depth-first search of the view tree. SearchScreen's result is handed back to the planner with
 * receiveResult, and the looper is idled after every click or result. The Host rule gives each
 * test fresh app singletons and the stub server.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void metroRoute_picksStopsListsShortestRoutesFirstAndOpensTheTappedOne() throws Exception {
        // The home button's label chooses the mode, and the title reflects it.
        MainFragment planner = openPlanner("Metro Route");
        assertEquals("Delhi NCR Metro Route", planner.titleText.getText().toString());
        // Typed in lower case, yet the departure shows "Rajiv Chowk", so the filter ignores case
        // and the field takes the list's spelling.
        pick(planner, planner.departureText, "rajiv chowk");
        pick(planner, planner.destinationText, "Kashmere Gate");
        assertEquals("Rajiv Chowk", planner.departureText.getText().toString());

        click(planner, "Search");
        TestHost.waitFor(() -> planner.resultList.getAdapter() != null);
        ListView list = planner.resultList;
        // Three metro routes are expected, ordered with the single-line route first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Yellow Line", row(list, 0));
        assertEquals("Blue Line >> Violet Line", row(list, 1));
        assertEquals("Yellow Line >> Violet Line", row(list, 2));

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(planner).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        NextActivity details = Robolectric.buildActivity(NextActivity.class, next).setup().get();
        assertEquals("Yellow Line", details.trainNoText.getText().toString());
        // Five rows, one for each stop on the single Yellow Line route.
        assertEquals(5, details.routeList.getAdapter().getCount());
        assertEquals("Rajiv Chowk", row(details.routeList, 0));
        assertEquals("Kashmere Gate", row(details.routeList, 4));
    }

    @Test
    public void busStopSearch_filtersEmptiesListOnNoMatchClearsAndEmptyFieldsAreNamed() {
        MainFragment planner = openPlanner("DTC Bus");
        assertEquals("DTC Bus Route", planner.titleText.getText().toString());
        SearchScreen search = openSearch(planner, planner.destinationText);
        ListView list = search.routeList;
        int all = list.getAdapter().getCount();
        // The full bus stop list from the stub server data has 89 entries; later steps compare
        // against this count.
        assertEquals(89, all);
        // Upper-case text that sits inside a longer name still matches, giving exactly one row.
        search.searchBox.setText("KASHMERE");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ISBT Kashmere Gate", row(list, 0));
        // With no match, the list must be emptied, not left showing the earlier rows.
        search.searchBox.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        // Clear restores the full list and hides its own button.
        search.clearButton.performClick();
        assertEquals(all, list.getAdapter().getCount());
        assertEquals(View.GONE, search.clearButton.getVisibility());
        // Reuses the already open search screen instead of opening another.
        choose(planner, search, "red fort");
        assertEquals("Red Fort", planner.destinationText.getText().toString());

        // The departure is still empty, so Search names that field.
        click(planner, "Search");
        assertEquals("Please enter Departure", ShadowToast.getTextOfLatestToast());
        // Swap moves Red Fort to the departure and leaves the destination empty, so the next
        // search names Destination instead.
        click(planner, "Swap");
        assertEquals("Red Fort", planner.departureText.getText().toString());
        assertEquals("", planner.destinationText.getText().toString());
        click(planner, "Search");
        assertEquals("Please enter Destination", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutOfSearchKeepsStopsAndSwapSearchesTheReverseTrip() throws Exception {
        MainFragment planner = openPlanner("Metro Route");
        pick(planner, planner.departureText, "Rajiv Chowk");
        pick(planner, planner.destinationText, "Kashmere Gate");
        SearchScreen search = openSearch(planner, planner.departureText);
        // Backs out without choosing; its result is still handed over, to prove both fields
        // survive it.
        search.onBackPressed();
        shadowOf(planner).receiveResult(search.getIntent(), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        assertEquals("Rajiv Chowk", planner.departureText.getText().toString());
        assertEquals("Kashmere Gate", planner.destinationText.getText().toString());
        click(planner, "Swap");
        assertEquals("Kashmere Gate", planner.departureText.getText().toString());
        assertEquals("Rajiv Chowk", planner.destinationText.getText().toString());

        click(planner, "Search");
        TestHost.waitFor(() -> planner.resultList.getAdapter() != null);
        assertEquals("Yellow Line", row(planner.resultList, 0));
        // The reverse trip lists Violet Line before Blue Line, which shows lines are named in
        // travel order.
        assertEquals("Violet Line >> Blue Line", row(planner.resultList, 1));
    }

    private static MainFragment openPlanner(String button) {
        // Home is built fresh for each call; the planner is built from the intent its button
        // starts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, button);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MainFragment.class, intent).setup().get();
    }

    /** Taps the field (down, move, up), which opens one search screen. */
    private static SearchScreen openSearch(MainFragment planner, TextView field) {
        // All three events share one down time, so they form a single gesture.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Position and meta state are all 0; the field has to react to the whole down-move-up
            // gesture.
            field.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        }
        IntentForResult request = shadowOf(planner).getNextStartedActivityForResult();
        // Once the first request is taken, another queued request with code 2 would mean the
        // gesture opened the search screen twice.
        IntentForResult earlier = shadowOf(planner).peekNextStartedActivityForResult();
        assertTrue(earlier == null || earlier.requestCode != 2);
        return Robolectric.buildActivity(SearchScreen.class, request.intent).setup().get();
    }

    private static void pick(MainFragment planner, TextView field, String typed) {
        SearchScreen search = openSearch(planner, field);
        choose(planner, search, typed);
    }

    private static void choose(MainFragment planner, SearchScreen search, String typed) {
        // Setting the text runs the filter, so row 0 below is the first stop that matches.
        search.searchBox.setText(typed);
        search.routeList.performItemClick(null, 0, 0);
        // The result set by the tap is passed to the planner by hand, as if SearchScreen had
        // returned.
        shadowOf(planner).receiveResult(search.getIntent(), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        // Lets anything the planner posts while handling the result run before the caller checks
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ListView list, int i) {
        // Builds a fresh row through the adapter, not a laid-out child, so any position can be
        // read.
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.txt1)).getText().toString();
    }

    private static void click(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        // Idles so that work posted by the click handler, such as toasts or swapped text, is
        // visible at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and pre-order: a Button is tested before its children are searched, the first
     * match wins, and null means no match.
     */
    private static View find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
