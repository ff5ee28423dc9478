/*
 * Keeps one SharedPreferences file behind a static instance. init opens the file by name and mode
 * and must run before getInstance, which returns null until then; a second init replaces the
 * instance. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.torrimex.zhang.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's flags in one named SharedPreferences file.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        instance = new PreferenceHelper(context, name, mode);
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
