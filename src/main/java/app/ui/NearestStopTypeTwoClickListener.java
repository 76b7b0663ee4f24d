/*
 * Dialog button handler that opens the NearestStop screen with searchType 2 if location permission
 * is granted, and otherwise requests the permission. Each granted press raises MainActivity's
 * shared click count.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.teltevo.app.MainActivity;
import com.teltevo.app.NearestStop;

public class NearestStopTypeTwoClickListener implements DialogInterface.OnClickListener {
        public final MainActivity activity;

        public NearestStopTypeTwoClickListener(MainActivity activity) {
            this.activity = activity;
        }
        public void onClick(DialogInterface dialog, int which) {
            if(MainActivity.isLocationGranted(activity)) {
                MainActivity.incrementClickCount(activity);
                // Past 8, the count resets and an interstitial is shown instead, so that press
                // opens nothing. Without a network the press still counts but nothing opens.
                if(MainActivity.getClickCount(activity)>8){
                    MainActivity.setClickCount(activity,0);
                    MainActivity.showInterstitial(activity);
                }else {
                    if(TransportUtils.isNetworkAvailable(activity)) {
                        Intent i = new Intent(activity.getApplicationContext(), NearestStop.class);
                        i.putExtra("searchType", 2);
                        activity.startActivity(i);
                    }
                }
            }else
            {
                MainActivity.requestLocationPermissions(activity);
            }

        }

}
