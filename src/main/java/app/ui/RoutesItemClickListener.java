/*
 * Opens NextActivity for the route tapped in the Routes screen's list. The tapped position indexes
 * the route arrays that Routes exposes, and the chosen strings, the search type and an rtype of 0
 * go to the next screen as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltevo.app.NextActivity;
import com.teltevo.app.Routes;

public class RoutesItemClickListener implements AdapterView.OnItemClickListener {

    public final Routes routes;

    public RoutesItemClickListener(Routes routes) {
        this.routes = routes;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The intent is built with the application context, but the Routes activity starts it
        // below, so no new-task flag is needed.
        Intent i = new Intent(routes.getApplicationContext(), NextActivity.class);
        try {
            // Filtered and all routes are read at the same position, so both arrays must stay
            // index-aligned.
            i.putExtra("namesStr", "" + Routes.getFilteredRoutes(routes).getString(position));
            i.putExtra("rootName", "" + Routes.getAllRoutes(routes).getString(position));
            i.putExtra("searchType", Routes.getSearchType(routes));
            // If a read throws, the activity still starts, with only the extras set before it.
            i.putExtra("rtype", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        routes.startActivity(i);

    }
}
