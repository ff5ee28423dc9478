package com.torrimex.zhang.pageturn.core.anim;

import android.view.View;

/** A page that curls over on itself as it is dragged; turned by touch only. */
public class CurlRenderer extends SimulationRenderer {
    /**
     * The third argument is ignored.
     */
    public CurlRenderer(int width, int height, int unused, int shadowWidthPx, View view, RenderCallback callback) {
        super(width, height, view, callback);
        // Draws the back of the page at half its width.
        backScale = 0.5f;
        shadowWidth = shadowWidthPx;
    }

    public void clearCurl() {
        stop();
    }
}
