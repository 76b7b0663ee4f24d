/*
 * Application class that, at process start, turns on Firebase Messaging auto-init and creates the
 * shared DatabaseHolder that the receiver reads.
 */
package com.teltevo.app.other;

import app.db.DatabaseHolder;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends MultiDexApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext();



        FirebaseMessaging.getInstance().instanceId.setFcmAutoInitEnabled(true);

        // The holder is created only once per process.
        if (DatabaseHolder.instance == null) {
            DatabaseHolder.instance = new DatabaseHolder(this);
        }
    }




}
