/*
 * Shows a fixed privacy text. It builds an HTML string in code and loads it into the WebView, then
 * sets the title and loads a banner ad. Nothing is read from input or storage.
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

public class Terms extends AppCompatActivity
{
	  
	  public WebView webView;
	  
	  public com.google.android.gms.ads.AdView adView;
	

	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
		  super.onCreate(savedInstanceState);
		  
		  setContentView(R.layout.terms);

		  webView = (WebView)findViewById(R.id.wv1);
		  
		  TextView titleView = (TextView)findViewById(R.id.title_txt);
		  
		  // Background and text colors are set on body. Every later piece is appended to this one
		  // string, so the order of the appends is the order on screen.
		  String html="<html><body bgcolor=\"#ffffff\" text=\"#4a4949\" style=\"text-align: justify;\">";
		  
		  // The \n characters are only whitespace to the HTML renderer; the visible line breaks
		  // come from the br tags.
		  html+="At<b> Delhi Public Transport</b> app the privacy of our users is of extreme importance to us. This privacy policy document outlines the types of personal information is received and collected by us and how it is used.\n</br></br>";

		  html+="<b>What personal information do we collect from the people that download our app?\n</b></br>";
		  
		  html+="When ordering or registering on our site, as appropriate, you may be asked to enter your email address or other details to help you with your experience.\n</br></br>";

		  html+="<b>When do we collect information?\n</b></br>";
		  
		  html+="We collect information from you when you subscribe to a notification on our app.\n</br></br>";

		  html+="<b>How do we use your information?\n</b>";

		  html+="We may use the information we collect from you when you register, make a purchase, sign up for our newsletter, respond to a survey or marketing communication, surf the app, or use certain other site features in the following ways:\n</br>";

		  html+="\u2022 To personalize user\u2019s experience and to allow us to deliver the type of content and product offerings in which you are most interested.\n</br>";

		  html+="\u2022 To improve our app quality in order to better serve you.\n</br>";
		  
		  html+="\u2022 To administer a contest, promotion, survey or other app feature.\n</br></br>";

		  html+="<b>Third Party Disclosure</b>\n</br>";

		  html+="We do not sell, trade, or otherwise transfer to outside parties your personally identifiable information.\n\n</br></br>";

		  html+="<b>Get In Touch With Us</b>\n</br>";
		  
		  html+="If there are any questions regarding this privacy policy you may contact us using the information below.\n</br></br>";

		  html+="<b><u>contact@mail.example</u></b>\n";	     
		  
		  // Closes body and html; nothing may be appended after this line.
		  html+="</body></html>";

		  
		  // The title is a literal string, not a string resource as in Settings.
		  titleView.setText("Terms And Conditions");
		  
		  // With a null base URL the page gets about:blank as its origin. The string is passed as
		  // HTML encoded in UTF-8.
		  webView.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
		  
		  adView=(com.google.android.gms.ads.AdView)findViewById(R.id.adView);
			
		  AdRequest adRequest=AdRequestFactory.createAdRequest();
			
		  // Loaded after the page content, so a slow ad does not delay the text.
		  adView.loadAd(adRequest);
	  
	  }
	  
	  public void BackNow(View v)
	  {
		  finish();
	  }
}
