/*
 * Shows a list of InfoBundle fares as rows, putting each entry's title, message and value into the
 * row's three text views. The list passed in is kept and read directly, with no copy made.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltevo.app.R;

import java.util.List;

/**
 * Custom adapter for rows in Fare List
 * 
 */
public class FareAdapter extends BaseAdapter {
	public List<InfoBundle> fares;
	public LayoutInflater inflater;

	public FareAdapter(Activity activity, List<InfoBundle> fares) {
		this.fares = fares;
		inflater = (LayoutInflater) LayoutInflater.from(activity
				.getApplicationContext());
	}

	/**
	 * Rows map one to one onto the list entries, and each row's position also serves as its id.
	 */
	public int getCount() {
		return fares.size();
	}

	public Object getItem(int position) {
		return fares.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		View vi = null;
		// A new row is inflated on every call; the view passed in for reuse is not used.
		vi = inflater.inflate(R.layout.fair_item, arg2, false);
		TextView t1 = (TextView) vi.findViewById(R.id.distance);
		TextView t2 = (TextView) vi.findViewById(R.id.auto_txt);
		TextView t3 = (TextView) vi.findViewById(R.id.texi_non_ac);

		InfoBundle fare = fares.get(position);

		t1.setText(fare.title);
		t2.setText(fare.message);
		t3.setText(fare.value);

		return vi;
	}

}
