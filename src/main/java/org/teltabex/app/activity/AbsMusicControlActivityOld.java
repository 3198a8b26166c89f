package org.teltabex.app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Iterator;

import org.teltabex.app.R;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.ArtistMeta;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.SongMeta;
import org.teltabex.app.music.MusicController;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.music.VideoControllerView1;
import org.teltabex.app.newMusic.NewMusicPadActivity;

public abstract class AbsMusicControlActivityOld extends BaseActivity implements VideoControllerView1.MediaPlayerControl {

    private static final String TAG = "AbsMusicControlActivity";

    private Intent playIntent;

    private boolean musicBound = false;

    private MusicService musicSrv;

    private MediaControllerCompat mMediaController;

    private MusicController controller;

    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            //get service
            musicSrv = binder.getService();
            musicBound = true;

            // Always true once the cast above has succeeded, so a controller is created on every
            // connection; a different binder type fails at the cast before reaching here.
            if (service instanceof MusicService.MusicBinder) {
                mMediaController = new MediaControllerCompat(AbsMusicControlActivityOld.this, binder.getService().getMediaSessionToken());
                mMediaController.registerCallback(mMediaControllerCallback);

                // Playback can already be running when the activity binds, so the controller is
                // shown here rather than waiting for the next state change.
                if(musicSrv.isPlaying()){
                    showMusicController();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
        }
    };

    private MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Log.i(TAG, "" + state.getState());
            switch (state.getState()){
                case PlaybackStateCompat.STATE_PAUSED:
                    if (controller != null) {
                        controller.updateStatus();
                    }
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    if (controller != null) {
                        controller.updateStatus();
                    }
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    if (controller != null && controller.isShowing()) {
                        controller.hide();
                    }
                    break;
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        // Assumes the service connected before destroy; if it never did, mMediaController is still
        // null here.
        mMediaController.unregisterCallback(mMediaControllerCallback);
        mMediaControllerCallback.binderDied();
        musicSrv=null;
        // Unbinding leaves the service running, because bindMusicService also started it with
        // startService.
        unbindService(musicConnection);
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(controller!=null){
            controller.hide();
        }
    }

    @Override
    public void clickView(){
        startActivity(new Intent(this, NewMusicPadActivity.class));
    }

    @Override
    public long getCurrentPosition() {
        // Position and duration read as 0 while paused or unbound, so the controller cannot show
        // progress for a paused track.
        if(musicSrv!=null && musicBound && musicSrv.isPlaying()){
            return musicSrv.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if(musicSrv!=null && musicBound && musicSrv.isPlaying()){
            return musicSrv.getDur();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        // Throws if the session has not published a playback state yet, since getPlaybackState
        // would then be null.
        return mMediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    @Override
    public void pause() {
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
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    protected void setController(){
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
        if(mMediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING){
            mMediaController.getTransportControls().pause();
        } else if(mMediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED){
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
     * Needs the service to be connected first, since musicSrv is null until then. The controller
     * is shown before playSong, so it shows whichever item getPlayingItem returns at that point.
     */
    public final void setSongList(final ArrayList<MusicItem> songList, int position){
        musicSrv.setList(songList);
        musicSrv.setSong(position);

        showMusicController();

        musicSrv.playSong();
    }

    protected final void setSongList(final ArrayList<MusicItem> songList, MusicItem item){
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
    protected final void setSongList(final ArrayList<SongMeta> songList, final AlbumMeta mLastAlbum, final ArtistMeta mLastArtist, final int position){

        final ArrayList<MusicItem> items = new ArrayList<>();

        for (SongMeta songMeta : songList){
            items.add(MusicItem.fromSong(songMeta, mLastAlbum, mLastArtist));
        }

        setSongList(items, position);
    }

    protected void showMusicController() {
        setController();
        MusicItem item = musicSrv.getPlayingItem();
        if(item != null){
            controller.updateMusic(item);
            // A timeout of 0 keeps the controller visible until hide is called, as in onStop or
            // when playback stops.
            controller.show(0);
        }
    }
}
