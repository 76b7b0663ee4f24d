/*
 * Checks that the splash opens the home screen after at least five seconds, and that home then
 * shows its title with the stub server running. It also checks that the application's onCreate
 * creates the DatabaseHolder only once, however often it runs.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.db.DatabaseHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensHomeAfterFiveSeconds() throws Exception {
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls at most 100 times at 100 ms, about 10 s, and stops early once the splash finishes.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent next = HomeScreenTest.nextStarted();
        // Real elapsed time, measured from before the splash was built.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The server is needed only while home is built, and it is stopped in finally even when an
        // assertion fails.
        StubServer server = TestHost.startServer();
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals("Delhi Transport", ((TextView) home.findViewById(R.id.title_txt)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void applicationMakesDatabaseHolderOnce() {
        // The application object for this app is the class com.teltevo.app.other.MainActivity.
        com.teltevo.app.other.MainActivity app =
                (com.teltevo.app.other.MainActivity) RuntimeEnvironment.getApplication();
        // Clearing the field makes the first onCreate create the holder; the second call must keep
        // the same object.
        DatabaseHolder.instance = null;
        app.onCreate();
        DatabaseHolder made = DatabaseHolder.instance;
        assertNotNull(made);
        app.onCreate();
        assertSame(made, DatabaseHolder.instance);
    }
}
