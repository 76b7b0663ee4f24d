/*
 * Shows the metro map image with pinch zoom and panning, which PhotoViewAttacher adds to the
 * ImageView. It also sets the title, loads a banner ad, and closes on BackNow.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MetroMap extends AppCompatActivity {
	
	public ImageView mapImage;
	
	public AdView adView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_map);
		
		((TextView)findViewById(R.id.title_txt)).setText("Metro Map");
		
		mapImage=(ImageView)findViewById(R.id.wv1);
		
		 new PhotoViewAttacher(mapImage).update();
		 
		 adView = (AdView)findViewById(R.id.adView);
         AdRequest request = app.shared.util.ads.AdRequestFactory.createAdRequest();
         adView.loadAd(request);
		 
       
	}
	
	public void BackNow(View v){
		finish();
	}
}
