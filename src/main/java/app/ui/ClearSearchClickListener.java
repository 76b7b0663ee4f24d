/*
 * Empties the search box of the given NearestStop screen when clicked and hides the clear button,
 * since nothing is left to clear.
 */
package app.ui;

import android.view.View;

import com.teltevo.app.NearestStop;

public class ClearSearchClickListener implements View.OnClickListener {
        public final NearestStop stop;

        public ClearSearchClickListener(NearestStop stop) {
            this.stop = stop;
        }

	    public void onClick(View v) {
		NearestStop.getSearchBox(stop).setText("");
		NearestStop.getClearButton(stop).setVisibility(View.GONE);
    }
}
