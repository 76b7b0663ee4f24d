/*
 * Loads and lists either alerts or news. The "rtype" preference picks which one, defaulting to
 * "1". "1" selects the alerts title and the notification endpoint, and any other value selects the
 * news title and the news endpoint. onCreate posts the request with response and error listeners.
 * Those listeners reach back through getProgressDialog, setNewsItems and updateAdapter.
 */
package com.teltevo.app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import app.ui.ApiClient;
import app.ui.NewsAdapter;
import app.ui.NewsErrorListener;
import app.ui.NewsResponseListener;
import app.ui.RouteSelectListener;
import app.ui.TransportUtils;

import java.util.HashMap;

import org.json.JSONArray;

public class NewsActivity extends AppCompatActivity implements RouteSelectListener {
	
	public ListView newsList;
	public TextView titleText;
	/**
	 * An empty array, so the first updateAdapter call always has non-null data.
	 */
	public JSONArray newsItems=new JSONArray();
	public NewsAdapter newsAdapter=null;
	public ProgressDialog progressDialog=null;
	public AdView adView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity);
		
		titleText=(TextView) findViewById(R.id.title_txt);
		adView = (AdView)findViewById(R.id.adView);
        AdRequest request = app.shared.util.ads.AdRequestFactory.createAdRequest();
        adView.loadAd(request);
		
		newsList=(ListView) findViewById(R.id.lv1);
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				"transport_shared_pref", 0);
		String routeType = settings.getString("rtype", "1");
		
		if(routeType.equals("1"))
		titleText.setText(getString(R.string.alerts));
		else
			titleText.setText(getString(R.string.news));
		
		try{
			// If creation fails, progressDialog stays null. The show() call in the next block then
			// throws into that block's catch, so the request is skipped.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.setCancelable(true);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			
			progressDialog.show();
			// This map is empty, so the POST carries no parameters.
			HashMap<String, String> params = new HashMap<String, String>();    
			String getUrl=TransportUtils.getNewsKey;
			
			// This reads the same preference as above, so the title and the endpoint always agree.
			SharedPreferences settings1 = getApplicationContext().getSharedPreferences(
					"transport_shared_pref", 0);
			String routeType1 = settings1.getString("rtype", "1");
			String url="";
			if(routeType1.equals("1"))
			url=TransportUtils.getNotificationKey;
			else
				url=getUrl;
		
			ApiClient.postRequest(NewsActivity.this, url, params, new NewsResponseListener(this), new NewsErrorListener(this));
		}catch(Exception e){
			
			e.printStackTrace();
		}
	
    
	}
	
	public static ProgressDialog getProgressDialog(NewsActivity activity){
		
		return activity.progressDialog;
	}
	/**
	 * setNewsItems must run first. The first call creates and attaches the adapter. Later calls
	 * swap its items and notify, keeping the list's scroll state.
	 */
	public static void updateAdapter(NewsActivity activity){
		
		if(activity.newsAdapter==null){
			activity.newsAdapter=new NewsAdapter(activity, activity.newsItems);
			activity.newsList.setAdapter(activity.newsAdapter);
		}else{
			
			activity.newsAdapter.items=activity.newsItems;
			activity.newsAdapter.notifyDataSetChanged();
		}
		
	}
	
	public static JSONArray setNewsItems(NewsActivity activity, JSONArray items){
		
		activity.newsItems=items;
		return items;
	}
	
	public void BackNow(View v){
		finish();
	}
	

	public void onBackPressed() {
		
		super.onBackPressed();
		
	}

	@Override
	public void onRouteSelected(int indexNo) {

		
	}

}
