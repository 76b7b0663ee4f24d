/*
 * Registers this install with the app's backend. It reuses the stored unique id or creates one,
 * then posts that id with the current Firebase device token through ApiClient. The GCM listeners
 * handle success and failure, and the work runs on the IntentService worker thread.
 */
package com.teltevo.app.Fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.callback.fcm.GcmTokenErrorListener;
import app.callback.fcm.GcmTokenUpdateListener;
import app.ui.ApiClient;
import app.ui.TransportUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("");
    }

    @Override
    public void onHandleIntent(Intent intent) {


        try {

            Map<String,String> postDataParams = new HashMap<>();

            // An empty string means no id has been stored yet, so a random one is generated below.
            String uniqueId = getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).getString(TransportUtils.prefsName, "");
            if(uniqueId.length() <= 0) {
                uniqueId = ""+ TransportUtils.generateRandomId();
            }
            // commit() writes synchronously, so the id is stored before the request is sent and
            // later runs reuse it.
            getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).edit().putString(TransportUtils.prefsName, ""+uniqueId).commit();;

            postDataParams.put(TransportUtils.firstNameKey, ""+uniqueId);
            postDataParams.put(TransportUtils.lastNameKey, "null"+"");
            postDataParams.put(TransportUtils.emailKey, ""+uniqueId);

            postDataParams.put(TransportUtils.deviceTokenKey,FirebaseInstanceId.getInstance().getToken());


            // Any exception before or during the request is only logged, and the request is not
            // retried.
            ApiClient.postRequest(this, TransportUtils.updateTokenKey, postDataParams, new GcmTokenUpdateListener(GCMRegistrationIntentService.this),new GcmTokenErrorListener(GCMRegistrationIntentService.this));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
