package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

/** Stand-in for AndroidX's FragmentActivity: the platform Activity, whose own fragment manager holds the layout's fragments. */
public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Returns the platform manager, not AndroidX's own FragmentManager type.
        return getFragmentManager();
    }
}
