/*
 * Each call fetches the display metrics again from the context stored by AppContextUtil, so
 * AppContextUtil.init must have run first.
 */
package com.torrimex.zhang.reader.util;

import android.util.DisplayMetrics;

/** Screen size and dp conversion from the application's display metrics. */
public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return AppContextUtil.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Not rounded: at density 2.0, 8 dp gives 16.0 px.
     */
    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }
}
