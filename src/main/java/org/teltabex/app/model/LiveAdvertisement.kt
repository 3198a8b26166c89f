/*
 * Describes an advertisement with an id, a title and an optional poster, link and description, and
 * converts it to and from a Parcel. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order: id, title, poster, link, description.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class LiveAdvertisement(
    var id: Long,
    var title: String,
    var poster: String?,
    var link: String?,
    var description: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(poster)
        dest.writeString(link)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<LiveAdvertisement> {
        override fun createFromParcel(parcel: Parcel): LiveAdvertisement {
            // The title is written as non-null, so the !! relies on the parcel having come from
            // writeToParcel.
            return LiveAdvertisement(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<LiveAdvertisement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveAdvertisement> = Creator()
    }
}
