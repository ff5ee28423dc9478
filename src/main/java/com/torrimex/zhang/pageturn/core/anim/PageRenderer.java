/*
 * Turns between two full-size ARGB bitmaps, current and next. In handleTouchEvent, a down starts a
 * drag. The first move picks the direction from the way the finger went and asks the callback
 * whether that turn is allowed. An up plays the turn out from the drag, or, for a tap with no
 * move, toward the tapped half. startAnimation scrolls the touch point to its end, computeScroll
 * feeds each step back until endTurn swaps the bitmaps, and subclasses only decide in drawTurn how
 * a turn looks.
 */
package com.torrimex.zhang.pageturn.core.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/** Base of the turn animations: the two page bitmaps, the drag state and a Scroller that ends or cancels a turn. */
public abstract class PageRenderer {
    protected final int width, height;
    protected final View view;
    protected final RenderCallback callback;
    protected Bitmap current, next;
    protected PageDirection direction = PageDirection.NEXT;
    protected float startX, startY, touchX, touchY, last;
    protected boolean turning, running, decided, cancel, vertical;
    private final Scroller scroller;
    private final GradientDrawable shade = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x55000000, 0});

    public PageRenderer(int width, int height, View view, RenderCallback callback) {
        this.width = width;
        this.height = height;
        this.view = view;
        this.callback = callback;
        current = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scroller = new Scroller(view.getContext());
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        cancel = false;
    }

    /** Sets the touch point, remembering the one before the last move so that a turn dragged back is cancelled. */
    public void setTouchPoint(float x, float y) {
        float now = vertical ? touchY : touchX;
        // last changes only when the position actually moves, so an up at the spot of the final
        // move keeps the point before it. For example, moves to x 300 then 280 and an up at 280
        // leave last at 300, so a forward drag is not cancelled.
        if (now != (vertical ? y : x)) last = now;
        touchX = x;
        touchY = y;
    }

    public void setDirection(PageDirection direction) {
        this.direction = direction;
    }

    public void startAnimation() {
        turning = running = true;
        int size = vertical ? height : width;
        // The scroll ends one full page past the start, toward negative for NEXT and positive for
        // PRE, or back at the start on a cancel. For example, width 1080, start 1000, touch 600
        // and NEXT give dx = 1000 - 1080 - 600 = -680, ending at x -80.
        float target = cancel ? 0 : direction == PageDirection.NEXT ? -size : size;
        if (vertical) scroller.startScroll((int) touchX, (int) touchY, 0, (int) (startY + target - touchY), 400);
        else scroller.startScroll((int) touchX, (int) touchY, (int) (startX + target - touchX), 0, 400);
        view.postInvalidate();
    }

    public void abortAnimation() {
        // Only a running scroll is finished, so a touch down with nothing animating does not run
        // endTurn and swap the bitmaps.
        if (running) {
            scroller.forceFinished(true);
            endTurn();
        }
    }

    public void computeScroll() {
        if (!running) return;
        if (scroller.computeScrollOffset()) {
            touchX = scroller.getCurrX();
            touchY = scroller.getCurrY();
            view.postInvalidate();
        }
        if (scroller.isFinished()) endTurn();
    }

    /** Ends a turn: a cancelled one moves the reader back first; either way the next bitmap becomes the current one. */
    protected void endTurn() {
        running = turning = false;
        if (cancel) {
            if (direction == PageDirection.NEXT) callback.canFlipPrev();
            else callback.canFlipNext();
        }
        Bitmap b = current;
        current = next;
        next = b;
        if (!cancel) callback.flipFinished();
        view.postInvalidate();
    }

    /** Drops a turn in progress without telling anyone. */
    protected void stop() {
        scroller.forceFinished(true);
        running = turning = false;
        view.postInvalidate();
    }

    public void draw(Canvas canvas) {
        boolean forward = direction == PageDirection.NEXT;
        // The moving page is always passed as top: the current page when going forward, the next
        // bitmap when going back.
        if (turning) drawTurn(canvas, forward ? current : next, forward ? next : current, edge());
        else canvas.drawBitmap(current, 0, 0, null);
    }

    /** Draws a turn whose turning page (top) has its edge at f, over the page under it. */
    protected abstract void drawTurn(Canvas canvas, Bitmap top, Bitmap under, float f);

    private float edge() {
        int size = vertical ? height : width;
        float d = vertical ? touchY - startY : touchX - startX;
        // For NEXT the edge is the size plus the leftward drag, and for PRE it is the rightward
        // drag, both clamped to 0..size. For example, with width 1080, a 300 px drag left puts a
        // NEXT edge at 780, and a 300 px drag right puts a PRE edge at 300.
        return direction == PageDirection.NEXT ? size + Math.max(-size, Math.min(0, d)) : Math.max(0, Math.min(size, d));
    }

    protected void shadow(Canvas canvas, float left, float right) {
        shade.setBounds((int) left, 0, (int) right, height);
        shade.draw(canvas);
    }

    public boolean handleTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortAnimation();
                setStartPoint(x, y);
                touchX = x;
                touchY = y;
                decided = turning = false;
                break;
            case MotionEvent.ACTION_MOVE:
                setTouchPoint(x, y);
                if (!decided) {
                    decided = true;
                    // Only the first move decides the direction: dragging right or down means the
                    // previous page, anything else the next.
                    direction = (vertical ? y > startY : x > startX) ? PageDirection.PRE : PageDirection.NEXT;
                    turning = direction == PageDirection.NEXT ? callback.canFlipNext() : callback.canFlipPrev();
                }
                view.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                setTouchPoint(x, y);
                if (!decided) {
                    // A tap without any move turns by the half of the width it hit, right meaning
                    // forward, and starts from the matching corner so the whole turn animates.
                    direction = x > width / 2 ? PageDirection.NEXT : PageDirection.PRE;
                    boolean forward = direction == PageDirection.NEXT;
                    setStartPoint(forward ? width : 0, forward ? height : 0);
                    touchX = startX;
                    touchY = startY;
                    // Setting last to the start point makes the cancel test below come out false
                    // for a tap.
                    last = vertical ? startY : startX;
                    turning = forward ? callback.canFlipNext() : callback.canFlipPrev();
                }
                float pos = vertical ? touchY : touchX;
                if (turning) {
                    // A turn is cancelled when its final movement went against its direction, for
                    // example a NEXT drag whose last move went right.
                    cancel = direction == PageDirection.NEXT ? pos > last : pos < last;
                    startAnimation();
                }
                break;
        }
        return true;
    }

    public Bitmap getCurrentBitmap() {
        return current;
    }

    public Bitmap getNextBitmap() {
        return next;
    }
}
