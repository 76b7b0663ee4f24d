/*
 * Runs the home screen: a navigation drawer, a banner ad and buttons that open the route, stop,
 * news, traffic, location and info screens. Most button and drawer actions first increment the
 * shared clickCount, and on the ninth counted tap they show an interstitial ad in place of the
 * action, then count again from zero. onResume registers the device by posting a stored or newly
 * generated device id and the Firebase token through ApiClient. The static accessors let the
 * listener classes share clickCount, the ad and the permission checks. Leaving the screen takes
 * two back presses.
 */
package com.teltevo.app;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.RoutesTypeOneClickListener;
import app.ui.RoutesTypeTwoClickListener;
import app.ui.NearestStopTypeOneClickListener;
import app.ui.NearestStopTypeTwoClickListener;
import app.ui.ApiClient;
import app.ui.TransportUtils;
import app.ui.MainActivityListener;
import app.ui.MainActivityEventListener;
import app.ui.TokenUpdateListener;
import app.ui.TokenErrorListener;
import app.ui.MenuItemClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.AdsInitializer;

import com.teltevo.app.services.GPSTracker;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public PopupMenu menuPopup;

    public ImageView menuIcon;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public AdView adView;

    /**
     * Replaced with a new instance on each loadInterstitialAd call.
     */
    public InterstitialAd interstitialAd;
    /**
     * backPressCount only rises, and only once, in onBackPressed. clickCount is the tap counter
     * the ad gate reads; see NearestStopNow for the cycle.
     */
    public int backPressCount = 0, clickCount = 0;

    /**
     * Requested with code 1; onRequestPermissionsResult ignores the answer.
     */
    public String[] locationPermissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        TextView tv2 = (TextView) findViewById(R.id.title_txt);
        menuIcon = (ImageView) findViewById(R.id.menu_tint);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView.setNavigationItemSelectedListener(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        // The same listener class is attached to the interstitial in loadInterstitialAd.
        adView.setAdListener(new MainActivityListener(MainActivity.this));

        MainActivityEventListener cBackNowEventListener = new MainActivityEventListener(this);
        // Ads initialization is given a MainActivityEventListener built on this activity.
        AdsInitializer.getInstance().initialize(MainActivity.this, null, null, cBackNowEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            System.out.println("toekn--------1-----");
            Map map = new HashMap();
            // The device id is kept under deviceIdKey in transport_shared_pref; an empty string
            // means none has been stored yet.
            String deviceId = getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).getString(TransportUtils.deviceIdKey, "");
            if (deviceId.length() <= 0) {
                deviceId = "" + TransportUtils.generateRandomId();
            }
            // Written back on every resume, new or not, with commit, so it is on disk before the
            // request is sent; later resumes reuse the same id.
            getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).edit().
                    putString(TransportUtils.deviceIdKey, "" + deviceId).commit();
            map.put(TransportUtils.firstNameKey, "" + deviceId);
            // Concatenating with null stores the four-letter string null as the last name, not a
            // null value.
            map.put(TransportUtils.lastNameKey, "" + null);
            // The device id also fills the first-name and email fields.
            map.put(TransportUtils.emailKey, "" + deviceId);
            map.put(TransportUtils.deviceTokenKey, FirebaseInstanceId.getInstance().getToken());
            System.out.println("toekn--------1--2---");
            // Results go to TokenUpdateListener and TokenErrorListener. Any exception before this
            // point is printed and the screen carries on.
            ApiClient.postRequest(MainActivity.this, TransportUtils.updateTokenKey, map, new TokenUpdateListener(MainActivity.this), new TokenErrorListener(MainActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public MainActivity() {
        String[] phoneStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    /**
     * Toggles the drawer: closes it when open, otherwise opens it.
     */
    public void ShowNavigation(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * These drawer-button handlers close the drawer if it is open and then route through
     * openSection with a section number.
     */
    public void AboutApp(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Section 8 counts a tap, so reaching here from onNavigationItemSelected counts the About
        // tap twice.
        openSection(8, 1);
    }

    public void TImeTables(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Section 1 shows the route-type dialog without counting a tap.
        openSection(1, 1);
    }

    public void HomeNow(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // openSection has no case 0, so this only closes the drawer.
        openSection(0, 1);
    }

    public void TermsAndConditions(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        openSection(9, 1);
    }

    public void NearestStopNow(View view) {
        // Ad gate: clickCount goes from 1 to 8 on taps that act. The ninth tap makes it 9, which
        // is above 8, so it resets to 0 and shows the interstitial instead of the dialog.
        clickCount++;
        if (clickCount > 8) {
            clickCount = 0;
            loadInterstitialAd();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // The title, message and both buttons are set directly on the builder's AlertParams,
            // from which show() builds the dialog.
            AlertController.AlertParams params = builder.P;
            params.mTitle = "Select Type";
            params.mMessage = "Which Routes You Want to See?";

            NearestStopTypeOneClickListener metroListener = new NearestStopTypeOneClickListener(MainActivity.this);
            params.mPositiveButtonText = "Metro";
            params.mPositiveButtonListener = metroListener;

            NearestStopTypeTwoClickListener bckNowClickListener = new NearestStopTypeTwoClickListener(MainActivity.this);
            params.mNegativeButtonText = "Bus";
            params.mNegativeButtonListener = bckNowClickListener;

            builder.show();
        }
    }

    public void DTCBusNow(View view) {
        clickCount++;
        if (clickCount > 8) {
            clickCount = 0;
            loadInterstitialAd();
        } else {
            Intent intent = new Intent(getApplicationContext(), MainFragment.class);
            // searchType is 2 here and 1 in MetroRouteNow, the only difference between the two
            // handlers.
            intent.putExtra("searchType", 2);
            startActivity(intent);
        }
    }

    public void MetroRouteNow(View view) {
        clickCount++;
        if (clickCount > 8) {
            clickCount = 0;
            loadInterstitialAd();
        } else {
            Intent intent = new Intent(getApplicationContext(), MainFragment.class);
            intent.putExtra("searchType", 1);
            startActivity(intent);
        }
    }

    public void TraficNow(View view) {
        clickCount++;
        if (clickCount > 8) {
            clickCount = 0;
            loadInterstitialAd();
        } else {
            // Without a network nothing opens, even though the tap has already been counted.
            if (TransportUtils.isNetworkAvailable(MainActivity.this)) {
                Intent intent = new Intent(getApplicationContext(), WebPageT.class);
                startActivity(intent);
            }
        }
    }

    public void DelhiNewsNow(View view) {
        clickCount++;
        if (clickCount > 8) {
            clickCount = 0;
            loadInterstitialAd();
        } else {
            if (TransportUtils.isNetworkAvailable(MainActivity.this)) {
                // rtype is stored as the string 0 before NewsActivity starts.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("transport_shared_pref", MODE_PRIVATE).edit();
                editor.putString("rtype", "" + 0);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Dispatches on v: 8 is About, 1 is the route-type dialog, 9 is Terms and 10 is the privacy
     * screen. Sections 8, 9 and 10 pass through the ad gate, 1 does not, and any other value does
     * nothing.
     */
    public void openSection(int v, int i) {
        switch (v) {
            case 8:
                clickCount++;
                if (clickCount > 8) {
                    clickCount = 0;
                    loadInterstitialAd();
                } else {
                    Intent in2I = new Intent(getApplicationContext(), About.class);
                    startActivity(in2I);
                }
                break;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                AlertController.AlertParams params = builder.P;
                params.mTitle = "Select Type";
                params.mMessage = "Which Routes You Want to See?";

                RoutesTypeOneClickListener metroCLick = new RoutesTypeOneClickListener(MainActivity.this);
                params.mPositiveButtonText = "Metro";
                params.mPositiveButtonListener = metroCLick;

                RoutesTypeTwoClickListener bCLick = new RoutesTypeTwoClickListener(MainActivity.this);
                params.mNegativeButtonText = "Bus";
                params.mNegativeButtonListener = bCLick;

                builder.show();

                break;
            case 9:
                clickCount++;
                if (clickCount > 8) {
                    clickCount = 0;
                    loadInterstitialAd();
                } else {
                    Intent in3I = new Intent(getApplicationContext(), Terms.class);
                    startActivity(in3I);
                }
                break;
            case 10:
                clickCount++;
                if (clickCount > 8) {
                    clickCount = 0;
                    loadInterstitialAd();
                } else {
                    Intent in3I = new Intent(getApplicationContext(), Privay.class);
                    startActivity(in3I);
                }
                break;
        }
    }

    public void MenuTint(View view) {
        // A new popup anchored to the menu icon is built on each tap.
        menuPopup = new PopupMenu(this, menuIcon, 5);
        menuPopup.getMenuInflater().inflate(R.menu.attach_menu, menuPopup.getMenu());
        menuPopup.setOnMenuItemClickListener(new MenuItemClickListener(MainActivity.this));
        menuPopup.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem paramMenuItem) {
        try {
            // Cases that open a screen set in2I and start it after the switch; the others act
            // directly or through other handlers.
            Intent in2I = null;
            // Each drawer tap adds one count; About and privacy add a second one through
            // openSection.
            clickCount++;
            if (clickCount > 8) {
                clickCount = 0;
                loadInterstitialAd();
            } else {
                switch (paramMenuItem.getItemId()) {
                    case R.id.about_us:
                        AboutApp(null);
                        break;
                    case R.id.contact_us:
                        Intent emailform = Intent.createChooser(
                                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mailhost.example", null)), "Send email...");
                        in2I = emailform;
                        break;
                    case R.id.delhi_auto:
                        in2I = new Intent(getApplicationContext(), FairDetails.class);
                        break;
                    case R.id.history:
                        // History opens only when a network is available.
                        if (TransportUtils.isNetworkAvailable(MainActivity.this)) {
                            in2I = new Intent(getApplicationContext(), History.class);
                        }
                        break;
                    case R.id.metro_map:
                        in2I = new Intent(getApplicationContext(), MetroMap.class);
                        break;
                    case R.id.more_apps:
                        // If no app can open the developer page, the tap does nothing.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(TransportUtils.developerUrl)));
                            break;
                        } catch (ActivityNotFoundException e) {
                            break;
                        }
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market link first; if nothing handles it, the
                            // web form of the same link is launched through in2I.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + this.getPackageName())));
                            break;
                        } catch (ActivityNotFoundException e) {
                            in2I = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                        }
                        break;
                    case R.id.share_us:
                        in2I = new Intent(Intent.ACTION_SEND);
                        in2I.setType("text/plain");
                        // The share text holds the app name and a store link built from the
                        // package name.
                        String shareBody = "Hey! Check out the " + getString(R.string.app_name) + " app:\n" + " https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
                        in2I.putExtra(Intent.EXTRA_TEXT, shareBody);
                        break;
                    case R.id.settings:
                        in2I = new Intent(getApplicationContext(), Settings.class);
                        break;
                    case R.id.privacy_policy:
                        openSection(10, 0);
                        break;
                    case R.id.time_table:
                        TImeTables(null);
                        break;
                }
                if (in2I != null) {
                    startActivity(in2I);
                }
            }
        } catch (Exception e) {
            // Any failure inside the switch is printed; the drawer still closes below.
            e.printStackTrace();
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Returning true marks the item as the selected one in the drawer.
        return true;
    }

    public final boolean hasLocationPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void SaveLocNow(View view) {
        clickCount++;
        if (clickCount > 8) {
            clickCount = 0;
            loadInterstitialAd();
        } else if (hasLocationPermissions() && TransportUtils.isNetworkAvailable(MainActivity.this)) {
            try {
                GPSTracker gPSTracker = new GPSTracker(this);
                if (gPSTracker.isProviderAvailable()) {
                    // A null location makes getLongitude throw, and the catch shows the toast.
                    Location location = gPSTracker.getLocation();
                    double longi = location.getLongitude();
                    double latti = location.getLatitude();
                    Intent in2I = new Intent(getApplicationContext(), AddressScreen.class);
                    in2I.putExtra(TransportUtils.titleKey, getString(R.string.your_location));
                    in2I.putExtra(TransportUtils.latKey, latti);
                    in2I.putExtra(TransportUtils.lonKey, longi);
                    startActivity(in2I);
                } else {
                    gPSTracker.showSettingsAlert();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Turning On GPS", Toast.LENGTH_SHORT).show();
            }
        } else {
            ActivityCompat.requestPermissions(MainActivity.this, locationPermissions, 1);
        }
    }

    // Runs on every ninth counted tap in place of the tapped action.
    public final void loadInterstitialAd() {
        // Builds a new ad, asks it to load, and shows it only if it already reports loaded at that
        // point; otherwise the tap shows nothing.
        try {
            interstitialAd = new InterstitialAd(MainActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.int_ad_key));
            AdRequest adIRequest = new AdRequest.Builder().build();
            interstitialAd.loader.loadAd(adIRequest.extras);
            if (interstitialAd.loader.isLoaded()) {
                interstitialAd.loader.show();
            }
            interstitialAd.setAdListener(new MainActivityListener(MainActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise the first press shows the press-again toast
        // and the second finishes. backPressCount is never reset, so after one warning every later
        // back press exits.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (backPressCount > 0) {
                finish();
            } else {
                backPressCount++;
                Toast.makeText(getApplicationContext(), getString(R.string.press_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Grant results are not acted on; the user taps the action again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static accessors for the dialog listener classes, which share clickCount with the buttons.
     */
    public static int getClickCount(MainActivity activity) {
        return activity.clickCount;
    }

    public static void setClickCount(MainActivity activity, int count) {
        // Overwrites the counter that every gated handler compares with 8.
        activity.clickCount = count;
    }

    public static void incrementClickCount(MainActivity activity) {
        // The same increment the gated handlers make before their check.
        activity.clickCount++;
    }

    public static void showInterstitial(MainActivity activity) {
        // Loads a fresh interstitial and leaves clickCount as it is.
        activity.loadInterstitialAd();
    }

    public static boolean isLocationGranted(MainActivity activity) {
        return activity.hasLocationPermissions();
    }

    public static void requestLocationPermissions(MainActivity activity) {
        ActivityCompat.requestPermissions(activity, activity.locationPermissions, 1);
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        // Null until loadInterstitialAd has run once.
        return activity.interstitialAd;
    }
}
