/*
 * Pairs an optional current LiveInfo with an optional array of scheduled ones, and makes the pair
 * Parcelable. Both fields are written behind a 0 or 1 presence marker, and the array also carries
 * a size prefix.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class Live(
    var current: LiveInfo?,
    var scheduled: Array<LiveInfo>?
) : Parcelable {
    /**
     * The array is compared by contents, not by reference, so two Lives with equal scheduled
     * entries are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Live

        if (current != other.current) return false
        if (scheduled != null) {
            if (other.scheduled == null) return false
            if (!scheduled.contentEquals(other.scheduled)) return false
        } else if (other.scheduled != null) return false

        return true
    }

    /**
     * Uses contentHashCode to stay consistent with the contents-based equals.
     */
    override fun hashCode(): Int {
        var result = current?.hashCode() ?: 0
        result = 31 * result + (scheduled?.contentHashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 0 or 1 marker before each field. For example, a null current and two scheduled
     * items are written as 0, 1, 2, item, item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (current == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            current!!.writeToParcel(parcel, flags)
        }
        if (scheduled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scheduled!!.size)
            for (i in scheduled!!) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Live> {
        override fun createFromParcel(parcel: Parcel): Live {
            val current = if (parcel.readInt() == 0) null else LiveInfo.CREATOR.createFromParcel(parcel)
            // The count read here drives how many LiveInfo records are read back, so it must match
            // the size written by writeToParcel.
            val scheduled = if (parcel.readInt() == 0) { null } else {
                val s = parcel.readInt()
                Array(s) { LiveInfo.CREATOR.createFromParcel(parcel) }
            }
            return Live(current, scheduled)
        }

        override fun newArray(size: Int): Array<Live?> {
            return arrayOfNulls(size)
        }
    }
}
