package com.google.firebase.iid;

import java.util.UUID;

/** Stand-in for the Firebase instance id (no push service is rebuilt): a token made once and kept. */
public class FirebaseInstanceId {
    public static final FirebaseInstanceId instance = new FirebaseInstanceId();
    public String token;
    public boolean autoInit;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public void setFcmAutoInitEnabled(boolean enabled) {
        autoInit = enabled;
    }
}
