package com.google.firebase.messaging;

import java.util.Map;

/**
 * Plain stand-in for Firebase's push message: d() is its data map, e() its notification part or
 * null.
 */
public final class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> d() {
        return data;
    }

    public Notification e() {
        return notification;
    }

    /** The notification part: a() is its body, b() its title. */
    public static final class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return body;
        }

        public String b() {
            return title;
        }
    }
}
