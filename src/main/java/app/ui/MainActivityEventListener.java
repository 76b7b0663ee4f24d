package app.ui;

import c.c.b.a.a.e.b_2;
import c.c.b.a.a.e.c_2;

import com.teltevo.app.MainActivity;

/**
 * The activity passed in is not kept, and a(b_2) ignores every item.
 */
public class MainActivityEventListener implements c_2 {
    public MainActivityEventListener(MainActivity activity) {
    }

    @Override
    public void a(b_2 item) {
    }


}
