/*
 * Pairs an optional live event id with a feedback message, and converts both to and from a Parcel.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class LiveFeedback(
    var liveEventId: Long?,
    var message: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null id and a 1 a present one, because writeLong cannot carry null.
        // createFromParcel reads this flag before deciding whether to read the long.
        if (this.liveEventId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(this.liveEventId!!)
        }
        dest.writeString(this.message)
    }

    class Creator : Parcelable.Creator<LiveFeedback> {

        override fun createFromParcel(parcel: Parcel): LiveFeedback {
            return LiveFeedback(if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveFeedback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveFeedback> = Creator()
    }
}
