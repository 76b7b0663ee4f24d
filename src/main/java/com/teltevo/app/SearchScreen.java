/*
 * Shows a searchable, alphabetically sorted list of stop names that TransportUtils returns as one
 * comma-separated string: bus stops when searchType is 2, metro stops otherwise. onCreate reads
 * two intent extras and wires the search box and clear control to listener objects. It then sorts
 * the names case-insensitively into items and hands them to a StopListAdapter. filterItems narrows
 * what the adapter shows, while items keeps the full sorted list. The keyboard is forced open on
 * start and hidden by both back paths.
 */
package com.teltevo.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.util.ads.AdRequestFactory;
import app.ui.CaseInsensitiveComparator;
import app.ui.TransportUtils;
import app.ui.SearchClearListener;
import app.ui.SearchResultClickListener;
import app.ui.SearchTextWatcher;
import app.ui.StopListAdapter;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchScreen extends AppCompatActivity
{
	
	public StopListAdapter searchAdapter=null;
	
	public EditText searchBox;
	
	public String[] items=null;
	
	public ImageView clearButton;

	public AdView adView;

	public ListView routeList;
	
	/**
	 * Read from the rtype extra and only handed out through getResultType; this class does not act
	 * on it.
	 */
	public int resultType=0;
	
	/**
	 * 2 selects bus stops, and any other value, including the 0 from a missing key, selects metro
	 * stops. This is the reverse of the default in Routes, where a 0 gives the bus list.
	 */
	public int searchType=1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		                                                            
		setContentView(R.layout.activity_routes);	
	
		resultType=this.getIntent().getExtras().getInt("rtype");	
		
		searchType=this.getIntent().getExtras().getInt("searchType");	
		
		routeList=(ListView)findViewById(R.id.lv1);
		
		searchBox=(EditText)findViewById(R.id.et1);
		
		// Attached before items and the adapter exist. A text change that early would fail inside
		// the try in filterItems.
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
		
		clearButton=(ImageView)findViewById(R.id.cross1);
		
		clearButton.setOnClickListener(new SearchClearListener(this));
		
		try
		{
			if(searchType==2)
			{
				String query=TransportUtils.readBusPoints(this).trim();
				
				// Pieces keep any spaces around them; only the two ends of the whole string were
				// trimmed.
				String[] pts=query.split(",");
				
				items=pts;
			}
			else
			{
				String query=TransportUtils.readMetroPoints(this).trim();
				
				String[] pts=query.split(",");
				
				items=pts;
			}
			
			// Arrays.asList is a view on items, so sorting it reorders items in place.
			List<String> obj=Arrays.asList(items);
			
			Collections.sort(obj, new CaseInsensitiveComparator(this));
			
			// Joining and splitting again gives the same sorted names, except that trim strips the
			// outer ends and String.split drops trailing empty pieces.
			String result = TextUtils.join(",", obj).trim();
									
			items=result.split(",");
			
			searchAdapter=new StopListAdapter(SearchScreen.this,items, searchType);
    		
    		routeList.setAdapter(searchAdapter);
    		
    		routeList.setOnItemClickListener(new SearchResultClickListener(this));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
						
		adView=(com.google.android.gms.ads.AdView)findViewById(R.id.adView);
		
		AdRequest adRequest=AdRequestFactory.createAdRequest();
		
		adView.loadAd(adRequest);
		
		searchBox.setEnabled(true);
		
		searchBox.requestFocus();
		
		InputMethodManager imgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which BackNow and
		// onBackPressed both do.
		imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
		
	}
	
	/**
	 * Matching works as in Routes.filterRoutes: trimmed, case-insensitive substring. An empty
	 * search shows every stop, and no match empties the list. Matched names are trimmed
	 * before being shown.
	 */
	public final void filterItems(String search)
    {
    	
    	try
    	{
	    	String resultStr="";
	    	
	    	// Always scans the full sorted items, so clearing or widening the search brings rows
	    	// back. For example, with items Aa, Ba and Bc, the search "b" builds "Ba,Bc", which
	    	// splits back into two rows.
	    	for(int i=0;i<items.length;++i)
	    	{
	    		if(items[i].trim().toLowerCase().contains(search.trim().toLowerCase()))
	    		{
	    			if(resultStr.length()>0)
	    			resultStr=resultStr+","+items[i].trim();
	    			else
	    			resultStr=items[i].trim();
	    		}
	    	}
	    	
	    	if(resultStr.length()>0)
	    	{
	    		// A single match has no comma, so it becomes a one-element array.
	    		String[] sub=new String[]{resultStr};
	    		
	    		if(resultStr.contains(","))
	    		sub=resultStr.split(",");
	    		
	    		searchAdapter.stops=sub;
	    		
	    		searchAdapter.notifyDataSetChanged();
	    	}
	    	else
	    	{
	    		// No match shows an empty list rather than keeping the previous rows.
	    		searchAdapter.stops=new String[0];
	    		
	    		searchAdapter.notifyDataSetChanged();
	    	}
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    	
    }
	
	// Static accessors used by the search listener classes.
	public static EditText getSearchBox(SearchScreen screen)
	{
		return screen.searchBox;
	}
	
	public static void applyFilter(SearchScreen screen, String search)
	{
		screen.filterItems(search);
	}
	
	public static ImageView getClearButton(SearchScreen screen)
	{
		return screen.clearButton;
	}
	
	public static String[] getItems(SearchScreen screen)
	{
		return screen.items;
	}
	
	public static StopListAdapter getSearchAdapter(SearchScreen screen)
	{
		return screen.searchAdapter;
	}
	
	public static int getResultType(SearchScreen screen)
	{
		return screen.resultType;
	}
	
	public void BackNow(View v)
	{
		InputMethodManager imgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		// Uses the search box's window token to hide the keyboard that onCreate forced open,
		// before the activity closes.
		imgr.hideSoftInputFromWindow(searchBox.getWindowToken(),0);
		
		finish();
	}
	
	@Override 
    public void onBackPressed() 
    {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
   	    // Same hiding step as BackNow, so the system back key also leaves no keyboard behind.
   	    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
   	    
   	    super.onBackPressed();
   	        	    
	}
	 
}
