/*
 * Holds one favorite entry and makes it Parcelable so it can be passed in Bundles or Intents.
 * writeToParcel and createFromParcel must use the same field order: contentId, type, id, title,
 * summary, then icon.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteInfo(
    var contentId: String,
    var type: Int,
    var id: Long = 0,
    var title: String = "",
    var summary: String = "",
    var icon: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeInt(type)
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<FavoriteInfo> {
        /**
         * The !! on each readString holds because writeToParcel only ever writes the non-null
         * String properties.
         */
        override fun createFromParcel(parcel: Parcel): FavoriteInfo {
            return FavoriteInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FavoriteInfo?> {
            return arrayOfNulls(size)
        }
    }
}
