/*
 * Replaces the platform typeface span so that both measuring and drawing use one fixed Typeface
 * and a pixel text size; only drawing also sets the colour.
 */
package com.style.text.span;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Draws the text it covers in the given typeface, size (dip) and colour.
 */
public class TypefaceSpan extends android.text.style.TypefaceSpan {
    private final Typeface typeface;
    private final float size;
    private final int colour;

    public TypefaceSpan(String family, Typeface typeface, int size, int colour) {
        super(family);
        this.typeface = typeface;
        // The size argument is in dip, and multiplying by the system display density gives pixels:
        // 16 at density 2 becomes 32.
        this.size = size * Resources.getSystem().getDisplayMetrics().density;
        this.colour = colour;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
        ds.setColor(colour);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        paint.setTextSize(size);
    }
}
