/*
 * Enum of three cell kinds that is written to a Parcel as its 1-based int value and read back by
 * indexing values().
 */
package org.teltabex.app.newMusic;

import android.os.Parcel;
import android.os.Parcelable;

enum CellType implements Parcelable {
    title(1),
    image(2),
    singers(3);

    private int mValue;

    CellType(int value) {
        mValue = value;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mValue);
    }

    /**
     * Reading depends on the values 1, 2, 3 matching declaration order; any other int makes the
     * array index throw.
     */
    public static final Creator<CellType> CREATOR = new Creator() {

        public CellType createFromParcel(Parcel in)
        {
            // values are written 1-based
            return CellType.values()[in.readInt() - 1];
        }

        public CellType[] newArray(int size)
        {
            return new CellType[size];
        }
    };
}
