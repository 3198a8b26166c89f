package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.teltabex.app.fragment.maincard.LiveHomeModeJson
import org.teltabex.app.module.live.TrackItem

data class LiveV2(
        var now: String,
        var events: List<LiveEvent>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the event count before the events, so the reader knows how many Parcelables follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(now)
        writeInt(events.size)
        events.forEach {
            writeParcelable(it, flags)
        }
    }

    // Finds the first unfinished track started before nowDate; with null, the first unfinished track at all
    fun searchLiveItem(nowDate: Date?): TrackItem? {
        // Events and tracks are scanned in list order, so the earliest listed match wins rather
        // than the latest start time. Events with null tracks are skipped.
        for (event in events) {
            event.tracks?.forEach { track ->
                val date = track.convertDate()
                track.apply {
                    if (nowDate == null) {
                        if (playback == null) {
                            return TrackItem.create(this, event)
                        }
                    } else if (nowDate.after(date) && playback == null) {
                        return TrackItem.create(this, event)
                    }
                }
            }
        }
        // When no track started before nowDate is still without a playback, the search repeats
        // with no time limit; when every track has one, there is none.
        return if (nowDate == null) null else searchLiveItem(null)
    }

    // Collects tracks in order, stopping once more than six entries are gathered
    fun searchHomeListData(): List<LiveHomeModeJson> {
        val result = ArrayList<LiveHomeModeJson>()
        loop@ for (event in events) {
            val tracks = event.tracks ?: continue
            // Each track's end is the next track's begin time, and the last track ends with its
            // event. For example, tracks at 9:00 and 10:00 get endTimes 10:00 and event.endTime.
            for ((index, track) in tracks.withIndex()) {
                val json = track.createHomeSaveJson(event)
                json.endTime = if (tracks.size > (index + 1)) {
                    tracks[index + 1].beginTime
                } else {
                    event.endTime
                }
                result.add(json)
                // The check runs after adding, so the list holds at most seven entries.
                if (result.size > 6) {
                    break@loop
                }
            }
        }
        return result
    }

    class Creator : Parcelable.Creator<LiveV2> {
        /**
         * Builds a list of exactly the written count, reading one LiveEvent per slot.
         */
        override fun createFromParcel(source: Parcel): LiveV2 = LiveV2(
                source.readString()!!,
                MutableList(source.readInt()) { source.readParcelable<LiveEvent>(LiveV2::class.java.classLoader) }
        )

        override fun newArray(size: Int): Array<LiveV2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveV2> = Creator()

    }
}
