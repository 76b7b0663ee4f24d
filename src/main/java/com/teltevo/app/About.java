/*
 * Shows a fixed about page. It sets the header text, loads a banner ad and renders a hard-coded
 * HTML feature list into a WebView, and the back handler closes the activity.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.util.ads.AdRequestFactory;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

public class About extends AppCompatActivity {

	public WebView wv;
	
	public AdView  adv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.about);
		
		TextView tv1 = (TextView)findViewById(R.id.title_txt);
		tv1.setText("About Us");
		
		wv = (WebView)findViewById(R.id.wv1);
		
		adv = (AdView)findViewById(R.id.adView);		 
	   	// The request comes from the shared factory and is loaded into the banner once per
	   	// onCreate.
	   	AdRequest ad = AdRequestFactory.createAdRequest();
	   	adv.loadAd(ad);
		
	   	// Line breaks come from the br tags; to the HTML renderer the \n characters are only
	   	// whitespace.
	   	String html = "<html><body bgcolor=\"#ffffff\" text=\"#4a4949\" style=\"text-align: justify;\">" +
	   					"<b>All in One Solution application for Delhi Metro and DTC Bus Routes and Fares!</br></br>\n" +
	   					"Features-</b></br> \n" +
	   					"1. Delhi Public Transport App provides all the Routes, Fare, Journey Time in between any two Bus or Metro stations.\n" +
	   					"</br> \n" +
	   					"2. It provides all Delhi Metro and Bus Route Details.\n" +
	   					"</br> \n" +
	   					"3. It doesn\u2019t require any internet connection to find out any routes or fares.\n" +
	   					"</br> \n" +
	   					"4. Get the nearest Metro Station and DTC Bus Stop from your Current location in just one click.\n" +
	   					"</br> \n" +
	   					"5. Airport & Rapid Metro Line Gurgaon also integrated.\n" +
	   					"</br> \n" +
	   					"6. Get multiple Bus or Metro  routes from source to destination.\n" +
	   					"</br> \n" +
	   					"7. Latest fare chart updated.\n" +
	   					"</body></html>";
	   	
	   	wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/**
	 * Takes a View so it can serve as a click handler, and ignores it.
	 */
	public void BackNow(View v) {
		finish();
	}
}
