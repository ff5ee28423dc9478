package com.torrimex.zhang.pageturn.core.anim;

/** Which way a page turns. */
public enum PageDirection {
    /**
     * NEXT moves forward through the pages, PRE moves back.
     */
    NEXT, PRE
}
