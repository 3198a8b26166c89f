/*
 * Carries one int across a Parcel, so a row button's identity can pass as the Parcelable argument
 * of onClickItem; writeToParcel and the Parcel constructor must keep the same field order.
 */
package org.teltabex.app.myplaylist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Says which button inside a list row was tapped, for OnButtonItemClickListener.onClickItem. type
 * is chosen by the sender: often the button's view id, or a small code such as 1 for on and 0 for
 * off.
 */
public class OnButtonClickType implements Parcelable {
    public int type;

    public OnButtonClickType(int type) {
        this.type = type;
    }

    protected OnButtonClickType(Parcel in) {
        // Reads back the single int in the order writeToParcel writes it.
        type = in.readInt();
    }

    public static final Creator<OnButtonClickType> CREATOR = new Creator<OnButtonClickType>() {
        @Override
        public OnButtonClickType createFromParcel(Parcel in) {
            return new OnButtonClickType(in);
        }

        @Override
        public OnButtonClickType[] newArray(int size) {
            return new OnButtonClickType[size];
        }
    };

    @Override
    public int describeContents() {
        // Holds no file descriptors, so it has no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public String toString() {
        return "OnButtonClickType{" +
                "type=" + type +
                '}';
    }
}
