/*
 * Lists the results of a search. The results arrive as a JSON string in the namesStr extra, and
 * Gson turns them into a list of strings using the Type from ResultListListener. The list is
 * sorted with ResultComparator and shown through TripSummaryAdapter. The static getters let
 * listener and adapter helpers that hold this activity read its results and search type.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ResultComparator;
import app.ui.ResultItemClickListener;
import app.ui.ResultListListener;
import app.ui.TripSummaryAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import app.shared.util.ads.AdRequestFactory;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultScreen extends AppCompatActivity {
	public AdView adView;
	/**
	 * Starts empty so that if parsing throws before assignment, the adapter still receives a list.
	 */
	public List<String> results = new ArrayList<String>();
	public ListView listView;
	public int searchType = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_result);
		
		
		searchType = getIntent().getExtras().getInt("searchType");
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = AdRequestFactory.createAdRequest();
		adView.loadAd(adRequest);
		try {
			String arrRes = getIntent().getExtras().getString("namesStr");
			// Gson uses the Type supplied by ResultListListener to decide what to build from the
			// JSON text.
			Type tp = new ResultListListener(this).getType();
			results = (List) new Gson().fromJson(arrRes, tp);
			// Sorts in place. If the comparator throws, the parsed list is kept unsorted, since
			// the assignment has already happened.
			Collections.sort(results, new ResultComparator(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
		listView = (ListView) findViewById(R.id.lv1);
		try {
		// Adapter setup has its own try, so a failure here is printed without undoing the parsed
		// results.
		TripSummaryAdapter tripSummaryAdapter = new TripSummaryAdapter(this, results, 1);
		listView.setAdapter(tripSummaryAdapter);
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void BackNow(View view) {
		finish();
	}
	
	/**
	 * They take the instance explicitly because they are static and have no this.
	 */
	public static List getResults(ResultScreen instance)
	{
		return instance.results;
	}

	public static int getSearchType(ResultScreen instance2)
	{
		return instance2.searchType;
	}
}
