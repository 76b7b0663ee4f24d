/*
 * Deletes saved locations that are 30 or more days old on each date change, but only when the
 * stored delete-history preference is "1". It reads the preference, loads every entry through the
 * shared DatabaseHolder and deletes the qualifying rows one by one. Every failure is printed and
 * swallowed, so the broadcast always returns normally.
 */
package com.teltevo.app.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.TransportUtils;
import app.db.DatabaseHolder;
import app.db.LocationDatabaseHelper;
import app.model.LocationDto;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DayChangeReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Other actions delivered to this receiver are ignored.
        if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
            try {

                // Mode 0 is MODE_PRIVATE. A missing key yields "0", so deletion stays off until
                // the setting is saved as "1".
                String deleteHistoryDate = context.getSharedPreferences("transport_shared_pref", 0).getString(TransportUtils.deleteHistoryDateKey, "0");



                if (deleteHistoryDate.equals("1")) {
                    LocationDatabaseHelper helper = DatabaseHolder.instance.helper;
                    List<LocationDto> locationList = null;
                    try {
                        // load every saved location
                        // If loading fails, locationList stays null and the outer catch ends this
                        // run with nothing deleted.
                        locationList = helper.getDao().queryForAll();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    long currentTime = TransportUtils.currentTime();
                    for (LocationDto dto : locationList) {
                        long history = dto.dateTime;
                        long days = TransportUtils.daysBetween(history, currentTime);

                        // For example, an entry 30 days old is deleted and one 29 days old is
                        // kept. A failed delete is logged and the loop moves on to the next entry.
                        if (days >= 30) {
                            try {
                                Dao<LocationDto, Integer> locationDao = DatabaseHolder.instance.helper.getDao();
                                locationDao.delete(dto);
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
