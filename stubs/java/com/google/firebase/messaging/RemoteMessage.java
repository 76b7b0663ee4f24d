package com.google.firebase.messaging;

import java.util.Map;

/** Stand-in for Firebase's remote message: its data map and optional notification part, as the push host hands them in. */
public class RemoteMessage {
    public final Map<String, String> data;
    public final Notification notification;

    public RemoteMessage(Map<String, String> data, Map<String, String> notification) {
        this.data = data;
        this.notification = notification == null ? null : new Notification(notification);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        public final Map<String, String> fields;

        public Notification(Map<String, String> fields) {
            this.fields = fields;
        }
    }
}
