/*
 * Shows the settings screen. It sets the title and loads a banner ad, then fills a list with four
 * id and title rows built from string resources, which SettingsAdapter renders.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.util.ads.AdRequestFactory;
import app.ui.SettingsAdapter;
import app.model.IdTitlePair;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Settings extends AppCompatActivity
{
	public com.google.android.gms.ads.AdView adView;
	
	public TextView titleView;
	
	public ListView settingsList;
	
	/**
	 * Built fresh by onCreate and handed to the adapter as this same list object.
	 */
	public List<IdTitlePair> settings=new ArrayList<IdTitlePair>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.contact_settings);
		
		titleView = (TextView)findViewById(R.id.title_txt);
		
		adView=(com.google.android.gms.ads.AdView)findViewById(R.id.adView);
		
		AdRequest adRequest=AdRequestFactory.createAdRequest();
		
		adView.loadAd(adRequest);
		
		settingsList=(ListView)findViewById(R.id.lv1);
		
		titleView.setText(this.getString(R.string.app_settings));
		
		// The rows are added in this order, but their ids run 1, 0, 3, 2, so a row's position and
		// its id are not the same number.
		settings.add(new IdTitlePair(1, this.getString(R.string.app_settings)));
		
		settings.add(new IdTitlePair(0, this.getString(R.string.notification)));
		
		settings.add(new IdTitlePair(3, this.getString(R.string.delete_his)));
		
		settings.add(new IdTitlePair(2, this.getString(R.string.distance_unit)));
		
		SettingsAdapter adapter=new SettingsAdapter(this, settings);
		
		settingsList.setAdapter(adapter);
		
	}
	
	public void BackNow(View v)
	{
		// Closing only finishes the activity.
		finish();
	}
	
	@Override 
    public void onBackPressed() 
    {		
   	    super.onBackPressed();   	        	    
	}


}
