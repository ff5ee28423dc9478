package com.torrimex.zhang.reader.page.config;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/** The chosen page turn mode, starting from the saved AppSettings.pageMode. */
public class PageConfig {
    /**
     * Made on the first getInstance call, so pageMode takes AppSettings.pageMode as it is at that
     * moment.
     */
    private static PageConfig instance;
    private int pageMode = AppSettings.pageMode;

    public static synchronized PageConfig getInstance() {
        if (instance == null) instance = new PageConfig();
        return instance;
    }

    /**
     * Changes only this object; AppSettings.pageMode keeps its old value.
     */
    public void setPageMode(int mode) {
        pageMode = mode;
    }

    public int getPageMode() {
        return pageMode;
    }
}
