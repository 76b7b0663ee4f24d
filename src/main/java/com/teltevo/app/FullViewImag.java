/*
 * Shows one image full screen under a title. Both come from the intent extras; the image is loaded
 * into an ImageView, a PhotoViewAttacher then adds zoom handling, and a banner ad is loaded.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ScreenUtils;

import app.shared.util.ads.AdRequestFactory;
import app.ui.TransportUtils;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FullViewImag extends AppCompatActivity {
	
	public ImageView imv;
	public TextView head;
	public String title = "", url = "";
	
	public AdView adv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_view_image);
		
		// If the extras are missing, the catch calls finish(), which only schedules closing; the
		// rest of onCreate still runs with an empty title and url.
		try {
			title = getIntent().getExtras().getString(TransportUtils.titleKey);
			url = getIntent().getExtras().getString(TransportUtils.urlKey);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
		
		head = (TextView)findViewById(R.id.title_txt);
		imv = (ImageView)findViewById(R.id.imv);
		
		head.setText(title);
		
		adv = (AdView)findViewById(R.id.adView);					
		AdRequest ad = AdRequestFactory.createAdRequest();
		adv.loadAd(ad);
		
		try {
			// load the image, then attach zoom handling to the view
			ScreenUtils.loadImage(imv, this, url);
			
			// The attacher is created after the load call, and update() refreshes it against
			// whatever drawable the view holds then.
			new PhotoViewAttacher(imv).update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void BackNow(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back simply closes the viewer.
		finish();
	}
}
