/*
 * Covers the route picker. TImeTables shows a dialog whose positive button leads to metro lines
 * and whose negative button leads to bus routes, both listed in Routes, whose searchBox filters
 * routeList as the text changes. Tapping a row starts NextActivity, whose trainNoText and
 * routeList show the chosen name and its stops. The helpers build each screen from the intent the
 * previous screen started, so every step depends on the one before.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class LineListTest {

    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void metroLines_filterCaseInsensitivelyEmptyListOnNoMatchAndOpenTheTappedLine() {
        Routes routes = openRoutes(AlertDialog.BUTTON_POSITIVE);
        ListView list = routes.routeList;
        // With no filter there are 13 metro rows, with Yellow Line first and Aqua Line last.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("Yellow Line", row(list, 0));
        assertEquals("Aqua Line", row(list, 12));
        // An uppercase query still matches, leaving two rows with Pink Line first. The clear
        // button appears once the box holds text.
        routes.searchBox.setText("PINK");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pink Line", row(list, 0));
        assertEquals(View.VISIBLE, routes.clearButton.getVisibility());
        // A query with no match empties the list instead of falling back to all rows.
        routes.searchBox.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        // The list is filtered to pink again so that position 0 is Pink Line and not the first
        // unfiltered row.
        routes.searchBox.setText("pink");

        NextActivity details = tap(routes, 0);
        assertEquals("Pink Line", details.trainNoText.getText().toString());
        assertEquals("Majlis Park", row(details.routeList, 0));
        // For a metro line, detailsLayout stays hidden.
        assertEquals(View.GONE, details.detailsLayout.getVisibility());
    }

    @Test
    public void busRoutes_listAllNumbersClearRestoresAndOpenTheTappedRoute() {
        Routes routes = openRoutes(AlertDialog.BUTTON_NEGATIVE);
        ListView list = routes.routeList;
        assertEquals(486, list.getAdapter().getCount());
        // "85" matches anywhere in a route number: rows 0 and 2 are 85 and 85EXT and row 3 is 185,
        // so matches are not limited to prefixes.
        routes.searchBox.setText("85");
        assertEquals("85", row(list, 0));
        assertEquals("85EXT", row(list, 2));
        assertEquals("185", row(list, 3));
        routes.clearButton.performClick();
        assertEquals(486, list.getAdapter().getCount());
        assertEquals(View.GONE, routes.clearButton.getVisibility());

        // After the clear, position 1 indexes the full list again, which is route 7LnkSTL with
        // five stops from Chandni Chowk to Azadpur.
        NextActivity details = tap(routes, 1);
        assertEquals("7LnkSTL", details.trainNoText.getText().toString());
        assertEquals(5, details.routeList.getAdapter().getCount());
        assertEquals("Chandni Chowk", row(details.routeList, 0));
        assertEquals("Azadpur", row(details.routeList, 4));
    }

    private static Routes openRoutes(int button) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TImeTables is called directly with a null view instead of through a click.
        home.TImeTables(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The button's label is checked first, which pins positive to Metro and negative to Bus.
        assertEquals(button == AlertDialog.BUTTON_POSITIVE ? "Metro" : "Bus",
                dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        // Idling lets the click's handler run and start Routes before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Routes.class, intent).setup().get();
    }

    private static NextActivity tap(Routes routes, int position) {
        // No row view is passed; the item click listener gets the position as both position and
        // id.
        routes.routeList.performItemClick(null, position, position);
        Intent next = shadowOf(routes).getNextStartedActivity();
        return Robolectric.buildActivity(NextActivity.class, next).setup().get();
    }

    private static String row(ListView list, int i) {
        // getView with a null convertView inflates a fresh row, so rows can be read without a
        // layout pass.
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.txt1)).getText().toString();
    }
}
