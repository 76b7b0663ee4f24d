package app.ui;

import com.teltevo.app.MainActivity;

/**
 * Keeps the activity so that d() can reach its interstitial ad; the other callbacks only log or do
 * nothing.
 */
public class MainActivityListener extends c.c.b.a.a.b_2 {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        System.out.println("error----------" + i);
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        MainActivity.getInterstitialAd(activity).a.c();
    }

    @Override
    public void e() {

    }

    @Override
    public void l() {

    }

}
