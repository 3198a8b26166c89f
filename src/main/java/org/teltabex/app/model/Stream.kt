/*
 * Describes a stream with an optional top-level hls address and an optional array of StreamChannel
 * entries, parcelled by hand. A data class compares arrays by reference, so equals, hashCode and
 * toString are overridden to use the array contents. Each channel is written inline by its own
 * writeToParcel and read back through StreamChannel.CREATOR, so the two layouts must stay in step.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class Stream(
    var hls: String?,
    var channels: Array<StreamChannel>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hls)
        // Flag 0 means a null array. Flag 1 is followed by the length and then each channel's
        // fields.
        if (channels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(channels!!.size)
            channels!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "Stream(hls=$hls, channels=${channels?.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Stream

        if (hls != other.hls) return false
        if (channels != null) {
            if (other.channels == null) return false
            if (!channels.contentEquals(other.channels)) return false
        } else if (other.channels != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hls?.hashCode() ?: 0
        result = 31 * result + (channels?.contentHashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<Stream> {
        override fun createFromParcel(parcel: Parcel) = Stream(
            parcel.readString(),
            if (parcel.readInt() == 0)
                null
            else {
                // Array builds the elements in index order, and each call consumes exactly one
                // channel's fields from the parcel.
                Array(parcel.readInt()) { StreamChannel.CREATOR.createFromParcel(parcel) }
            }
        )

        override fun newArray(size: Int): Array<Stream?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stream> = Creator()
    }
}
