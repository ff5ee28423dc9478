package com.torrimex.zhang.pageturn.core.anim;

/** Asked by a renderer before a turn, and told when one ends. */
public interface RenderCallback {
    /**
     * Called before a turn starts; returning false stops it.
     */
    boolean canFlipPrev();

    boolean canFlipNext();

    void flipFinished();
}
