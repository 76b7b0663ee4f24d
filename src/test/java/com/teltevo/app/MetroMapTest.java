/*
 * Opens MetroMap from the drawer and checks that its image is set and that double taps step the
 * image matrix scale from 1 to 1.75 to 3 and back to 1. doubleTap sends two down/up pairs straight
 * to the view's touch listener, and scale reads the horizontal scale out of the image matrix.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MetroMapTest {
    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void drawerMetroMapShowsImageAndDoubleTapZoomsInSteps() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreenTest.tap(home, "Menu");
        HomeScreenTest.tap(home, "Metro Map");
        MetroMap map = Robolectric.buildActivity(MetroMap.class, HomeScreenTest.nextStarted()).setup().get();
        assertEquals("Metro Map", ((TextView) map.findViewById(R.id.title_txt)).getText().toString());
        ImageView image = map.findViewById(R.id.wv1);
        assertNotNull(image.getDrawable());

        // The map starts at scale 1; each double tap moves up one step, and the third one wraps
        // back to 1.
        assertEquals(1f, scale(image), 0.01f);
        doubleTap(image);
        assertEquals(1.75f, scale(image), 0.01f);
        doubleTap(image);
        assertEquals(3f, scale(image), 0.01f);
        doubleTap(image);
        assertEquals(1f, scale(image), 0.01f);
    }

    private static void doubleTap(ImageView image) {
        // All times are offsets from one base: the first tap spans 0 to 50 ms and the second 150
        // to 200 ms, so the second down comes 100 ms after the first up.
        long t = SystemClock.uptimeMillis();
        touch(image, t, t, MotionEvent.ACTION_DOWN);
        touch(image, t, t + 50, MotionEvent.ACTION_UP);
        touch(image, t + 150, t + 150, MotionEvent.ACTION_DOWN);
        touch(image, t + 150, t + 200, MotionEvent.ACTION_UP);
        // Advancing the paused clock by a second lets any zoom work the listener posted finish
        // before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static void touch(ImageView image, long down, long at, int action) {
        // Each event is obtained at (100, 100) with no meta state and recycled after dispatch,
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(down, at, action, 100, 100, 0);
        shadowOf(image).getOnTouchListener().onTouch(image, event);
        event.recycle();
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X is the horizontal scale entry of the 3x3 matrix; zooming sets it to the same
        // value the assertions read.
        return values[Matrix.MSCALE_X];
    }
}
