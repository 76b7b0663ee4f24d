/*
 * Draws a route as a vertical list of stops. Entries containing '@' become "Change for" rows and
 * also update mystop, the stop used to colour the rows drawn after them. Other entries get a line
 * image: a header for the first row, a footer for the last and a body piece in between. For search
 * type 1, those rows are recoloured with TransportUtils.getLineColor of mystop, and the colour is
 * cached per position.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevo.app.R;

import java.util.HashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

public class RouteListAdapter extends BaseAdapter {


	
    public LayoutInflater inflater;    
    public Activity act;    
    public String[] stops;
    public String mystop;
    public int searchType;
    /**
     * Maps a row position to the colour resource used the first time that row was drawn with
     * search type 1.
     */
    public Map<Integer, Integer> colorCache;

    
    
    public RouteListAdapter(Activity a, String[] st, String mst,int type)
    {
    	act=a;
        stops=st;
        mystop=mst;
        searchType = type;
        inflater = LayoutInflater.from(act.getApplicationContext());
        colorCache = new HashMap<>();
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
        View vw;
    	// Each call inflates a new view; convertView is not reused.
    	if(stops[position].contains("@"))
    	{
    		
    		vw= inflater.inflate(R.layout.main_item2,parent, false);
	    	TextView title_view = (TextView)vw.findViewById(R.id.txt1);
	    	title_view.setText("Change for : "+stops[position].replaceAll("@", "").trim());
	    	// mystop depends on the order of getView calls. It holds the last change row drawn,
	    	// which is not necessarily the one above the current row.
	    	mystop=stops[position].replaceAll("@", "").trim();
    	}else{
    	vw= inflater.inflate(R.layout.main_item1,parent, false);
    	TextView title_view = (TextView)vw.findViewById(R.id.txt1);
    	ImageView img=(ImageView)vw.findViewById(R.id.line1);
    	
    	// The first and last rows are bold and black. A one-entry list takes only this header
    	// branch, because position 0 is also the last position.
    	if(position==0)
    	{
    		img.setImageResource(R.drawable.line_header);
    		title_view.setTypeface(null, Typeface.BOLD);
    		img.setColorFilter(ContextCompat.getColor(act, R.color.black));
    	    title_view.setTextColor(ContextCompat.getColor(act.getApplicationContext(), R.color.black));
    	}
    	else if(position==stops.length-1)
    	{
    		img.setImageResource(R.drawable.line_footer);
    		title_view.setTypeface(null, Typeface.BOLD);
    		img.setColorFilter(ContextCompat.getColor(act, R.color.black));
    	    title_view.setTextColor(ContextCompat.getColor(act.getApplicationContext(), R.color.black));
    	}else
    	{
    		img.setImageResource(R.drawable.line_body);
    		title_view.setTextColor(ContextCompat.getColor(act.getApplicationContext(), R.color.dgry));
    		img.setColorFilter(ContextCompat.getColor(act, R.color.dgry));
    		title_view.setTypeface(null, Typeface.ITALIC);
    	}
    	
    	try{
          // Strips '#' marks, so "#Central#" shows as "Central".
          title_view.setText(stops[position].replaceAll("#", "").replaceAll("@", "").trim());
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
        System.out.println("serch------"+searchType+"-------");
    	// Type 1 overrides the black or grey colours set above; other types keep them.
    	if(searchType == 1){
            int color;
            // The cache is keyed by row position, so a redrawn row keeps the colour of its first
            // draw even if mystop has changed since.
            if (colorCache.containsKey(position)) {
                color = colorCache.get(position);
            } else {
                // getLineColor must return a colour resource id, since ContextCompat.getColor
                // resolves it.
                color = TransportUtils.getLineColor(mystop);
                colorCache.put(position, color);
            }
            title_view.setTextColor(ContextCompat.getColor(act.getApplicationContext(), color));
            img.setColorFilter(ContextCompat.getColor(act, color));

        }
    	}

		return vw;
	}

}
