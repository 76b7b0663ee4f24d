/*
 * Shows a fixed fare table in a list. onCreate sets the header, loads a banner ad and fills pm
 * with fifty InfoBundle rows of four strings; only then does it attach a FareAdapter over pm. Rows
 * are displayed in the order they are added.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.util.ads.AdRequestFactory;

import app.ui.FareAdapter;
import app.ui.InfoBundle;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FairDetails extends AppCompatActivity {

	public ListView lv1;
	
	public AdView adv;
	
	/**
	 * Table rows in display order, created with the activity and filled once in onCreate.
	 */
	public List<InfoBundle> pm = new ArrayList<InfoBundle>(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fair_details);
		
		TextView tv1 = (TextView)findViewById(R.id.title_txt);
		lv1 = (ListView)findViewById(R.id.lv1);
		
		tv1.setText("Delhi Auto & Taxi Fare Chart");
		
		 adv = (AdView)findViewById(R.id.adView);		 
		 	AdRequest ad = AdRequestFactory.createAdRequest();
		 	adv.loadAd(ad);
		
		 	// Rows 1 to 49 go through addFare, which is passed four strings and the target list;
		 	// row 50 is built with the InfoBundle constructor directly.
		 	AdRequestFactory.addFare("1", "25", "25", "25", pm);
		 	// From row 2 onward, each row raises the last three values by 8, 14 and 16 over the
		 	// previous row. Row 2 is 25, 39, 41 and row 3 is 33, 53, 57, while row 1 has 25 in all
		 	// three.
		 	AdRequestFactory.addFare("2", "25", "39", "41", pm);
		 	AdRequestFactory.addFare("3", "33", "53", "57", pm);
		 	AdRequestFactory.addFare("4", "41", "67", "73", pm);
		 	AdRequestFactory.addFare("5", "49", "81", "89", pm);
		 	AdRequestFactory.addFare("6", "57", "95", "105", pm);
		 	AdRequestFactory.addFare("7", "65", "109", "121", pm);
		 	AdRequestFactory.addFare("8", "73", "123", "137", pm);
		 	AdRequestFactory.addFare("9", "81", "137", "153", pm);
		 	AdRequestFactory.addFare("10", "89", "151", "169", pm);
		 	AdRequestFactory.addFare("11", "97", "165", "185", pm);
		 	AdRequestFactory.addFare("12", "105", "179", "201", pm);
		 	AdRequestFactory.addFare("13", "113", "193", "217", pm);
		 	AdRequestFactory.addFare("14", "121", "207", "233", pm);
		 	AdRequestFactory.addFare("15", "129", "221", "249", pm);
		 	AdRequestFactory.addFare("16", "137", "235", "265", pm);
		 	AdRequestFactory.addFare("17", "145", "249", "281", pm);
		 	AdRequestFactory.addFare("18", "153", "263", "297", pm);
		 	AdRequestFactory.addFare("19", "161", "277", "313", pm);
		 	AdRequestFactory.addFare("20", "169", "291", "329", pm);
		 	AdRequestFactory.addFare("21", "177", "305", "345", pm);
		 	AdRequestFactory.addFare("22", "185", "319", "361", pm);
		 	AdRequestFactory.addFare("23", "193", "333", "377", pm);
		 	AdRequestFactory.addFare("24", "201", "347", "393", pm);
		 	AdRequestFactory.addFare("25", "209", "361", "409", pm);
		 	AdRequestFactory.addFare("26", "217", "375", "425", pm);
		 	AdRequestFactory.addFare("27", "225", "389", "441", pm);
		 	AdRequestFactory.addFare("28", "233", "403", "457", pm);
		 	AdRequestFactory.addFare("29", "241", "417", "473", pm);
		 	AdRequestFactory.addFare("30", "249", "431", "489", pm);
		 	AdRequestFactory.addFare("31", "257", "445", "505", pm);
		 	AdRequestFactory.addFare("32", "265", "459", "521", pm);
		 	AdRequestFactory.addFare("33", "273", "473", "537", pm);
		 	AdRequestFactory.addFare("34", "281", "487", "553", pm);
		 	AdRequestFactory.addFare("35", "289", "501", "569", pm);
		 	AdRequestFactory.addFare("36", "297", "515", "585", pm);
		 	AdRequestFactory.addFare("37", "305", "529", "601", pm);
		 	AdRequestFactory.addFare("38", "313", "543", "617", pm);
		 	AdRequestFactory.addFare("39", "321", "557", "633", pm);
		 	AdRequestFactory.addFare("40", "329", "571", "649", pm);
		 	AdRequestFactory.addFare("41", "337", "585", "665", pm);
		 	AdRequestFactory.addFare("42", "345", "599", "681", pm);
		 	AdRequestFactory.addFare("43", "353", "613", "697", pm);
		 	AdRequestFactory.addFare("44", "361", "627", "713", pm);
		 	AdRequestFactory.addFare("45", "369", "641", "729", pm);
		 	AdRequestFactory.addFare("46", "377", "655", "745", pm);
		 	AdRequestFactory.addFare("47", "385", "669", "761", pm);
		 	AdRequestFactory.addFare("48", "393", "683", "777", pm);
		 	AdRequestFactory.addFare("49", "401", "697", "793", pm);
		 	// Row 50 keeps the same steps from row 49: 401+8=409, 697+14=711 and 793+16=809.
		 	pm.add(new InfoBundle("50", "409", "711", "809"));
		 	
		 	// The adapter is created only after every row is in pm, so the list shows the whole
		 	// table when first drawn.
		 	FareAdapter pd = new FareAdapter(this, pm);
		 	lv1.setAdapter(pd);
	}
	
	/**
	 * Takes a View so it can serve as a click handler; finishing returns to the previous screen.
	 */
	public void BackNow(View v) {
		finish();
	}
}
