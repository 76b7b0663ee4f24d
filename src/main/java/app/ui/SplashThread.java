/*
 * Waits five seconds on its own thread, then opens MainActivity and finishes the splash screen so
 * that back does not return to it. An interrupt during the wait skips both steps.
 */
package app.ui;

import android.content.Intent;

import com.teltevo.app.MainActivity;
import com.teltevo.app.SplashScreen;

public class SplashThread extends Thread {
    public final SplashScreen screen;

    public SplashThread(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            sleep(5000L);
            screen.startActivity(new Intent(screen.getApplicationContext(), MainActivity.class));
            screen.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
