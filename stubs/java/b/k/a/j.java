package b.k.a;

import android.app.Activity;
import android.app.Fragment;

/** Stand-in for AndroidX's FragmentActivity: the platform Activity, whose own fragment manager holds the layout's fragments. */
public class j extends Activity {

    /** The fragment manager: this activity, whose a(int) finds a fragment by id. */
    public j d() {
        return this;
    }

    public Fragment a(int id) {
        return getFragmentManager().findFragmentById(id);
    }
}
