/*
 * Volley success callback for a token request made by the registration service: it prints the
 * current Firebase instance token beside the raw reply, then parses the reply as JSON and reads
 * its status flag.
 */
package app.callback.fcm;

import app.ui.TransportUtils;

import com.android.volley.Response;

import com.teltevo.app.Fcm.GCMRegistrationIntentService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

public class GcmTokenUpdateListener implements Response.Listener {
    public GcmTokenUpdateListener(GCMRegistrationIntentService gcmRegistrationIntentService) {
    }

    @Override
    public  void onResponse(Object s) {
        String response = (String) s;
        try {
            String fcmToken = FirebaseInstanceId.getInstance().getToken();
            System.out.println("toekn--------up-----" + fcmToken + "---" + response);
            JSONObject jsonResponse = new JSONObject(response);
            // Malformed JSON or a missing or non-boolean status value throws JSONException, which
            // the catch only prints; a non-String reply fails earlier, at the cast outside the
            // try.
            jsonResponse.getBoolean(TransportUtils.statusKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
