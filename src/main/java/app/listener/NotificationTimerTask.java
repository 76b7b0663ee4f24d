/*
 * Each time the Timer fires, posts a NotificationTimerRunnable to the service's handler, so the
 * processing runs on that handler's thread rather than on the Timer's background thread.
 */
package app.listener;

import com.teltevo.app.services.NotificationService;

import java.util.TimerTask;

public class NotificationTimerTask extends TimerTask {
    public final NotificationService service;

    public NotificationTimerTask(NotificationService notificationService) {
        this.service = notificationService;
    }

    @Override
    public void run() {
        NotificationService.getHandler(service).post(new NotificationTimerRunnable(this));
    }
}
