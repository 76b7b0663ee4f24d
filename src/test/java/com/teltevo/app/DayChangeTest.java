/*
 * Robolectric tests for deleting saved locations when the date changes. setUp starts from a fresh
 * app and saves two rows, Old with the thirty-day value and Recent with one minute less. Each test
 * sets the del_his_dt preference, broadcasts ACTION_DATE_CHANGED, drains the main looper and then
 * counts the rows left.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.dao.LocationDao;
import app.model.LocationDto;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayChangeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocationDao dao;

    @Before
    public void setUp() {
        TestHost.freshApp();
        dao = new LocationDao();
        long thirtyDays = TimeUnit.DAYS.toMillis(30);
        TestHost.saveLocation(dao, "Old", thirtyDays);
        TestHost.saveLocation(dao, "Recent", thirtyDays - TimeUnit.MINUTES.toMillis(1));
    }

    private void changeDate(String deleteSwitch) {
        // commit writes synchronously, so the receiver already sees the new switch value when it
        // runs.
        app.getSharedPreferences("transport_shared_pref", 0).edit().putString("del_his_dt", deleteSwitch).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Robolectric keeps the main looper paused, so the broadcast is only delivered once the
        // looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dateChangeDeletesRowsThirtyDaysOld() {
        changeDate("1");
        assertEquals(1, dao.findAll().size());
        // Only the row that is one minute short of thirty days survives.
        assertEquals("Recent", ((LocationDto) dao.findAll().get(0)).title);
    }

    @Test
    public void dateChangeKeepsAllWhenSwitchOff() {
        changeDate("0");
        assertEquals(2, dao.findAll().size());
    }
}
