/*
 * Gives ResultScreen an array of route strings through the "namesStr" extra, then checks the list
 * it shows and the intent it sends on a tap. In each route string, "@" marks a line name and
 * "#...#" marks a stop. The test expects line names joined by " >> ", rows ordered by fewest
 * stops, and only three rows. Tapping a row must pass that route's raw string and the int
 * searchType on to NextActivity, whose list is then checked.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    @Test
    public void results_sortedFewestStopsFirstAndTappedOneOpensDetailsWithIntSearchType() {
        // Stop counts are: longest 5, shortest 3, middle 4 and fourth 6. The expected three rows
        // are 3, 4 and 5 stops, so the 6-stop route must not appear.
        String longest = "@Blue Line,#Rajiv Chowk#,#Mandi House#,@Violet Line,#Mandi House#,#ITO#,#Kashmere Gate#";
        String shortest = "@Yellow Line,#Rajiv Chowk#,#New Delhi#,#Kashmere Gate#";
        String middle = "@Red Line,#Tis Hazari#,#Kashmere Gate#,#Shastri Park#,#Seelampur#";
        String fourth = "@Yellow Line,#Rajiv Chowk#,#Patel Chowk#,@Violet Line,#Janpath#,#Mandi House#,#ITO#,#Kashmere Gate#";
        // The routes go in unsorted (5, 3, 6, 4 stops), so the ordering is really exercised.
        // searchType is put as an int, not a string.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResultScreen.class)
                .putExtra("namesStr", "[\"" + String.join("\",\"", longest, shortest, fourth, middle) + "\"]")
                .putExtra("searchType", 1);
        ResultScreen screen = Robolectric.buildActivity(ResultScreen.class, start).setup().get();

        ListView list = screen.listView;
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Yellow Line", row(list, 0));
        assertEquals("Red Line", row(list, 1));
        assertEquals("Blue Line >> Violet Line", row(list, 2));

        // A null view is enough, since the click only has to reach the item click listener with
        // position 0.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shortest, next.getStringExtra("namesStr"));
        assertEquals(1, next.getIntExtra("searchType", 0));
        NextActivity details = Robolectric.buildActivity(NextActivity.class, next).setup().get();
        // Three rows, one for each stop of the shortest route; the "@" line marker gets no row.
        assertEquals(3, details.routeList.getAdapter().getCount());
        assertEquals("Rajiv Chowk", row(details.routeList, 0));
        assertEquals("Kashmere Gate", row(details.routeList, 2));
    }

    /**
     * Asks the adapter for a fresh row view instead of a laid-out child, so any position can be
     * read.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt1)).getText().toString();
    }
}
