/*
 * Runs the whole start-up path once as a manual check rather than asserting anything. It waits for
 * the splash screen to start its next activity and opens MainActivity with that Intent. It then
 * lets pending work finish, prints the visible texts and renders the window to a PNG.
 */
package com.teltevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.TransportUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app as its host would: the stub server for the backend and the places search, the
 * launcher activity, its Intent to the home screen; prints the home screen's texts and writes
 * target/screens/home.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestHost.startServer();
        System.out.println("stub server: " + TransportUtils.serverBaseUrl);

        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent next = null;
        // Polls the started activities every 100 ms for up to 100 tries, about 10 seconds, and
        // stops as soon as the splash screen has started one.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("splash started: " + next);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The one-second wait, followed by idling the main looper, runs work posted to the UI
        // thread before the server's tokens and the screen are read.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tokens stored by the server: " + server.tokens());

        View root = home.getWindow().getDecorView();
        printTexts(root);
        // Native graphics mode makes the draw produce real pixels, and the bitmap takes the decor
        // view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so its children are never visited.
        // Empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
