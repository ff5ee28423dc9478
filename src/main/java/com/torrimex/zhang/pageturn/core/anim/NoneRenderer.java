/*
 * Skips the animation: startAnimation sets the turn flags and calls endTurn at once, so the bitmap
 * swap and the callbacks happen immediately.
 */
package com.torrimex.zhang.pageturn.core.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Turns at once, without animation. */
public class NoneRenderer extends PageRenderer {
    public NoneRenderer(int width, int height, View view, RenderCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    public void startAnimation() {
        turning = running = true;
        endTurn();
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap top, Bitmap under, float f) {
        // While a page is being dragged, the current bitmap is drawn unchanged.
        canvas.drawBitmap(current, 0, 0, null);
    }
}
