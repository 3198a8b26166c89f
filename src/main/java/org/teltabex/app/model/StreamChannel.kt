/*
 * Holds a named channel with its hls and flv addresses. Stream embeds these by calling
 * writeToParcel directly and reading through CREATOR, so no length or type marker wraps each
 * channel.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class StreamChannel(
    var name: String?,
    var hls: String?,
    var flv: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Three nullable strings in a fixed order, which createFromParcel reads back in the same
        // sequence.
        dest.writeString(name)
        dest.writeString(hls)
        dest.writeString(flv)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StreamChannel> {
        override fun createFromParcel(parcel: Parcel) = StreamChannel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<StreamChannel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamChannel> = Creator()
    }
}
