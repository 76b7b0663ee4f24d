/*
 * Drives the Traffic web page screen, WebPageT, through Robolectric: page load and progress bar,
 * the popup menu, the find bar, back handling, going offline and the shortcut permission result.
 * Each test taps Traffic on a fresh MainActivity and builds the page from the Intent that tap
 * started, so the page gets the same extras as in the app. Find calls reach the
 * FindRecordingWebView shadow, which appends them to the static finds list that setUp clears.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageTest.FindRecordingWebView.class)
public class WebPageTest {
    private static final String PAGE = "https://www.metro-info.example/twitter/";
    /**
     * Static because Robolectric creates the shadow instances itself. It is shared by all tests,
     * hence cleared before each one.
     */
    private static final List<String> finds = new ArrayList<>();
    @Rule
    public final TestHost.Host host = new TestHost.Host();
    private MainActivity home;

    /** Robolectric's WebView keeps no record of find calls: this one does. */
    @Implements(WebView.class)
    public static class FindRecordingWebView extends ShadowWebView {
        @Implementation
        protected void findAllAsync(String text) {
            // Recorded as "all:" plus the text, so a search for empty text shows as "all:".
            finds.add("all:" + text);
        }

        @Implementation
        protected void findNext(boolean forward) {
            finds.add(forward ? "forward" : "backward");
        }
    }

    @Before
    public void setUp() throws Exception {
        finds.clear();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can still drive the page's
     * lifecycle, as the offline test does with pause and resume.
     */
    private ActivityController<WebPageT> openTraffic() {
        HomeScreenTest.tap(home, "Traffic");
        return Robolectric.buildActivity(WebPageT.class, HomeScreenTest.nextStarted()).setup();
    }

    private static void menu(WebPageT page, int item) {
        // ic2 opens the popup, and the item is then fired on the latest popup Robolectric saw, so
        // each call acts on the menu it just opened.
        page.findViewById(R.id.ic2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void trafficLoadsPageWithProgressBar() {
        WebPageT page = openTraffic().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("Delhi Transport", ((TextView) page.findViewById(R.id.title1)).getText().toString());
        View bar = page.findViewById(R.id.pb1);
        // Progress is fed straight to the page's chrome client: the bar shows while loading and
        // hides at 100.
        web.getWebChromeClient().onProgressChanged(page.webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void menuOpensBrowserSharesAndCopiesUrl() {
        WebPageT page = openTraffic().get();
        // Items one to three open the URL in a browser, share it through a chooser and copy it
        // with a toast. Each started Intent is taken in order.
        menu(page, R.id.one);
        Intent view = HomeScreenTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PAGE, view.getDataString());
        menu(page, R.id.two);
        Intent chooser = HomeScreenTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        menu(page, R.id.three);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Url Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findBarFindsTypedTextAndNextGoesForward() {
        WebPageT page = openTraffic().get();
        View bar = page.findViewById(R.id.search_rl);
        assertEquals(View.GONE, bar.getVisibility());
        menu(page, R.id.four);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) page.findViewById(R.id.search_et)).setText("metro");
        // The typed text is searched once; Next and Prev then step forward and backward without
        // searching again.
        HomeScreenTest.tap(page, "Next");
        HomeScreenTest.tap(page, "Prev");
        assertEquals(List.of("all:metro", "forward", "backward"), finds);
    }

    @Test
    public void backWalksHistoryThenClosesFindBarThenFinishes() {
        WebPageT page = openTraffic().get();
        menu(page, R.id.four);
        ((EditText) page.findViewById(R.id.search_et)).setText("metro");
        // Back first walks the web history: with history present it calls goBack once, and the
        // find bar stays open.
        shadowOf(page.webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_rl).getVisibility());
        shadowOf(page.webView).setCanGoBack(false);
        // Without history, back closes the find bar, empties its text and searches for empty text,
        // while the page stays open.
        page.onBackPressed();
        assertEquals(View.GONE, page.findViewById(R.id.search_rl).getVisibility());
        assertEquals("", ((EditText) page.findViewById(R.id.search_et)).getText().toString());
        assertEquals("all:", finds.get(finds.size() - 1));
        assertFalse(page.isFinishing());
        // Only a third press, with nothing left to undo, finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineTrafficOpensNothingAndOpenPageCloses() {
        ActivityController<WebPageT> controller = openTraffic();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline: Traffic then starts nothing and shows a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeScreenTest.tap(home, "Traffic");
        assertNull(HomeScreenTest.nextStarted());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The page that is already open checks again on resume and finishes when offline.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void shortcutPermissionResultBroadcastsInstallOrAsksAgain() {
        WebPageT page = openTraffic().get();
        String[] permission = {Manifest.permission.INSTALL_SHORTCUT};
        // Results -1 and 0 are PackageManager's denied and granted values. A denial asks for the
        // permission again and sends no broadcast.
        page.onRequestPermissionsResult(1, permission, new int[] {-1});
        assertEquals(permission[0], shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // The permission is granted both in the shadow and in the results. The install broadcast
        // targets WebPageT and carries the page URL in the url extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        page.onRequestPermissionsResult(1, permission, new int[] {0});
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(WebPageT.class.getName(), target.getComponent().getClassName());
        assertEquals(PAGE, install.getStringExtra("url"));
    }
}
