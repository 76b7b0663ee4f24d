package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

/** Stand-in for Firebase messaging's entry point: its instance id carries the auto-init switch. */
public class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();
    public final FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();

    public static FirebaseMessaging getInstance() {
        return instance;
    }
}
