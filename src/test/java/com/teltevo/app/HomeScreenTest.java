/*
 * Drives the home screen, MainActivity, under Robolectric through its visible labels: the drawer
 * toggle, the back-press sequence, the tap counter that turns every ninth route tap into an
 * interstitial ad request, and the overflow popup menu. tap clicks a view by its exact text and
 * then drains the main looper so that posted work has run. nextStarted removes the application's
 * next started-activity intent, so each call uses up one intent and returns null when none is
 * queued. setUp builds a fresh activity for every test.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule
    public final TestHost.Host host = new TestHost.Host();
    private MainActivity home;

    /** Clicks the shown TextView or Button whose text is exactly the given text. */
    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText can also return views whose text only contains the label, ignoring
        // case, so the exact equals check below keeps a label such as "Menu" from matching a
        // longer one.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                // Idling the main looper runs whatever the click posted, so the caller's
                // assertions see the finished state and any activity the click started.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // If no shown TextView has exactly this text, the test fails and the message names the
        // missing label.
        throw new AssertionError("no view shows " + text);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void menuOpensAndClosesDrawerAndHomeClosesIt() {
        View drawer = home.findViewById(R.id.nav_view);
        // The first Menu tap opens the drawer and the second closes it. A third tap reopens it so
        // that Home can be checked closing it.
        tap(home, "Menu");
        assertEquals(View.VISIBLE, drawer.getVisibility());
        tap(home, "Menu");
        assertEquals(View.GONE, drawer.getVisibility());
        tap(home, "Menu");
        tap(home, "Home");
        assertEquals(View.GONE, drawer.getVisibility());
        // Home only closes the drawer; the null result proves it started no activity.
        assertNull(nextStarted());
    }

    @Test
    public void backClosesDrawerThenToastsThenFinishes() {
        tap(home, "Menu");
        // While the drawer is open, the first back press only closes it and shows no toast.
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        // The second back press shows the exit toast but keeps the activity alive; only the third
        // one finishes it.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyNinthCountedTapAsksForInterstitialInstead() {
        // Taps 1 to 8 each start MainFragment with searchType 1, and nextStarted uses up every
        // intent so the ninth tap is seen on its own.
        for (int i = 1; i <= 8; i++) {
            tap(home, "Metro Route");
            Intent intent = nextStarted();
            assertEquals(MainFragment.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("searchType", 0));
        }
        assertNull(home.interstitialAd);
        // The ninth counted tap starts nothing and creates interstitialAd with the ad unit from
        // R.string.int_ad_key.
        tap(home, "Metro Route");
        assertNull(nextStarted());
        assertNotNull(home.interstitialAd);
        assertEquals(home.getString(R.string.int_ad_key), home.interstitialAd.adUnitId);
        // After the ad request, the next tap on "DTC Bus" starts normally with searchType 2, so
        // the counter does not block later navigation.
        tap(home, "DTC Bus");
        assertEquals(2, nextStarted().getIntExtra("searchType", 0));
    }

    @Test
    public void popupMenuItemsActThroughDrawerHandler() {
        // Clicking menu_tint shows the popup, and the shadow hands back the last popup shown,
        // which must hold five items.
        home.findViewById(R.id.menu_tint).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(5, popup.getMenu().size());
        // share_us is run as a menu action on the popup and must reach the same share handling as
        // the drawer, sending text that holds the app's package id.
        popup.getMenu().performIdentifierAction(R.id.share_us, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.teltevo.app"));
    }
}
