/*
 * Dialog button handler that opens the Routes screen with searchType 2. Every press raises
 * MainActivity's shared click count. Past 8 the count resets to 0 and an interstitial is shown
 * instead of the screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.teltevo.app.MainActivity;
import com.teltevo.app.Routes;

public class RoutesTypeTwoClickListener implements DialogInterface.OnClickListener {	
	public final MainActivity activity;

    public RoutesTypeTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.incrementClickCount(activity);
        if(MainActivity.getClickCount(activity)>8){
            MainActivity.setClickCount(activity,0);
            MainActivity.showInterstitial(activity);
        }else {
            Intent i = new Intent(activity.getApplicationContext(), Routes.class);
            i.putExtra("searchType", 2);
            activity.startActivity(i);
        }
    }
}
