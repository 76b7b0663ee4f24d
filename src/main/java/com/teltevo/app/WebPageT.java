/*
 * Shows one fixed web page in a WebView, with a banner ad, a find-in-page bar, a popup menu and
 * launcher-shortcut creation. Helper objects built in onCreate and MenuNow receive the activity
 * and reach its views and fields through the static accessors at the end. Page progress,
 * search-text changes and menu clicks go to those helpers. This class handles back navigation,
 * stepping through search matches and the shortcut broadcast.
 */
package com.teltevo.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ProgressChromeClient;
import app.ui.TransportUtils;
import app.ui.WebFindWatcher;
import app.ui.WebMenuListener;
import app.ui.WebPageViewClient;
import app.shared.util.ads.AdRequestFactory;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

public class WebPageT extends AppCompatActivity {

	public WebView webView;

	public AdView adView;
	public TextView titleView;
	/**
	 * Loaded in onCreate, stored in the shortcut broadcast and exposed through getUrl.
	 */
	public String url = "https://www.metro-info.example/twitter/";
	public ProgressBar progressBar;
	
   public RelativeLayout searchLayout;
   public EditText searchEditText;		
	public ImageView menuAnchor;
	public WebPageT() {
		super();
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);

		webView = (WebView) findViewById(R.id.wv1);
		
		progressBar = (ProgressBar) findViewById(R.id.pb1);
		
		titleView = (TextView) findViewById(R.id.title1);
		menuAnchor = (ImageView) findViewById(R.id.ic2);
		searchEditText = (EditText)findViewById(R.id.search_et);
		searchLayout = (RelativeLayout)findViewById(R.id.search_rl);
		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = AdRequestFactory.createAdRequest();

		adView.loadAd(adRequest);

		
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ProgressChromeClient(WebPageT.this));
		webView.setWebViewClient(new WebPageViewClient(WebPageT.this));
		if(!url.contains("http"))
			url = "http://"+url;
		titleView.setText(getString(R.string.app_name));
		webView.loadUrl(url);
		
		searchEditText.addTextChangedListener(new WebFindWatcher(WebPageT.this));

	}



	/**
	 * The popup anchors to the menu icon looked up in onCreate, so onCreate must have run first.
	 */
	public void MenuNow(View v) {
		PopupMenu	popup = new PopupMenu(WebPageT.this, menuAnchor);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.web_menu, popup.getMenu());

		popup.setOnMenuItemClickListener(new WebMenuListener(WebPageT.this));
		popup.show();
	} 

	public void CloseNow(View v) {
		finish();
	}

	/**
	 * Steps through matches of the current find query: true moves forward, false moves backward.
	 */
	public void NextNow(View v) {
		webView.findNext(true);
	}
	public void PrevNow(View v) {
		
		webView.findNext(false);
	}
	/**
	 * Requested with code 1 when the shortcut permission is not yet granted.
	 */
	public String[] shortcutPermissions = { Manifest.permission.INSTALL_SHORTCUT };
	/**
	 * Label for the installed shortcut. It stays empty unless setShortcutName is called.
	 */
	public String shortcutName = "";
	
 



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Installs a launcher shortcut for this page once the permission is granted, otherwise asks again
		if (ContextCompat.checkSelfPermission(WebPageT.this,
				Manifest.permission.INSTALL_SHORTCUT) == PackageManager.PERMISSION_GRANTED) {
			Intent shortcutIntent = new Intent(getApplicationContext(), WebPageT.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			Intent addIntent = new Intent();
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
			addIntent.putExtra(TransportUtils.urlKey,url);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, ShortcutIconResource.fromContext(
					getApplicationContext(), R.drawable.app_icon));
			addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			addIntent.putExtra("duplicate", false);
			getApplicationContext().sendBroadcast(addIntent);
		} else {
			ActivityCompat.requestPermissions(WebPageT.this, shortcutPermissions, 1);
		}
	}




	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if(searchLayout.getVisibility() == View.VISIBLE) {
				searchEditText.setText("");
				webView.findAllAsync("");
				searchLayout.setVisibility(View.GONE);
			}else
			finish();
		}

	}
	@Override
	public void onResume() {
		super.onResume();

		// Closes the page whenever it returns to the foreground with no network.
		if(!TransportUtils.isNetworkAvailable(this))
			finish();


	}

	// Static accessors used by the menu, chrome client, view client and find watcher.
	public static String getUrl(WebPageT page) {
		return page.url;
	}

	public static ProgressBar getProgressBar(WebPageT page) {
		return page.progressBar;
	}

	public static RelativeLayout getSearchLayout(WebPageT page) {
		return page.searchLayout;
	}

	public static EditText getSearchEditText(WebPageT page) {
		return page.searchEditText;
	}

	public static void setShortcutName(WebPageT page, String name) {
		page.shortcutName = name;
	}

}
