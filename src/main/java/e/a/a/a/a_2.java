package e.a.a.a;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles double tap events
 */
public class a_2 implements GestureDetector.OnDoubleTapListener {

    public e_2 a;

    public a_2(e_2 target) {
        this.a = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a target, a double tap is reported as unhandled.
        if (a == null)
            return false;
        // An ArrayIndexOutOfBoundsException is swallowed, and the tap still counts as handled.
        try {
            float scale = a.q();
            float x = e.getX();
            float y = e.getY();
            // Steps the value from q() through three levels at the tap point: below e_4 goes to
            // e_4, from e_4 up to f goes to f, and anything else goes back to d.
            if (scale < a.e_4)
                a.a(a.e_4, x, y, true);
            else if (scale >= a.e_4 && scale < a.f)
                a.a(a.f, x, y, true);
            else
                a.a(a.d, x, y, true);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return true;

    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (a == null)
            return false;
        a.n();

        a.o();
        a.p();
        // Returns false so the tap is not consumed.
        return false;
    }

}
