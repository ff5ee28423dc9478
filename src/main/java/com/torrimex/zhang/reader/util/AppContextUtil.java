package com.torrimex.zhang.reader.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppContextUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Returns null until init runs, and ScreenUtil then throws on every call.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
