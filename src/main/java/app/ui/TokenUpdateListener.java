/*
 * Volley success callback for the main activity's token request: it prints the current Firebase
 * instance token beside the raw reply, then parses the reply as JSON and reads the flag under
 * TransportUtils.statusKey.
 */
package app.ui;

import com.android.volley.Response;

import com.teltevo.app.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

public class TokenUpdateListener implements Response.Listener {

    public TokenUpdateListener(MainActivity activity) {
    }

    @Override
    public void onResponse(Object s) {
        // Any reply that is not a String throws ClassCastException here, outside the try.
        String response = (String) s;
        try {
            String fcmToken = FirebaseInstanceId.getInstance().getToken();
            System.out.println("toekn--------up-----" + fcmToken + "---" + response);
            JSONObject jsonResponse = new JSONObject(response);
            jsonResponse.getBoolean(TransportUtils.statusKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
