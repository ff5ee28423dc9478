package com.torrimex.zhang.pageturn.core.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** The turning page slides off over the page under it, which stays still. */
public class CoverRenderer extends PageRenderer {
    public CoverRenderer(int width, int height, View view, RenderCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap top, Bitmap under, float f) {
        canvas.drawBitmap(under, 0, 0, null);
        // The top page's right edge sits at f; the page under it never moves.
        canvas.drawBitmap(top, f - width, 0, null);
        // The shadow strip is a thirtieth of the width: 30 px at width 900.
        shadow(canvas, f, f + width / 30f);
    }
}
