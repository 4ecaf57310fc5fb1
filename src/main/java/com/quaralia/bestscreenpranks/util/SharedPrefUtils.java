/*
 * Thin static wrapper over the default SharedPreferences. Every getter and setter uses the field
 * that init sets, so calling any of them before init throws NullPointerException.
 */
package com.quaralia.bestscreenpranks.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences, set once by init in
 * MainApplication.onCreate.
 */
public class SharedPrefUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Returns null when nothing is saved under the key.
     */
    public static String getStringFromPref(String key) {
        return getStringFromPref(key, null);
    }

    public static String getStringFromPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static int getIntFromPref(String key) {
        // A default of 0 can't be told apart from a saved 0. Callers that must know pass their own
        // default, as the tests do with -1.
        return getIntFromPref(key, 0);
    }

    public static int getIntFromPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the value is in memory at once, so a get
        // right after a put sees it.
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
