/*
 * Opens the fare chart from the drawer and checks all fifty rows of its list against the fare
 * formulas. Each row is built through the adapter directly, so no layout pass is needed.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class FareChartTest {
    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void drawerFaresOpensChartOfFiftyRows() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreenTest.tap(home, "Menu");
        HomeScreenTest.tap(home, "Auto & Taxi Fares");
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        Intent intent = HomeScreenTest.nextStarted();
        FairDetails chart = Robolectric.buildActivity(FairDetails.class, intent).setup().get();

        assertEquals("Delhi Auto & Taxi Fare Chart", text(chart.findViewById(R.id.title_txt)));
        ListView list = chart.findViewById(R.id.lv1);
        ListAdapter adapter = list.getAdapter();
        assertEquals(50, adapter.getCount());
        for (int km = 1; km <= 50; km++) {
            View row = adapter.getView(km - 1, null, list);
            // step counts the kilometres beyond the second: km 1 and 2 give 0, km 3 gives 1, km 50
            // gives 48.
            int step = Math.max(km - 2, 0);
            assertEquals(String.valueOf(km), text(row.findViewById(R.id.distance)));
            // The auto fare is 25 for the first two km, then 8 more per km: km 3 gives 33, km 50
            // gives 409.
            assertEquals(String.valueOf(25 + 8 * step), text(row.findViewById(R.id.auto_txt)));
            // The non-AC taxi fare is 25 for km 1, then 39 plus 14 per extra km: km 2 gives 39, km
            // 3 gives 53, km 50 gives 711.
            assertEquals(String.valueOf(km == 1 ? 25 : 39 + 14 * step), text(row.findViewById(R.id.texi_non_ac)));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
