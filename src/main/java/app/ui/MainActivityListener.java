package app.ui;

import com.google.android.gms.ads.AdListener;
import com.teltevo.app.MainActivity;

/**
 * Keeps the activity so that onAdLoaded() can reach its interstitial ad; the other callbacks only log or do
 * nothing.
 */
public class MainActivityListener extends AdListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        System.out.println("error----------" + errorCode);
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public void onAdLoaded() {
        MainActivity.getInterstitialAd(activity).loader.show();
    }

    @Override
    public void e() {

    }

    @Override
    public void l() {

    }

}
