package e.a.a.a;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class c_2 extends GestureDetector.SimpleOnGestureListener {

    public final e_2 a;

    public c_2(e_2 target) {
        this.a = target;
    }

    @Override
    public void onLongPress(MotionEvent e) {
            // A long press is forwarded only when e_2.a(a) returns a listener.
            if (e_2.a(a) != null) {
                e_2.a(a).onLongClick(a.n());
            }
    }

}
