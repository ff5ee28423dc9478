/*
 * Rebuilds EssayItem objects from a Parcel for Android's Parcelable machinery; the generic creator
 * methods delegate to typed helpers that call EssayItem's Parcel constructor or allocate an array.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator
{
    public EssayItem readPage(Parcel in)
    {
        return new EssayItem(in);
    }

    public EssayItem[] newPageArray(int size)
    {
        return new EssayItem[size];
    }

    public Object createFromParcel(Parcel in)
    {
        return readPage(in);
    }

    public Object[] newArray(int size)
    {
        return newPageArray(size);
    }
}
