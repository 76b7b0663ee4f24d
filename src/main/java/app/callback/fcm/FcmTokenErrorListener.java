/*
 * Volley error callback for a token request: the service passed to the constructor is not kept,
 * and each failure only prints the error message to standard output.
 */
package app.callback.fcm;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teltevo.app.Fcm.MyFirebaseMessagingService;

public class FcmTokenErrorListener implements Response.ErrorListener {
    public FcmTokenErrorListener(MyFirebaseMessagingService myFirebaseMessagingService) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("toekn--------error--------" + volleyError.getMessage());
    }
}
