package org.teltabex.app.model.newMusic;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Pairs a name with an integer id and can travel in a Parcel or through Java serialization.
 */
public class NameIDJson implements Parcelable, Serializable {
    public String name;
    public int id;
    public int newsCount;

    @Override
    public String toString() {
        return "NameIDJson{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }

    public NameIDJson(String name, int id) {
        this.name = name;
        this.id = id;
    }
    /**
     * Leaves name null and both counts 0.
     */
    public NameIDJson() {

    }

    /**
     * Reads name then id, the order writeToParcel uses. newsCount is not in the Parcel, so it
     * comes back as 0.
     */
    public NameIDJson(Parcel in) {
        name = in.readString();
        id = in.readInt();
    }

    public static final Creator<NameIDJson> CREATOR = new Creator<NameIDJson>() {
        @Override
        public NameIDJson createFromParcel(Parcel in) {
            return new NameIDJson(in);
        }

        @Override
        public NameIDJson[] newArray(int size) {
            return new NameIDJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only name and id; the constructor above must read them back in this same order.
        dest.writeString(name);
        dest.writeInt(id);
    }
}
