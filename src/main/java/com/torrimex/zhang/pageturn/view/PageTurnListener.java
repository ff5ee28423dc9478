package com.torrimex.zhang.pageturn.view;

/** The reader screen's side of PageCurlView: which turns are allowed and what a tap or turn does. */
public interface PageTurnListener {
    /**
     * Both answers are always true in the reader screen, so it never blocks a turn.
     */
    boolean hasNextPage();

    boolean hasPrevPage();

    void onCenterTap();

    boolean isTouchEnabled();

    void onPageTurned();
}
