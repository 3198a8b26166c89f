/*
 * Holds one scheduled live track and moves it through an Android Parcel field by field, in a fixed
 * order that writeToParcel and Creator must share. It also builds a home-list JSON entry from the
 * track and its parent event, and parses beginTime into a Date that LiveV2.searchLiveItem compares
 * with the current time.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable
import cz.msebera.android.httpclient.util.TextUtils
import java.util.Date
import org.teltabex.app.fragment.maincard.LiveHomeModeJson
import org.teltabex.app.utils.TimeFormatter

public data class LiveTrack(
        var id: Long,
        var title: String,
        var beginTime: String,
        var duration: Float,
        var poster: String?,
        var playback: String?,
        var reserveCount: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(title)
        writeString(beginTime)
        writeFloat(duration)
        writeString(poster)
        writeString(playback)
        // A non-null reserveCount is written as a 1 flag and then its value, and null as a single
        // 0, so 5 becomes 1,5 and createFromParcel reads it back as 5.
        writeInt(reserveCount?.run {
            writeInt(1)
            this
        } ?: 0)
    }

    /**
     * endTime is left unset here, and LiveV2.searchHomeListData fills it from the next track's
     * beginTime or from the event's endTime.
     */
    fun createHomeSaveJson(event: LiveEvent): LiveHomeModeJson {
        val json = LiveHomeModeJson()
        json.beginTime = beginTime
        json.playback = playback
        json.id = id
        json.content = event.description
        // Fall back to the event poster when the track has none
        if (TextUtils.isEmpty(poster)) {
            json.imageUrl = event.poster
        } else {
            json.imageUrl = poster
        }
        json.eventId = event.id
        json.title = title

        return json
    }

    fun convertDate(): Date {
        return TimeFormatter.parseDateTimeBeijing(beginTime!!)
    }

    class Creator : Parcelable.Creator<LiveTrack> {
        /**
         * Reads must follow writeToParcel's order, and title and beginTime throw if the parcel
         * holds null there.
         */
        override fun createFromParcel(source: Parcel): LiveTrack = LiveTrack(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readFloat(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<LiveTrack?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTrack> = Creator()

    }
}
