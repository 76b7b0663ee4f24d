/*
 * Feeds a list view with stop names held in a JSON array, one row per array element. getCount and
 * getItem read the array directly. getView inflates a fresh row on each call, picks a train or bus
 * icon from transportType and shows the text before the first '#'.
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

import org.json.JSONArray;
import org.json.JSONException;

public class JsonStopAdapter extends BaseAdapter {


	
    public LayoutInflater inflater;    
    public JSONArray stops;
    public int transportType;
    
    
    public JsonStopAdapter(Activity a, JSONArray st,int type)
    {
    	stops=st;
        transportType=type;
        inflater = LayoutInflater.from(a.getApplicationContext());
    }
	@Override
	public int getCount() {
		
		return stops.length();
	}

	@Override
	public Object getItem(int position) {
		// An element that can't be read as a string, including an index outside the array, yields
		// an empty string rather than null.
		String val="";
		try {
			val= stops.getString(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return val;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// convertView is ignored, so every call inflates a new row.
    	View vw= inflater.inflate(R.layout.main_item,parent, false);
    	TextView title_view = vw.findViewById(R.id.txt1);
    	ImageView icon_view= vw.findViewById(R.id.icon1);
    	// Type 1 shows the train icon; any other value shows the bus icon.
    	if(transportType==1)
        {icon_view.setImageResource(R.drawable.train_icon);}
        else
        {icon_view.setImageResource(R.drawable.bus_icon);}
    	
    	try{
    		// For "Central#12" the row shows "Central"; a value with no '#' is shown whole. A
    		// failed read is only printed and leaves the row's text unset.
    		if(stops.getString(position).contains("#"))
    		  {title_view.setText(stops.getString(position).split("#")[0]);}
    		else
    		  {title_view.setText(stops.getString(position));}
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
		return vw;
	}

}
