/*
 * Shows one news item, passed as a JSON string in the extra under TransportUtils.urlKey. It fills
 * in the image, title, description ("desc1") and formatted "datetime". FarNow shares the title
 * plus a store link built from TransportUtils.appStoreUrl and the package name, as plain text to
 * one fixed package. If that package is missing, a toast is shown.
 */
package com.teltevo.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ScreenUtils;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import app.ui.TransportUtils;

import org.json.JSONObject;

public class NewsDetails extends AppCompatActivity {

	public TextView titleText,dateText,descText,headerTitle;
	public JSONObject newsJson=null;
	public ImageView image, shareIcon;
	public AdView adView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_dt_activity);
		
		Bundle extras = getIntent().getExtras();
		
		try{
			// If parsing fails, finish() is requested but onCreate keeps going. newsJson stays
			// null, and the reads below throw into their catch.
			newsJson=new JSONObject(extras.getString(TransportUtils.urlKey));
			
		}catch(Exception e){
			
			e.printStackTrace();
			finish();
		}
		
		shareIcon=(ImageView)findViewById(R.id.far_icon);
		headerTitle=(TextView)findViewById(R.id.title_txt);
		
		image=(ImageView)findViewById(R.id.imv);
		titleText=(TextView)findViewById(R.id.txt1);
		descText=(TextView)findViewById(R.id.txt2);
		dateText=(TextView)findViewById(R.id.txt3);
		
		shareIcon.setVisibility(View.VISIBLE);
		shareIcon.setImageResource(R.drawable.share_icon);
		adView = (AdView)findViewById(R.id.adView);
        AdRequest request = app.shared.util.ads.AdRequestFactory.createAdRequest();
        adView.loadAd(request);
		
		headerTitle.setText(getString(R.string.details));
		
		try{
			
			// The fields are filled in order, and the first missing key stops the rest. For
			// example, a missing "image" leaves the title, description and date blank.
			ScreenUtils.loadImage(image, this, newsJson.getString("image"));
			titleText.setText(newsJson.getString("title"));
			descText.setText(newsJson.getString("desc1"));
			dateText.setText(TransportUtils.formatTimestamp(newsJson.getString("datetime")));
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
		
	}
	
public void BackNow(View v){
finish();
	}

public void FarNow(View v){
	
	try{
		
		// The text is the title, a blank line, a sentence, then the store URL with the package
		// name added directly at the end.
		String subject=newsJson.getString("title")+"\n\n For more, download the app: "+TransportUtils.appStoreUrl +getPackageName() ;

		 Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
		 whatsappIntent.setType("text/plain");
		 // setPackage limits the intent to that one package. If it is not installed, startActivity
		 // throws ActivityNotFoundException, which is caught below.
		 whatsappIntent.setPackage("com.whatsapp");
		 whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, subject+"");
		 try {
		     startActivity(whatsappIntent);
		 } catch (ActivityNotFoundException ex) {
		     Toast.makeText(getApplicationContext(),
		     "Whatsapp have not been installed.", 5)
		             .show();
		 }
		
	}catch(Exception e){
		
		e.printStackTrace();
	}
	}

	public void onBackPressed() {
		
		finish();
	}
}
