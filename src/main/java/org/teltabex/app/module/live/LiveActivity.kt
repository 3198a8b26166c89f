/*
 * Shows a single live broadcast: the intent supplies a LiveInfo and a live flag, and the screen
 * shows either a poster banner or an ExoPlayer view for one of the broadcast's stream channels.
 * While the activity is started, a timer polls the server for the current broadcast and its ads
 * and passes the result to updateUi. updateUi refreshes the text, keeps the selected channel, and
 * starts the player when the broadcast switches to live. The player is created in onStart or
 * onResume and released in onStop, onPause or onDestroy, depending on API level. isLive,
 * isCasting, currentStream and player are shared by the lifecycle callbacks, the casting SDK
 * listener and the player listener, and setPlayState turns them into the banner-or-video display.
 */
package org.teltabex.app.module.live

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.material.appbar.AppBarLayout
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.ILelinkPlayerListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import kotlin.math.roundToInt
import org.teltabex.app.R
import org.teltabex.app.activity.BaseActivity
import org.teltabex.app.common.EventTracking
import org.teltabex.app.dialog.TvCastPopupWindow
import org.teltabex.app.dialog.WechatPayPopupWindow
import org.teltabex.app.model.Live
import org.teltabex.app.model.LiveAdvertisement
import org.teltabex.app.model.LiveFeedback
import org.teltabex.app.model.LiveInfo
import org.teltabex.app.model.PayConfig
import org.teltabex.app.model.StreamChannel
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.model.api.ApiObserver
import org.teltabex.app.music.ExoplayerAudioHelper
import org.teltabex.app.utils.ImageUtils
import org.teltabex.app.utils.PublicFunction
import org.teltabex.app.utils.ScreenUtils
import org.teltabex.app.utils.SocialShare
import org.teltabex.app.utils.TimeFormatter

class LiveActivity : BaseActivity() {
    /**
     * True while the broadcast is in progress. It gates initializePlayer and the banner tap, and
     * updateUi overwrites it with each server result.
     */
    private var isLive = false
    /**
     * The broadcast being shown. updateUi replaces it only when it is given a non-null LiveInfo.
     */
    private var live: LiveInfo? = null
    /**
     * The channel currently prepared into the player. Null means the next setStreamChannel call
     * must prepare a source even if the channel looks unchanged.
     */
    private var currentStream: StreamChannel? = null
    /**
     * Taken from exoplayerAudioHelper in initializePlayer and set back to null by releasePlayer,
     * so every use goes through a null check.
     */
    var player: SimpleExoPlayer? = null
        private set

    private var textLiveDesc: TextView? = null

    private var textLiveTime: TextView? = null
    private lateinit var textLiveIndicator: TextView
    private lateinit var imageLiveBanner: ImageView
    internal var appbar: AppBarLayout? = null
    private lateinit var layoutThoughts: ViewGroup
    private lateinit var textThoughts: EditText
    private lateinit var textThoughtsLand: EditText
    private lateinit var layoutControlLand: ViewGroup
    private lateinit var layoutControlPort: ViewGroup
    private lateinit var definitionListView: ListView
    private lateinit var definitionAdapter: DefinitionAdapter
    private lateinit var adsWindow: LiveAdsPopupWindow

    private var btnCast: ImageButton? = null
    private var btnCastLand: ImageButton? = null
    private var btnCart: ImageButton? = null
    private var btnCartLand: ImageButton? = null
    private var btnPayVote: ImageButton? = null
    private var btnPayVoteLand: ImageButton? = null

    /**
     * Rebuilt on each onStart and cancelled in onStop, so polling runs only while the activity is
     * started.
     */
    private lateinit var timerUpdate: CountDownTimer

    /**
     * Set when a TV cast starts and cleared only when the local player starts playing again. While
     * it is true, updateLive does nothing and setPlayState shows the casting text.
     */
    internal var isCasting = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live)
        val bd = intent.extras

        if (bd != null) {
            live = bd.getParcelable(INTENT_LIVE_OBJ)
            // If the key is absent, isLive keeps its default of false and the screen starts in the
            // scheduled state.
            if (bd.containsKey(INTENT_IS_LIVE)) {
                isLive = bd.getBoolean(INTENT_IS_LIVE)
            }

            // A broadcast without an HLS URL ends the activity.
            live?.let { liveObj ->
                val hlsUrl = liveObj.stream?.hls
                if (hlsUrl.isNullOrEmpty()) {
                    finish()
                }
            }

        }

        appbar = findViewById(R.id.appbar)
        // Pads the app bar by the status bar height so its contents sit below the status bar.
        appbar?.setPadding(0, PublicFunction.getStatusBarHeight(), 0, 0)

        // This is the first read of playerView, so it runs the lazy delegate that finds the view
        // and attaches its listeners.
        playerView.requestFocus()

        textLiveIndicator = findViewById(R.id.text_live_indicator)
        imageLiveBanner = findViewById(R.id.image_live_banner)
        // Tapping the poster resumes playback only for a live broadcast. Before the broadcast
        // starts, the tap does nothing.
        imageLiveBanner.setOnClickListener {
            if (isLive) {
                player?.playWhenReady = true
                setPlayState(true)
            }
        }
        textLiveTime = findViewById(R.id.text_live_time)
        textLiveDesc = findViewById(R.id.text_live_desc)
        playerView.findViewById<ImageButton>(R.id.btn_rotate).setOnClickListener { rotateLivePlayer() }
        findViewById<ImageButton>(R.id.btn_rotate_land).setOnClickListener { rotateLivePlayer() }

        layoutThoughts = findViewById(R.id.layout_live_send)
        layoutControlLand = findViewById(R.id.layout_control_land)
        layoutControlPort = findViewById(R.id.layout_control_port)
        // One handler serves both the portrait and the landscape input. Done, Send and Search hide
        // the keyboard and send the text. Returning false for other actions leaves them to the
        // default editor handling.
        val tvHandler = TextView.OnEditorActionListener(function = fun(
            v,
            actionId,
            event
        ): Boolean {
            if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_SEND == actionId || EditorInfo.IME_ACTION_SEARCH == actionId) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                v?.text?.let {
                    sendMessage(it)
                }
                return true
            }

            return false
        })
        textThoughts = findViewById(R.id.text_thought_send)
        textThoughts.setOnEditorActionListener(tvHandler)
        textThoughtsLand = findViewById(R.id.text_thought_send_land)
        textThoughtsLand.setOnEditorActionListener(tvHandler)
        // The send button always reads the portrait field, which is the only field shown next to
        // it.
        findViewById<Button>(R.id.button_send).setOnClickListener(fun(view) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(textThoughts.windowToken, 0)
            sendMessage(textThoughts.text)
        })

        btnPayVote = findViewById(R.id.btn_pay_vote)
        btnPayVoteLand = findViewById(R.id.btn_pay_vote_land)
        btnPayVote?.setOnClickListener { payVote() }
        btnPayVoteLand?.setOnClickListener { payVote() }

        btnCast = findViewById(R.id.btn_cast)
        btnCastLand = findViewById(R.id.btn_cast_land)
        btnCast?.setOnClickListener { tvCast() }
        btnCastLand?.setOnClickListener { tvCast() }

        btnCart = findViewById(R.id.btn_shopping_cart)
        btnCartLand = findViewById(R.id.btn_shopping_cart_land)
        btnCart?.setOnClickListener { shoppingCart() }
        btnCartLand?.setOnClickListener { shoppingCart() }

        // Row positions map straight to indexes in live.stream.channels. The adapter list must
        // therefore stay in the same order as that array, and updateUi resets it from the same
        // source.
        definitionListView = findViewById(android.R.id.list)
        definitionAdapter = DefinitionAdapter(this, live?.stream?.channels?.toList())
        definitionListView.adapter = definitionAdapter
        definitionListView.setOnItemClickListener { _, _, position, _ ->
            setStreamChannel(live?.stream?.channels?.get(position))
        }

        adsWindow = LiveAdsPopupWindow(this)

        // isLive already holds the intent value, so updateUi sees no switch to live and starts
        // nothing here. Also, setStreamChannel returns early because player is still null. The
        // first playback comes from initializePlayer in onStart or onResume.
        updateUi(live, isLive)

        // Binds the Lelink casting SDK. Once the bind callback runs, a play listener is
        // registered, and every callback in it that touches views posts the work through
        // runOnUiThread.
        LelinkSourceSDK.getInstance().bindSdk(
            this, "YOUR_LELINK_APP_ID",
            "YOUR_LELINK_APP_SECRET", object : IBindSdkListener {
                override fun onBindCallback(bindSuccess: Boolean) {
                    LelinkSourceSDK.getInstance()
                        .setPlayListener(object : ILelinkPlayerListener {
                            override fun onStart() {
                                // When casting starts, local playback is paused, the casting flag
                                // is set, and the banner comes back with the casting label.
                                EventTracking.onEvent(this@LiveActivity, "live_tv_cast")

                                runOnUiThread {
                                    player?.playWhenReady = false
                                    isCasting = true
                                    setPlayState(false)
                                }
                            }

                            override fun onPause() {

                            }

                            // Completion and stop show the same toast and leave isCasting set.
                            // Polling and the casting label therefore continue to be skipped or
                            // shown until the local player plays again.
                            override fun onCompletion() {
                                runOnUiThread {
                                    Toast.makeText(
                                        this@LiveActivity,
                                        R.string.live_cast_complete,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }

                            override fun onStop() {
                                runOnUiThread {
                                    Toast.makeText(
                                        this@LiveActivity,
                                        R.string.live_cast_complete,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }

                            override fun onError(what: Int, extra: Int) {
                                runOnUiThread {
                                    Toast.makeText(
                                        this@LiveActivity,
                                        R.string.live_cast_failed,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }

                            override fun onLoading() {

                            }

                            override fun onInfo(what: Int, extra: Int) {

                            }

                            override fun onVolumeChanged(volume: Float) {

                            }

                            override fun onPositionUpdate(duration: Long, position: Long) {

                            }

                            override fun onSeekComplete(position: Int) {

                            }
                        })
                }
            })

    }

    /**
     * Does nothing unless the broadcast is live. The listener is added only when a new player is
     * taken, so a player that is reused does not collect duplicate listeners.
     */
    private fun initializePlayer() {
        if (isLive) {
            if (player == null) {
                val simpleExoplayer = exoplayerAudioHelper.simpleExoplayer
                simpleExoplayer.playWhenReady = true
                simpleExoplayer.addListener(PlayerEventListener())
                player = simpleExoplayer
                playerView.player = player
            }

            // If the player is already playing, the current source is left alone. Otherwise,
            // playback starts from the first channel.
            player?.let { exoplayer ->
                if (!exoplayer.isPlaying) {
                    // 播放第一个源
                    setStreamChannel(live?.stream?.channels?.get(0))
                }
            }
        }
    }

    /**
     * Without a player this is a no-op. A source is prepared only when nothing is prepared yet or
     * the HLS URL differs. An FLV URL wins over HLS when it is present. For example, with channels
     * A and B and A current, picking B prepares B, while picking B again only highlights the row.
     */
    private fun setStreamChannel(channel: StreamChannel?) {
        if (player == null) {
            return
        }

        // Channels are compared by HLS URL alone, so two channels that share an HLS URL are
        // treated as the same channel.
        if (currentStream == null || currentStream?.hls != channel?.hls) {
            if (channel?.flv.isNullOrEmpty()) {
                // createLeafMediaSource throws unless the URL is inferred to be HLS.
                player?.prepare(createLeafMediaSource(Uri.parse(channel?.hls), null))
            } else {
                player?.prepare(createFlvMediaSource(Uri.parse(channel?.flv), null))
            }
        }

        // The first channel whose HLS URL matches is highlighted in the definition list.
        live?.stream?.channels?.let { channels ->
            for ((index, streamChannel) in channels.withIndex()) {
                if (streamChannel.hls?.equals(channel?.hls) == true) {
                    definitionAdapter.setCurrentPosition(index)
                    break
                }
            }
        }

        // The channel is stored even when it is null. A null value makes the next call prepare a
        // source again.
        currentStream = channel
    }

    override fun onStart() {
        super.onStart()
        // From API 24 an activity can be visible without being resumed, as in multi-window mode,
        // so the player is set up in onStart and released in onStop there. Older versions use
        // onResume and onPause instead, and the version checks in all four callbacks must stay in
        // step.
        if (Build.VERSION.SDK_INT > 23) {
            initializePlayer()
            playerView.onResume()
        }

        // A very long countdown with a five-minute tick works as a repeating poll. CountDownTimer
        // delivers its first onTick right after start, so every onStart refreshes the data at
        // once.
        timerUpdate = object : CountDownTimer(10000000000, TIMER_UPDATE_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                updateLive()
            }

            override fun onFinish() {

            }
        }
        timerUpdate.start()
    }

    override fun onStop() {
        super.onStop()
        // The timer is stopped first, so no poll fires while the player is being released.
        timerUpdate.cancel()
        if (Build.VERSION.SDK_INT > 23) {
            // Checking isInitialized avoids looking up the view only to pause it.
            if (playerViewDelegate.isInitialized()) {
                playerView.onPause()
            }
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT <= 23) {
            initializePlayer()
            playerView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= 23) {
            if (playerViewDelegate.isInitialized()) {
                playerView.onPause()
            };
            releasePlayer()
        }
    }

    /**
     * Releases the player whatever the API level, because onDestroy can follow either branch of
     * the lifecycle pairs. It then unbinds the casting SDK that was bound in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (playerViewDelegate.isInitialized()) {
            playerView.onPause()
        };
        releasePlayer()

        player?.setVideoSurface(null)

        LelinkSourceSDK.getInstance().unBindSdk()
    }

    private fun openShare(live: LiveInfo) {
        SocialShare.shareLive(this, live)
    }

    // 显示分享菜单
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_live, menu)
        return true
    }

    // 处理菜单事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sharing needs a loaded broadcast. The super result is returned in every case.
        if (item.itemId == R.id.actionbar_share) {
            live?.let { openShare(it) }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 更新直播
     */
    private fun updateLive() {
        // Skipped while casting. Otherwise it refreshes the ads, then asks for the current
        // broadcast. A null current keeps the shown LiveInfo but marks it as not live, which
        // pauses playback. A non-null current replaces it and may start the player. Errors from
        // the request are ignored.
        if (isCasting) {
            return
        }
        updateAdvertisement()
        val apiManager = ApiManager.getInstence()
        apiManager.dataService.live()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Live> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: Live) {
                    if (t.current == null) {
                        updateUi(null, false)
                    } else {
                        updateUi(t.current, true)
                    }

                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * 更新广告
     */
    private fun updateAdvertisement() {
        val apiManager = ApiManager.getInstence()
        // The ads are requested for the id of the broadcast currently shown, and failures leave
        // the ad window as it was.
        apiManager.dataService.liveAds(live!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<LiveAdvertisement>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: List<LiveAdvertisement>) {
                    setAds(t)
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * If the window held no ads before, shoppingCart runs after the new list is set. The first
     * time ads arrive, the panel therefore opens by itself, unless the new list is also empty. In
     * that case shoppingCart returns early.
     */
    private fun setAds(list: List<LiveAdvertisement>) {
        if (adsWindow.isEmpty) {
            adsWindow.setAds(list)
            shoppingCart()
        } else {
            adsWindow.setAds(list)
        }

        // The cart buttons in both orientations follow whether the window now has any ads.
        if (adsWindow.isEmpty) {
            btnCart?.visibility = View.GONE
            btnCartLand?.visibility = View.GONE
        } else {
            btnCart?.visibility = View.VISIBLE
            btnCartLand?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新主界面
     */
    private fun updateUi(live: LiveInfo?, isLive: Boolean) {
        // A null LiveInfo leaves the title, poster, text and channels unchanged. Only the live
        // flag below is applied.
        live?.let {
            this.live = it
            title = it.title
            ImageUtils.display(imageLiveBanner, it.poster)
            textLiveTime?.text = formatLiveTime(it)
            val oldDesc = textLiveDesc?.text?.toString()
            // The description is written only when it differs from the text already shown.
            if (oldDesc != it.description) {
                textLiveDesc?.text = it.description
            }
            // The channel list is reset and the adapter's current channel is selected again. A
            // refresh keeps the viewer's chosen definition and re-prepares only if that channel's
            // HLS URL changed.
            definitionAdapter.setList(live?.stream?.channels?.toList())
            setStreamChannel(definitionAdapter.currentChannel)

            if (it.pay) {
                btnPayVote?.visibility = View.VISIBLE
                btnPayVoteLand?.visibility = View.VISIBLE
            } else {
                btnPayVote?.visibility = View.GONE
                btnPayVoteLand?.visibility = View.GONE
            }
        }

        // Only a switch from not live to live starts the player. For example, if the previous
        // value is false and the server says true, becameLive is true and initializePlayer runs.
        // It must run after this.isLive is updated, because it checks that flag. A switch to not
        // live only clears playWhenReady.
        val becameLive = isLive && !this.isLive
        this.isLive = isLive
        if (becameLive) {
            initializePlayer()
        }
        player?.playWhenReady = isLive
    }

    /**
     * Clearing currentStream makes the next setStreamChannel prepare a source on the new player.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
        currentStream = null
    }

    override fun onBackPressed() {
        // In landscape, Back returns to portrait instead of leaving the screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the message input and the portrait controls. Portrait restores them,
        // hides the input in multi-window mode on API 24 and later, leaves fullscreen, and shows
        // the app bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // land
            layoutThoughts.visibility = View.GONE
            layoutControlPort.visibility = View.GONE
            layoutControlLand.visibility = View.VISIBLE

        } else {
            // Port
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isInMultiWindowMode) {
                    layoutThoughts.visibility = View.GONE
                } else {
                    layoutThoughts.visibility = View.VISIBLE
                }
            } else {
                layoutThoughts.visibility = View.VISIBLE
            }

            layoutControlPort.visibility = View.VISIBLE
            layoutControlLand.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            appbar?.visibility = View.VISIBLE
        }

        // An open ads panel is reopened so it takes the size and anchor that match the new
        // orientation.
        if (adsWindow.isShowing()) {
            shoppingCart()
        }
    }

    /**
     * 设置播放状态
     */
    fun setPlayState(isDisplayVideo: Boolean) {
        // Posted to the UI thread so that SDK and player callbacks can call it. Later assignments
        // override earlier ones, so the label priority is casting, then scheduled, then living or
        // waiting. For example, isLive false and isCasting true shows the casting label.
        runOnUiThread {
            if (isDisplayVideo) {
                imageLiveBanner.visibility = View.GONE
                playerView.visibility = View.VISIBLE
                textLiveIndicator.visibility = View.GONE
                textLiveIndicator.text = resources.getString(R.string.live_indicator_living)
            } else {
                imageLiveBanner.visibility = View.VISIBLE
                playerView.visibility = View.GONE
                textLiveIndicator.visibility = View.VISIBLE
                textLiveIndicator.text = resources.getString(R.string.live_indicator_waiting)
            }

            if (!isLive) {
                textLiveIndicator.text = resources.getString(R.string.live_indicator_schedule)
            }

            if (isCasting) {
                textLiveIndicator.text = resources.getString(R.string.live_indicator_casting)
            }
        }
    }

    // 工具方法
    private fun createLeafMediaSource(uri: Uri, extensions: String?): MediaSource {
        // extensions is always null here, so the type is inferred from the URI alone, and anything
        // other than HLS is rejected.
        val type = Util.inferContentType(uri, extensions)
        if (type == C.TYPE_HLS) {
            return HlsMediaSource.Factory(exoplayerAudioHelper.mediaDataSourceFactory)
                .createMediaSource(uri)
        } else {
            throw IllegalStateException("Unsupported type: $type")
        }
    }

    private fun createFlvMediaSource(uri: Uri, extensions: String?): MediaSource {
        // Any FLV URL is played as a progressive stream with no check of its type.
        return ProgressiveMediaSource.Factory(exoplayerAudioHelper.mediaDataSourceFactory)
            .createMediaSource(uri)

    }

    /**
     * The lazy delegate is kept so onPause, onStop and onDestroy can check isInitialized and not
     * look up the view only to pause it.
     */
    private val playerViewDelegate = lazy {
        val playerView = findViewById<PlayerView>(R.id.player_view)
        // The controller's retry action asks the current player, if there is one, to retry.
        playerView.setPlaybackPreparer { player?.retry() }
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (visibility == View.VISIBLE) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
            }
            // In both orientations the app bar is shown and hidden together with the playback
            // controls.
            appbar?.visibility = visibility
        })
        // The screen stays on while the player view is attached.
        playerView.keepScreenOn = true

        playerView
    }
    private val playerView: PlayerView by playerViewDelegate

    /**
     * Created on first use. It supplies both the player and the data source factory used by both
     * media source builders.
     */
    private val exoplayerAudioHelper: ExoplayerAudioHelper by lazy {
        ExoplayerAudioHelper(this)
    }

    /**
     * Player listener to handle player errors
     */
    private inner class PlayerEventListener : Player.EventListener {

        /**
         * After a playback error, currentStream is cleared and the same channel is selected again.
         * The HLS comparison then sees nothing prepared, so the source is prepared anew.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            val stream = currentStream
            currentStream = null
            setStreamChannel(stream)
        }

        /**
         * Local playback that starts means any cast is over, so the flag is cleared. The banner or
         * video display then follows isPlaying.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                isCasting = false
            }
            setPlayState(isPlaying)
        }
    }

    override fun loadData() {

    }

    private fun rotateLivePlayer() {
        // Any requested orientation other than sensor landscape switches to landscape, so the
        // first tap always rotates to landscape.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    private fun payVote() {
        // Builds the payment request from the broadcast's id, title and poster, then shows the
        // payment popup anchored to the bottom of the screen.
        val config = PayConfig(
            1,
            live?.id!!,
            "live",
            live?.title!!,
            "",
            live?.poster!!
        )
        val payWindow: PopupWindow = WechatPayPopupWindow(this, config)
        payWindow.showAtLocation(imageLiveBanner, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun tvCast() {
        var url = ""
        // For the selected channel, an FLV URL is preferred over HLS. With neither URL there is
        // nothing to cast and the method returns.
        definitionAdapter.getCurrentChannel().let {
            url =
                if (!it.flv.isNullOrEmpty()) it.flv!! else if (!it.hls.isNullOrEmpty()) it.hls!! else ""
        }
        if (url.isEmpty()) {
            return
        }

        // The cast popup is created only when a broadcast is loaded.
        val castWindow: PopupWindow? = live?.let {
            TvCastPopupWindow(this, url)
        }
        castWindow?.showAtLocation(imageLiveBanner, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun shoppingCart() {
        // Dismissing first lets this method both reopen the panel with a new layout and hide it
        // when no ads remain.
        if (adsWindow.isShowing()) {
            adsWindow.dismiss()
        }

        if (adsWindow.isEmpty) {
            return
        }

        // In landscape, the panel takes half the screen width at full height, aligned to the end
        // edge. In portrait, it takes full width at 60% of the height. For example, a screen 2340
        // pixels tall gives 1404.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adsWindow.width = (ScreenUtils.getScreenWidth() * 0.5).roundToInt()
            adsWindow.height = WindowManager.LayoutParams.MATCH_PARENT
            adsWindow.showAtLocation(appbar, Gravity.END or Gravity.BOTTOM, 0, 0)
        } else {
            adsWindow.width = WindowManager.LayoutParams.MATCH_PARENT
            adsWindow.height = (ScreenUtils.getScreenHeight() * 0.6).roundToInt()
            adsWindow.showAtLocation(imageLiveBanner, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    private fun sendMessage(text: CharSequence) {
        // Text shorter than three characters is rejected with a toast. For example, a two-letter
        // message is never sent.
        if (text.length < 3) {
            Toast.makeText(this, R.string.live_send_min, Toast.LENGTH_SHORT).show()
            return
        }

        val apiManager = ApiManager.getInstence()
        // The message is posted with the broadcast id. Both input fields are cleared only after
        // the request completes, so a failed send keeps the text for another try.
        apiManager.dataService.sendLiveMsg(LiveFeedback(live?.id, text.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<Any>() {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {

                }

                override fun onComplete() {
                    textThoughts.setText("")
                    textThoughtsLand.setText("")
                    Toast.makeText(this@LiveActivity, R.string.live_send_success, Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Toast.makeText(this@LiveActivity, R.string.live_send_failed, Toast.LENGTH_LONG)
                        .show()
                }
            })
    }

    private fun formatLiveTime(live: LiveInfo): String {
        // Start and end are shown as month, day, hour and minute, joined with a tilde.
        val sdf = SimpleDateFormat("MM月dd日 HH:mm")
        val beginTime = sdf.format(TimeFormatter.parseDateTime(live.beginTime))
        val endTime = sdf.format(TimeFormatter.parseDateTime(live.endTime))

        return "$beginTime ~ $endTime"
    }

    override fun showBackButton(): Boolean {
        return true
    }

    companion object {
        /**
         * Intent extra keys: the LiveInfo parcelable and the optional live flag read in onCreate.
         */
        const val INTENT_LIVE_OBJ = "live"
        const val INTENT_IS_LIVE = "isLive"

        /**
         * 1000 × 60 × 5 = 300000 ms, a five-minute interval between polls.
         */
        const val TIMER_UPDATE_INTERVAL = 1000L * 60 * 5
    }
}
