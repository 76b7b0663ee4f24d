/*
 * Reacts to each finished edit in the NearestStop search box. Non-empty text shows the clear
 * button and passes the text to NearestStop.applyFilter. Empty text restores the full stop list in
 * the adapter and hides the clear button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevo.app.NearestStop;

public class NearestStopSearchWatcher implements TextWatcher {

    public final NearestStop stop;

    public NearestStopSearchWatcher(NearestStop stop) {
        this.stop = stop;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // filter your list from your input
        String searchStr = NearestStop.getSearchBox(stop).getText().toString();


        if (searchStr.length() > 0) {
            NearestStop.getClearButton(stop).setVisibility(View.VISIBLE);
            NearestStop.applyFilter(stop, NearestStop.getSearchBox(stop).getText().toString());

        } else {
            // The adapter is used without a null check, so it must exist before the box is
            // emptied. After this the filtered list is the same array as the full list.
            NearestStop.setFilteredStops(stop, NearestStop.getAllStops(stop));
            NearestStop.getStopAdapter(stop).stops = NearestStop.getFilteredStops(stop);
            NearestStop.getStopAdapter(stop).notifyDataSetChanged();
            NearestStop.getClearButton(stop).setVisibility(View.GONE);

        }
    }
}
