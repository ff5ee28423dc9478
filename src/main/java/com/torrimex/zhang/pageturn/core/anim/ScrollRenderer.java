/*
 * Sets vertical so the base class tracks Y, then draws the moving page ending at the edge with the
 * other page directly below it.
 */
package com.torrimex.zhang.pageturn.core.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** The pages scroll vertically, one above the other. */
public class ScrollRenderer extends PageRenderer {
    public ScrollRenderer(int width, int height, View view, RenderCallback callback) {
        super(width, height, view, callback);
        vertical = true;
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap top, Bitmap under, float f) {
        canvas.drawBitmap(top, 0, f - height, null);
        canvas.drawBitmap(under, 0, f, null);
    }

    public void resetScroll() {
        stop();
    }
}
