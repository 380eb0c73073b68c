package com.albetor.billing.firebase;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;
import com.albetor.billing.utils.Constants;
import com.albetor.billing.utils.Prefs;

/**
 * Request body for registering the device token. Every value is read from Constants and Prefs when
 * the object is built, so later changes are not reflected. Build it only after the token and IDs
 * are stored.
 */
public final class AddFirebaseTokenReq {

    @a_2
    @c_2("app_key")
    private String appKey = Constants.firebaseAppKey;

    @a_2
    @c_2("app_secret")
    private String appSecret = Constants.firebaseAppSecret;

    @a_2
    @c_2("access_token")
    private String accessToken = Constants.firebaseAccessToken;

    @a_2
    @c_2("firebase_token")
    private String firebaseToken = Prefs.INSTANCE.getValue("FIREBASE_TOKEN");

    @a_2
    @c_2("user_id")
    private String userId = Prefs.INSTANCE.getValue("USER_ID");

    @a_2
    @c_2("rest_id")
    private String restId = Prefs.INSTANCE.getValue("REST_ID");

    @a_2
    @c_2("identifier")
    private String identifier = Constants.identifier;

    /**
     * Stays an empty string unless setDevice_information is called.
     */
    @a_2
    @c_2("device_information")
    private String device_information = "";

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final String getAppSecret() {
        return this.appSecret;
    }

    public final String getDevice_information() {
        return this.device_information;
    }

    public final String getFirebaseToken() {
        return this.firebaseToken;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getRestId() {
        return this.restId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public final void setDevice_information(String device_information) {
        this.device_information = device_information;
    }

    public final void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setRestId(String restId) {
        this.restId = restId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
