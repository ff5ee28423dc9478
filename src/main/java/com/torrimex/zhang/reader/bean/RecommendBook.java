package com.torrimex.zhang.reader.bean;

import java.io.Serializable;

/**
 * The book or essay handed to the reader screens.
 */
public class RecommendBook implements Serializable {
    /**
     * The reader screen reads only title, shown as the chapter title.
     */
    public String title;
    public String id;
    public String bookId;
    public String author;
    public String cover;
    public String intro;
    public String shortIntro;
}
