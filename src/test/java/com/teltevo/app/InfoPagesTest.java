/*
 * Checks that About, Terms and Privacy Policy each open their own activity, showing the right
 * title in title_txt and HTML in the wv1 WebView. It reuses HomeScreenTest's tap and nextStarted,
 * and each assertPage call uses up one started intent, so the pages are checked in the order they
 * were opened.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void aboutTermsAndPrivacyShowTheirText() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreenTest.tap(home, "About");
        assertPage(About.class, "About Us", "Delhi Metro and DTC Bus Routes and Fares");
        HomeScreenTest.tap(home, "Terms");
        assertPage(Terms.class, "Terms And Conditions", "contact@mail.example");
        // Privacy Policy is reached only through the drawer, so Menu is tapped first.
        HomeScreenTest.tap(home, "Menu");
        HomeScreenTest.tap(home, "Privacy Policy");
        assertPage(Privay.class, "Privacy Policy", "info@citytransit.example");
    }

    private static void assertPage(Class<? extends Activity> page, String title, String text) {
        Intent intent = HomeScreenTest.nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the captured intent, so it receives the same extras the home
        // screen sent.
        Activity shown = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(title, ((TextView) shown.findViewById(R.id.title_txt)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL html =
                shadowOf((WebView) shown.findViewById(R.id.wv1)).getLastLoadDataWithBaseURL();
        assertEquals("text/html", html.mimeType);
        // The HTML body is passed as the failure message, so a failed check shows what the page
        // actually loaded.
        assertTrue(html.data, html.data.contains(text));
    }
}
