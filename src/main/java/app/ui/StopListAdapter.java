/*
 * Lists every stop name in a string array, with a train icon for type 1 or a bus icon otherwise.
 * getCount returns the full array length. getView inflates a new row on each call and shows the
 * name with all '#' marks removed.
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

public class StopListAdapter extends BaseAdapter {
	

	
    public LayoutInflater inflater;    
    public String[] stops;
    public int transportType;
    
    
    public StopListAdapter(Activity a, String[] st,int type)
    {
        stops=st;
        transportType=type;
        inflater = LayoutInflater.from(a.getApplicationContext());
    }
	@Override
	public int getCount() {
		
		return stops.length;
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
    	TextView title_view = vw.findViewById(R.id.txt1);
    	ImageView icon_view= vw.findViewById(R.id.icon1);
    	if(transportType==1)
        {icon_view.setImageResource(R.drawable.train_icon);}
        else
        {icon_view.setImageResource(R.drawable.bus_icon);}
    	
    	try{
          // For "#Central#" the row reads "Central". A null entry throws inside the try, which
          // leaves the row's text unset.
          title_view.setText(stops[position].replaceAll("#", ""));
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
		return vw;
	}

}
