/*
 * Checks that three paths post the device id and the push token to the test server: setting up
 * MainActivity, running the registration intent service, and a token refresh in the messaging
 * service. Each step waits until the server has recorded exactly one more post, and the recorded
 * bodies are then compared field by field.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.TransportUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.teltevo.app.Fcm.GCMRegistrationIntentService;
import com.teltevo.app.Fcm.MyFirebaseMessagingService;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {

    @Rule
    public final TestHost.Host host = new TestHost.Host();

    @Test
    public void homeResumeRegistrationAndTokenRefreshPostDeviceIdAndToken() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The count is polled rather than read at once, and each later wait expects exactly one
        // more post, so every step must add a single post.
        TestHost.waitFor(() -> host.server.tokens().size() == 1);
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, new Intent()).create().handleIntent();
        TestHost.waitFor(() -> host.server.tokens().size() == 2);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new-token");
        TestHost.waitFor(() -> host.server.tokens().size() == 3);

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The home screen and the registration service read their ids from different preference
        // keys, so the first two rows are checked against different ids.
        String homeId = prefs.getString(TransportUtils.deviceIdKey, "");
        String serviceId = prefs.getString(TransportUtils.prefsName, "");
        List<Map<String, String>> stored = host.server.tokens();
        // Map.of is compared as a whole map, so any extra or missing field fails the test; lname
        // is expected as the literal text null.
        assertEquals(Map.of("fname", homeId, "lname", "null", "email", homeId, "device_token", token), stored.get(0));
        assertEquals(Map.of("fname", serviceId, "lname", "null", "email", serviceId, "device_token", token), stored.get(1));
        // The refresh sends the same fields as the registration service, including the instance's
        // current token.
        assertEquals(stored.get(1), stored.get(2));
    }
}
