/*
 * Checks the news and alerts screens fed by the host rule's server. NewsActivity lists items with
 * a title, summary, formatted date and image, and tapping an image opens NewsDetails, whose share
 * icon sends the title to a fixed messaging package or shows a toast when nothing can handle it.
 * Images arrive asynchronously, so waitForImage moves the paused main looper forward in 50 ms
 * steps until a bitmap is set. The server-down test checks that a failed load dismisses the
 * progress dialog without setting an adapter.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public final TestHost.Host host = new TestHost.Host();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The View overload reads list rows; the Activity overload searches the whole screen through
     * its decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    // Picasso batches its results on a 200 ms delay of the (paused) Robolectric clock.
    private static void waitForImage(ImageView view) throws InterruptedException {
        TestHost.waitFor(() -> {
            // Each poll moves the clock forward by 50 ms, so a 200 ms batch is delivered after
            // about four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return view.getDrawable() instanceof BitmapDrawable;
        });
        // The assertion fails the test if the image never became a bitmap.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void newsFromHomeListsServerNewsAndOpensDetailsThatShare() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DelhiNewsNow is called with a null view and starts NewsActivity in news mode, while a
        // plain launch shows alerts.
        home.DelhiNewsNow(null);
        Intent next = shadowOf(app).getNextStartedActivity();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        ListView list = news.findViewById(R.id.lv1);
        TestHost.waitFor(() -> list.getChildCount() > 0);

        assertEquals("News", text(news, R.id.title_txt));
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Metro timings extended on Yellow Line", text(row, R.id.txt1));
        assertTrue(text(row, R.id.txt2).startsWith("Trains on the Yellow Line"));
        // The date appears as uppercase month and day, weekday, then 12-hour time with AM or PM.
        assertEquals("MAR 12, TUE, 09:15 AM", text(row, R.id.txt3));
        ImageView image = row.findViewById(R.id.imv);
        waitForImage(image);

        // Tapping the row's image opens NewsDetails with the same item's title, summary, date and
        // image.
        image.performClick();
        NewsDetails details = Robolectric.buildActivity(NewsDetails.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Details", text(details, R.id.title_txt));
        assertEquals("Metro timings extended on Yellow Line", text(details, R.id.txt1));
        assertTrue(text(details, R.id.txt2).startsWith("Trains on the Yellow Line"));
        assertEquals("MAR 12, TUE, 09:15 AM", text(details, R.id.txt3));
        waitForImage(details.findViewById(R.id.imv));

        details.findViewById(R.id.far_icon).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent targets one fixed package and its text begins with the item's title.
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Metro timings extended on Yellow Line"));

        // With activity checking on, starting an intent that no activity resolves throws, so the
        // second share takes the not-installed branch and shows a toast.
        shadowOf(app).checkActivities(true);
        details.findViewById(R.id.far_icon).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alertsAreListedByDefault() throws Exception {
        // Launched with no intent, NewsActivity shows alerts, which hold three items with Delay on
        // Blue Line first.
        NewsActivity alerts = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView list = alerts.findViewById(R.id.lv1);
        TestHost.waitFor(() -> list.getChildCount() > 0);
        assertEquals("Alerts", text(alerts, R.id.title_txt));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Delay on Blue Line", text(list.getChildAt(0), R.id.txt1));
    }

    @Test
    public void serverDownClosesProgressAndLeavesListEmpty() throws Exception {
        // Stopping the host's server before launch makes the load fail; the dialog must still
        // close and newsList gets no adapter.
        host.server.stop();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TestHost.waitFor(() -> !news.progressDialog.isShowing());
        assertFalse(news.progressDialog.isShowing());
        assertNull(news.newsList.getAdapter());
    }
}
