/*
 * Handles a successful nearest-stop request by parsing the JSON text and taking the names of up to
 * three entries from its "results" array. The names, each wrapped in '#' marks, become the
 * screen's full and filtered stop lists. The existing adapter is then pointed at the new list and
 * refreshed, or the list is rebuilt when no adapter exists yet. Any parsing failure also falls
 * back to a rebuild.
 */
package app.ui;

import android.widget.Toast;

import com.teltevo.app.NearestStop;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearestStopResponseListener implements Response.Listener {

        public final NearestStop stop;

        public NearestStopResponseListener(NearestStop stop) {
            this.stop = stop;
        }

        @Override
        public void onResponse(Object response) {
            // The body is cast to String. The dialog is dismissed before parsing, so it closes
            // even when parsing fails.
            String json = (String) response;
            NearestStop.getProgressDialog(stop).dismiss();
            try {
                System.out.println("req----------------" + json);
                JSONObject jsonobject = new JSONObject(json);
                JSONArray jarr = jsonobject.getJSONArray("results");
                String names = "";
                // Caps the count at three: a 5-entry array gives 3 names, and a 2-entry array
                // gives 2.
                int n=3;
                if(jarr.length()<n){n=jarr.length();}
                for (int i = 0; i < n; i++) {
                    JSONObject obj = jarr.getJSONObject(i);
                    if (names.length() > 0) {
                        // With names A, B and C this builds "#A#,#B#,#C#". The comma split below
                        // turns that into three '#'-wrapped entries.
                        names += ",#" + obj.getString("name") + "#";
                    } else {
                        names = "#" + obj.getString("name") + "#";
                    }

                }

                if (names.contains(",")) {
                    NearestStop.setAllStops(stop, names.split(","));
                    NearestStop.setFilteredStops(stop, names.split(","));
                } else {
                    // A single name, or none at all, lands here. Both arrays get one element,
                    // which is the empty string when "results" was empty.
                    NearestStop.setAllStops(stop, new String[1]);
                    NearestStop.getAllStops(stop)[0] = names;
                    NearestStop.setFilteredStops(stop, new String[1]);
                    NearestStop.getFilteredStops(stop)[0] = names;
                }
                // An empty first entry fails this check, so an empty result shows the toast and
                // leaves the adapter untouched.
                if (NearestStop.getFilteredStops(stop).length > 0 && NearestStop.getFilteredStops(stop)[0].length() > 0) {
                    if (NearestStop.getStopAdapter(stop) != null) {
                        NearestStop.getStopAdapter(stop).stops = NearestStop.getFilteredStops(stop);
                        NearestStop.getStopAdapter(stop).notifyDataSetChanged();
                    } else {
                        NearestStop.refreshStopList(stop);
                    }
                } else {
                    Toast.makeText(stop.getApplicationContext(), "No Nearest Station Here", 6).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                NearestStop.refreshStopList(stop);
            }
        }
}
