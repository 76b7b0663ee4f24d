/*
 * Lets the user choose a departure and a destination stop, then searches for routes between them
 * and lists the results. A stop chosen elsewhere comes back through onActivityResult. That method
 * keeps the raw name in departureName or destinationName and shows the name in the text field with
 * '#' removed. SearchNow checks both fields and starts SearchTask. The task calls
 * TransportUtils.findRoutes off the main thread and removes duplicates. Back on the main thread it
 * sorts the results and binds them to the list. The static getters let helper classes in app.ui
 * read this activity's fields when they hold only the instance.
 */
package com.teltevo.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ScreenUtils;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import app.ui.ResultComparator;
import app.ui.RouteItemClickListener;
import app.ui.TransportUtils;
import app.ui.SearchEndTouchListener;
import app.ui.SearchStartTouchListener;
import app.ui.TripSummaryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MainFragment extends AppCompatActivity {

	ArrayList<String> results=new ArrayList<String>();
	public TextView departureText, destinationText, titleText;
	public ListView resultList;
	
	/**
	 * Raw names as delivered to onActivityResult, which may contain '#'. The search uses these,
	 * not the visible text.
	 */
	public String departureName="", destinationName="";
	/**
	 * This is 1 while the activity is between onResume and onPause, and 0 otherwise. Other classes
	 * read it through getResumed.
	 */
	public int resumed=0;
	/**
	 * A value of 1 selects the metro title. Any other value selects the bus title. The value is
	 * also passed to the route search and the adapter.
	 */
	public int searchType=1;

	public AdView adView;
	 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_frag);
		
		   Bundle extras = getIntent().getExtras();
		   // getExtras() is dereferenced directly, so the launching intent must carry extras. A
		   // missing "searchType" key gives 0, which shows the bus title.
		   searchType=extras.getInt("searchType");
		   System.out.println("serch--------main-----"+searchType);
		   departureText=(TextView) findViewById(R.id.et1);
		   destinationText=(TextView) findViewById(R.id.et2);
		   resultList=(ListView) findViewById(R.id.lv1);
		   titleText=(TextView) findViewById(R.id.title_txt);
		   if(searchType==1)
			   titleText.setText("Delhi NCR Metro Route");
		   else
			   titleText.setText("DTC Bus Route");
		   
		   departureText.setOnTouchListener(new SearchStartTouchListener(this));
		   destinationText.setOnTouchListener(new SearchEndTouchListener(this));
	  adView = (AdView)findViewById(R.id.adView);
      AdRequest request = app.shared.util.ads.AdRequestFactory.createAdRequest();
      adView.loadAd(request);
		   
}

	public static String getDepartureName(MainFragment fragment){
		return fragment.departureName;
	}

	public static String getDestinationName(MainFragment fragment){
		return fragment.destinationName;
	}

	public static int getSearchType(MainFragment fragment){
		return fragment.searchType;
	}

	public static ListView getResultList(MainFragment fragment){
		return fragment.resultList;
	}

	public static int getResumed(MainFragment fragment){
		return fragment.resumed;
	}

	public void BackNow(View v){
		finish();
		
	}

	public void SearchNow(View v){	
		
		// The search runs only when both isFilled checks pass and the trimmed names differ.
		if(ScreenUtils.isFilled(MainFragment.this,departureText,"Departure")){
			if(ScreenUtils.isFilled(MainFragment.this,destinationText,"Destination")){
				// The comparison uses the raw names. So "A#B" and "AB" both show as "AB" but still
				// count as different stops.
				if(!departureName.trim().equals(destinationName.trim())){
					// The empty array is not read. The task takes the stop names from the
					// enclosing activity.
					new SearchTask().execute(new List[]{});
		}}}
		
		
	}
	public void SwapNow(View v){
		
	// Both the visible text and the raw names are swapped, so each field stays paired with its
	// name. Swapping only the text would make the search run in the old direction.
	String temp=departureText.getText().toString();
	departureText.setText(destinationText.getText().toString());
	String tempName=departureName;
	departureName=destinationName;
	destinationText.setText(temp);
	destinationName=tempName;	
		
	}
/**
 * This is an inner class, so it reads and writes the enclosing activity's names, searchType and
 * list directly.
 */
public class SearchTask extends AsyncTask<List, Integer, List> {
		
		public ProgressDialog progressDialog;
		public MainFragment fragment = MainFragment.this;
		

		@Override
		public void onPreExecute() {
			
			super.onPreExecute();
			progressDialog = new ProgressDialog(MainFragment.this);
			// The dialog cannot be dismissed by the user. It blocks interaction until
			// onPostExecute dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		public List doInBackground(List... params) {
			
			List found=TransportUtils.findRoutes(MainFragment.this, departureName, destinationName, searchType);
			// The HashSet removes duplicates using the elements' equals and hashCode, and loses
			// their order. findRoutes must return a mutable list, because it is cleared and
			// refilled in place.
			HashSet unique = new HashSet();
			unique.addAll(found);
			found.clear();
			found.addAll(unique);
			return found;
		}

		@Override
		public void onPostExecute(List result) {
			
			super.onPostExecute(result);
			progressDialog.dismiss();
			
			// The sort restores a stable order after the HashSet pass, and it runs before the
			// adapter is built.
			Collections.sort(result, new ResultComparator(this));
				
			// Any exception from building the adapter or the click listener is only logged.
			try{
			TripSummaryAdapter sadapter=new TripSummaryAdapter(MainFragment.this, result, searchType);
			resultList.setAdapter(sadapter);
			// The listener gets the same sorted list, so a clicked position matches the adapter
			// row.
			resultList.setOnItemClickListener(new RouteItemClickListener(this, result));
		
			}catch(Exception e){
				e.printStackTrace();
			}
		
		}
	}

public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
	super.onActivityResult(requestCode, resultCode, data);
	
	// Only request code 2 with result code 2 (a picked stop) is handled. "rtype" 0 fills the
	// departure and any other value fills the destination. The stored name keeps its '#'
	// characters, while the shown text has them stripped.
	if(requestCode==2 && resultCode==2){
	try{
	// This local variable hides the searchType field. It holds the "rtype" extra, not the search
	// mode.
	int searchType=data.getExtras().getInt("rtype");
	String dat=data.getExtras().getString("name");
	
	if(searchType==0){
		departureText.setText(dat.replaceAll("#", ""));
		departureName=dat;
	}else{
		destinationText.setText(dat.replaceAll("#", ""));
		destinationName=dat;
	}
	
	
	}catch(Exception e){
		
		e.printStackTrace();
		departureText.setText("");
		destinationText.setText("");
		departureName="";
		destinationName="";
	}
	}
	
}

@Override
	public void onPause() {
		
		super.onPause();
		resumed=0;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resumed=1;
		
	}

}
