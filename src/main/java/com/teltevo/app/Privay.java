/*
 * Shows a fixed privacy policy page. It sets the screen title, renders an inline HTML document in
 * a WebView and then loads a banner ad. BackNow closes the screen.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import app.shared.util.ads.AdRequestFactory;

import com.google.android.gms.ads.AdView;

public class Privay  extends AppCompatActivity {
	public AdView adView;	
	public WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		
		webView = (WebView)findViewById(R.id.wv1);
		
		((TextView)findViewById(R.id.title_txt)).setText("Privacy Policy");
		
		// The HTML is passed with a null base URL and a null history URL, typed as text/html in
		// utf-8. Because HTML collapses the "\n" characters to spaces, the visible line breaks
		// come only from the </br> tags. The body attributes set the background and text colours
		// and justify the text.
		webView.loadDataWithBaseURL(null, "<html><body bgcolor=\"#ffffff\" text=\"#4a4949\" style=\"text-align: justify;\">" +
				"At<b> Delhi Public Transport</b> app the privacy of our users is of extreme importance to us. This privacy policy document outlines the types of personal information is received and collected by us and how it is used.\n" +
				"</br></br><b>What personal information do we collect from the people that download our app?\n</b></br>" +
				"When ordering or registering on our site, as appropriate, you may be asked to enter your email address or other details to help you with your experience.\n" +
				"</br></br><b>When do we collect information?\n</b></br>" +
				"We collect information from you when you subscribe to a notification on our app.\n" +
				"</br></br><b>How do we use your information?\n</b>" +
				"We may use the information we collect from you when you register, make a purchase, sign up for our newsletter, respond to a survey or marketing communication, surf the app, or use certain other site features in the following ways:\n" +
				"</br>\u2022 To personalize user\u2019s experience and to allow us to deliver the type of content and product offerings in which you are most interested.\n" +
				"</br>\u2022 To improve our app quality in order to better serve you.\n" +
				"</br>\u2022 To administer a contest, promotion, survey or other app feature.\n" +
				"</br></br><b>Third Party Disclosure</b>\n" +
				"</br>We do not sell, trade, or otherwise transfer to outside parties your personally identifiable information.\n\n" +
				"</br></br><b>Get In Touch With Us</b>\n" +
				"</br>If there are any questions regarding this privacy policy you may contact us using the information below.\n" +
				"</br></br><b><u>info@citytransit.example</u></b>\n" +
				"</body></html>", "text/html", "utf-8", null);
		
		// The ad loads after the page content, so a failure here comes after the policy is already
		// on screen.
		adView = (AdView) this.findViewById(R.id.adView);	
		AdRequest adRequest = AdRequestFactory.createAdRequest();
		adView.loadAd(adRequest);
	}
	
	/**
	 * It is public with a single View parameter, the form a layout android:onClick handler needs.
	 */
	public void BackNow(View view) {
		finish();
	}
}
