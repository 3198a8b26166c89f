/*
 * Holds one track of a live event and classifies it against a given time as scheduled, live or
 * ended. It can be passed between Android components through a Parcel. The companion's create
 * builds an item from a LiveTrack and its LiveEvent, choosing a poster and deriving the end time
 * from the event's track order. writeToParcel and Creator.createFromParcel must keep the same
 * field order, including LiveEvent last, so that a parceled item reads back intact.
 */
package org.teltabex.app.module.live

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import org.teltabex.app.fragment.maincard.LiveHomeModeJson
import org.teltabex.app.model.LiveEvent
import org.teltabex.app.model.LiveTrack
import org.teltabex.app.utils.TimeFormatter

data class TrackItem(var id: Long, var title: String, var poster: String, var beginTime: Date, var endTime: Date, var playback: String?, var duration: Float,
                     var reserveCount: Int?, var live: LiveEvent) :
    Parcelable {
    /**
     * Set only by create; it is not a constructor field, so writeToParcel skips it and a copy read
     * from a Parcel has it null.
     */
    var homeLiveModel: LiveHomeModeJson? = null

    fun isPlaybackValid(): Boolean {
        return !(playback == null || playback!!.isEmpty())
    }

    fun isLiving(now: Date): Boolean {
        // All three time checks compare strictly, so a time exactly equal to beginTime or endTime
        // falls in none of isLiving, isEnded or isSchedule.
        return now.after(beginTime) && now.before(endTime)
    }

    fun isEnded(now: Date): Boolean {
        return now.after(endTime)
    }

    fun isSchedule(now: Date): Boolean {
        return now.before(beginTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(poster)
        dest.writeSerializable(beginTime)
        dest.writeSerializable(endTime)
        dest.writeString(playback)
        dest.writeFloat(duration)
        // Null marker: 0 for null, otherwise 1 then the count; the else block runs before the
        // outer writeInt, so the 1 is written first, matching Creator's read.
        val tmpReserveCount = reserveCount
        dest.writeInt(if (tmpReserveCount == null) 0 else {
            dest.writeInt(1)
            tmpReserveCount
        })
        live.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<TrackItem> {
        override fun createFromParcel(parcel: Parcel): TrackItem {
            return TrackItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                LiveEvent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TrackItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackItem> = Creator()

        fun create(track: LiveTrack, live: LiveEvent): TrackItem {
            // The poster falls back from the track to the event, then to an empty string.
            val poster = if (track.poster.isNullOrEmpty()) {
                if (live.poster.isNullOrEmpty()) {
                    ""
                } else {
                    live.poster!!
                }
            } else {
                track.poster!!
            }
            val beginTime = TimeFormatter.parseDateTimeBeijing(track.beginTime)
            // A track ends where the next track of the live event begins, otherwise with the event itself
            var endTime = live.endTime
            // isFind flips on the matching track and the next iteration takes that track's begin
            // time; for tracks A, B, C and track B, the end is C's begin, while the last or an
            // unmatched track keeps the event's end.
            var isFind = false
            if (live.tracks != null) {
                for (liveTrack in live.tracks!!) {
                    if (isFind) {
                        endTime = liveTrack.beginTime
                        break
                    }

                    if (liveTrack.id == track.id) {
                        isFind = true
                    }
                }
            }

            return TrackItem(track.id, track.title, poster, beginTime!!, TimeFormatter.parseDateTimeBeijing(endTime), track.playback, track.duration,
                track.reserveCount, live).apply {
                // The home model receives the same unparsed end time that the item parses.
                homeLiveModel = track.createHomeSaveJson(live)?.apply {
                    this.endTime = endTime
                }
            }
        }
    }
}
