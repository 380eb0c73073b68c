/*
 * Static strings holding the API address, the app keys and the Firebase keys, which init() copies
 * from string resources through MyApplication's Context. init() must run once that Context exists
 * and before any reader, as the token test does right before building AddFirebaseTokenReq. Calling
 * it again rereads the same resources. The fields stay public and writable, so readers see
 * whatever was last assigned.
 */
package com.albetor.billing.utils;

import android.content.Context;

import com.albetor.billing.MyApplication;
import com.albetor.billing.R;

/**
 * The API server's address and the keys sent to it. init() fills them from res/values/settings.xml;
 * until then they are null.
 */
public final class Constants {

    public static String baseUrl;
    public static String appKey;
    public static String appSecret;
    public static String accessToken;
    public static String firebaseAppKey;
    public static String firebaseAppSecret;
    public static String firebaseAccessToken;
    public static String identifier;

    private Constants() {
    }

    public static void init() {
        Context context = MyApplication.Companion.getContext();
        baseUrl = context.getString(R.string.base_url);
        appKey = context.getString(R.string.app_key);
        appSecret = context.getString(R.string.app_secret);
        accessToken = context.getString(R.string.access_token);
        firebaseAppKey = context.getString(R.string.firebase_app_key);
        firebaseAppSecret = context.getString(R.string.firebase_app_secret);
        firebaseAccessToken = context.getString(R.string.firebase_access_token);
        identifier = context.getString(R.string.identifier);
    }
}
