/*
 * Item click listener that does nothing; the activity passed to its constructor is not kept.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teltevo.app.NextActivity;

public class NextItemClickListener implements AdapterView.OnItemClickListener {

	public NextItemClickListener(NextActivity nextActivity) {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Item clicks are ignored.
	}

}
