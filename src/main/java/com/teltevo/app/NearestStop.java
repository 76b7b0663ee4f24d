/*
 * Finds stops near the device and filters them as the user types. onCreate and ShowMyLocaNow check
 * the three permissions and read a fix from GPSTracker. They choose a place type from searchType
 * and call requestNearbyPlaces, which shows the dialog and sends a GET request with response and
 * error listeners. allStops holds the full set and filteredStops holds what the list shows. The
 * adapter's stops array is replaced and notified on each filter or reload, not rebuilt. The static
 * accessors and setters give the app.ui listener and watcher classes access to these arrays, the
 * adapter, the dialog and the coordinates.
 */
package com.teltevo.app;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;

import com.teltevo.app.services.GPSTracker;
import com.google.android.gms.ads.AdView;
import app.ui.ApiClient;
import app.ui.ClearSearchClickListener;
import app.ui.LimitedStopAdapter;
import app.ui.NearestStopErrorListener;
import app.ui.NearestStopResponseListener;
import app.ui.NearestStopSearchWatcher;
import app.ui.StopMapClickListener;
import app.ui.TransportUtils;

public class NearestStop extends AppCompatActivity {
	
	/**
	 * This stays null until showStopList creates it. filterStops throws into its catch while it is
	 * null, and ReloadNow does nothing.
	 */
	public LimitedStopAdapter stopAdapter=null;
	public ListView stopList;
	public int searchType=1;
	public double longitude=0,latitude=0;
	public android.widget.EditText searchBox;
	public ImageView clearButton;
	/**
	 * Both arrays start as one blank entry, so they are never null before the results arrive.
	 */
	public String[] filteredStops=new String[]{""};
	public String[] allStops=new String[]{""};
	 public ProgressDialog progressDialog=null;
	 public AdView adView;
	 
	public String[] permissions=new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearest_stop);
		
		   Bundle extras = getIntent().getExtras();
		   searchType=extras.getInt("searchType");
		   progressDialog = new ProgressDialog(this);
		   // The user can cancel this dialog, unlike the search dialog on the route screen.
		   progressDialog.setCancelable(true);
		   progressDialog.setMessage("Loading...");
		   stopList=(ListView) this.findViewById(R.id.lv1);
		   searchBox=(EditText)this.findViewById(R.id.et1);
		   clearButton=(ImageView) this.findViewById(R.id.cross1);
		   
		   searchBox.addTextChangedListener(new NearestStopSearchWatcher(this));
		   
		   clearButton.setOnClickListener(new ClearSearchClickListener(this));
		   
	 
	    adView = (AdView)findViewById(R.id.adView);
	      AdRequest request = app.shared.util.ads.AdRequestFactory.createAdRequest();
	      adView.loadAd(request);
		   
		   searchBox.setEnabled(true);
		   searchBox.requestFocus();
		   InputMethodManager imm = (InputMethodManager)getSystemService(
		            Context.INPUT_METHOD_SERVICE);
		    // SHOW_FORCED keeps the keyboard up. BackNow and onBackPressed hide it before leaving.
		    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		    
		    boolean hasPermission=ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		    
		   
		    if (hasPermission) {

		        try{
	    			
					GPSTracker tracker = new GPSTracker(this);

					if (tracker.isProviderAvailable()) {

						Location loc=tracker.getLocation();
						
						longitude=loc.getLongitude();
					latitude=loc.getLatitude();
					
					// The result is "subway_station" when searchType is 1 and "bus_station"
					// otherwise. The starting value is overwritten in both branches.
					String stpyType="subway_station";
					if(searchType==1)
						stpyType="subway_station";
					else
						stpyType="bus_station";
						
						requestNearbyPlaces(latitude, longitude, stpyType);

					}else{
						// With no location provider, no request is sent and the list stays as it
						// is.
						tracker.showSettingsAlert();
					}
	    			
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}

			}else{
				
				// Request code 1. The permission callback has no body, so the search runs only on
				// a later ShowMyLocaNow or a new onCreate.
				ActivityCompat.requestPermissions(this, permissions, 1);
			}
		    
		   
		   
	}
	
    public static EditText getSearchBox(NearestStop stop){
    	
    	return stop.searchBox;
    }

    public static void applyFilter(NearestStop stop, String query){
    	stop.filterStops(query);
    }

    /**
     * Each setter returns its argument, so a caller can assign the value and use it in one
     * expression.
     */
    public static String[] setFilteredStops(NearestStop stop, String[] stops){
    	stop.filteredStops=stops;
    	return stops;
    }

    public static ImageView getClearButton(NearestStop stop){
    	return stop.clearButton;
    }

    public static String[] setAllStops(NearestStop stop, String[] stops){
    	stop.allStops=stops;
    	return stops;
    }

    public static String[] getFilteredStops(NearestStop stop){
    	return stop.filteredStops;
    }

    public static String[] getAllStops(NearestStop stop){
    	return stop.allStops;
    }

    public static LimitedStopAdapter getStopAdapter(NearestStop stop){
    	return stop.stopAdapter;
    }

    public static double getLatitude(NearestStop stop){
    	return stop.latitude;
    }

    public static double getLongitude(NearestStop stop){
    	return stop.longitude;
    }

    public static ProgressDialog getProgressDialog(NearestStop stop){
    	return stop.progressDialog;
    }

    public static void refreshStopList(NearestStop stop){
    	stop.showStopList();
    }
	
	public void BackNow(View v){
		InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		finish();
		
	}
	
/**
 * Shows the full list again without fetching anything. After this, filteredStops and allStops
 * point to the same array.
 */
public void ReloadNow(View v){
	 if(stopAdapter!=null){
			
		 filteredStops=allStops;
		 stopAdapter.stops=filteredStops;
		 stopAdapter.notifyDataSetChanged();
		 clearButton.setVisibility(View.GONE);
		}

		}
		
	/**
	 * Repeats onCreate's location and request flow, so the user can refresh the nearby stops on
	 * demand.
	 */
	public void ShowMyLocaNow(View v){
		
		 boolean hasPermission=ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		    
		   
		    if (hasPermission) {

		        try{
	    			
					GPSTracker tracker = new GPSTracker(this);

					if (tracker.isProviderAvailable()) {

						Location loc=tracker.getLocation();
						
						longitude=loc.getLongitude();
					latitude=loc.getLatitude();
					
					String stpyType="subway_station";
					if(searchType==1)
						stpyType="subway_station";
					else
						stpyType="bus_station";
						
						requestNearbyPlaces(latitude, longitude, stpyType);

					}else{
						tracker.showSettingsAlert();
					}
	    			
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}

			}else{
				
				ActivityCompat.requestPermissions(this, permissions, 1);
			}
		
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
	}

	public final void requestNearbyPlaces(double latitude,double longitude, String type){
		
        
    
	    	try{
	    		
	    		// The dialog is shown before sending. On the success path, closing it is left to
	    		// the listeners, which reach it through getProgressDialog.
	    		progressDialog.show();
	    		
	    		String apiKey="YOUR_API_KEY";
				// For example, 28.61, 77.2 with bus_station gives
				// "location=28.61,77.2&sensor=true&key=…&rankby=distance&types=bus_station".
				// rankby=distance asks for the results ordered by distance.
				String req="location="+latitude+","+longitude+"&sensor=true&key="+apiKey+"&rankby=distance&types="+type;
				req.replaceAll(" ", "+");
				
				String
				aurl=TransportUtils.placesUrl;
				
				// the key is masked in the log output
				System.out.println("req----------------"+req.replace(apiKey, "***"));
				
				// The call returns at once, and the results arrive later through the listeners.
				ApiClient.getRequest(NearestStop.this, aurl+"?"+req, new NearestStopResponseListener(this), new NearestStopErrorListener(this));
				
			}catch (Exception ex) {
				
				ex.printStackTrace();
// If building or sending the request fails, the dialog is closed and the list is rebuilt from the
// current filteredStops.
progressDialog.dismiss();
showStopList();
			}
	
	}
	
	/**
	 * Each call creates a new adapter and click listener, replacing the previous ones.
	 */
	public final void showStopList(){
		
		try{
			System.out.println("root_points---------"+filteredStops.length);
			
		stopAdapter=new LimitedStopAdapter(this, filteredStops, searchType);
		stopList.setAdapter(stopAdapter);
		stopList.setOnItemClickListener(new StopMapClickListener(this));
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The match is a case-insensitive substring test on trimmed names, and the matches come back
	 * trimmed. For example, allStops {" North Gate", "Park Road"} with the query "GATE" gives
	 * selected "North Gate", then {"North Gate"}. A null query throws inside the try and leaves
	 * the list unchanged.
	 */
	public final void filterStops(String query){
		
		try{
			
			String selected="";
			for (int i = 0; i < allStops.length; i++) {
				
				if(allStops[i].trim().toLowerCase().contains(query.trim().toLowerCase())){
					if(selected.length()>0)
						selected=selected+","+allStops[i].trim();
					else
						selected=allStops[i].trim();
				}
				
			}
		
			// With no match the list is emptied. An empty query matches every non-blank name. A
			// null adapter throws into the catch.
			if(selected.length()>0){
				
				filteredStops=selected.split(",");
				
				stopAdapter.stops=filteredStops;
				 stopAdapter.notifyDataSetChanged();
			}else{
				filteredStops=new String[0];
				
				stopAdapter.stops=filteredStops;
				 stopAdapter.notifyDataSetChanged();
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			
	
	}
	
	

	/**
	 * All three permissions must be granted, the same check that is written out inline in onCreate
	 * and ShowMyLocaNow.
	 */
	public final boolean hasLocationPermissions(){
	
		   return ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED; 
		
	}
	
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		super.onBackPressed();
	}
	
	
}
