/*
 * Lazily creates one shared instance that reads and writes string values in the default
 * SharedPreferences of the application context.
 */
package com.lorbedex.guaguagou.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences管理
 */
public class ConfigerManagner {
    private static ConfigerManagner configManger;
    private static Context context;

    ConfigerManagner(Context context) {
        // Keeps the application context rather than the caller's. Because the field is static and
        // set only on first creation, later getInstance arguments are ignored.
        this.context = context.getApplicationContext();
    }

    public static ConfigerManagner getInstance(Context context) {
        if (configManger == null) {
            configManger = new ConfigerManagner(context);
        }
        return configManger;
    }

    protected SharedPreferences getMySharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean setString(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return getMySharedPreferences().edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key returns an empty string, so an absent value and a stored empty string look
        // the same.
        return getMySharedPreferences().getString(key, "");
    }
}
