package com.torrimex.zhang.reader.module;

import android.content.Context;

/**
 * Module that provides the application context.
 */
public class ApplicationModule {
    private final Context context;

    /**
     * Holds the context as long as the module lives, so pass the application context rather than
     * an activity.
     */
    public ApplicationModule(Context context) {
        this.context = context;
    }
}
