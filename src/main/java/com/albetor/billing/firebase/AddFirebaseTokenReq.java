/*
 * The request body for registering a Firebase token, written by Gson under the @SerializedName
 * keys. Every value is read from Constants or Prefs when the object is constructed. A token or ID
 * stored in Prefs later is not picked up by an existing instance unless its setter is called.
 * @Expose marks the fields for a Gson configured to skip fields without that annotation.
 */
package com.albetor.billing.firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.albetor.billing.utils.Constants;
import com.albetor.billing.utils.Prefs;

public final class AddFirebaseTokenReq {

    @Expose
    @SerializedName("app_key")
    private String appKey = Constants.firebaseAppKey;

    @Expose
    @SerializedName("app_secret")
    private String appSecret = Constants.firebaseAppSecret;

    @Expose
    @SerializedName("access_token")
    private String accessToken = Constants.firebaseAccessToken;

    @Expose
    @SerializedName("firebase_token")
    private String firebaseToken = Prefs.INSTANCE.getValue("FIREBASE_TOKEN");

    @Expose
    @SerializedName("user_id")
    private String userId = Prefs.INSTANCE.getValue("USER_ID");

    @Expose
    @SerializedName("rest_id")
    private String restId = Prefs.INSTANCE.getValue("REST_ID");

    @Expose
    @SerializedName("identifier")
    private String identifier = Constants.identifier;

    @Expose
    @SerializedName("device_information")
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
