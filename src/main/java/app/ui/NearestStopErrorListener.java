package app.ui;

import android.widget.Toast;

import com.teltevo.app.NearestStop;

import c.a.b.r;
import c.a.b.v;

/**
 * Every request error shows the same message as an empty result, then dismisses the dialog and
 * calls refreshStops.
 */
public class NearestStopErrorListener implements r.a_2 {


        public final NearestStop stop;

        public NearestStopErrorListener(NearestStop stop) {
            this.stop = stop;
        }

        @Override
        public void a(v error) {
            Toast.makeText(stop.getApplicationContext(), "No Nearest Station Here", 6).show();
            NearestStop.getProgressDialog(stop).dismiss();
		    NearestStop.refreshStops(stop);
        }
}
