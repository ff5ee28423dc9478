package com.torrimex.zhang.reader.view.readview;

/** Told by the page reader when a page shows and when a turn ends. */
public interface ChapterLoader {
    void onPageScrolled(int position);

    /**
     * Called when a page turn ends, unlike onPageScrolled, which fires per shown page.
     */
    void onReadProgress(int chapterIndex, int totalPages);
}
