package com.torrimex.zhang.pageturn.view;

import android.graphics.Bitmap;

import com.torrimex.zhang.reader.view.readview.ChapterLoader;

/** Pages one essay file and draws its pages; positions are UTF-8 byte offsets into the file. */
public interface BookReader {
    void setChapterLoader(ChapterLoader loader);

    /**
     * range holds a start and an end byte offset; the start picks the page to open at.
     */
    int openBook(String bookPath, String fileName, int[] range);

    int openChapter(int chapterIndex, int[] range);

    boolean flipNext();

    boolean flipPrev();

    void renderTo(Bitmap bitmap, boolean force);

    void seekToPercent(float percent);

    void relayout();

    void setViewSize(int width, int height);

    void onFlipFinished();

    /**
     * Returns the chapter index, then the shown page's start and end byte offsets.
     */
    int[] getPagePosition();

    String getPageText();
}
