/*
 * Runs as a sticky background service: onCreate starts a Timer whose task is built with this
 * service, and the static process and getHandler helpers give such callers a scan and the handler.
 * Each scan reads the preferences afresh and walks all saved locations from the shared
 * DatabaseHolder. For each qualifying entry it calls showNotification and then
 * playNotificationSound. State kept across scans is the reminded-id set, the lazily made channel
 * and the timer. DatabaseHolder.instance must already exist; otherwise the scan's catch logs the
 * failure and does nothing.
 */
package com.teltevo.app.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.ui.TransportUtils;
import app.db.DatabaseHolder;
import app.db.LocationDatabaseHelper;
import app.listener.NotificationTimerTask;
import app.model.LocationDto;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.j256.ormlite.dao.Dao;

import com.teltevo.app.MainActivity;
import com.teltevo.app.R;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every minute, scans saved locations. When deletion is enabled it removes entries 30 or more days
 * old; when notifications are enabled it notifies once for each entry at least one hour old.
 */
public class NotificationService extends Service {

    public Handler handler = new Handler();
    /**
     * Null until the first notification on Android 8.0 or later creates the channel; it is reused
     * after that.
     */
    public NotificationChannel channel=null;
    /** Ids of the entries already reminded of. */
    public Set<Integer> notifiedIds = new HashSet<>();

    /**
     * Failures are logged and swallowed, so one bad run does not stop the timer from firing again.
     * If loading fails, the null list throws into the outer catch.
     */
    public final void processMessages() {
        try {

            LocationDatabaseHelper helper = DatabaseHolder.instance.helper;
            List<LocationDto> locationList = null;
            try {
                // load every saved location
                locationList = helper.getDao().queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            long currentTime = TransportUtils.currentTime();
            // A missing key defaults to "0", so deletion is off until it is enabled.
            String deleteHistoryDate = getApplicationContext().getSharedPreferences("transport_shared_pref", 0).getString(TransportUtils.deleteHistoryDateKey, "0");
            // A missing key defaults to "1", so reminders are on unless they are turned off.
            String notification = getApplicationContext().getSharedPreferences("transport_shared_pref", 0).getString(TransportUtils.notiDateKey, "1");

            for (LocationDto dto : locationList) {
                long history = dto.dateTime;

                if (deleteHistoryDate.equals("1")) {
                    long days = TransportUtils.daysBetween(history, currentTime);
                    // For example, with deletion on, an entry 45 days old is deleted here, and the
                    // continue below skips the reminder check for it.
                    if (days >= 30) {
                        try {
                            Dao<LocationDto, Integer> locationDao = DatabaseHolder.instance.helper.getDao();
                            locationDao.delete(dto);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }

                if (notification.equals("1")) {
                    long hours = TransportUtils.hoursBetween(dto.dateTime, TransportUtils.currentTime());
                    // Each entry at least an hour old notifies once while this service runs. All
                    // notifications share id 100, so only the last title stays visible, but the
                    // sound plays once per entry.
                    if (hours >= 1 && notifiedIds.add(dto.id)) {
                        // Both time arguments get the current time. The count 0 makes the summary
                        // read "0" followed by the new-messages string, and no large icon is
                        // given.
                        showNotification(TransportUtils.currentTime(), TransportUtils.currentTime(), new Intent(getApplicationContext(), MainActivity.class), dto.title, 0, null);
                         playNotificationSound();

                    }
                }






            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void process(NotificationService service) {
        service.processMessages();
    }

    public static Handler getHandler(NotificationService service) {
        return service.handler;
    }





    public Timer timer;
    public TimerTask timerTask;

    /**
     * Cancels any running timer first, so repeated calls leave only one schedule active.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        timerTask = new NotificationTimerTask(this);
        // The first run comes after 1 ms, then every 1000 * 60 = 60000 ms, on the Timer's own
        // background thread.
        timer.schedule( timerTask , 1, 1000*60);
    }

    /**
     * Posts one inbox-style notification under the fixed id 100, so each call replaces the
     * previous one. The title is the headline, and the summary is i followed by the new-messages
     * string. The group key is just_now2 as a decimal string, and the notification is marked as a
     * group summary.
     */
    public final void showNotification(long just_now, long just_now2, Intent action, String title, int i, Bitmap largeIconBitmap) {

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Style inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            inboxStyle.mSummaryText = NotificationCompat.Builder.limitCharSequenceLength(i + " " + getString(R.string.new_msgs));
            inboxStyle.mSummaryTextSet = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (channel==null) {
                    // The channel id is the app name string, and its visible name is the title
                    // passed on this first call; later calls reuse the channel unchanged.
                    channel = new NotificationChannel(getString(R.string.app_name), title, NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(getString(R.string.messages));
                    // The channel is silent and does not vibrate, so any sound comes only from
                    // playNotificationSound.
                    channel.setSound(null, null);
                    channel.setShowBadge(true);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name));
                action.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 100 with FLAG_ONE_SHOT means the tap intent can be sent only once.
                PendingIntent intent = PendingIntent.getActivity(this, 100, action, PendingIntent.FLAG_ONE_SHOT);

                notificationBuilder.mNotification.icon = R.drawable.app_icon;
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                notificationBuilder.setStyle(inboxStyle);
                notificationBuilder.setSound(null);
                notificationBuilder.mGroupKey = just_now2 + "";
                notificationBuilder.mGroupSummary = true;
                notificationBuilder.setLargeIcon(largeIconBitmap);
                notificationBuilder.mContentIntent = intent;
                notificationManager.notify(100, notificationBuilder.build());
            } else {
                PendingIntent intent = PendingIntent.getActivity(this, 100, action, PendingIntent.FLAG_ONE_SHOT);
                // Before Android 8.0 there are no channels, so no channel id is given; only this
                // branch sets the accent color.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setStyle(inboxStyle);
                notificationBuilder.mGroupKey = just_now2 + "";
                notificationBuilder.setSound(null);
                notificationBuilder.setLargeIcon(largeIconBitmap);
                notificationBuilder.mGroupSummary = true;
                notificationBuilder.mColor = ContextCompat.getColor(getBaseContext(), R.color.colorPrimary);
                notificationBuilder.mNotification.icon = R.drawable.app_icon;
                notificationBuilder.mContentIntent = intent;
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(100, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer starts as soon as the service is created, before any start command arrives.
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further scans; a scan that is already running is not interrupted.
        timer.cancel();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance starts with an empty reminded-id set, so old entries can be reminded again.
        return START_STICKY;
    }

    public void playNotificationSound() {
        try {
            // Points at the raw resource named notification in this app's package.
            Uri mediaPath = Uri.parse("android.resource://"
                    + getApplicationContext().getPackageName() + "/raw/notification");

            Ringtone notification = RingtoneManager.getRingtone(getApplicationContext(), mediaPath);
            notification.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
