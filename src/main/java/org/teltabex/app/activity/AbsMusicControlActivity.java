/*
 * Binds and starts MusicService in onCreate, then sends playback commands only through a
 * MediaControllerCompat built on the service's session token. Its callback, plus a broadcast
 * receiver for loaded track details, brings state back to the screen. A song list given before the
 * connection is parked in pendingSongList and played on connect. MusicController and
 * MiniPlayerViews are refreshed through updatePlayerViews after every state, metadata or lifecycle
 * change. The floating controller stays hidden while the screen's own bottom bar shows, which a
 * global layout listener watches. The MediaPlayerControl methods read position and duration from
 * the service.
 */
package org.teltabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.listener.OnDoubleClickListener;
import org.teltabex.app.minterface.ActionBarDoubleClickInterface;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.ArtistMeta;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.SongMeta;
import org.teltabex.app.music.MusicController;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.music.VideoControllerView1;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/**
 * Base of the screens with the music mini-player: MusicController in R.id.music_layout, and
 * MiniPlayerViews (toolbar indicator, the screen's bottom bar), following MusicService's session.
 */
public abstract class AbsMusicControlActivity extends BaseActivity implements VideoControllerView1.MediaPlayerControl, ActionBarDoubleClickInterface {

    private static final String TAG = "AbsMusicControlActivity";

    /**
     * Non-null once binding was requested, so bindMusicService binds and starts the service at
     * most once per activity.
     */
    private Intent playIntent;

    /**
     * Set on connect and cleared on disconnect. getCurrentPosition and getDuration check it, so
     * they return 0 after a disconnect even though musicSrv is still set.
     */
    private boolean musicBound = false;

    /**
     * Null until onServiceConnected runs, and set back to null in onDestroy.
     */
    private MusicService musicSrv;

    /**
     * Created on connect. The transport methods below dereference it, so they assume the service
     * has connected.
     */
    private MediaControllerCompat mMediaController;

    /**
     * Built lazily by setController the first time the controller is shown, then reused.
     */
    private MusicController controller;

    /**
     * Keeps the closed flag and the screen's bottom bar that the layout listener and the show
     * paths consult.
     */
    private final MiniPlayerViews miniPlayer = new MiniPlayerViews(this);

    // A list given to setSongList before the service is bound; played once it connects.
    private List<MusicItem> pendingSongList;
    /**
     * Only meaningful while pendingSongList is non-null.
     */
    private int pendingPosition;

    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only MusicService's own binder carries the session.
            if (!(service instanceof MusicService.MusicBinder)) {
                return;
            }
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            //get service
            musicSrv = binder.getService();
            musicBound = true;

            // Commands and callbacks go through the service's media session instead of direct
            // calls on musicSrv.
            mMediaController = new MediaControllerCompat(AbsMusicControlActivity.this, binder.getService().getMediaSessionToken());
            mMediaController.registerCallback(mMediaControllerCallback);

            // The pending list is cleared before setSongList runs. By then musicSrv is set, so
            // setSongList plays the list instead of parking it again.
            if (pendingSongList != null) {
                List<MusicItem> songList = pendingSongList;
                pendingSongList = null;
                setSongList(songList, pendingPosition);
            } else if(musicSrv.isPlaying()){
                // Playback can already be running when the activity binds, so the controller is
                // shown here rather than waiting for the next state change.
                showMusicController();
            }
            updatePlayerViews();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // musicSrv and mMediaController are left as they are; only the bound flag drops.
            musicBound = false;
        }
    };

    private MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Log.i(TAG, "" + state.getState());
            // Any other state, such as buffering or none, is ignored here.
            switch (state.getState()){
                case PlaybackStateCompat.STATE_PAUSED:
                    if (controller != null) {
                        controller.updateStatus();
                    }
                    onPlayStatusChanged(false);
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    // Playing again (started anywhere) shows a player the user had closed.
                    miniPlayer.setClosed(false);
                    // Shown only while the activity is at least started, because onStop hides the
                    // controller and onStart shows it again.
                    if (musicSrv != null && (controller == null || !controller.isShowing())
                            && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        showMusicController();
                    }
                    if (controller != null) {
                        controller.updateStatus();
                    }
                    onPlayStatusChanged(true);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    // Stopping hides the controller but leaves the mini-player views to
                    // updatePlayerViews through onPlayStatusChanged.
                    if (controller != null && controller.isShowing()) {
                        controller.hide();
                    }
                    onPlayStatusChanged(false);
                    break;
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // A new track changes the metadata, so the showing controller and the mini-player
            // views switch to it.
            updatePlayingMusic();
        }
    };

    // MusicService sends this once the track's details are loaded.
    private final BroadcastReceiver musicInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same refresh as a metadata change, for when the details arrive after the track has
            // started.
            updatePlayingMusic();
        }
    };

    // No controller while the screen's own bottom bar shows; back when another tab hides it.
    private final ViewTreeObserver.OnGlobalLayoutListener bottomBarLayoutListener = () -> {
        // Runs on every layout pass of the window, so it does nothing until both the controller
        // and the service exist.
        if (controller == null || musicSrv == null) {
            return;
        }
        if (miniPlayer.isBottomBarShown()) {
            controller.hide();
        } else if (!controller.isShowing() && !miniPlayer.isClosed() && (isPlaying() || (mMediaController.getPlaybackState() != null
                && mMediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED))) {
            // Reached while paused as well as while playing, so a paused track stays reachable. A
            // player closed through closePlayer stays hidden until playback resumes.
            showMusicController();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Android 13 registerReceiver takes an export flag. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(musicInfoReceiver, new IntentFilter(MusicService.ACTION_LOAD_MUSIC_INFO), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(musicInfoReceiver, new IntentFilter(MusicService.ACTION_LOAD_MUSIC_INFO));
        }
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        if (mMediaController != null) {
            // The callback is unregistered before the connection is dropped, so no state change
            // reaches a destroyed activity.
            mMediaController.unregisterCallback(mMediaControllerCallback);
        }
        mMediaControllerCallback.binderDied();
        musicSrv=null;
        // Unbinding leaves the service running, because bindMusicService also started it with
        // startService.
        unbindService(musicConnection);
        // Pairs with the registration in onCreate.
        unregisterReceiver(musicInfoReceiver);
        // The listener is added only when the first bottom bar is attached, so it is removed only
        // in that case.
        if (miniPlayer.hasBottomBar()) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(bottomBarLayoutListener);
        }
        miniPlayer.stopAnimation();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // musicSrv is null until the connection arrives, so on the first start the controller is
        // shown from onServiceConnected instead.
        if(musicSrv!=null && musicSrv.isPlaying()){
            showMusicController();
        }
        updatePlayerViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(controller!=null){
            // Hidden while the activity is not visible; onStart shows it again if music is
            // playing.
            controller.hide();
        }
        miniPlayer.stopAnimation();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both overloads end here, so the toolbar and the mini-player are wired whichever form a
        // subclass calls.
        onMusicContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onMusicContentViewSet();
    }

    private void onMusicContentViewSet() {
        if (getToolbar() != null) {
            // A double tap on the toolbar reaches onActionBarDoubleClick, which scrolls ReturnTop
            // screens back to the top.
            getToolbar().setOnClickListener(new OnDoubleClickListener(this));
        }
        miniPlayer.attachToolbar(getToolbar());
        updatePlayerViews();
    }

    @Override
    public void onActionBarDoubleClick(View view) {
        if (this instanceof ReturnTop) {
            ((ReturnTop) this).returnTop();
        }
    }

    // Back leaves through finishActivity, so a screen can take a step back inside itself first.
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Leaves the screen the way the back key does.
     */
    public void finishActivity() {
        // Calls super directly, because this class's onBackPressed calls finishActivity, and
        // calling it here would loop.
        super.onBackPressed();
    }

    /**
     * Playback started (true) or paused or stopped; overrides call super.
     */
    public void onPlayStatusChanged(boolean isPlaying) {
        // Both outcomes redraw the mini-player's play indicator from the session state.
        updatePlayerViews();
    }

    @Override
    public void clickView(){
        startActivity(new Intent(this, NewMusicPadActivity.class));
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 unless the service is bound and reports a player through isHaveVoidPlayer, so
        // callers get 0 before anything has loaded.
        if(musicSrv!=null && musicBound && musicSrv.isHaveVoidPlayer()){
            return musicSrv.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if(musicSrv!=null && musicBound && musicSrv.isHaveVoidPlayer()){
            return musicSrv.getDur();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        // Reads the session's playback state rather than the service, so it is false before the
        // connection and when no state has been published yet.
        return mMediaController != null && mMediaController.getPlaybackState() != null
                && mMediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * Pauses the music player when something else (a live stream) starts playing.
     */
    protected void setAutostopMusicServiceWrap() {
        // Used when another player takes over, so a stream and the music never play at once.
        if (isPlaying()) {
            pause();
        }
    }

    @Override
    public void pause() {
        // The command goes to the session; the result comes back through onPlaybackStateChanged
        // rather than being applied here.
        mMediaController.getTransportControls().pause();
    }

    @Override
    public void seekTo(int pos) {
        Log.d(TAG, "seekTo" + pos);
        mMediaController.getTransportControls().seekTo(pos);
    }

    @Override
    public void start() {
        mMediaController.getTransportControls().play();
    }

    @Override
    public int getBufferPercentage() {
        // Buffering progress is not reported, so this is always 0.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    protected void setController(){
        // Built once, with this activity as its player and anchored in the screen's
        // R.id.music_layout view.
        if(controller == null){
            controller = new MusicController(this);
            controller.setMediaPlayer(this);
            controller.setAnchorView((ViewGroup) findViewById(R.id.music_layout));
            controller.setEnabled(true);
        }
    }

    public void playNext(){
        mMediaController.getTransportControls().skipToNext();
    }

    public void playPrev(){
        mMediaController.getTransportControls().skipToPrevious();
    }

    public void onClick(View v){
        // Any state other than playing or paused, such as stopped or none, falls through to
        // starting the fixed stream URI below.
        if (mMediaController == null) {
            return;
        }
        PlaybackStateCompat playbackState = mMediaController.getPlaybackState();
        // A missing playback state counts as STATE_NONE, which takes the last branch.
        int state = playbackState == null ? PlaybackStateCompat.STATE_NONE : playbackState.getState();
        if(state == PlaybackStateCompat.STATE_PLAYING){
            mMediaController.getTransportControls().pause();
        } else if(state == PlaybackStateCompat.STATE_PAUSED){
            mMediaController.getTransportControls().play();
        } else {
            Uri uri = Uri.parse("http://api.zanmeishi.com/song/p/5107.mp3");
            // playFromUri is used from API 23 up; older versions pass the URI in the extras bundle
            // under "uri" through playFromSearch with an empty query.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMediaController.getTransportControls().playFromUri(uri, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", uri);
                mMediaController.getTransportControls().playFromSearch("", bundle);
            }
        }
    }

    protected final void bindMusicService() {
        //connect to the service
        if(playIntent==null && !musicBound){
            playIntent = new Intent(this, MusicService.class);
            bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
            startService(playIntent);
        }
    }

    /**
     * Before the service is bound the list is kept and played once it connects. The controller
     * is shown before playSong, so it shows whichever item getPlayingItem returns at that point.
     */
    public final void setSongList(final List<MusicItem> songList, int position){
        if (musicSrv == null) {
            // Only the latest request is kept, so a second call before the connection replaces the
            // first list and position.
            pendingSongList = songList;
            pendingPosition = position;
            return;
        }
        // The list is set first, then the index, then playback starts, because setSong and
        // playSong work on the list just set.
        musicSrv.setList(songList);
        musicSrv.setSong(position);
        // Choosing songs reopens a player the user had closed.
        miniPlayer.setClosed(false);

        showMusicController();

        musicSrv.playSong();
        updatePlayerViews();
    }

    protected final void setSongList(final ArrayList<MusicItem> songList, MusicItem item){
        // For example, with uids a, b and c and a target of b, the loop stops after one step,
        // giving position 1.
        int position = 0;
        Iterator<MusicItem> iterator = songList.iterator();
        // Stops at the first item whose uid equals the target's; if none matches, position ends
        // equal to the list size, one past the last index.
        while(iterator.hasNext() && !iterator.next().getUid().equals(item.getUid())){
            position++;
        }
        setSongList(songList, position);
    }

    /**
     * Every song gets the same album and artist; position is an index into songList, which maps
     * one to one onto the built items.
     */
    public final void setSongList(final ArrayList<SongMeta> songList, final AlbumMeta mLastAlbum, final ArtistMeta mLastArtist, final int position){

        final ArrayList<MusicItem> items = new ArrayList<>();

        for (SongMeta songMeta : songList){
            // Order is preserved, so the given position points at the same song in items.
            items.add(MusicItem.fromSong(songMeta, mLastAlbum, mLastArtist));
        }

        setSongList(items, position);
    }

    protected void showMusicController() {
        setController();
        // The callers in this class either check musicSrv first or have just set it, since it is
        // dereferenced here.
        MusicItem item = musicSrv.getPlayingItem();
        // No second bar over a screen's own bottom bar.
        if(item != null && !miniPlayer.isBottomBarShown()){
            controller.updateMusic(item);
            // A timeout of 0 keeps the controller visible until hide is called, as in onStop or
            // when playback stops.
            controller.show(0);
        }
    }

    /**
     * Takes the screen's player_bottom_action_layout bar (float_bottom_layout_view); called again
     * when the screen comes back.
     */
    public void resetBottomPlayerView(View bottomView) {
        if (bottomView == null) {
            return;
        }
        // Worked out before setBottomBar, so the layout listener is added once, on the first bar;
        // later calls only swap the view.
        boolean first = !miniPlayer.hasBottomBar();
        if (miniPlayer.setBottomBar(bottomView) && first) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(bottomBarLayoutListener);
        }
        updatePlayerViews();
    }

    /**
     * The bound service, or null before it connects.
     */
    MusicService getMusicService() {
        return musicSrv;
    }

    private void updatePlayingMusic() {
        // The controller is updated only while showing; a hidden one takes the current item when
        // it is next shown.
        MusicItem item = musicSrv == null ? null : musicSrv.getPlayingItem();
        if (item != null && controller != null && controller.isShowing()) {
            controller.updateMusic(item);
        }
        updatePlayerViews();
    }

    private void updatePlayerViews() {
        // Called after nearly every change, so the toolbar indicator and the bottom bar follow the
        // current item and play state. The item is null while not bound.
        miniPlayer.update(musicSrv == null ? null : musicSrv.getPlayingItem(), isPlaying());
    }

    /**
     * Stops the music; the mini-player hides until something plays.
     */
    void closePlayer() {
        // Sent as a start command, which reaches the service whether or not this activity is still
        // bound.
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction(MusicService.ACTION_CLOSE);
        startService(intent);
        // The closed flag stops the layout listener from bringing the controller back until
        // STATE_PLAYING or setSongList clears it.
        miniPlayer.setClosed(true);
        if (controller != null) {
            controller.hide();
        }
        updatePlayerViews();
    }
}
