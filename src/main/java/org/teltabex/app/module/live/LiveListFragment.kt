/*
 * Shows a scrollable list of live-event tracks with the selected one highlighted, a date header
 * that follows the scroll, and a header line describing the selected track. Events arrive through
 * setData and are flattened into one TrackItem row per track by TracksAdapter; setSelected marks a
 * row, rewrites the header and scrolls to that row once. Row taps go to
 * trackSelectedListener.onSelected, and each row's status button goes to clickButtonState. Whether
 * the host is MySubscribLiveActivity or LiveV2Activity, and whether it is in sensor landscape,
 * decides which header controls are shown. trackSelectedListener must be assigned before
 * onCreateView, because the adapter copies it only there.
 */
package org.teltabex.app.module.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.teltabex.app.R
import org.teltabex.app.model.DrawableTintColor
import org.teltabex.app.model.LiveEvent
import org.teltabex.app.module.bible.OnButtonItemClickListener
import org.teltabex.app.utils.CalendarReminderUtils
import org.teltabex.app.utils.DateUtils
import org.teltabex.app.utils.TimeFormatter
import org.teltabex.app.view.MusicStatusView

class LiveListFragment : Fragment(), AbsListView.OnScrollListener,
    OnButtonItemClickListener {

    /**
     * Last data passed to setData, kept so that onCreateView can hand it to an adapter created
     * after the data arrived.
     */
    private var lives = listOf<LiveEvent>()
    private lateinit var tracksListView: LiveListPadView
    private var dateTimeLabel: TextView? = null
    private var tracksAdapter: TracksAdapter? = null
    private var currentPlayingLabel: TextView? = null
    /**
     * Currently chosen track; it is also stored here before the view exists, and onCreateView then
     * applies it to the adapter and the header.
     */
    var selectedTrack: TrackItem? = null
    private var myTextPlayList: TextView? = null
    private var rightArror: ImageView? = null
    private var enterMyLives: View? = null
    /**
     * Becomes true only after a successful scroll to the selected row, so the automatic scroll
     * happens at most once per fragment instance.
     */
    private var isFirstShow = false
    private var scrollIndex = -1
    private var liveBreifPopView: LiveBreifPopWindow? = null
    /**
     * Copied into the adapter only in onCreateView; assigning it later does not reach the row
     * buttons already bound.
     */
    var trackSelectedListener: OnTrackSelectedListener? = null

    /**
     * Before onCreateView the adapter is null, so only the field is updated here and onCreateView
     * applies it later.
     */
    fun setData(list: List<LiveEvent>) {
        this.lives = list
        tracksAdapter?.setData(list)
    }

    /**
     * Stores the track, restyles the rows, rewrites the header when non-null and then tries the
     * one-time scroll. Called before the view exists, the null adapter makes beginScrollIndex skip
     * the list view, so the lateinit field is never read.
     */
    fun setSelected(track: TrackItem?) {
        selectedTrack = track
        tracksAdapter?.setSelected(track)
        if (track != null) {
            updatePlayingHeader(track)
        }
        beginScrollIndex()
    }

    /**
     * Adapter that flattens every event's tracks into one row list and styles each row by live,
     * replay or reservation state, and by whether it is the selected track.
     */
    class TracksAdapter(var context: Context) : BaseAdapter() {

        private var selectedTrack: TrackItem? = null
        private var lives = listOf<LiveEvent>()
        private var tracks: MutableList<Any> = mutableListOf()
        /**
         * Flattened rows in event order, with each event's tracks in their own order. For events A
         * with two tracks and B with one, A's tracks sit at positions 0 and 1 and B's track at 2.
         */
        private var allTracksList: MutableList<TrackItem> = mutableListOf()
        var trackSelectedListener: OnTrackSelectedListener? = null

        /**
         * Rebinding is skipped when the new selection equals the current one, which avoids
         * needless redraws on repeated calls.
         */
        fun setSelected(track: TrackItem?) {
            if (selectedTrack != track) {
                selectedTrack = track
                notifyDataSetChanged()
            }
        }

        /**
         * Rebuilds the flattened list from scratch, so repeated calls never duplicate rows.
         */
        fun setData(list: List<LiveEvent>) {
            this.lives = list
            allTracksList.clear()
            tracks.clear()
            for (live in lives) {
                for (track in live.tracks) {
                    allTracksList.add(TrackItem.create(track, live))
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Linear search by id, not by object identity, so a fresh TrackItem for the same track
         * still matches. A null track, or an id that is not in the list, gives -1.
         */
        fun getItemPosition(track: TrackItem?): Int {
            allTracksList.forEachIndexed { index, trackItem ->
                if (track != null) {
                    if (trackItem.id == track.id) {
                        return index
                    }
                }
            }
            return - 1
        }

        override fun getCount(): Int {
            return allTracksList.size
        }

        /**
         * Out-of-range positions return null instead of throwing. With three rows, position 3 or
         * -1 gives null.
         */
        override fun getItem(position: Int): TrackItem? {
            if (position in 0..(allTracksList.size - 1)) {
                return allTracksList[position]
            }
            return null
        }

        /**
         * The id is the row object's hashCode, and -1 is returned for positions outside the list.
         */
        override fun getItemId(position: Int): Long {
            if (position in 0..(allTracksList.size - 1)) {
                return allTracksList[position].hashCode().toLong()
            }
            return - 1
        }

        /**
         * Reuses a recycled view only when its tag holds a ViewHolder; otherwise it inflates a new
         * row and stores its holder in the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: ViewHolder
            val currentView =
                if (convertView != null && convertView.tag is ViewHolder) {
                    holder = convertView.tag as ViewHolder
                    convertView
                }
                else {
                    val inflater = LayoutInflater.from(context)
                    val view = inflater.inflate(R.layout.item_live_track, parent, false)
                    holder = ViewHolder(view)
                    view.tag = holder
                    view
                }
            // Set on every bind from the adapter's context type, so a recycled holder never keeps
            // a stale flag.
            holder.isMyList = (context is MySubscribLiveActivity)
            holder.setData(getItem(position), selectedTrack)
            // Replaced on each bind so the listener reads the position this view currently shows,
            // not the one it was first inflated for.
            holder.statusButton.setOnClickListener {
                trackSelectedListener?.apply {
                    this.clickButtonState(getItem(position))
                } ?: kotlin.run {
                }
            }
            return currentView
        }

        private class ViewHolder(val view: View) {
            val trackLayout: ViewGroup = view.findViewById(R.id.layout_track)
            val subtitleLayout: ViewGroup = view.findViewById(R.id.layout_subtitle)
            val subtitleTextView: TextView = view.findViewById(R.id.text_subtitle)
            val titleTextView: TextView = view.findViewById(R.id.text_title)
            val timeTextView: TextView = view.findViewById(R.id.text_time)
            var statusButton: TextView = view.findViewById(R.id.button_status)
            var playingBackView: View = view.findViewById(R.id.live_playing_flag)
            var playingFLag: MusicStatusView = view.findViewById(R.id.playing)
            var playingText: TextView = view.findViewById(R.id.playing_text)
            var isMyList: Boolean = false
            /**
             * Binds one row. The time line is built first, then the title colour and overlay are
             * reset, then the status button or playing overlay is set up according to selection
             * and live or replay state.
             */
            fun setData(any: TrackItem?, selected: TrackItem?) {
                when (any) {
                    is TrackItem -> {
                        trackLayout.visibility = View.VISIBLE
                        subtitleLayout.visibility = View.GONE
                        // Day label for the track's start, followed by a space. The whole prefix
                        // gets the grey span, so for a three-character day label the span covers 0
                        // to 4.
                        val day = DateUtils.machesDaysLiveCellTitle(any.beginTime)

                        val timeString = SpannableStringBuilder()
                        timeString.append(day + " ")
                        timeString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#7A7A7A")),
                            0,
                            timeString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // A positive duration is appended in the darker colour, with its span
                        // placed just after the prefix. A five-character duration after a
                        // four-character prefix gets the span 4 to 9.
                        if (any.duration > 0) {
                            val value = TimeFormatter.formatDuration(any.duration.toLong())
                            timeString.append(value)
                            timeString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#383838")),
                                timeString.length - value.length,
                                timeString.length,
                                0
                            )
                        } else {
                            // A count cached in LiveV2Activity.reserveCountMap under the id string
                            // wins over the track's own reserveCount, and a missing count falls
                            // back to 0. A zero count appends nothing.
                            val count =
                                LiveV2Activity.reserveCountMap[any.id.toString()] ?:  (any.reserveCount
                                    ?: 0)
                            if (count > 0) {
                                val sstring = "${count}人预约"
                                timeString.append(sstring)
                                timeString.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#383838")),
                                    timeString.length - sstring.length,
                                    timeString.length,
                                    0
                                )
                            }
                        }

                        timeTextView.text = timeString
                        titleTextView.text = any.title
                        // Resetting the title colour and hiding the overlay on every bind stops a
                        // recycled row from keeping the previous row's highlight.
                        titleTextView.setTextColor(colorDefault)
                        playingBackView.visibility = View.GONE
                        // Rows judge live state against LiveV2Activity.serverTime().
                        val now = LiveV2Activity.serverTime()
                        // Selected row: the status button is replaced by the animated playing
                        // overlay while the track is live or has a valid replay.
                        if (selected != null && selected.id == any.id) {
                            statusButton.visibility = View.INVISIBLE
                            playingBackView.visibility = View.VISIBLE
                            playingFLag.startAnimation()
                            if (any.isLiving(now)) {
                                playingText.setTextColor(
                                    DrawableTintColor.getColor(R.color.mainTitleBar)
                                )
                                playingFLag.setmLineColor(DrawableTintColor.getColor(R.color.mainTitleBar))
                                titleTextView.setTextColor(
                                    DrawableTintColor.getColor(R.color.mainTitleBar)
                                )
                                playingText.text = "直播中"
                            } else {
                                if (any.isPlaybackValid()) {
                                    playingText.setTextColor(
                                        DrawableTintColor.getColor(R.color.orangeColor)
                                    )
                                    playingText.text = "回放中"
                                    playingFLag.setmLineColor(DrawableTintColor.getColor(R.color.orangeColor))
                                    titleTextView.setTextColor(
                                        DrawableTintColor.getColor(R.color.orangeColor)
                                    )
                                } else {
                                    // A selected track that is neither live nor replayable shows
                                    // the reservation button again, marked as reserved if the
                                    // calendar holds its id or the host is the my-list activity.
                                    if (CalendarReminderUtils.haveLiveJsonId(any!!.id.toString() + "") || isMyList) {
                                        statusButton.text = "已预约"
                                        statusButton.setTextColor(
                                            DrawableTintColor.getColor(R.color.live_text_did_revers)
                                        )
                                        statusButton.background = DrawableTintColor.getDrawable(R.drawable.subscrib_live_back)
                                    } else {
                                        statusButton.text = "预约"
                                        statusButton.setTextColor(
                                            DrawableTintColor.getColor(R.color.blueColor)
                                        )
                                        statusButton.background = DrawableTintColor.getDrawable(R.drawable.subscrib_live_back)
                                    }
                                    statusButton.visibility = View.VISIBLE
                                    playingBackView.visibility = View.GONE
                                    titleTextView.setTextColor(colorSelected)
                                }
                            }
                        } else {
                            // Rows that are not selected always show the status button, and their
                            // title keeps the default grey set above.
                            statusButton.visibility = View.VISIBLE
                            playingBackView.visibility = View.GONE
                            // In the my-list host a live track does not get the live button; it
                            // falls through to the replay and reservation checks.
                            if (any.isLiving(now) && !isMyList) {
                                statusButton.text = "直播"
                                statusButton.setTextColor(
                                    DrawableTintColor.getColor(R.color.colorWhite)
                                )
                                statusButton.background = DrawableTintColor.getDrawable(R.drawable.church_corner_text)
                            } else {
                                if (any.isPlaybackValid()) {
                                    statusButton.text = "回放"
                                    statusButton.setTextColor(
                                        DrawableTintColor.getColor(R.color.orangeColor)
                                    )
                                    statusButton.background = DrawableTintColor.getDrawable(R.drawable.live_back_button_shape)
                                } else {
                                    if (CalendarReminderUtils.haveLiveJsonId(any!!.id.toString() + "") || isMyList) {
                                        statusButton.text = "已预约"
                                        statusButton.setTextColor(
                                            DrawableTintColor.getColor(R.color.live_text_did_revers)
                                        )
                                        statusButton.background = DrawableTintColor.getDrawable(R.drawable.subscrib_live_back)
                                    } else {
                                        statusButton.text = "预约"
                                        statusButton.setTextColor(
                                            DrawableTintColor.getColor(R.color.blueColor)
                                        )
                                        statusButton.background = DrawableTintColor.getDrawable(R.drawable.subscrib_live_back)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Formats and colours are shared by all holders, so they are created once rather than
             * per row.
             */
            companion object {
                private val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
                private val colorDefault = Color.argb(0xff, 0xc7, 0xc7, 0xc7)
                private val colorSelected = Color.argb(0xff, 0x4c, 0xb0, 0x50)
                private val colorRed = Color.argb(0xff, 0xe1, 0x39, 0x39)
            }
        }
    }

    interface OnTrackSelectedListener {
        fun onSelected(track: TrackItem)
        fun clickButtonState(track: TrackItem?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_live_list, container, false)
        dateTimeLabel = rootView.findViewById(R.id.header_time)
        currentPlayingLabel = rootView.findViewById(R.id.play_track_title)
        // Selecting the label and giving it focus are set once at creation.
        currentPlayingLabel?.isSelected = true
        currentPlayingLabel?.requestFocus()
        enterMyLives = rootView.findViewById(R.id.header)
        myTextPlayList = rootView.findViewById(R.id.my_play_list)
        rightArror = rootView.findViewById(R.id.right)
        // Opens the subscribed-lives screen only when the host is not already that screen and is
        // not in sensor landscape.
        enterMyLives?.setOnClickListener {
            if (!isMyLiveActivity()) {
                if (!(activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)) {
                    var intent = Intent(context, MySubscribLiveActivity::class.java)
                    context?.startActivity(intent)
                }
            }
        }
        tracksListView = rootView.findViewById(R.id.list_track)
        tracksListView.listener = this
        tracksAdapter = TracksAdapter(requireContext())
        // The listener is copied here once; the non-null assertion holds because the adapter was
        // created on the line above.
        tracksAdapter!!.trackSelectedListener = trackSelectedListener
        tracksListView.adapter = tracksAdapter

        // 设置ListView的项目在触摸时是可点击的
        tracksListView.isClickable = true
        tracksListView.setOnScrollListener(this)
        // Taps on positions the adapter does not map to a track return null and are ignored.
        tracksListView.setOnItemClickListener { _, _, position, _ ->
            val item = tracksAdapter?.getItem(position)
            if (item != null) {
                trackSelectedListener?.onSelected(item)
            }
        }
        if (isMyLiveActivity()) {
            currentPlayingLabel?.visibility = View.GONE
        }
        // Applies data and selection that may have arrived before the view existed.
        tracksAdapter?.setData(lives)
        tracksAdapter?.setSelected(selectedTrack)
        selectedTrack?.apply {
            updatePlayingHeader(this)
        }
        changeOrginScreen()
        if (isMyLiveActivity()) {
            currentPlayingLabel?.visibility = View.GONE
        }
        return rootView
    }

    /**
     * Creates a new popup on each call and keeps only the newest reference. The host activity
     * becomes the popup's interface when it is either of the two known activity types.
     */
    fun showLiveInfoWindow(track: TrackItem, playing: Boolean, contentView: View) {
        liveBreifPopView = LiveBreifPopWindow(activity as Activity?, track, playing)
        if (activity is LiveV2Activity) {
            liveBreifPopView?.anInterface = activity as LiveV2Activity?
        }
        if (activity is MySubscribLiveActivity) {
            liveBreifPopView?.anInterface = activity as MySubscribLiveActivity
        }
        liveBreifPopView?.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
    }

    private fun isMyLiveActivity(): Boolean {
        return (activity is MySubscribLiveActivity)
    }

    /**
     * The my-list text and arrow show only in non-landscape outside the my-list host; otherwise
     * they are made INVISIBLE, which keeps their layout space.
     */
    fun changeOrginScreen() {
        if (!((activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) || isMyLiveActivity())) {
            myTextPlayList?.visibility = View.VISIBLE
            rightArror?.visibility = View.VISIBLE
        }
        else {
            myTextPlayList?.visibility = View.INVISIBLE
            rightArror?.visibility = View.INVISIBLE
        }
    }

    /**
     * Rebinding re-queries CalendarReminderUtils for every row, so reservation labels follow
     * calendar changes.
     */
    fun changeCalenderSubscribState() {
        tracksAdapter?.notifyDataSetChanged()
    }

    /**
     * Uses the device clock, unlike the rows, which use server time. A track that is not live gets
     * the upcoming label when it has no playback, and the replay label otherwise.
     */
    private fun updatePlayingHeader(item: TrackItem) {
        val now = Date()
        if (item.isLiving(now)) {
            currentPlayingLabel?.text = "正在直播：" + item.title
        }
        else {
            if (item.playback == null) {
                currentPlayingLabel?.text = "即将直播：" + item.title
            }
            else {
                currentPlayingLabel?.text = "正在回放：" + item.title
            }
        }
    }

    /**
     * The scroll is retried on resume because the selection may have been found only after the
     * first attempt.
     */
    override fun onResume() {
        super.onResume()
        beginScrollIndex()
    }

    /**
     * Until a scroll succeeds, every call retries the lookup; the rows are rebound in every case.
     */
    private fun beginScrollIndex() {
        if (isFirstShow) return
        val liveIndex = tracksAdapter?.getItemPosition(selectedTrack)
        // A missing adapter (null) or an unknown track (-1) leaves isFirstShow false, so a later
        // call can still scroll.
        if (liveIndex != null && liveIndex > - 1) {
            isFirstShow = true
            tracksListView.apply {
                smoothScrollToPositionFromTop(liveIndex, 0)
            }
        }
        tracksAdapter?.notifyDataSetChanged()
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // Any scroll-state change resets scrollIndex to -1.
        scrollIndex = - 1
    }

    /**
     * The date header follows the first visible row; when the label is unchanged the method
     * returns without setting the text again.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val item = tracksAdapter?.getItem(firstVisibleItem)
        if (item != null) {
            val timeTitle = DateUtils.machesDaysLiveHeaderTitle(item.beginTime)
            if (timeTitle == dateTimeLabel?.text) {
                return
            }
            dateTimeLabel?.text = timeTitle
        }
    }

    /**
     * In the my-list host only the header label is hidden. In sensor landscape the LiveV2Activity
     * toolbar is always hidden; otherwise it is hidden for position 1 and shown for any other
     * position.
     */
    override fun onClickItem(view: RecyclerView.ViewHolder?, model: Parcelable?, position: Int) {
        if (activity is MySubscribLiveActivity) {
            currentPlayingLabel?.visibility = View.GONE
            return
        }
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            (activity as? LiveV2Activity)?.apply {
                partialToolBar?.visibility = View.GONE
            }
            return
        }
        if (position == 1) {
            (activity as? LiveV2Activity)?.apply {
                partialToolBar?.visibility = View.GONE
            }
        }
        else {
            (activity as? LiveV2Activity)?.apply {
                partialToolBar?.visibility = View.VISIBLE
            }
        }
    }
}
