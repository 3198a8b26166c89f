/*
 * A parcelable model of one live broadcast and its nested share card, so it can be passed between
 * screens in an Intent. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order. That order is the id, the five strings, the stream behind a flag, pay as an int,
 * and the share behind a flag. The stream writes and reads its own fields through
 * Stream.writeToParcel and Stream.CREATOR. CREATOR is a static field so the Android framework can
 * find it.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One live broadcast of the first live API: its times ("yyyy-MM-dd HH:mm:ss", Beijing time), the
 * stream to play, whether it takes donations (pay) and what a share of it shows.
 */
data class LiveInfo(
    var id: Long,
    var title: String?,
    var poster: String?,
    var beginTime: String?,
    var endTime: String?,
    var description: String?,
    var stream: Stream?,
    var pay: Boolean,
    var share: Share?
) : Parcelable {

    /**
     * The card a share of the broadcast shows.
     */
    data class Share(
        var title: String?,
        var description: String?,
        var thumbnail: String?,
        var link: String?
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The stream and the share are each preceded by a 0/1 flag for null or present; Creator reads
     * back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(poster)
        dest.writeString(beginTime)
        dest.writeString(endTime)
        dest.writeString(description)
        if (stream == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The stream writes its own fields here. Creator hands the parcel to Stream.CREATOR at
            // this same position, so the two sides must stay in step.
            stream!!.writeToParcel(dest, flags)
        }
        // Written as the int 1 or 0; Creator treats any nonzero value as true.
        dest.writeInt(if (pay) 1 else 0)
        if (share == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Share is not Parcelable, so its four strings are written inline, in the order
            // Creator passes them to the Share constructor.
            dest.writeString(share!!.title)
            dest.writeString(share!!.description)
            dest.writeString(share!!.thumbnail)
            dest.writeString(share!!.link)
        }
    }

    class Creator : Parcelable.Creator<LiveInfo> {
        override fun createFromParcel(parcel: Parcel): LiveInfo {
            // Kotlin evaluates the arguments left to right, so the reads follow the order
            // writeToParcel wrote them. Reordering these arguments would shift every later field.
            return LiveInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Stream.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Share(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            )
        }

        override fun newArray(size: Int): Array<LiveInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveInfo> = Creator()
    }
}
