/*
 * Lists at most three trip options, each as a row with a train icon when the transport type is 1
 * and a bus icon otherwise. Each option is a comma-separated string of stops. Only the stops
 * marked with "@" are shown, with the mark removed, joined by " >> ".
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevo.app.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TripSummaryAdapter extends BaseAdapter{
 
    public List<String> items;
    public LayoutInflater inflater;
    public int transportType;
    public TripSummaryAdapter(Activity activity, List<String> list, int transportType) {
        this.items = list;
        this.transportType = transportType;
        inflater = (LayoutInflater) LayoutInflater.from(activity.getApplicationContext());
    }
 
    /**
     * The row count is capped at three: five items give 3 rows, and two items give 2.
     */
    public int getCount() {
    	if(items.size()>3)
        return 3;
    	else
    		return items.size();
    }
 
    public Object getItem(int position) {
        return items.get(position);
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    public View getView(final int position, View convertView, ViewGroup arg2) {
		View vi = null;
		// A new row is inflated on every call; the view passed in for reuse is ignored.
		vi = inflater.inflate(R.layout.main_item, arg2, false);
		System.out.println("serch--------tst-----"+items.get(position));
		TextView t1 = (TextView) vi.findViewById(R.id.txt1);
		ImageView iv1 = (ImageView) vi.findViewById(R.id.icon1);
		if(transportType == 1)
			iv1.setImageResource(R.drawable.train_icon);
		else
			iv1.setImageResource(R.drawable.bus_icon);
		try {
			String str = items.get(position);
			// Example: "#A@, B, C@#" loses its "#" marks and splits into "A@", " B" and " C@";
			// only the two marked stops are kept, so the row shows "A >> C".
			str = str.replaceAll("#", "");
			str = str.trim();
			List<String> items2 = Arrays.asList(str.split(","));
			String strStops = "";
			
			for (String stopName : items2) {
				if(stopName.contains("@")){
					// The separator goes only between names, so a single marked stop is shown
					// alone, with no arrows.
					if (strStops.length() > 0) {
						strStops = strStops + " >> "
								+ stopName.replaceAll("@", "").trim();
					} else
						strStops = stopName.replaceAll("@", "").trim();
				}
			}
			// When no stop carries "@", the row text is set to an empty string.
			t1.setText(strStops);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}
}
