/*
 * On a failed nearest-stop request, tells the user that no station was found, dismisses the
 * screen's progress dialog and rebuilds its stop list through NearestStop.refreshStopList.
 */
package app.ui;

import android.widget.Toast;

import com.teltevo.app.NearestStop;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NearestStopErrorListener implements Response.ErrorListener {


        public final NearestStop stop;

        public NearestStopErrorListener(NearestStop stop) {
            this.stop = stop;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(stop.getApplicationContext(), "No Nearest Station Here", 6).show();
            NearestStop.getProgressDialog(stop).dismiss();
		    NearestStop.refreshStopList(stop);
        }
}
