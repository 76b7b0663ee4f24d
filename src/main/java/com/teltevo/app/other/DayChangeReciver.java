package com.teltevo.app.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.transport.core.TransportUtils;
import app.db.DatabaseHolder;
import app.db.LocationDatabaseHelper;
import app.model.LocationDto;
import c.d.a.b.d_2;
import c.d.a.g.l;
import c.d.a.h.c_2;

import java.sql.SQLException;
import java.util.List;

/**
 * Receiver that, on a date change, deletes saved locations 30 or more days old, but only when the
 * history-deletion preference is "1".
 */
public class DayChangeReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the date-change broadcast is handled; any other action is ignored.
        if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
            try {

                // A missing preference defaults to "0", so nothing is deleted until "1" has been
                // stored.
                String deleteHistoryDate = context.getSharedPreferences(TransportUtils.prefsName, 0).getString(TransportUtils.deleteHistoryDateKey, "0");



                if (deleteHistoryDate.equals("1")) {
                    LocationDatabaseHelper helper = DatabaseHolder.instance.helper;
                    List<LocationDto> locationList = null;
                    try {
                        // load every saved location
                        d_2 dao = (d_2) helper.getLocationDao();
                        dao.b();
                        l statementExecutor = dao.c_4;
                        c_2 connectionSource = dao.h_3;
                        statementExecutor.a();
                        // If loading fails, locationList stays null and the outer catch ends this
                        // run with nothing deleted.
                        locationList = statementExecutor.a(connectionSource, statementExecutor.f, null);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    long currentTime = TransportUtils.currentTime();
                    for (LocationDto dto : locationList) {
                        long history = dto.dateTime;
                        long days = TransportUtils.daysBetween(history, currentTime);

                        // Inclusive limit: an entry exactly 30 days old is deleted.
                        if (days >= 30) {
                            try {
                                d_2<LocationDto, Integer> locationDao = (d_2<LocationDto, Integer>) DatabaseHolder.instance.helper.getLocationDao();
                                // A failed delete is only logged; the loop goes on with the next
                                // entry.
                                locationDao.b(dto);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                        }
                    }



                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



}
