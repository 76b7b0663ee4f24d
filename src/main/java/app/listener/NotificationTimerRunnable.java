/*
 * Calls NotificationService.process for the service held by its timer task; NotificationTimerTask
 * posts it to that service's handler.
 */
package app.listener;

import com.teltevo.app.services.NotificationService;

public class NotificationTimerRunnable implements Runnable {
    public final NotificationTimerTask task;

    public NotificationTimerRunnable(NotificationTimerTask notificationTimerTask) {
        this.task = notificationTimerTask;
    }

    @Override
    public void run() {
        NotificationService.process(task.service);
    }
}
