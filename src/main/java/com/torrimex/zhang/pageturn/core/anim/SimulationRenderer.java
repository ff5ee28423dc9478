/*
 * Draws the fold in layers: the under page, the top page clipped left of the edge, a shadow, and
 * then the top page mirrored about the edge, scaled by backScale and lightened.
 */
package com.torrimex.zhang.pageturn.core.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** The page folds back along a line at the drag, showing its mirrored back over the page. */
public class SimulationRenderer extends PageRenderer {
    protected float backScale = 1f;
    protected float shadowWidth;

    public SimulationRenderer(int width, int height, View view, RenderCallback callback) {
        super(width, height, view, callback);
        shadowWidth = width / 25f;
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap top, Bitmap under, float f) {
        canvas.drawBitmap(under, 0, 0, null);
        canvas.save();
        canvas.clipRect(0, 0, f, height);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        // The back strip is as wide as the part already turned, times backScale; an edge at 700 of
        // 1080 with a scale of 1 gives 380.
        float back = (width - f) * backScale;
        shadow(canvas, f, f + shadowWidth);
        canvas.save();
        canvas.clipRect(f - back, 0, f, height);
        canvas.scale(-backScale, 1, f, 0);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawColor(0x66ffffff);
        canvas.restore();
    }
}
