/*
 * Volley error callback for a token request made by the registration service: the service passed
 * in is not kept, and each failure only prints the error message to standard output.
 */
package app.callback.fcm;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teltevo.app.Fcm.GCMRegistrationIntentService;

public class GcmTokenErrorListener implements Response.ErrorListener {
    public GcmTokenErrorListener(GCMRegistrationIntentService gcmRegistrationIntentService) {
    }

    @Override
    public  void onErrorResponse(VolleyError volleyError) {
        System.out.println("toekn--------error--------" + volleyError.getMessage());
    }
}
