/*
 * Holds a text line, the index of its book or file, and a byte offset, and writes them to a Parcel
 * in that order so the Parcel constructor can read them back.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of text with the index of its book or file and its byte offset in that file.
 */
public class EssayItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    private String text;
    private int index;
    private int offset;

    public EssayItem(String text, int index) {
        // Without an offset, the item points to the start of its file, offset 0.
        this(text, index, 0);
    }

    public EssayItem(String text, int index, int offset) {
        this.text = text;
        this.index = index;
        this.offset = offset;
    }

    /**
     * Reads the string, then the index, then the offset, the same order writeToParcel uses;
     * changing one order without the other mixes up the fields.
     */
    public EssayItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt());
    }

    public String getText() {
        return text;
    }

    public int getBookIndex() {
        return index;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(index);
        dest.writeInt(offset);
    }
}
