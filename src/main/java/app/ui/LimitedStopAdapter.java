/*
 * Shows at most the first five stop names of a string array in a list view. Because getCount caps
 * the row count, the list never asks getView or getItem for a position past 4, even when the array
 * is longer. Each row is freshly inflated with a train icon for type 1 or a bus icon otherwise.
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

public class LimitedStopAdapter extends BaseAdapter {


	
    public LayoutInflater inflater;    
    public String[] stops;
    public int transportType;
    
    
    public LimitedStopAdapter(Activity a, String[] st,int type)
    {
        stops=st;
        transportType=type;
        inflater = LayoutInflater.from(a.getApplicationContext());
    }
	@Override
	public int getCount() {
		// An array of 8 names yields 5 rows; an array of 3 names yields 3.
		if(stops.length>5){
		return 5;}
		else{
		return stops.length;}
	}

	@Override
	public Object getItem(int position) {
		
		return stops[position];
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	View vw= inflater.inflate(R.layout.main_item,parent, false);
    	TextView title_view = (TextView)vw.findViewById(R.id.txt1);
    	ImageView icon_view=(ImageView)vw.findViewById(R.id.icon1);
    	if(transportType==1)
        {icon_view.setImageResource(R.drawable.train_icon);}
        else
        {icon_view.setImageResource(R.drawable.bus_icon);}
    	
    	try{
          // Every '#' is removed, so "#Central#" shows as "Central".
          title_view.setText(stops[position].replaceAll("#", ""));
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
		return vw;
	}

}
