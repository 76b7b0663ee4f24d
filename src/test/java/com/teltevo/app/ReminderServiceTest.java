/*
 * Checks the reminder service under Robolectric. Each test stores saved locations of a chosen age
 * through LocationDao, builds NotificationService, runs one pass with NotificationService.process,
 * and then reads the notification posted under id 100. The preferences "noti_dt" and "del_his_dt"
 * in "transport_shared_pref" switch reminders and auto-deletion, and they are set before the pass
 * that should see them. Tests that drive passes by hand cancel the service's timer right after
 * create, and tearDown cancels it again so no timer outlives its test.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.dao.LocationDao;
import app.listener.NotificationTimerTask;
import app.model.LocationDto;

import com.teltevo.app.services.NotificationService;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    /**
     * The Robolectric application for this test; the notification manager and the preferences come
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private LocationDao dao;
    /**
     * Stays null in a test that never builds the service, which is why tearDown checks it.
     */
    private NotificationService service;

    @Before
    public void setUp() {
        // Runs before the DAO is made, so that rows are written through a database holder bound to
        // this test's application.
        TestHost.freshApp();
        dao = new LocationDao();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.timer.cancel();
        }
    }

    /**
     * Returns null when nothing is showing under id 100. Because runOnce clears all notifications
     * first, a non-null result comes from the latest pass.
     */
    private Notification shown() {
        return shadowOf(notifications).getNotification(100);
    }

    /**
     * Uses commit, which writes synchronously, so the very next pass reads the new value. Values
     * are the strings "1" and "0", as the settings screen stores them.
     */
    private void setPref(String key, String value) {
        app.getSharedPreferences("transport_shared_pref", 0).edit().putString(key, value).commit();
    }

    /**
     * Clears first so that a reminder left from an earlier pass cannot make shown() non-null.
     */
    private void runOnce() {
        notifications.cancelAll();
        // Runs one pass directly on the test thread instead of waiting for the timer.
        NotificationService.process(service);
    }

    @Test
    public void historyStartsServiceThatRemindsOfParkedCar() throws Exception {
        TestHost.saveLocation(dao, "Car at Janpath", TimeUnit.HOURS.toMillis(2));
        // Setting up the History screen is what starts the service. The start intent is read from
        // the application shadow.
        Robolectric.buildActivity(History.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        // The service is built from that same intent, and its own timer posts the reminder, so the
        // test polls for it.
        service = Robolectric.buildService(NotificationService.class, started).create().get();
        TestHost.waitFor(() -> shown() != null);
        assertEquals("Car at Janpath", shadowOf(shown()).getContentTitle().toString());
    }

    @Test
    public void remindsOnceFromOneHourAndOnlyWhenSwitchedOn() {
        service = Robolectric.buildService(NotificationService.class).create().get();
        service.timer.cancel();
        // At 59 minutes the row is one minute short of the one-hour threshold, so no reminder is
        // expected.
        LocationDto row = TestHost.saveLocation(dao, "Car", TimeUnit.MINUTES.toMillis(59));
        runOnce();
        assertNull(shown());

        // Moves the row to exactly one hour old and stores it with update; the boundary counts as
        // due.
        row.dateTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        dao.update(row);
        runOnce();
        assertEquals("Car", shadowOf(shown()).getContentTitle().toString());
        // A second pass over the same row shows nothing, because a row reminds only once.
        runOnce();
        assertNull(shown());

        // With reminders off, the new two-hour-old row would otherwise be due, so a null result
        // shows the switch is honoured.
        setPref("noti_dt", "0");
        TestHost.saveLocation(dao, "Bike", TimeUnit.HOURS.toMillis(2));
        runOnce();
        assertNull(shown());
    }

    @Test
    public void destroyedServiceStopsItsTimer() {
        // Keeps the controller so the test can drive onDestroy.
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class).create();
        service = controller.get();
        controller.destroy();
        // Schedule throws IllegalStateException only on a cancelled timer, so this proves destroy
        // cancelled it.
        assertThrows(IllegalStateException.class, () -> service.timer.schedule(new NotificationTimerTask(service), 1));
    }

    @Test
    public void deletesFromThirtyDaysOnlyWhenSwitchedOn() {
        service = Robolectric.buildService(NotificationService.class).create().get();
        service.timer.cancel();
        long thirtyDays = TimeUnit.DAYS.toMillis(30);
        // "Old" is exactly 30 days old and "Recent" is one minute younger, which brackets the
        // deletion boundary.
        TestHost.saveLocation(dao, "Old", thirtyDays);
        TestHost.saveLocation(dao, "Recent", thirtyDays - TimeUnit.MINUTES.toMillis(1));
        // For the first pass, reminders are off and "del_his_dt" has never been set, so both rows
        // must survive.
        setPref("noti_dt", "0");
        runOnce();
        assertEquals(2, dao.findAll().size());

        // With both switches on, one pass deletes the 30-day row and also reminds of "Recent",
        // which is well over an hour old.
        setPref("noti_dt", "1");
        setPref("del_his_dt", "1");
        runOnce();
        assertEquals(1, dao.findAll().size());
        assertEquals("Recent", ((LocationDto) dao.findAll().get(0)).title);
        assertEquals("Recent", shadowOf(shown()).getContentTitle().toString());
    }
}
