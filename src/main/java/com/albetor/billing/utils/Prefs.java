/*
 * One instance reads and writes strings in the private "prefs" file, fetched from MyApplication's
 * Context on each call; setValue uses apply(), so the disk write is asynchronous, yet a getValue
 * right after already sees the value.
 */
package com.albetor.billing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.albetor.billing.MyApplication;

/**
 * String values kept in the app's SharedPreferences. A key never set reads as an empty string.
 */
public final class Prefs {

    public static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    private SharedPreferences preferences() {
        return MyApplication.Companion.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public final String getValue(String key) {
        return preferences().getString(key, "");
    }

    public final void setValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
