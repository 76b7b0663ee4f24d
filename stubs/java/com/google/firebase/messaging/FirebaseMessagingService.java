package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.c.c.g.b_2;

/** Stand-in for Firebase's messaging service (no push service is rebuilt): the push host calls b(token) and a(message). */
public class FirebaseMessagingService extends Service {

    public void b(String token) {
    }

    public void a(b_2 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
