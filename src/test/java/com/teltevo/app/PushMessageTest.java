/*
 * Feeds Firebase messages straight into MyFirebaseMessagingService.onMessageReceived and checks
 * the notification it posts. The key carrying the id decides whether it is titled News or Alerts
 * and gives the notification id, the image comes from the server, and rtype in
 * transport_shared_pref records which kind arrived. The value stored under
 * TransportUtils.notiDateKey decides whether a push is shown at all. Notifications can be posted
 * after onMessageReceived returns, so tests wait on the shadow notification manager before
 * asserting.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import app.ui.TransportUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.teltevo.app.Fcm.MyFirebaseMessagingService;

import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;


@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Rule
    public final TestHost.Host host = new TestHost.Host();
    /**
     * This is the same preferences file the service writes rtype into, read back to check which
     * kind of push arrived.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE);
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void setUp() throws Exception {
        // The device can play the app's notification sound.
        Context app = RuntimeEnvironment.getApplication();
        // Media info is registered for the raw notification sound's resource URI, with a 300 ms
        // duration and no preparation delay, so the shadow media player knows this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.notification)), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private static void push(String idKey, String id) {
        // A fresh service is created for every push; all pushes carry the same title and image
        // path, and only the id key and its value change.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(
                Map.of(idKey, id, "title", "Blue Line back on time", "image", "images/news1.png"), null));
    }

    private static String title(Notification shown) {
        return shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void newsPushShowsNotificationWithServerImageThatOpensDetails() throws Exception {
        push("news_id", "7");
        TestHost.waitFor(() -> notifications.size() > 0);
        // The notification id is the id sent in the push, 7.
        Notification shown = notifications.getNotification(7);
        assertEquals("News", title(shown));
        assertEquals("Blue Line back on time", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A large icon means the pushed image path was fetched and turned into a bitmap.
        assertNotNull(shown.getLargeIcon());
        // A news push stores rtype "0"; an alert push stores "1".
        assertEquals("0", prefs.getString("rtype", ""));

        NewsDetails details = Robolectric.buildActivity(NewsDetails.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Blue Line back on time", ((TextView) details.findViewById(R.id.txt1)).getText().toString());
    }

    @Test
    public void pushWhoseSoundCannotPlayStillShowsItsNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Registering an IOException for the sound source makes playing it fail, yet the
        // notification must still be posted.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.notification)), new IOException("no sound"));
        push("news_id", "7");
        TestHost.waitFor(() -> notifications.size() > 0);
        assertEquals("News", title(notifications.getNotification(7)));
    }

    @Test
    public void switchedOffPushIsDroppedAndAlertPushIsTitledAlerts() throws Exception {
        // Storing "0" switches pushes off, so this news push must be dropped; "1" switches them
        // back on for the alert push.
        prefs.edit().putString(TransportUtils.notiDateKey, "0").commit();
        push("news_id", "7");
        prefs.edit().putString(TransportUtils.notiDateKey, "1").commit();
        push("noti_id", "3");
        // The wait targets id 3, because the dropped news push never posts anything.
        TestHost.waitFor(() -> notifications.getNotification(3) != null);

        // A count of one proves the switched-off news push posted nothing.
        assertEquals(1, notifications.size());
        assertEquals("Alerts", title(notifications.getNotification(3)));
        assertEquals("1", prefs.getString("rtype", ""));
    }
}
