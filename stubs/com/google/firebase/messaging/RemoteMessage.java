/*
 * Firebase builds this from a Bundle, and its Notification has no public constructor; here both
 * take plain values.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Plain stand-in for Firebase's push message: getData() is its data map, getNotification() its
 * notification part or null.
 */
public final class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part: getBody() is its body, getTitle() its title. */
    public static final class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }
    }
}
