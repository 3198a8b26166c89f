/*
 * Holds a live event with an optional stream and a list of tracks, and converts it to and from a
 * Parcel. writeToParcel writes the plain fields, then a 0/1 flag for the stream, then the track
 * count followed by each track. Creator.createFromParcel reads them back in exactly that order and
 * hands the nested objects to Stream.CREATOR and LiveTrack.CREATOR.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class LiveEvent(
    var id: Long,
    var title: String,
    var poster: String?,
    var beginTime: String?,
    var endTime: String,
    var description: String?,
    var stream: Stream?,
    var tracks: MutableList<LiveTrack>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(poster)
        dest.writeString(beginTime)
        dest.writeString(endTime)
        dest.writeString(description)
        // The 0/1 marker tells the reader whether stream fields follow; changing its order would
        // shift every later read.
        if (stream == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stream!!.writeToParcel(dest, flags)
        }

        // The count comes before the tracks so the reader knows how many LiveTrack entries to
        // consume.
        dest.writeInt(tracks.size)
        tracks.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<LiveEvent> {
        override fun createFromParcel(parcel: Parcel): LiveEvent {
            return LiveEvent(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Stream.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let { count ->
                    ArrayList<LiveTrack>(count).apply {
                        // Reads exactly count tracks; a count of 0 gives an empty list.
                        repeat(count) {
                            this.add(LiveTrack.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<LiveEvent?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveEvent> = Creator()
    }

}
