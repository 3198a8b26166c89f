/*
 * Plays the live video stream or the recorded playback of scheduled events, switching between a
 * poster banner and a player view. When the activity starts it creates the player and two
 * repeating timers. The slow timer fetches the schedule, which fills liveList, sets the server
 * clock offset and then calls updateUi. The fast timer calls updateUi, which picks an event and
 * hands a track to playLive, playRecord or playSchedule; these all write the shared recordItem and
 * currentStream that later taps, casting, sharing and saved state read. Orientation changes,
 * picture-in-picture, TV casting through device discovery, sending messages and the pay popup are
 * layered on top of this state.
 */
package org.teltabex.app.module.live

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Rational
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.connectsdk.core.MediaInfo
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import kotlin.math.min

import org.teltabex.app.AppContext
import org.teltabex.app.R
import org.teltabex.app.activity.AbsMusicControlActivity
import org.teltabex.app.activity.EmptyScreenActivity
import org.teltabex.app.common.biblebookshow.ThemeManager
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil
import org.teltabex.app.dialog.WechatPayPopupWindow
import org.teltabex.app.model.LiveEvent
import org.teltabex.app.model.LiveFeedback
import org.teltabex.app.model.LiveV2
import org.teltabex.app.model.PayConfig
import org.teltabex.app.model.StreamChannel
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.module.login.LoginActivity
import org.teltabex.app.module.transport.widget.TransportActivity
import org.teltabex.app.music.ExoplayerAudioHelper
import org.teltabex.app.provider.UserManager
import org.teltabex.app.realtime.RealTimeStyle
import org.teltabex.app.utils.CalendarReminderUtils
import org.teltabex.app.utils.ImageUtils
import org.teltabex.app.utils.ScreenUtils
import org.teltabex.app.utils.SettingsStoreUtils
import org.teltabex.app.utils.SocialShare
import org.teltabex.app.utils.StatusBarUtil
import org.teltabex.app.utils.TimeFormatter
import org.teltabex.app.view.DividerItemDecoration
import org.teltabex.app.wxapi.PayConfigStateModel
import org.teltabex.easter.api.model.response.ResultModel

/**
 * Besides the activity, the class acts as the brief popup's callback, the time bar's scrub
 * listener, the device list's click listener, and the listener for device connection and media
 * launch during casting.
 */
class LiveV2Activity : AbsMusicControlActivity(),
    LiveBreifPopWindow.BreifPopInterface,
    TimeBar.OnScrubListener, AdapterView.OnItemClickListener, ConnectableDeviceListener, MediaPlayer.LaunchListener {

    /**
     * The first three constants are keys for saved state and for the intent extra; the last two
     * are the periods of the timers started in onStart.
     */
    companion object {
        const val STATE_RECORD_ITEM = "recordItem"
        const val STATE_PLAYED_POSITION = "playedPos"
        const val INTENT_LIVE_ID = "id"

        /**
         * 1000 × 15 = 15 000 ms, so updateUi runs every 15 seconds while the activity is started.
         */
        const val TIMER_UPDATE_UI_INTERVAL = 1000L * 15
        /**
         * 1000 × 60 × 30 = 1 800 000 ms, so the schedule is fetched again every 30 minutes.
         */
        const val TIMER_UPDATE_LIVE_INTERVAL = 1000L * 60 * 30


        /**
         * Offset in milliseconds to add to the device clock to get server time; setLiveList sets
         * it after each fetch. Because it sits in the companion, every instance shares it and it
         * survives the activity. Example: if the server says 12:00:05 while the device reads
         * 12:00:00, it holds 5000.
         */
        private var timeDelayWithServer = 0L


        /**
         * Returns device time shifted by the stored offset; before the first successful fetch the
         * offset is 0, so this is plain device time.
         */
        fun serverTime() = Date(System.currentTimeMillis() + timeDelayWithServer)

        /**
         * A null liveId adds no extra; getLong in onCreate then yields 0, which is turned into "no
         * selected event".
         */
        fun open(context: Context, liveId: Long?) {
            val intent = Intent(context, LiveV2Activity::class.java)
            liveId?.also {
                intent.putExtra(INTENT_LIVE_ID, it)
            }
            context.startActivity(intent)
        }

        /**
         * Counts reservations made in this process, keyed by track id as a string. They are added
         * on top of a track's own reserveCount (see clickButtonState and popViewAction), and
         * updateLive clears the map whenever a fresh schedule arrives.
         */
        var reserveCountMap = HashMap<String, Int?>()

        /**
         * Builds exactly the same intent as open.
         */
        fun openWX(context: Context, liveId: Long?) {
            val intent = Intent(context, LiveV2Activity::class.java)
            liveId?.also {
                intent.putExtra(INTENT_LIVE_ID, it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the player view is found and wired only on first access; onDestroy checks
     * isInitialized so that teardown does not force this setup. The first access in onCreate comes
     * before imageLiveBanner is assigned, but the posted block below runs after onCreate returns,
     * when the banner field is already set.
     */
    private val playerViewDelegate = lazy {
        findViewById<PlayerView>(R.id.player_view).also { playerView ->
            playerView.setPlaybackPreparer {
                player?.retry()
            }
            playerView.post {
                // Gives the player the banner's own LayoutParams object, so height changes made
                // later through either view apply to both. In portrait the height is a 16:9 box of
                // the screen width using integer division, for example 1080 / 16 = 67 and 67 × 9 =
                // 603.
                playerView.layoutParams = (imageLiveBanner.layoutParams as RelativeLayout.LayoutParams).also {
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        it.height = TextLayoutUtil.getScreenHeight(this)
                    else it.height = (TextLayoutUtil.getScreenWidth(this) / 16) * 9
                }
            }
            playerView.findViewById<DefaultTimeBar>(R.id.exo_progress).addListener(this@LiveV2Activity)
            // Takes effect only in landscape: the status bar is shown while the player controls
            // are visible and hidden when they fade out. API 30 and later use the insets
            // controller; older versions toggle FLAG_FULLSCREEN, which onConfigurationChanged
            // clears again when leaving landscape.
            playerView.setControllerVisibilityListener({
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (it == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            window.insetsController?.show(WindowInsets.Type.statusBars())
                        } else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            window.insetsController?.hide(
                                WindowInsets.Type.statusBars())
                        } else {
                            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    }
                }
            })

            playerView.keepScreenOn = true
        }
    }

    /**
     * Null until initializePlayer runs and again after releasePlayer; every use goes through a
     * safe call.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * The channel whose address was last prepared. setStreamChannel compares its hls address to
     * skip re-preparing the same stream, so setting it to null forces the next call to prepare
     * again.
     */
    private var currentStream: StreamChannel? = null
    /**
     * Created lazily; it supplies both the player instance and the data source factory used by the
     * two media source builders.
     */
    private val exoplayerAudioHelper by lazy {
        ExoplayerAudioHelper(this)
    }

    private val playerView: PlayerView
        get() = playerViewDelegate.value

    private lateinit var timeProgressLabel: TextView
    private lateinit var playLiveTitle: TextView
    private lateinit var imageLiveBanner: ImageView

    private lateinit var buttonLiveShare: ImageButton
    private lateinit var buttonBack: ImageButton

    /**
     * Created in onStart and cancelled in onStop, so it must not be touched before the first
     * onStart.
     */
    private lateinit var timerUpdateUi: CountDownTimer
    /**
     * The track currently shown: live, playback or not yet started. Once it is set, updateUi stops
     * choosing tracks by itself.
     */
    private var recordItem: TrackItem? = null
    /**
     * Track id taken from the launch intent; updateUi uses it once and then sets it back to null.
     */
    private var selectedEventId: Long? = null
    /**
     * Holds 0 or 1 and is flipped by the change_stream control.
     */
    private var channelIndex = 0

    /**
     * Events from the last successful schedule fetch; searchItemByWx and updateUi search it, and
     * it stays empty until the first fetch succeeds.
     */
    private var liveList = listOf<LiveEvent>()

    private var devicePicker: PopupWindow? = null
    private var deviceAdapter: DeviceListAadpater? = null

    /**
     * Created on the first tvCast call and stopped in onDestroy.
     */
    private var mDiscoverManger: DiscoveryManager? = null
    /**
     * Device chosen for casting; the disconnect and failure callbacks reset it to null.
     */
    private var mTV: ConnectableDevice? = null


    private lateinit var barActionList: ListView
    private lateinit var listFrameLayout: FrameLayout

    private lateinit var infoTextView: ImageView
    private lateinit var shanBtn: ImageView
    private lateinit var shareTextView: ImageView
    private lateinit var inputTextView: TextView

    private var listFragment: LiveListFragment? = null
    private var btnCast: ImageButton? = null
    private var btnPayVote: ImageButton? = null
    private var noPlaceLabel: TextView? = null
    lateinit var partialToolBar: View
    private lateinit var definitionAdapter: DefinitionAdapter
    private lateinit var definitionListView: ListView

    /**
     * Set while the message popup is open; the layout listener in showPopInputTextView pads the
     * input only while this is true.
     */
    private var isShowKeyBoard = false


    lateinit var inpuTextKeyBoardView: PopupWindow
    private lateinit var inputBackAlertView: View


    /**
     * Current choice for each bar menu. The type number picks the menu (0 for resize, 1 for speed)
     * and the value string picks the entry; these defaults are fit and 1.0×.
     */
    private var playModel = BarActionItemJson(0, "适应", "0")
    private var playRateModel = BarActionItemJson(1, "倍速 1.0", "1")

    /**
     * Devices found across every tvCast call. It is also the list handed to deviceAdapter, so it
     * keeps growing between searches and is never cleared by the discovery listener.
     */
    private var allEnableDevice: MutableList<ConnectableDevice> = arrayListOf()
    /**
     * Discovery callbacks may arrive off the main thread, so each one that touches views hops to
     * the UI thread first.
     */
    private val managerListener = object : DiscoveryManagerListener {
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device == null) {
                return
            }
            Util.runOnUI {
                // Skips a device that matches an existing entry on display name (friendly name,
                // falling back to model name), IP address and service id. The same name and IP
                // with a different service id still gets its own row.
                allEnableDevice.forEach {
                    val deviceName1 = it.friendlyName ?: it.modelName
                    val deviceName2 = device.friendlyName ?: device.modelName
                    val device1HostIP = it.ipAddress
                    val device2HostIP = device.ipAddress
                    if (deviceName1 == deviceName2 && device1HostIP == device2HostIP) {
                        if (it.serviceId == device.serviceId) {
                            return@runOnUI
                        }
                    }
                }
                // Only a device whose entire lowercased service name string equals airplay is left
                // out; any other value, including an empty one, is listed.
                val serviceNames = device.connectedServiceNames.orEmpty().lowercase()
                when (serviceNames) {
                    "airplay" -> {

                    }
                    else -> {
                        allEnableDevice.add(device)
                        noPlaceLabel?.visibility = View.GONE
                        deviceAdapter?.setNewData(allEnableDevice)
                    }
                }
            }
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
            Util.runOnUI {
                deviceAdapter?.notifyDataSetChanged()
            }
        }

        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {

        }

        // On failure only the adapter is emptied; allEnableDevice keeps its entries and shows them
        // again the next time tvCast builds an adapter.
        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
            Util.runOnUI {
                deviceAdapter?.setNewData(arrayListOf())
            }
        }
    }

    private lateinit var timerUpdateLive: CountDownTimer
    /**
     * When true, updateUi and updateLive return at once; onIsPlayingChanged sets it back to false
     * when local playback starts.
     */
    private var isCasting = false

    /**
     * Registered in addApplicationState during onCreate and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    private val currentReciver = RootReciver()


    // 屏幕点亮时打开空白页
    class RootReciver : BroadcastReceiver() {
        // The filter also delivers user-present broadcasts, but only screen-on starts
        // EmptyScreenActivity.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_SCREEN_ON) {
                val emptyScreen = Intent(context, EmptyScreenActivity::class.java)
                context?.startActivity(emptyScreen)
            }
        }
    }

    /**
     * Fields are bound in dependency order: barActionList is set before changeJiemuListFrame runs,
     * and listFrameLayout is assigned near the end. The click listeners that read listFrameLayout
     * earlier only run after onCreate has finished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Raises a flag on TransportActivity that onDestroy lowers again.
        TransportActivity.isLivingAcitivity = true
        setContentView(R.layout.activity_live_v2)
        timeProgressLabel = findViewById<TextView>(R.id.time_progress_label).also {
            it.visibility = View.INVISIBLE
        }

        StatusBarUtil.setTranslucentImageHeader(this, 0, toolbar)
        playLiveTitle = findViewById(R.id.play_title)
        barActionList = findViewById(R.id.playing_bar_action_list)
        // A row from the resize or speed menu hides the overlay and then applies the choice that
        // matches the row's type.
        barActionList.setOnItemClickListener { _, _, position, _ ->
            listFrameLayout.visibility = View.GONE
            val action = barActionList.adapter.getItem(position) as BarActionItemJson
            when (action.type) {
                0 -> {
                    playModel = action
                    playerView.findViewById<TextView>(R.id.fit).text = action.name
                    // Resize values map as 0 to fit, 1 to fill and 2 to zoom; any other value
                    // changes only the label.
                    when (action.value) {
                        "0" -> playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        "1" -> playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        "2" -> playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                }
                1 -> {
                    // Speed can be set only when the current item is not living at device time.
                    // Example: value 2 sets 1.25× on a playback, while a live track gets a toast
                    // instead.
                    if (!(recordItem?.isLiving(Date()) == true)) {
                        playRateModel = action
                        playerView.findViewById<TextView>(R.id.rate).text = action.name
                        when (action.value) {
                            "0" -> (playerView.player)?.run {
                                setPlaybackParameters(PlaybackParameters(0.7f))
                            }
                            "1" -> (playerView.player)?.run {
                                setPlaybackParameters(PlaybackParameters(1.0f))
                            }
                            "2" -> (playerView.player)?.run {
                                setPlaybackParameters(PlaybackParameters(1.25f))
                            }
                            "3" -> (playerView.player)?.run {
                                setPlaybackParameters(PlaybackParameters(1.75f))
                            }
                            "4" -> (playerView.player)?.run {
                                setPlaybackParameters(PlaybackParameters(2.0f))
                            }
                        }

                    } else {
                        showToast("直播不能设置倍速播放")
                    }

                }
            }
        }

        // In landscape a tap on the main content closes the list overlay.
        findViewById<View>(R.id.main_content).setOnClickListener {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                listFrameLayout.visibility = View.GONE
            }
        }


        // getLong returns 0 when the extra is missing, and 0 or any negative id counts as no
        // selection.
        intent.extras?.also {
            val id = it.getLong(INTENT_LIVE_ID)
            selectedEventId = if (id > 0) id else null
        }

        // This is the first access to playerView, so the lazy setup above runs here.
        playerView.requestFocus()
        imageLiveBanner = findViewById<ImageView>(R.id.image_live_banner).apply {
            post {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).also {
                    it.height = (TextLayoutUtil.getScreenWidth(this@LiveV2Activity) / 16) * 9
                }
            }
        }
        // Tapping the poster resumes and shows the player only while the current item is living.
        imageLiveBanner.setOnClickListener {
            if (isLive()) {
                player?.playWhenReady = true
                setPlayState(true)
            }
        }

        buttonLiveShare = findViewById<ImageButton>(R.id.button_live_share).apply {
            setOnClickListener {
                shareLive(null)
            }

        }
        buttonBack = findViewById<ImageButton>(R.id.button_go_back).apply {
            setOnClickListener {
                goBack()

            }
        }

        window.navigationBarColor = Color.parseColor("#0D0D0D")

        playerView.findViewById<ImageButton>(R.id.btn_rotate).setOnClickListener {
            openPlayerInPicture()
        }
        playerView.findViewById<View>(R.id.change_orientation).setOnClickListener {
            rotateLivePlayer()
        }
        playerView.findViewById<ImageButton>(R.id.btn_share_live).setOnClickListener {
            shareLive(null)
        }
        playerView.findViewById<ImageButton>(R.id.btn_go_back).setOnClickListener {
            goBack()
        }
        // The landscape toolbar inside the player starts hidden unless the activity already asks
        // for landscape.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            playerView.findViewById<View>(R.id.play_tool_bar_lamb).visibility = View.GONE


        configLivePlayingBottomToolBar()
        // Without braces only the first line depends on landscape; the definition list is hidden
        // on every tap.
        playerView.setOnClickListener {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                listFrameLayout.visibility = View.GONE
            definitionListView.visibility = View.GONE
        }
        btnPayVote = findViewById<ImageButton>(R.id.btn_pay_vote)
        // Switches between pausing and resuming the player view depending on whether its player is
        // currently playing.
        btnPayVote?.setOnClickListener {
            if (!(playerView == null) && !(playerView.player == null)) {
                if (playerView.player?.isPlaying == true)
                    playerView.onPause()
                else
                    playerView.onResume()
            }
        }

        // btnCast stays null if the layout has no view with this id, so the listener is attached
        // only when the view exists.
        btnCast = findViewById<ImageButton>(R.id.btn_cast)?.also {
            it.setOnClickListener {
                tvCast()
            }
        }


        definitionListView = findViewById(android.R.id.list)


        // recordItem is always null at this point in onCreate, so the adapter starts with no
        // channels; playLive later fills it with setList.
        definitionAdapter = DefinitionAdapter(this@LiveV2Activity, recordItem?.live?.stream?.channels?.toList())
        definitionListView.adapter = definitionAdapter

        // A row position is used as an index into the current item's channel list, so it only
        // matches while the adapter shows that same list.
        definitionListView.setOnItemClickListener { _, _, position, _ ->
            val currentChannel = recordItem?.live?.stream?.channels?.get(position)
            setStreamChannel(currentChannel)
        }

        // After the activity is recreated the fragment manager has already restored the fragment,
        // so it is reused instead of a second one being added.
        listFragment = supportFragmentManager.fragments.lastOrNull { it is LiveListFragment } as LiveListFragment?
        if (listFragment == null) {
            listFragment = LiveListFragment()
            supportFragmentManager.beginTransaction().also {
                it.add(R.id.frame, listFragment!!)
                it.commit()
            }
        }
        listFrameLayout = findViewById(R.id.frame)
        // A width of 0 matters only in landscape, where the overlay stays hidden until a control
        // opens it with a real width.
        changeJiemuListFrame(0)

        listFragment?.trackSelectedListener = (object : LiveListFragment.OnTrackSelectedListener {
            override fun onSelected(item: TrackItem) {
                showLiveInfoWindow(item)
            }

            // Three cases. A track living now is played live. A track without playback is reserved
            // in the calendar when permission is granted, no reservation exists yet for its id and
            // it has homeLiveModel. Any other track plays its recording.
            override fun clickButtonState(item: TrackItem?) {
                if (item?.isLiving(Date()) == true) {
                    playLive(item)
                } else if (item?.playback == null) {
                    if (CalendarReminderUtils.isPermission(this@LiveV2Activity)) {
                        if (CalendarReminderUtils.findJsonByLiveId(item?.id.toString()) == null && item?.homeLiveModel != null) {
                            // The local count starts from the map, then from the track's
                            // reserveCount, then from 0. Example: reserveCount 12 and no map entry
                            // stores 13.
                            val toInt: Int = reserveCountMap.get(item.id.toString()) ?: item.reserveCount ?: 0
                            reserveCountMap[item.id.toString()] = toInt + 1
                            CalendarReminderUtils.addCalendarEvent(this@LiveV2Activity, item.homeLiveModel)
                            listFragment?.changeCalenderSubscribState()
                        }
                    }
                } else {
                    playRecord(item)
                }
            }
        })

        addApplicationState()
    }

    /**
     * The receiver must be unregistered in onDestroy; registering it twice would leave one
     * registration unpaired.
     */
    private fun addApplicationState() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(currentReciver, filter)
    }

    /**
     * A missing extra gives 0, and searchItemByWx then returns without doing anything; the Long id
     * is narrowed to Int here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        var id = 0
        intent?.extras?.also {
            id = it.getLong(INTENT_LIVE_ID).toInt()
        }
        wxItemId = id
        searchItemByWx()
    }

    private var wxItemId: Int = 0
    /**
     * A one-shot lookup: wxItemId is set to -1 on success and on failure, so a later schedule
     * refresh will not search again. If liveList is still empty the not-found toast appears at
     * once.
     */
    private fun searchItemByWx() {
        if (wxItemId < 1) {
            return
        }
        liveList.forEach { event ->
            event.tracks.forEach { track ->
                if (track.id == wxItemId.toLong()) {
                    showLiveInfoWindow(TrackItem.create(track, event))
                    wxItemId = -1
                    return
                }
            }
        }

        wxItemId = -1
        showToast("没有找到节目内容")
    }


    /**
     * Docks the list overlay according to requestedOrientation, not the current configuration. In
     * landscape it is pinned to the top with the given width and hidden; in portrait it sits below
     * the banner at full screen width, is visible and has the bar menu removed. Nothing happens
     * until the list fragment exists.
     */
    private fun changeJiemuListFrame(listWidth: Int) {
        if (this.listFragment == null) {
            return
        }
        if (this.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            val param = listFrameLayout.layoutParams as? RelativeLayout.LayoutParams
            param?.removeRule(RelativeLayout.BELOW)
            param?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            param?.width = listWidth
            listFrameLayout.layoutParams = param
            listFrameLayout.visibility = View.GONE

        } else {
            val param = listFrameLayout.layoutParams as? RelativeLayout.LayoutParams
            param?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            param?.addRule(RelativeLayout.BELOW, R.id.layout_live_banner)
            param?.setMargins(0, 0, 0, 0)
            param?.width = ScreenUtils.getScreenWidth()
            listFrameLayout.layoutParams = param
            listFrameLayout.visibility = View.VISIBLE
            if (barActionList.parent != null) {
                listFrameLayout.removeView(barActionList)
            }
        }
        // The fragment is told about the new arrangement in both branches.
        listFragment?.changeOrginScreen()
    }

    /**
     * 提示用户登录
     */
    private fun showSignOutDialog() {
        // The span colours the whole label, from index 0 to its length.
        val spannableTTL = SpannableString("去登录").also {
            it.setSpan(
                ForegroundColorSpan(getColorById(R.color.new_title_color)),
                0,
                it.length,
                0
            )
        }
        val spannableTTCansel = SpannableString("取消").also {
            it.setSpan(
                ForegroundColorSpan(getColorById(R.color.new_title_color)),
                0,
                it.length,
                0
            )
        }



        val alertDialog = AlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("登录账号，与主持人互动")
            .setPositiveButton(spannableTTL) { dialog: DialogInterface, which: Int ->
                startActivity(Intent(this@LiveV2Activity, LoginActivity::class.java))
                dialog.cancel()
            }
            .setNegativeButton(spannableTTCansel) { dialog, which ->
                dialog.cancel()
            }
            .create().also {
                it.setCancelable(true)
                // With the day theme both buttons are forced to black once the dialog is shown;
                // with the night theme the span colours stay.
                it.setOnShowListener({ _ ->
                    if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                        it.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(getColorById(R.color.bg_black))
                        it.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(getColorById(R.color.bg_black))
                    }
                })
                it.show()
            }


    }

    /**
     * Messages are refused for playbacks. In landscape the player is first turned back to
     * portrait, and then a full-screen focusable popup carrying the input bar is built anew on
     * every call.
     */
    private fun showPopInputTextView() {
        if (recordItem?.playback != null) {
            showToast("回放不支持留言")
            return
        }
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rotateLivePlayer()
        }
        inpuTextKeyBoardView = PopupWindow(this)
        val inputView = LayoutInflater.from(this).inflate(R.layout.live_input_text_bar_layout, null, false)
        inpuTextKeyBoardView.contentView = inputView
        inputBackAlertView = inputView.findViewById<View>(R.id.input_back)
        inpuTextKeyBoardView.width = ViewGroup.LayoutParams.MATCH_PARENT
        inpuTextKeyBoardView.height = ViewGroup.LayoutParams.MATCH_PARENT
        inpuTextKeyBoardView.setBackgroundDrawable(ColorDrawable(0))
        inpuTextKeyBoardView.isFocusable = true
        isShowKeyBoard = true
        val editTextInput = inputView.findViewById<EditText>(R.id.input_text)
        val original = window.decorView
        inputView.findViewById<TextView>(R.id.button_send).setOnClickListener {
            val send = editTextInput.text.toString().trim()
            // The trimmed text must be 5 to 300 characters inclusive. Example: "hi" has length 2
            // and is rejected; 300 characters are sent.
            if (send.length < 5) {
                Toast.makeText(this, R.string.live_send_min, Toast.LENGTH_SHORT).show()
            } else if (send.length > 300) {
                Toast.makeText(this, "最多不能超过300个字", Toast.LENGTH_SHORT).show()
            } else {
                RealTimeStyle.customTypeId(81)
                // Only a successful response clears the field, hides the keyboard and closes the
                // popup; on error the popup stays open with the text.
                ApiManager.getInstence().dataFullDataService
                    .sendLiveMsg(LiveFeedback(this.recordItem?.live?.id, send))
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Observer<ResultModel<LiveFeedBackModel>> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(t: ResultModel<LiveFeedBackModel>) {
                            editTextInput.setText("")
                            hideKeyboard(editTextInput)
                            isShowKeyBoard = false
                            inpuTextKeyBoardView.dismiss()
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
            }
        }
        // Keyboard height is the decor view height minus the bottom of the visible frame. Example:
        // 2400 − 1500 = 900 px, which becomes the bottom padding of the input background so the
        // bar sits above the keyboard.
        original.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            //获取当前界面可视部分
            original.getWindowVisibleDisplayFrame(rect)
            //获取屏幕的高度
            val screenHeight = original.height
            //此处就是用来获取键盘高度
            val keyboardHeight = screenHeight - rect.bottom
            if (keyboardHeight > 0 && isShowKeyBoard) {
                // The padding is skipped only when the lowercased manufacturer equals the listed
                // value and the device is not a pad.
                if (Build.MANUFACTURER.lowercase() != "xiaomi" || ThemeManager.isPad(this@LiveV2Activity)) {//小米手机仅在pad模式下显示，其他手机都显示
                    val padding = TextLayoutUtil.dp2px(this@LiveV2Activity, 20f)
                    inputBackAlertView.setPadding(padding, 0, padding, keyboardHeight)
                }
            }
        }
        editTextInput.let {
            it.isEnabled = true
            it.isFocusable = true
            it.requestFocus()
        }
        inpuTextKeyBoardView.showAtLocation(imageLiveBanner, Gravity.BOTTOM, 0, 0)
        // The soft keyboard is requested 200 ms after the popup is shown; flag value 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        Handler().postDelayed({
            val inputService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputService.showSoftInput(editTextInput, 1)
        }, 200)
        inputView.findViewById<View>(R.id.cell).setOnClickListener {
            hideKeyboard(editTextInput)
            isShowKeyBoard = false
            inpuTextKeyBoardView.dismiss()
        }
        inputView.findViewById<TextView>(R.id.tiplabel).also {
            (recordItem?.live?.id ?: selectedEventId)?.run {
                ApiManager.getInstence().dataService
                    .getLiveMesCount(this.toInt())
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<Map<String, Int>> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onSuccess(t: Map<String, Int>) {}

                        override fun onError(e: Throwable) {}
                    })
            }
        }
    }

    /**
     * Binds two sets of controls that lead to the same actions: the portrait toolbar below the
     * player (the _h ids) and the overlay inside the player view (the _v ids). Both message
     * buttons ask the user to log in first.
     */
    private fun configLivePlayingBottomToolBar() {
        shanBtn = findViewById(R.id.shang_h)
        // The pay button is hidden in both sets when the live pay configuration says not to show
        // it.
        val showShan = PayConfigStateModel.PayConfigType.live.showImage()
        if (!showShan) {
            shanBtn.visibility = View.GONE
        }
        shareTextView = findViewById(R.id.share_h)
        infoTextView = findViewById(R.id.info_h)
        inputTextView = findViewById(R.id.input_h)
        partialToolBar = findViewById<View>(R.id.play_tool_bar).also {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                it.visibility = View.GONE
        }
        shanBtn.setOnClickListener {
            payVote()
        }
        inputTextView.setOnClickListener {
            if (!UserManager.getInstance().isLogin()) {
                showSignOutDialog()
            } else {
                this@LiveV2Activity.showPopInputTextView()
            }
        }
        infoTextView.setOnClickListener {
            listFragment?.selectedTrack?.run {
                showLiveInfoWindow(this)
            }
        }
        shareTextView.setOnClickListener { shareLive(null) }

        playerView.findViewById<ImageView>(R.id.shang_v).also { shanBtn ->
            shanBtn.setOnClickListener { payVote() }
            if (!PayConfigStateModel.PayConfigType.live.showImage()) {
                shanBtn.visibility = View.GONE
            }
        }
        playerView.findViewById<ImageView>(R.id.share_v).setOnClickListener { shareLive(null) }
        playerView.findViewById<ImageView>(R.id.info_v).setOnClickListener {
            listFragment?.selectedTrack?.run {
                showLiveInfoWindow(this)
            }
        }
        playerView.findViewById<TextView>(R.id.input_v).setOnClickListener {
            if (!UserManager.getInstance().isLogin()) {
                showSignOutDialog()
            } else {
                this@LiveV2Activity.showPopInputTextView()
            }
        }
        playerView.findViewById<View>(R.id.exo_ffwd)
        playerView.findViewById<TextView>(R.id.jiemu).also {
            it.setOnClickListener {
                // The list overlay is 330 dp wide; the bar menu is taken out of it so the list
                // fragment shows.
                val width = TextLayoutUtil.dp2px(this, 330f)
                changeJiemuListFrame(width)
                listFrameLayout.visibility = View.VISIBLE
                if (barActionList.parent != null) {
                    listFrameLayout.removeView(barActionList)
                }
            }
        }

        playerView.findViewById<TextView>(R.id.rate).also {
            it.setOnClickListener {
                // Here the width is a raw 420 pixels, not dp. The bar menu is re-added to the
                // overlay with an adapter that marks the current choice.
                changeJiemuListFrame(420)
                barActionList.adapter = PlayingBarActionAapter(this, 1, playRateModel)
                barActionList.visibility = View.VISIBLE
                if (barActionList.parent != null) {
                    listFrameLayout.removeView(barActionList)
                }
                listFrameLayout.addView(barActionList)
                listFrameLayout.visibility = View.VISIBLE
                // Top padding centres five 44 dp rows against the screen width. Example: width
                // 1080 and 44 dp = 132 px gives (1080 − 660) / 2 = 210.
                val padding = (ScreenUtils.getScreenWidth() - 5 * TextLayoutUtil.dp2px(this, 44f)) / 2
                barActionList.setPadding(0, padding, 0, 0)
            }
        }
        playerView.findViewById<TextView>(R.id.fit).also {
            it.setOnClickListener {
                changeJiemuListFrame(420)
                barActionList.adapter = PlayingBarActionAapter(this, 0, playModel)
                barActionList.visibility = View.VISIBLE
                if (barActionList.parent != null) {
                    listFrameLayout.removeView(barActionList)
                }
                listFrameLayout.addView(barActionList)
                listFrameLayout.visibility = View.VISIBLE
                // Same centring for three rows: (1080 − 396) / 2 = 342 at the same density.
                val padding = (ScreenUtils.getScreenWidth() - 3 * TextLayoutUtil.dp2px(this, 44f)) / 2
                barActionList.setPadding(0, padding, 0, 0)


            }
        }
        playerView.findViewById<TextView>(R.id.change_stream).also {
            it.setOnClickListener {
                // Playbacks have no alternative channels, so switching is refused.
                if (recordItem?.playback != null) {
                    showToast("回放不支持切换高清")
                    return@setOnClickListener
                }
                // This toggles between the first two channels. With a single channel it stays on
                // the first one.
                val channels = recordItem?.live?.stream?.channels
                channelIndex = if (channelIndex == 0 && (channels?.size ?: 0) > 1) 1 else 0
                channels?.getOrNull(channelIndex)?.let { setStreamChannel(it) }
            }
        }
    }

    private fun showLiveInfoWindow(track: TrackItem) {
        // The track counts as playing when the fragment's selected track id equals the track's
        // live id; without a fragment view nothing is shown.
        val playing = listFragment?.selectedTrack?.id == track.live.id
        listFragment?.showLiveInfoWindow(track, playing, listFragment?.view ?: return)
    }

    fun hideKeyboard(view: View) {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * The player is created once and reused. On every call where it is not playing, a living item
     * with live data gets its first channel prepared; otherwise the poster banner is shown.
     */
    private fun initializePlayer() {
        if (player == null) {
            // The helper supplies the player; it starts playing as soon as it is ready and reports
            // to PlayerEventListener.
            val newPlayer = exoplayerAudioHelper.simpleExoplayer.apply {
                playWhenReady = true
                addListener(PlayerEventListener())
            }
            player = newPlayer
            playerView.player = player
        }

        if (player?.isPlaying == false) {
            if ((isLive() && recordItem?.live != null)) {
                setStreamChannel(recordItem?.live?.stream?.channels?.getOrNull(0))
            } else {
                setPlayState(false)
            }
        }
    }


    /**
     * Does nothing without a player or a channel. A new address is prepared only when the hls
     * address differs from currentStream's; the flv address is preferred and goes through a
     * progressive source, otherwise hls goes through the HLS-only builder.
     */
    private fun setStreamChannel(streamChannel: StreamChannel?) {
        if (player == null || streamChannel == null) {
            return
        }

        // Example: the current hls is A and the new channel also has hls A but another flv;
        // nothing is re-prepared, although currentStream and the label still change.
        if (currentStream == null || currentStream?.hls != streamChannel?.hls) {
            if (streamChannel?.flv.isNullOrEmpty()) {
                player?.setMediaSource(
                    createLeafMediaSource(
                        Uri.parse(streamChannel?.hls),
                        null
                    )
                )
            } else {
                player?.setMediaSource(createFlvMediaSource(Uri.parse(streamChannel?.flv)))
            }
            player?.prepare()
        }

        // Marks the matching row in the definition list; channels whose hls is null never match,
        // so the marked row stays as it was.
        recordItem?.live?.stream?.channels?.also {
            for ((index, channel) in it.withIndex()) {
                if (channel.hls != null && channel.hls == streamChannel?.hls) {
                    definitionAdapter.currentPosition = index
                    break
                }
            }
        }
        currentStream = streamChannel

        // Live items show the channel name; playbacks show a fixed label.
        if (recordItem?.playback == null) {
            playerView.findViewById<TextView>(R.id.change_stream).text = streamChannel?.name
        } else {
            playerView.findViewById<TextView>(R.id.change_stream).text = "流畅"
        }
    }

    /**
     * The player controls are turned off while in picture-in-picture, and the toolbar and list are
     * hidden.
     */
    @Deprecated("Deprecated in Java")
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        playerView.useController = !isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            partialToolBar.visibility = View.GONE
            listFrameLayout.visibility = View.GONE
        } else {
            partialToolBar.visibility = View.VISIBLE
            listFrameLayout.visibility = View.VISIBLE
        }
        if (!isInPictureInPictureMode) {
            // Leaving picture-in-picture while the activity is only CREATED (stopped) finishes it;
            // otherwise the layout is re-applied for the current orientation without toggling it.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                finish()
            } else {
                rotateLivePlayer(false)
            }
        }
    }


    /**
     * Pressing home or switching apps tries to enter picture-in-picture.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        openPlayerInPicture()
    }

    /**
     * Needs the system feature, a current item, a playing player and API 26 or later; the window
     * uses a 16:9 ratio. Exceptions thrown while entering are caught and shown as a toast.
     */
    private fun openPlayerInPicture() {

        if (packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            recordItem?.let {
                if (player?.isPlaying == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            val params =
                                PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9))
                                    .build()
                            enterPictureInPictureMode(params)
                        } catch (e: Exception) {
                            showToast("系统版本过低，不支持画中画")
                        }
                    } else {
                        showToast("系统版本过低，不支持画中画")
                    }
                }
            }
        } else {
            showToast("不支持开启画中画")
        }
    }


    /**
     * Saves the current item and the player's content position only when both an item and a player
     * exist.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val item = recordItem
        if (item != null && player != null) {
            outState.putParcelable(STATE_RECORD_ITEM, item as Parcelable)
            player?.let {
                outState.putLong(STATE_PLAYED_POSITION, it.contentPosition)
            }
        }
        super.onSaveInstanceState(outState)
    }


    /**
     * This runs after onStart, so the player already exists. playRecord prepares only when the
     * item has a valid playback, and the saved position is then applied with seekTo.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getParcelable<TrackItem>(STATE_RECORD_ITEM).also { recordItem = it }?.let {
            playRecord(it)
            player?.seekTo(savedInstanceState.getLong(STATE_PLAYED_POSITION))
        }
    }

    /**
     * Both timers run with Long.MAX_VALUE as their length, so they tick at their interval until
     * cancelled. A CountDownTimer delivers its first tick right after start, which is how the
     * first schedule fetch and UI pass happen.
     */
    override fun onStart() {
        super.onStart()
        initializePlayer()
        timerUpdateUi = object : CountDownTimer(Long.MAX_VALUE, TIMER_UPDATE_UI_INTERVAL) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                updateUi()
            }
        }.start()
        timerUpdateLive = object : CountDownTimer(Long.MAX_VALUE, TIMER_UPDATE_LIVE_INTERVAL) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                updateLive()
            }
        }.start()
    }

    /**
     * Both timers stop here, and onStart creates new ones.
     */
    override fun onStop() {
        super.onStop()
        timerUpdateUi.cancel()
        timerUpdateLive.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A track left in MySubscribLiveActivity's static field is played once and then cleared,
        // so it does not replay on the next resume.
        if (MySubscribLiveActivity.playTrackItem != null) {
            playRecord(MySubscribLiveActivity.playTrackItem)
            MySubscribLiveActivity.playTrackItem = null
        }
        playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        playerView.onPause()
    }

    /**
     * Teardown order: receiver, discovery, player view, player. The player view is paused only if
     * its lazy setup already ran, so teardown never forces the lookup.
     */
    override fun onDestroy() {
        super.onDestroy()
        //注销接收器
        unregisterReceiver(currentReciver)
        //停止搜索
        mDiscoverManger?.stop()
        if (playerViewDelegate.isInitialized()) {
            playerView.onPause()
        }
        releasePlayer()
        player?.run {
            setVideoSurface(null)
        }
        TransportActivity.isLivingAcitivity = false
    }

    /**
     * In landscape the player is first turned back to portrait and sharing waits 500 ms; in
     * portrait it runs on the next handler turn. A null item shares the current recordItem.
     */
    private fun shareLive(item: TrackItem?) {
        val timeDelay = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rotateLivePlayer()
            500
        } else {
            0
        }
        Handler().postDelayed({
            if (item != null) {
                SocialShare.shareLive(this@LiveV2Activity, item, item.isLiving(Date()))
            } else {
                SocialShare.shareLive(
                    this@LiveV2Activity, this@LiveV2Activity.recordItem,
                    recordItem?.isLiving(Date()) == true
                )
            }
        }, timeDelay.toLong())
    }

    /**
     * Skipped while casting. A successful fetch clears the local reservation counts, updates the
     * calendar store, replaces the list and runs updateUi. If updateUi still chose nothing, the
     * response's own searchLiveItem picks an item at the server date, which is then only marked in
     * the list. Errors are ignored until the next tick.
     */
    private fun updateLive() {
        if (isCasting) {//投屏中时不更新
            return
        }
        ApiManager.getInstence().dataService.liveV2()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                object : SingleObserver<LiveV2> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(liveV2: LiveV2) {
                        reserveCountMap.clear()
                        CalendarReminderUtils.updateLocationLiveList(liveV2)
                        setLiveList(liveV2)
                        updateUi()
                        val serverDate = TimeFormatter.parseDateTimeBeijing(liveV2.now)
                        if (recordItem == null) {
                            recordItem = liveV2.searchLiveItem(serverDate)
                            listFragment?.setSelected(recordItem)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Example: now parses to 12:00:05 while the device reads 12:00:00, so timeDelayWithServer
     * becomes 5000 and serverTime runs 5 s ahead of the device clock.
     */
    private fun setLiveList(l: LiveV2) {
        val serverDate = TimeFormatter.parseDateTimeBeijing(l.now)
        timeDelayWithServer = serverDate.time - System.currentTimeMillis()

        val newList = l.events
        liveList = newList
        listFragment?.setData(newList)
    }

    /**
     * Titles and poster are updated for any item, but playback is prepared only when the item's
     * playback is valid, through the HLS-only builder. recordItem is set either way, and
     * currentStream is cleared so a later live selection prepares its stream again.
     */
    private fun playRecord(item: TrackItem) {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            listFrameLayout.visibility = View.GONE
        }
        title = item.title
        playLiveTitle.text = item.title
        playerView.findViewById<TextView>(R.id.play_title_c).text = item.title
        ImageUtils.display(imageLiveBanner, item.poster)
        if (item.isPlaybackValid()) {
            setAutostopMusicServiceWrap()
            definitionListView.visibility = View.GONE
            player?.prepare(createLeafMediaSource(Uri.parse(item.playback), null))
            player?.playWhenReady = true
        }
        recordItem = item
        currentStream = null
        listFragment?.setSelected(item)
    }

    /**
     * Poster and titles always update. The stream is re-prepared only when the item differs from
     * recordItem (by equality) or the player is not playing, using the channel the definition
     * adapter currently marks.
     */
    private fun playLive(item: TrackItem) {
        ImageUtils.display(imageLiveBanner, item.poster)
        title = item.title
        playLiveTitle.text = item.title
        playerView.findViewById<TextView>(R.id.play_title_c).text = item.title
        if (recordItem != item || player?.isPlaying == false) {
            setAutostopMusicServiceWrap()
            definitionListView.visibility = View.VISIBLE
            definitionAdapter.setList(item.live.stream?.channels?.toList())
            setStreamChannel(definitionAdapter.currentChannel)
            player?.playWhenReady = true
        }
        // The stream chosen above is kept. The first channel is used only when none is set.
        currentStream = currentStream ?: item.live.stream?.channels?.firstOrNull()
        recordItem = item
        listFragment?.setSelected(item)

    }

    // 未开播
    private fun playSchedule(item: TrackItem) {
        playLiveTitle.text = item.title
        playerView.findViewById<TextView>(R.id.play_title_c).text = item.title
        title = item.title
        ImageUtils.display(imageLiveBanner, item.poster)
        recordItem = item
        currentStream = item.live.stream?.channels?.firstOrNull()
        player?.stop()
        listFragment?.setSelected(item)

    }

    /**
     * Chooses what to show only while nothing is chosen yet: it returns early while casting, while
     * the list is empty or once recordItem is set. Every time check uses serverTime.
     */
    private fun updateUi() {
        if (isCasting) {//投屏中时不更新
            return
        }
        if (liveList.isEmpty()) {
            return
        }


        val serverTime = serverTime()

        if (recordItem != null) {
            recordItem?.live
            return
        }

        var currentEvent: LiveEvent? = null

        // With no requested id, the first event in list order whose end is still ahead is chosen.
        // Example: events ending 10:00 and 14:00 at 11:00 give the second one.
        if (selectedEventId == null) {
            // 查找场次
            for (item in liveList) {
                val begin = TimeFormatter.parseDateTimeBeijing(item.beginTime)
                val end = TimeFormatter.parseDateTimeBeijing(item.endTime)
                if (serverTime.before(begin) || serverTime.before(end)) {
                    currentEvent = item
                    break
                }
            }
        } else {//指定播放节目播放流程
            var firstLiveEvent: LiveEvent? = null
            itemList@ for (item in liveList) {
                for (track in item.tracks) {
                    if (currentEvent != null) {
                        break@itemList
                    }
                    if (track.id == selectedEventId) {
                        currentEvent = item
                        val currentTrack = TrackItem.create(track, item)
                        if (currentTrack.isLiving(serverTime)) {
                            playLive(currentTrack)
                            selectedEventId = null
                            return
                        } else if (currentTrack.isPlaybackValid()) {
                            playRecord(currentTrack)
                            selectedEventId = null
                            return
                        }
                    } else if (track.playback == null && firstLiveEvent == null) {
                        firstLiveEvent = item
                    }
                }
            }
            if (currentEvent == null) {
                showToast("没有找到节目内容")
                currentEvent = firstLiveEvent
            }

            // The requested id is used only once, whether or not it was found.
            selectedEventId = null
        }

        // Inside the event's window the last track that has begun is chosen, and the loop stops at
        // the first future track. Example: tracks at 10:00, 10:30 and 11:00 at 10:45 give the
        // 10:30 track. Outside the window the first track is shown as a schedule instead.
        if (currentEvent != null) {
            var selectedItem: TrackItem? = null
            if (serverTime.after(TimeFormatter.parseDateTimeBeijing(
                    currentEvent.beginTime
                )) && serverTime.before(TimeFormatter.parseDateTimeBeijing(currentEvent.endTime))
            ) {
                for (track in currentEvent.tracks) {
                    if (serverTime.before(
                            TimeFormatter.parseDateTimeBeijing(
                                track.beginTime
                            )
                        )
                    ) {
                        break
                    }
                    selectedItem = TrackItem.create(track, currentEvent)
                }
            }
            selectedItem?.also { playLive(it) }
                ?: currentEvent.tracks.firstOrNull()?.let { playSchedule(TrackItem.create(it, currentEvent)) }
        }
    }

    /**
     * Unlike updateUi, these checks use the device clock and not serverTime.
     */
    private fun isLive() = (recordItem != null && recordItem?.isLiving(Date()) == true)
    private fun isRecord() = (recordItem != null)

    /**
     * After release the field is nulled, so initializePlayer would create a new player.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
    }

    /**
     * In landscape the back action turns the player to portrait instead of finishing.
     */
    override fun finishActivity() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotateLivePlayer()
        } else {
            super.finishActivity()
        }
    }

    /**
     * Clears the fullscreen flag that the controller listener may have set while in landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Switches between the poster, with its share, back and title, and the player view. It is
     * posted to the UI thread so player callbacks can call it.
     */
    fun setPlayState(isPlaying: Boolean) {
        runOnUiThread {
            if (isPlaying) {
                imageLiveBanner.visibility = View.GONE
                playerView.visibility = View.VISIBLE
                buttonLiveShare.visibility = View.GONE
                buttonBack.visibility = View.GONE
                playLiveTitle.visibility = View.GONE
            } else {
                imageLiveBanner.visibility = View.VISIBLE
                playerView.visibility = View.GONE
                buttonLiveShare.visibility = View.VISIBLE
                buttonBack.visibility = View.VISIBLE
                playLiveTitle.visibility = View.VISIBLE
            }
        }
    }

    private inner class PlayerEventListener : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            // Re-initialising keeps the existing player instance and only re-sets the live stream
            // if it is not playing; the current stream is forgotten so its address is prepared
            // again.
            currentStream = null
            initializePlayer()
        }

        /**
         * Only the start of playback is handled: it ends casting mode and shows the player; pauses
         * leave the view as it is.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                isCasting = false
                setPlayState(true)
            }
        }

        @Deprecated("Deprecated in Java", ReplaceWith("暂时没有"))
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Idle or ended playback falls back to the poster banner.
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                setPlayState(false)
            }
        }
    }

    /**
     * Only an address inferred as HLS is accepted; any other content type throws
     * IllegalStateException to the caller.
     */
    private fun createLeafMediaSource(uri: Uri, extension: String?): MediaSource {
        @C.ContentType val type = com.google.android.exoplayer2.util.Util.inferContentType(uri, extension)
        return when (type) {
            C.TYPE_HLS -> HlsMediaSource.Factory(
                exoplayerAudioHelper.mediaDataSourceFactory
            ).createMediaSource(uri)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * Used for flv addresses, which are read as a single progressive stream.
     */
    private fun createFlvMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(exoplayerAudioHelper.mediaDataSourceFactory)
            .createMediaSource(uri)
    }

    private fun goBack() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rotateLivePlayer()
            return
        }
        finish()
    }

    /**
     * Sizes both the banner and the player, which share one LayoutParams object, after layout. The
     * posted blocks run after the code below has changed requestedOrientation, so they size for
     * the new orientation. isButttonClick true toggles the orientation; false keeps it and only
     * re-applies the matching toolbar, icon, label and action bar.
     */
    private fun rotateLivePlayer(isButttonClick: Boolean = true) {

        playerView.post {
            playerView.layoutParams = (imageLiveBanner.layoutParams as RelativeLayout.LayoutParams).also {
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    it.height = TextLayoutUtil.getScreenHeight(this)
                else it.height = (min(
                    TextLayoutUtil.getScreenWidth(this),
                    TextLayoutUtil.getScreenHeight(this)
                ) / 16) * 9
            }


        }
        imageLiveBanner.post {
            imageLiveBanner.layoutParams = (imageLiveBanner.layoutParams as RelativeLayout.LayoutParams).also {
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    it.height = TextLayoutUtil.getScreenHeight(this)
                else it.height = (min(
                    TextLayoutUtil.getScreenWidth(this),
                    TextLayoutUtil.getScreenHeight(this)
                ) / 16) * 9
            }

        }
        if (isButttonClick) {

            // Leaving landscape hands the orientation back to the system with UNSPECIFIED instead
            // of forcing portrait.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                partialToolBar.visibility = View.VISIBLE
                playerView.findViewById<View>(R.id.play_tool_bar_lamb).visibility = View.GONE
                playerView.findViewById<ImageView>(R.id.img).setImageResource(R.drawable.live_full_scrren)
                playerView.findViewById<TextView>(R.id.title).text = "全屏观看"
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                supportActionBar?.show()
                changeJiemuListFrame(420)
            } else {
                partialToolBar.visibility = View.GONE
                playerView.findViewById<View>(R.id.play_tool_bar_lamb).visibility = View.VISIBLE
                playerView.findViewById<ImageView>(R.id.img).setImageResource(R.drawable.live_small_screen)
                playerView.findViewById<TextView>(R.id.title).text = "竖屏观看"
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                supportActionBar?.hide()
                changeJiemuListFrame(420)
            }
        } else {
            // 保持当前方向，只刷新界面
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                partialToolBar.visibility = View.GONE
                playerView.findViewById<View>(R.id.play_tool_bar_lamb).visibility = View.VISIBLE
                playerView.findViewById<ImageView>(R.id.img).setImageResource(R.drawable.live_small_screen)
                playerView.findViewById<TextView>(R.id.title).text = "竖屏观看"
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                supportActionBar?.hide()
                changeJiemuListFrame(420)
            } else {
                playerView.findViewById<ImageView>(R.id.img).setImageResource(R.drawable.live_full_scrren)
                playerView.findViewById<TextView>(R.id.title).text = "全屏观看"
                partialToolBar.visibility = View.VISIBLE
                playerView.findViewById<View>(R.id.play_tool_bar_lamb).visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                supportActionBar?.show()
                changeJiemuListFrame(420)
            }
        }

    }

    private fun payVote() {
        // Pays for the current item's live data; with no item nothing happens.
        recordItem?.run {
            payVoteFor(
                live.id, live.title,
                live.poster
            )
        }
    }

    private fun payVoteFor(id: Long, title: String?, coverUrl: String?) {
        // The same rotate-then-wait-500-ms pattern as shareLive, so the pay popup opens in
        // portrait.
        val timeDelay = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rotateLivePlayer()
            500
        } else {
            0
        }
        Handler().postDelayed({
            // The popup is anchored at the bottom centre of the banner and given this item's id,
            // title and cover, with null text replaced by empty strings.
            val payConfig = PayConfig(1, id, "live", title ?: "", "", coverUrl ?: "")
            val payPopp = WechatPayPopupWindow(this, payConfig, true)
            payPopp.showAtLocation(imageLiveBanner, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }, timeDelay.toLong())
    }


    /**
     * Every call starts device discovery with pairing enabled and builds a new picker popup over
     * the whole window. The empty-state label reflects devices already found by earlier searches.
     */
    private fun tvCast() {
        RealTimeStyle.customTypeId(77)
        mDiscoverManger = DiscoveryManager.getInstance()
        mDiscoverManger?.registerDefaultDeviceTypes()
        mDiscoverManger?.addListener(managerListener)
        mDiscoverManger?.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        //开始搜索
        mDiscoverManger?.start()

        val dialogContentView: View = LayoutInflater.from(this).inflate(R.layout.device_list_pad_layout, null, false)
        noPlaceLabel = dialogContentView.findViewById(R.id.no_place)
        devicePicker = PopupWindow(dialogContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val recyclerview = dialogContentView.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        deviceAdapter = DeviceListAadpater(allEnableDevice)

        if (allEnableDevice.isEmpty()) {
            noPlaceLabel?.visibility = View.VISIBLE
        } else {
            noPlaceLabel?.visibility = View.GONE
        }
        dialogContentView.findViewById<View>(R.id.cell).setOnClickListener {
            devicePicker?.dismiss()
        }


        val dividerItemDecoration = DividerItemDecoration(this, R.drawable.music_list_divider)
        var margin = resources.getDimension(R.dimen.music_list_divider_margin).toInt()
        dividerItemDecoration.setMargin(margin, margin)
        recyclerview.addItemDecoration(dividerItemDecoration)

        recyclerview.adapter = deviceAdapter

        // Tapping a row starts connecting to that device and closes the picker.
        deviceAdapter?.setOnItemChildClickListener { adapter, view, position ->
            didSelectedDeiviceForConnect(deviceAdapter?.getItem(position))
            devicePicker?.dismiss()
        }


        devicePicker?.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Pay and share act on the popup's item. Play reserves a calendar slot for items without
     * playback when they have homeLiveModel and permission is granted; items with playback are
     * played.
     */
    override fun popViewAction(popWindow: LiveBreifPopWindow?, action: LiveBreifPopWindow.PopWindowAction?) {
        when (action) {
            LiveBreifPopWindow.PopWindowAction.pay -> {
                val liveItem = popWindow?.currentItem
                if (liveItem != null) payVoteFor(
                    liveItem.live.id, liveItem.title,
                    liveItem.poster
                )

            }
            LiveBreifPopWindow.PopWindowAction.share -> shareLive(popWindow?.currentItem)
            LiveBreifPopWindow.PopWindowAction.play -> {
                val item = popWindow?.currentItem
                if (item?.playback == null) {
                    if (item?.homeLiveModel != null) {
                        if (CalendarReminderUtils.isPermission(this)) {
                            val toInt: Int = reserveCountMap.get(item.id.toString()) ?: item.reserveCount ?: 0
                            reserveCountMap[item.id.toString()] = toInt + 1
                            CalendarReminderUtils.addCalendarEvent(this, item.homeLiveModel)
                            listFragment?.changeCalenderSubscribState()
                        }
                    }
                } else {
                    popWindow?.currentItem?.run {
                        playRecord(this)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 播放进度条变动有关
     */
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // The scrub label appears only for items with a duration; the first move positions it at
        // once.
        if (recordItem?.duration == null) {
            return
        }
        timeProgressLabel.visibility = View.VISIBLE
        onScrubMove(timeBar, position)

    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        if (recordItem?.duration == null) {
            return
        }
        // The left margin scales from 0 up to the time bar width minus the label width, according
        // to the position's share of the duration.
        timeProgressLabel.text = convertPostionToTimer(position)
        timeProgressLabel.layoutParams = (timeProgressLabel.layoutParams as RelativeLayout.LayoutParams).also {
            it.leftMargin =
                (((timeBar as DefaultTimeBar).width - timeProgressLabel.width) * (position / recordItem?.duration!! / 1000f)).toInt()
        }
    }

    /**
     * Position in ms becomes mm:ss with zero padding, and minutes do not wrap at 60. Examples: 125
     * 000 gives 02:05, and 3 725 000 gives 62:05.
     */
    private fun convertPostionToTimer(postion: Long): String {
        val sec = postion / 1000 % 60
        val min = postion / 1000 / 60

        return "${if (min < 10) "0$min" else min.toString()}:${if (sec < 10) "0$sec" else sec.toString()}"
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        timeProgressLabel.visibility = View.INVISIBLE
    }

    /**
     *  设备投屏有关
     * 设备列表点击监听
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Rows that do not hold a ConnectableDevice become null and are reported as unavailable.
        didSelectedDeiviceForConnect(parent?.getItemAtPosition(position) as? ConnectableDevice)
    }

    /**
     * Unusable devices get a toast. A connected device is cast to at once; otherwise this activity
     * listens for its readiness, pairing type is cleared and a connection starts, and
     * onDeviceReady continues from there.
     */
    private fun didSelectedDeiviceForConnect(device: ConnectableDevice?) {
        if (device == null || !device.isConnectable) {
            showToast("当前设备${device?.modelName}不可用")
        } else {
            mTV = device
            if (device.isConnected) {
                onDeviceReady(device)
            } else {
                showToast("正在链接【${device.friendlyName ?: device.modelName}】")
                mTV?.addListener(this)
                mTV?.pairingType = null
                mTV?.connect()
            }
        }
    }

    /**
     * 设备就绪后开始投屏
     */
    override fun onDeviceReady(device: ConnectableDevice?) {
        // A live item sends its current channel's flv address, or else its hls address; a recorded
        // item sends its playback address. With no address nothing is sent. The MIME type is
        // always video/mp4, and this activity receives the launch result.
        var mediaURL: String? = ""
        mediaURL = if (isLive()) {
            if (definitionAdapter.currentChannel.flv.isNullOrEmpty())
                if (definitionAdapter.currentChannel.hls.isNullOrEmpty()) "" else "${definitionAdapter.currentChannel.hls}"
            else "${definitionAdapter.currentChannel.flv}"
        } else if (isRecord()) {
            recordItem?.playback ?: ""
        } else ""
        if (TextUtils.isEmpty(mediaURL)) return
        val mediaInfo = MediaInfo.Builder(mediaURL, "video/mp4")
            .build()
        mediaInfo.title = recordItem?.title
        val mediaPlayer = mTV?.getCapability(MediaPlayer::class.java)
        mediaPlayer?.playMedia(mediaInfo, false, this)
    }

    override fun loadData() {}

    /**
     * Drops this activity as listener, cancels pairing and disconnects, so the next selection
     * starts over.
     */
    override fun onDeviceDisconnected(device: ConnectableDevice?) {
        mTV?.removeListener(this)
        mTV?.cancelPairing()
        mTV?.disconnect()
        mTV = null
    }

    override fun onCapabilityUpdated(device: ConnectableDevice?, added: MutableList<String>?, removed: MutableList<String>?) {

    }

    override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {

    }

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        // Same cleanup as a disconnect, after showing the error text.
        showToast("链接失败：$error")
        mTV?.removeListener(this)
        mTV?.cancelPairing()
        mTV?.disconnect()
        mTV = null
    }

    override fun onError(error: ServiceCommandError?) {

    }

    override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
        // When the TV accepts the media, local playback pauses so both do not play at once.
        playerView.player?.pause()
    }

    override fun showBackButton() = true

}
