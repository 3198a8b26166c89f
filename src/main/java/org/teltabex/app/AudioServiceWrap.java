/*
 * Wraps a bound music service for one activity and forwards play, seek, list and timer requests to
 * it. The activity's onCreate starts and binds the service; its onDestroy removes the controller
 * callback and unbinds. Once connected, a media controller built from the service's session token
 * reports playback changes. Those changes go to the state callback, along with a dominant color
 * taken from the current album art. Before binding, list requests are kept in fields and applied
 * on connect, and getters return defaults.
 */
package org.teltabex.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.core.app.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.palette.graphics.Palette;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.provider.PlanListFileManager;
import org.teltabex.app.widget.CurrentPlayerWidgetKit;

public class AudioServiceWrap {
    public static MusicItem currentPlayitemMusic;
    /**
     * Shared by every instance; play sets it true and stop sets it false, each followed by a
     * widget refresh.
     */
    public static boolean isPlayingState;
    private MusicService musicSrv;
    private int currentPlayIndex = 0;
    /**
     * Kept with currentPlayIndex until the service binds; onServiceConnected hands them over only
     * when the service has no list yet.
     */
    private ArrayList<MusicItem> dataSource;

    private ComponentActivity activity;

    private final AudioServiceStateCallback stateCallback;

    public AudioServiceWrap(final ComponentActivity activity, final AudioServiceStateCallback callback) {
        this.activity = activity;
        this.stateCallback = callback;
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
                Intent intent = new Intent(activity, MusicService.class);
                activity.bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
                // Started as well as bound, so the service keeps running after the unbindService
                // in onDestroy until it is stopped.
                activity.startService(intent);
            }
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                if (mMediaController != null) {
                    mMediaController.unregisterCallback(ctrollerCallBack);
                }
                ctrollerCallBack.binderDied();
                // Cleared before unbinding, so the null checks in the public methods treat the
                // service as gone from here on.
                musicSrv = null;
                activity.unbindService(musicConnection);
            }
        });
    }

    private MediaControllerCompat mMediaController;
    private final MediaControllerCompat.Callback ctrollerCallBack = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (stateCallback == null) {
                return;
            }
            // Reads the service's own play state rather than the PlaybackStateCompat passed in.
            boolean isPlaying = isPlaying();

            stateCallback.onPlayStatusChanged(isPlaying);

            if (isPlaying && musicSrv != null && musicSrv.getSongList() != null) {
                // Used when the palette finds no dominant color in the artwork.
                int defaultColor = DrawableTintColor.getColor(R.color.colorPrimary);
                // The index comes from getSongPosn, so that position must lie inside the song
                // list.
                MusicItem item = musicSrv.getSongList().get(musicSrv.getSongPosn());
                // 小图标蒙版颜色
                Picasso.get().load(item.getAlbumArtSrc()).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Palette.from(bitmap).generate(palette -> stateCallback.onGetAlbumColor(palette.getDominantColor(defaultColor)));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }
        }
    };

    private final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            musicSrv = binder.getService();

            // Fills only an empty service, so a list the service already holds is left untouched.
            if (musicSrv.getSongList() == null && dataSource != null) {
                musicSrv.setList(dataSource);
                musicSrv.setSong(currentPlayIndex);
            }

            // Built after musicSrv is set, so the controller calls in play, stop and seek can only
            // take effect from this point on.
            mMediaController = new MediaControllerCompat(activity, binder.getService().getMediaSessionToken());
            mMediaController.registerCallback(ctrollerCallBack);

            if (stateCallback != null) {
                stateCallback.didCreateMusicService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public void stop() {
        // Pauses through the controller only when the service reports a player; the flag and the
        // widget are updated either way.
        if (musicSrv != null && musicSrv.isHaveVoidPlayer()) {
            if (mMediaController != null) {
                mMediaController.getTransportControls().pause();
            }
        }
        isPlayingState = false;
        CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
    }

    public void play() {
        if (musicSrv != null && mMediaController != null) {
            // Resumes an existing player through the controller, otherwise starts the current song
            // in the service. While unbound, nothing changes, not even the flag.
            if (musicSrv.isHaveVoidPlayer()) {
                mMediaController.getTransportControls().play();
            } else {
                musicSrv.playSong();
            }
            isPlayingState = true;
            CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
        }
    }

    public long getCurrentPosition() {
        if (musicSrv == null) {
            return 0;
        }
        return musicSrv.getCurrentPosition();
    }

    public void autoPlayOrStop() {
        if (isPlaying()) {
            stop();
        } else {
            play();
        }
    }

    public void setSeekTime(int second) {

    }

    public void replaceAll(int i, ArrayList<MusicItem> plans) {
        dataSource = plans;
        currentPlayIndex = i;
        // The list and index are stored first, so while unbound they are applied on connect
        // without playing. Only the bound path plays and saves the list with its index.
        if (plans == null || musicSrv == null) {
            return;
        }
        musicSrv.setList(plans);
        musicSrv.setSong(i);
        musicSrv.playSong();
        PlanListFileManager.saveCurrentPlayList(plans, i);
    }

    /**
     * Like replaceAll but never plays or saves; while unbound it only stores the list for
     * onServiceConnected.
     */
    public void replaceAllNotPlay(int i, ArrayList<MusicItem> plans) {
        dataSource = plans;
        currentPlayIndex = i;
        if (plans == null || musicSrv == null) {
            return;
        }
        musicSrv.setSong(i);
        musicSrv.setList(plans);
    }

    public void setSpeed(float mSpeed) {
        // isPlaying is false while unbound, so musicSrv is non-null past this check; the same
        // holds in seek.
        if (!isPlaying()) {
            return;
        }
        musicSrv.setSpeed(mSpeed);
    }

    public EnumManager.PlayMode getPlayMode() {
        if (musicSrv == null) {
            return EnumManager.PlayMode.LISTCYCLE;
        }
        return musicSrv.getPlayMode();
    }

    public void seek(int seekTime) {
        if (!isPlaying()) {
            return;
        }
        musicSrv.seek(seekTime);
        // The service seeks itself, and when it has a player the controller is also given the new
        // position.
        if (musicSrv.isHaveVoidPlayer()) {
            mMediaController.getTransportControls().seekTo(seekTime);
        }
    }

    public long getDur() {
        if (musicSrv == null) {
            return 0;
        }
        return musicSrv.getDur();
    }

    /**
     * Needs a bound service: musicSrv is used without a null check, as in setSong and playSong.
     */
    public void setPlayMode(EnumManager.PlayMode listloop) {
        musicSrv.setPlayMode(listloop);
    }

    public boolean isPlaying() {
        if (musicSrv == null) {
            return false;
        }
        return musicSrv.isPlaying();
    }

    public MusicItem getPlayingItem() {
        if (musicSrv == null) {
            // Unbound fallback reads the stored list. For example, with 3 items, index 2 returns
            // the third item and index 3 returns null.
            if (dataSource != null && dataSource.size() > currentPlayIndex) {
                return dataSource.get(currentPlayIndex);
            }
            return null;
        }
        return musicSrv.getPlayingItem();
    }

    public int getSongPosn() {
        if (musicSrv == null) {
            return 0;
        }
        return musicSrv.getSongPosn();
    }

    public List<MusicItem> getSongList() {
        if (musicSrv == null) {
            // Null when nothing was stored before binding.
            return dataSource;
        }
        return musicSrv.getSongList();
    }

    public boolean containItem(MusicItem data) {
        if (musicSrv == null) {
            return false;
        }
        if (musicSrv.getSongList() != null) {
            // Membership relies on MusicItem equality through List.contains.
            return musicSrv.getSongList().contains(data);
        }
        return false;
    }

    public void playNext(boolean isPlayNext) {
        if (musicSrv == null) {
            return;
        }
        musicSrv.playNext(isPlayNext);
    }

    public void setSong(int realIndex) {
        musicSrv.setSong(realIndex);
    }

    public void playSong() {
        musicSrv.playSong();
    }

    public void playPrev() {
        if (musicSrv == null) {
            return;
        }
        musicSrv.playPrev();
    }

    public int getSleepTimer() {
        if (musicSrv == null) {
            return 0;
        }
        return musicSrv.getSleepTimer();
    }

    public void setSleepTimer(boolean enable, int time) {
        if (musicSrv == null) {
            return;
        }
        musicSrv.setSleepTimer(enable, time);
    }

    public MusicDetialJson getCurrentMusicInfo() {
        if (musicSrv == null) {
            return null;
        }

        return musicSrv.getCurrentMusicInfo();
    }

    public void loadDetialMusicJsonData() {
        if (musicSrv == null) {
            return;
        }
        musicSrv.loadDetialMusicJsonData(false);
    }
}
