/*
 * Parcels an id with an optional name and content. writeToParcel writes the int and then the two
 * strings, and the nested Creator, exposed as CREATOR, reads them in that order.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class SaintInfo(
    var id: Int,
    var name: String?,
    var content: String?
) : Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // These strings may be null, and readString returns them as null on the reading side.
        dest.writeString(name)
        dest.writeString(content)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SaintInfo> {
        override fun createFromParcel(parcel: Parcel) = SaintInfo(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<SaintInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaintInfo> = Creator()
    }
}
