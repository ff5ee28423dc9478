/*
 * The moving page ends at the edge f and the other page begins there, so both pages move together
 * with no gap.
 */
package com.torrimex.zhang.pageturn.core.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Both pages slide side by side. */
public class SlideRenderer extends PageRenderer {
    public SlideRenderer(int width, int height, View view, RenderCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap top, Bitmap under, float f) {
        canvas.drawBitmap(top, f - width, 0, null);
        canvas.drawBitmap(under, f, 0, null);
    }
}
