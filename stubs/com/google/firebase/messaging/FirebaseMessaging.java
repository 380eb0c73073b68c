/*
 * subscribeToTopic returns nothing here; Firebase's returns a Task.
 */
package com.google.firebase.messaging;

/**
 * Plain stand-in for the Firebase Cloud Messaging client, which can't be had here. The real
 * subscribeToTopic(topic) subscribes this install to a topic on Firebase's servers; there is none
 * to tell here.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
