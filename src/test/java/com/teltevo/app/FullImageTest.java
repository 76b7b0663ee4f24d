/*
 * Opens FullViewImag with a title and an image URL on the test server, waits for Picasso to set
 * the bitmap, then double-taps the image and checks the zoom. The image matrix is read after the
 * gesture to see the scale that the double-tap handler applied.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.TransportUtils;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class FullImageTest {

    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void showsTitleAndZoomableImageFromUrl() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewImag.class)
                .putExtra(TransportUtils.titleKey, "Metro map")
                .putExtra(TransportUtils.urlKey, TransportUtils.serverBaseUrl + "images/news1.png");
        FullViewImag screen = Robolectric.buildActivity(FullViewImag.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.imv);
        // Picasso batches its results on a 200 ms delay of the (paused) Robolectric clock.
        TestHost.waitFor(() -> {
            // Each poll moves the paused clock forward 50 ms, so Picasso's delayed batch runs
            // within four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return image.getDrawable() instanceof BitmapDrawable;
        });

        assertEquals("Metro map", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
        // The width check confirms that the view holds the decoded bitmap from the URL.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at the same point, 100 ms apart, fall within the double-tap timeout,
        // so the gesture detector reports one double tap.
        for (long at : new long[] {t, t + 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // One double tap from the starting scale steps up one level, which the test expects to
        // read as 1.75 on the matrix's horizontal scale.
        assertEquals(1.75f, values[Matrix.MSCALE_X], 0.001f);
    }
}
