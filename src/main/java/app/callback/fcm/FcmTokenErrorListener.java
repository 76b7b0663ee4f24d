package app.callback.fcm;

import c.a.b.r;
import c.a.b.v;

import com.teltevo.app.Fcm.MyFirebaseMessagingService;

public class FcmTokenErrorListener implements r.a_2 {
    public FcmTokenErrorListener(MyFirebaseMessagingService myFirebaseMessagingService) {

    }

    @Override
    public void a(v volleyError) {
        // Only prints the error's message; the service argument is not kept.
        System.out.println("toekn--------error--------" + volleyError.getMessage());
    }
}
