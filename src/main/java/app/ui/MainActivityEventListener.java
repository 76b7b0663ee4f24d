package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.teltevo.app.MainActivity;

/**
 * The activity passed in is not kept, and onInitializationComplete ignores every item.
 */
public class MainActivityEventListener implements OnInitializationCompleteListener {
    public MainActivityEventListener(MainActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus item) {
    }


}
