package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.teltevo.app.NearestStop;

public class StopMapClickListener implements AdapterView.OnItemClickListener {
        public final NearestStop stop;

        public StopMapClickListener(NearestStop stop) {
            this.stop = stop;
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The keyboard is hidden before handing off to the maps app.
        InputMethodManager inputManager = (InputMethodManager)stop.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(NearestStop.getSearchBox(stop).getWindowToken(), 0);
        // position indexes the filtered list, matching the adapter's rows. The origin is the
        // current coordinates, and the destination is the stop name without "#", encoded.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr="+ NearestStop.getLatitude(stop)+","+ NearestStop.getLongitude(stop)+
                "&daddr="+ Uri.encode(NearestStop.getFilteredStops(stop)[position].trim().replaceAll("#", ""))));
        stop.startActivity(intent) ;
    }
}
