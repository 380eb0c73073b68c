package com.google.firebase.iid;

/**
 * Plain stand-in for the Firebase instance-ID client, which can't be had here. The real b() asks
 * Firebase for this install's token; with no Firebase to ask, tokens reach the app through
 * MyFirebaseMessagingService.onNewToken, handed in as the real client would.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId j() {
        return INSTANCE;
    }

    public void b() {
    }
}
