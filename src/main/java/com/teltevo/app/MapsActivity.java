/*
 * Shows a single stop on a map and can hand off directions to it. onCreate reads the stop id,
 * start coordinates and title from intent extras, and loads the stop through LocationDao.findById.
 * It also loads a banner ad, requests the map asynchronously and asks for location permissions if
 * any is missing. onMapReady applies the map type and turns on the my-location layer when fine or
 * coarse location is granted. It then passes the stop's coordinates and address to TransportUtils
 * to mark it and centre the camera. SearchNow opens a maps directions URI from the start
 * coordinates to the stop.
 */
package com.teltevo.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import app.ui.TransportUtils;
import app.dao.LocationDao;
import app.model.LocationDto;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback{
	
	public TextView titleText;
	public ImageView searchIcon;
	public LocationDao stopStore;
	/**
	 * This is set in onCreate. onMapReady and SearchNow dereference it, so a null result from
	 * findById makes them throw.
	 */
	public LocationDto stop=null;
	public GoogleMap map;
	public int stopId;
	public AdView adView;
	
	public String[] permissions=new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	
	/**
	 * The start point comes from intent extras. A missing key leaves the value at 0.
	 */
	public double startLat=0, startLng=0;


	public void BackNow(View v){
		finish();
	}

	public void SearchNow(View v){
		
		try{
			
			// The URI has saddr set to the start and daddr set to the stop. For example, a start
			// of 28.6, 77.2 gives "saddr=28.6,77.2". If stop is null, this throws into the catch
			// and the tap only logs.
			String _uri="http://maps.google.com/maps?saddr="+startLat+","+startLng+"&daddr="+stop.latitude+","+stop.longitude;
			Intent intent = new Intent(Intent.ACTION_VIEW,	Uri.parse(_uri));
			startActivity(intent);
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.maps_activity);
		this.stopStore = new LocationDao();
		
		// getExtras() must be non-null here, and the same holds for the title read further down.
		this.stopId = getIntent().getExtras().getInt(TransportUtils.locationIdKey);
		this.startLat = getIntent().getExtras().getDouble(TransportUtils.latKey);
		this.startLng = getIntent().getExtras().getDouble(TransportUtils.lonKey);
		this.stop = (LocationDto)this.stopStore.findById(this.stopId);
		
		this.titleText=(TextView) findViewById(R.id.title_txt);
		searchIcon=(ImageView) findViewById(R.id.search_icon);
		adView = (AdView)findViewById(R.id.adView);
        AdRequest request = app.shared.util.ads.AdRequestFactory.createAdRequest();
        adView.loadAd(request);
        searchIcon.setVisibility(View.VISIBLE);
       
		
		titleText.setText(getIntent().getExtras().getString(TransportUtils.titleKey));
		
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// onMapReady runs later, on the main thread, once the map is available.
		mapFragment.getMapAsync(this);
		
		// All three permissions must be granted to skip the request. onMapReady needs only one of
		// the two location permissions.
		boolean hasPermission=ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		
		if(!hasPermission){
			
			// The result callback below has no body, so this class does not act on how the request
			// turns out.
			ActivityCompat.requestPermissions(this, permissions, 1);
		}
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
	}

        

	@Override
	public void onMapReady(GoogleMap map) {
		this.map = map;
		TransportUtils.getMapType(this,map);
		
		try{
			
		// The method returns early only when both fine and coarse location are denied, because
		// either one is enough. If the check itself throws, the catch logs it and the code goes
		// on.
		if (
				checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
								!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		this.map.setMyLocationEnabled(true);
		
       // This needs stop to be loaded. A null stop throws here after the my-location layer is
       // already on.
       TransportUtils.requestMyLocation(this.map, this.stop.latitude, this.stop.longitude, this.stop.address);
        TransportUtils.moveCamera(this.map, this.stop.latitude, this.stop.longitude);
		
	}
	

	public void onBackPressed() {
		
		finish();
	}
	
}
