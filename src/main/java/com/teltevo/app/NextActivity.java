/*
 * Shows the details of one chosen route. It reads the route text, root name, result type and
 * search type from the launching intent and condenses them with TransportUtils.summarizeRoute,
 * whose array gives the stop list, fare and station count. It then fills the header, the stop list
 * and a banner ad. ShareNow reuses the condensed stop list that onCreate stores in namesString, so
 * it only works once onCreate has run.
 */
package com.teltevo.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.NextItemClickListener;
import app.ui.RouteListAdapter;
import app.ui.TransportUtils;
import app.shared.util.ads.AdRequestFactory;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NextActivity extends AppCompatActivity {
	public String namesString = "";
	public String[] routeDetails = null;
	public AdView adView;	
	public String rootName = "";
	public int searchType = 1; // 1 for train routes, otherwise bus.
	public int resultType = 0;
	
	public LinearLayout detailsLayout;
	public RelativeLayout lineLayout;
	public RelativeLayout rootLayout;
	public ListView routeList;
	public TextView trainNoText;
	public TextView rootText;
	public TextView timeText;
	public TextView stationText;
	public ImageView iconView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_next);
	
		
		// The activity must be started with the extras rtype, namesStr, rootName and searchType. A
		// resultType of 1 shows the details and line layouts, and any other value hides both.
		resultType = getIntent().getExtras().getInt("rtype");
		namesString = getIntent().getExtras().getString("namesStr");
		rootName = getIntent().getExtras().getString("rootName");
		// In the result array, index 0 is the stop list, index 1 the fare text and index 2 a
		// station count that is parsed as an int.
		routeDetails = TransportUtils.summarizeRoute(namesString, rootName);
		System.out.println("dfghjk-----------------"+namesString);
		// The raw extra is overwritten so that the list below and ShareNow both use the summarized
		// stops.
		namesString = routeDetails[0];
		System.out.println("dfghjk-------1----------"+namesString);
		searchType = getIntent().getExtras().getInt("searchType");

		detailsLayout = (LinearLayout)findViewById(R.id.ll1);
		lineLayout = (RelativeLayout)findViewById(R.id.line1);
		
		rootLayout = (RelativeLayout)findViewById(R.id.rl2);
		
		routeList = (ListView)findViewById(R.id.lv1);
		
		trainNoText = (TextView)findViewById(R.id.train_no);
		rootText = (TextView)findViewById(R.id.root_txt);
		timeText = (TextView)findViewById(R.id.time_txt);
		stationText = (TextView)findViewById(R.id.station_txt);
		
		iconView = (ImageView)findViewById(R.id.icon1);
		if(resultType==1) {
			detailsLayout.setVisibility(View.VISIBLE);
			lineLayout.setVisibility(View.VISIBLE);			
		} else {
			detailsLayout.setVisibility(View.GONE);
			lineLayout.setVisibility(View.GONE);			
		}
		if(searchType==1) {
			iconView.setImageResource(R.drawable.train_icon);
		} else {
			iconView.setImageResource(R.drawable.bus_icon);
		}
		
		
		// The root name with every '#' removed becomes the train number text. An empty root name
		// hides the whole root row instead.
		if(rootName.length() > 0) {
			
			trainNoText.setText(rootName.replaceAll("#", "").trim());
		} else {
			rootLayout.setVisibility(View.GONE);
		}
		try {
			// Stops are comma-separated. A first entry containing '@' names the source station and
			// is dropped, so "@A,B,C" gives source "A" and list [B,C]. Otherwise the source is the
			// root name without '#'.
			String[] namesArr = namesString.trim().split(",");
			String sourceStation = rootName.replaceAll("#", "").trim();
			if( namesArr[0].contains("@") ) {
				sourceStation = namesArr[0].replaceAll("@", "").trim();
				namesArr = Arrays.copyOfRange(namesArr, 1, namesArr.length);
			}
			// A bad count or a short array jumps to the catch below, which leaves the list with no
			// adapter.
			int stations = Integer.parseInt(routeDetails[2]);
			stationText.setText("Stations \n" + stations);
			String fare = routeDetails[1];
			// Fare is shown only for train searches (searchType 1) and is hidden for bus searches.
			if(searchType==1) {
				rootText.setVisibility(View.VISIBLE);
				rootText.setText("Fare \n Rs " + fare);
			} else {
				rootText.setVisibility(View.GONE);
			}
			// Estimated at two minutes per station.
			timeText.setText("Time \n"+stations*2+" Min.");
			// The adapter gets the trimmed stop array, so a leading source entry is never listed
			// as a stop.
			RouteListAdapter routeAdapter = new RouteListAdapter(this, namesArr, sourceStation, searchType);
			routeList.setAdapter(routeAdapter);

			routeList.setOnItemClickListener(new NextItemClickListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		adView = (AdView) this.findViewById(R.id.adView);	
		AdRequest adRequest = AdRequestFactory.createAdRequest();
		adView.loadAd(adRequest);
	}
	
	public void BackNow(View view) {
		finish();
	}
	
	public void ShareNow(View view) {
        // Rebuilds the stops from the summarized namesString and drops a leading '@' entry, as
        // onCreate does.
        String[] str = namesString.trim().split(",");
        if( str[0].contains("@") ) {
            str = Arrays.copyOfRange(str, 1, str.length);
        }
        List<String> strList = Arrays.asList(str);
        // Arrays.asList is backed by str, so reversing it reverses the array in place. "A,B,C" is
        // then joined as "C,B,A", each comma becomes a line break, a remaining '@' becomes "Change
        // For: " and '#' is removed.
        Collections.reverse(strList);
        String message = "This is the Way....\n\n"+ TextUtils.join(",", strList).trim().replaceAll(",", "\n").replaceAll("@", "Change For: ").replaceAll("#", "")+"\n\nFor More Updates Install.\n\n"+ TransportUtils.appStoreUrl + getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Fixing the package sends the share to one app only. If that app is absent, startActivity
        // throws ActivityNotFoundException and a Toast is shown instead.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, ""+message);
        try {
            startActivity(share);
        }catch( ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", 5).show();
        }
	}
}
