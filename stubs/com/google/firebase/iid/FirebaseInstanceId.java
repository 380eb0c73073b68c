/*
 * getToken() is always null here, even after onNewToken has delivered a token.
 */
package com.google.firebase.iid;

/**
 * Plain stand-in for the Firebase instance-ID client, which can't be had here. The real getToken()
 * asks Firebase for this install's token; with no Firebase to ask, tokens reach the app through
 * MyFirebaseMessagingService.onNewToken, handed in as the real client would.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Null, as the real client answers before Firebase has issued a token. */
    public String getToken() {
        return null;
    }
}
