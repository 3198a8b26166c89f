/*
 * Runs music playback as an Android service that owns one MusicPlayer, a MediaSessionCompat and a
 * MediaControllerCompat for that session, and keeps a song list with a current index and play
 * mode. Commands arrive as intent actions in onStartCommand, from the headphone-unplug receiver,
 * or through bound-client methods. Most of them go through the controller's transport controls
 * into the session callback, which drives the player and republishes the playback state. Player
 * events feed back into the same session state, the foreground notification and app broadcasts.
 * Track details are fetched asynchronously and written back into the playing item, and a countdown
 * timer can pause playback for sleep.
 */
package org.teltabex.app.music;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.flyworkspace.utils.NetWorkUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.teltabex.app.AppContext;
import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.common.Constants;
import org.teltabex.app.database.MusicDownloadHelper;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.history.HistoryRepository;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.provider.CustomNotification;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.utils.HttpClientUtil;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.widget.CurrentPlayerWidgetKit;
import org.teltabex.easter.api.model.response.ResultModel;

public class MusicService extends Service {
    private final HistoryRepository historyRepository = new HistoryRepository();
    private final Gson gson = new Gson();
    private CustomNotification customNotification;
    private MusicPlayer player;
    private MediaSessionCompat mMediaSession;
    private MediaControllerCompat mMediaController;
    private PlaybackStateCompat mPlaybackState;
    /**
     * Database of downloaded tracks, opened in onCreate; playMusic looks up the current track id
     * here so that a local copy is played before the remote address.
     */
    private MusicDownloadHelper helper = null;

    //song list
    private List<MusicItem> songs;
    //current position
    private int songPosn;
    /**
     * Item actually being played, taken from songs at songPosn in playMusic and changed in place
     * when details arrive; it can differ from getPlayingItem after setSong is called without
     * playing.
     */
    private MusicItem playSong;
    /**
     * Detail data for playSong, cleared at the start of every loadMusicAllInfo and filled either
     * at once for Bible items or later by the API reply, so it is null while a load is in flight.
     */
    private MusicDetialJson musicInfoContent;

    private final IBinder musicBind = new MusicBinder();

    private Random rand;
    /**
     * Starts in LISTCYCLE; playNext reads it but may override it for one call when the user skips.
     */
    private EnumManager.PlayMode playMode = EnumManager.PlayMode.LISTCYCLE;
    /**
     * Set by playNext in LIST mode when the list wraps to index 0 and cleared in onPrepared after
     * pausing, so the list ends with its first track loaded but paused.
     */
    private boolean shouldPause = false;

    private BroadcastReceiver audioReceiver = null;

    public final static String SESSION_TAG = "mmFM";

    /**
     * These names serve both as start-command actions and as broadcast actions, because
     * onStartCommand rebroadcasts the intent it handled and the player callbacks broadcast
     * ACTION_PLAY and ACTION_PAUSE.
     */
    public static final String ACTION_PLAY_OR_PAUSE = "play_or_pause";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_PAUSE = "pause";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_PREVIOU = "previou";
    public static final String ACTION_REWIND = "rewind";
    public static final String ACTION_FAST_FORWARD = "fastForward";
    public static final String ACTION_CLOSE = "close";
    public static final String ACTION_LOAD_MUSIC_INFO = "info";
    /**
     * Extras key read by onPlayFromSearch to find the Uri it should play.
     */
    public static final String PARAM_TRACK_URI = "uri";


    private CountDownTimer sleepCountDownTimer = null;
    /**
     * -1 means no timer was ever set, 0 means it was cancelled or has finished, and any other
     * value is the remaining seconds refreshed on each tick.
     */
    private int restSecondsOfSleepTimer = -1;
    /**
     * Only the finished value changes behaviour: onTrackFinish uses it to stop after the current
     * track instead of advancing.
     */
    private TimerState tState = TimerState.notimer;

    /**
     * Every PlaybackStateCompat built in this class advertises this same mask, whatever state it
     * reports.
     */
    private static final long PLAY_STATE_ACTIONS =
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE;

    /**
     * Single place where transport commands become player calls and session state; onStartCommand
     * and the noisy-audio receiver reach it through mMediaController rather than calling the
     * player directly.
     */
    private final MediaSessionCompat.Callback mMediaSessionCallback =
            new MediaSessionCompat.Callback() {
                @Override
                public void onPlayFromSearch(String query, Bundle extras) {
                    // The query is ignored, and extras must be non-null and carry a Uri under
                    // PARAM_TRACK_URI.
                    onPlayFromUri((Uri) extras.getParcelable(PARAM_TRACK_URI), null);
                }


                @Override
                public void onPlayFromUri(Uri uri, Bundle extras) {
                    // The current session state decides between a first-time prepare and a normal
                    // play of a new source.
                    int state = mPlaybackState.getState();
                    switch (state) {

                        case PlaybackStateCompat.STATE_NONE:
                            // Only reached before anything was ever prepared; it skips play()'s
                            // null and still-preparing checks, and playSong must already be set
                            // because the metadata below reads it.
                            player.prepare(uri);
                            mPlaybackState = new PlaybackStateCompat.Builder()
                                    .setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1.0f)
                                    .setActions(PLAY_STATE_ACTIONS).build();
                            mMediaSession.setPlaybackState(mPlaybackState);
                            mMediaSession.setMetadata(new MediaMetadataCompat.Builder()
                                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, playSong.getArtist())
                                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, playSong.getAlbum())
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, playSong.getTitle())
                                    .build());
                            break;
                        case PlaybackStateCompat.STATE_BUFFERING:
                        case PlaybackStateCompat.STATE_CONNECTING:
                        case PlaybackStateCompat.STATE_PLAYING:
                        case PlaybackStateCompat.STATE_PAUSED:
                            // Once a source has been loaded, a new Uri goes through play(), which
                            // drops the request while the player is still preparing, and the
                            // details are then reloaded for playSong.
                            play(uri);
                            loadMusicAllInfo();
                            break;
                        // Other states, such as stopped or error, make no change.
                        default:
                            break;
                    }
                }

                @Override
                public void onPlay() {
                    // The guard keeps a repeated play from restarting the player and reposting the
                    // foreground notification.
                    if (mPlaybackState.getState() != PlaybackStateCompat.STATE_PLAYING) {
                        player.start();
                        mPlaybackState = new PlaybackStateCompat.Builder()
                                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1.0f)
                                .setActions(PLAY_STATE_ACTIONS).build();
                        mMediaSession.setPlaybackState(mPlaybackState);
                        updateNotification();
                    }
                }

                @Override
                public void onPause() {
                    // Mirrors onPlay; after a pause the notification is rebuilt rather than
                    // removed, so the service stays in the foreground.
                    if (mPlaybackState.getState() != PlaybackStateCompat.STATE_PAUSED) {
                        player.pause();
                        mPlaybackState = new PlaybackStateCompat.Builder()
                                .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1.0f)
                                .setActions(PLAY_STATE_ACTIONS).build();
                        mMediaSession.setPlaybackState(mPlaybackState);
                        updateNotification();
                    }
                }

                @Override
                public void onSkipToNext() {
                    super.onSkipToNext();
                    // true marks the skip as user-driven, so SINGLE and SINGLE_LOOP still move on
                    // to another track.
                    playNext(true);
                }

                @Override
                public void onSkipToPrevious() {
                    super.onSkipToPrevious();
                    playPrev();
                }

                @Override
                public void onSeekTo(long pos) {
                    super.onSeekTo(pos);
                }

                @Override
                public void onSkipToQueueItem(long id) {
                    super.onSkipToQueueItem(id);
                }

                @Override
                public void onStop() {
                    super.onStop();
                }
            };


    @Override
    public void onCreate() {
        //create the service
        super.onCreate();

        // Notification builder used by updateNotification and updateNotificationView to put the
        // service into the foreground.
        customNotification = new CustomNotification(this, this);
        // STATE_NONE is the "nothing loaded yet" marker that both onPlayFromUri and
        // isHaveVoidPlayer test, and only this line sets it.
        mPlaybackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 1.0f)
                .setActions(PLAY_STATE_ACTIONS).build();
        mMediaSession = new MediaSessionCompat(this, SESSION_TAG);
        mMediaSession.setCallback(mMediaSessionCallback);
        mMediaSession.setActive(true);
        mMediaSession.setPlaybackState(mPlaybackState);

        //downloaded music database
        helper = new MusicDownloadHelper(AppContext.getInstance(), "music_download.db", null, 1);
        // The index starts at the first song; setList does not reset it, so callers set it through
        // setSong.
        songPosn = 0;

        //create random
        rand = new Random();

        // The listener maps player events onto session state, the notification and app broadcasts,
        // and hands track completion to playNext.
        player = new MusicPlayer(this);
        player.setEventListener(new MusicPlayer.PlayerEventListener() {
            @Override
            public void onTrackStart() {
                // A track that starts playing puts the service in the foreground and tells app
                // receivers through ACTION_PLAY.
                mPlaybackState = new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1.0f)
                        .setActions(PLAY_STATE_ACTIONS).build();
                mMediaSession.setPlaybackState(mPlaybackState);
                //set the basic notification
                updateNotification();
                Intent playIntent = new Intent();
                playIntent.setAction(MusicService.ACTION_PLAY);
                sendBroadcast(playIntent);
            }

            @Override
            public void onTrackFinish() {

                // The sleep timer finished while the current track was allowed to finish; the
                // track has now ended, so playback stops here and the timer state is cleared
                // instead of advancing.
                if (tState == TimerState.finished) {
                    tState = TimerState.notimer;
                    return;
                }

                // false marks an automatic advance, so SINGLE stops here and SINGLE_LOOP replays
                // the same index.
                playNext(false);
            }

            @Override
            public void onPrepared() {

                // Reports playing as soon as the source is ready, even when shouldPause is about
                // to pause it.
                mPlaybackState = new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1.0f)
                        .setActions(PLAY_STATE_ACTIONS).build();
                mMediaSession.setPlaybackState(mPlaybackState);

                // Pausing through the controller runs the session callback's onPause, which pauses
                // the player, stores the paused state and refreshes the notification.
                if (shouldPause) {
                    mMediaController.getTransportControls().pause();
                    shouldPause = false;
                }
            }

            @Override
            public void onPause() {
                // Mirrors a pause that the player itself reports into the session and broadcasts
                // ACTION_PAUSE.
                mPlaybackState = new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1.0f)
                        .setActions(PLAY_STATE_ACTIONS).build();
                mMediaSession.setPlaybackState(mPlaybackState);
                Intent playIntent = new Intent();
                playIntent.setAction(MusicService.ACTION_PAUSE);
                sendBroadcast(playIntent);
            }

            @Override
            public void onPlayError(ExoPlaybackException e) {
                // The error message is only shown as a toast; the playback state stays as it was.
                if (e != null) {
                    Toast.makeText(MusicService.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Created after the session and its callback so that transport commands sent through it
        // reach mMediaSessionCallback.
        mMediaController = new MediaControllerCompat(this, mMediaSession.getSessionToken());

        //当headset的信号带来时
        audioReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();


                // Headphones being unplugged pause playback through the same callback path as a
                // user pause.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                    mMediaController.getTransportControls().pause();
                }
            }
        };
        // From API 26 the overload that takes receiver flags is used, and the receiver is marked
        // exported.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(audioReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(audioReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        }
    }

    /**
     * 当前是否有打开新的Fm文件
     *
     * @return T/F
     */
    public boolean isHaveVoidPlayer() {
        // Turns true after the first prepare and, because nothing in this class resets the state
        // to STATE_NONE, stays true for the life of the service.
        if (mPlaybackState != null && mPlaybackState.getState() != PlaybackStateCompat.STATE_NONE) {
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {

        // Unregisters the receiver registered in onCreate before the player is released.
        if (audioReceiver != null) {
            unregisterReceiver(audioReceiver);
        }


        player.release();
        // Leaves the foreground and removes the notification as the service is destroyed.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // A null intent or an intent without an action falls through to the default start result
        // with no broadcast.
        if (intent != null && intent.getAction() != null) {

            switch (intent.getAction()) {
                case ACTION_PLAY_OR_PAUSE:
                    // The toggle follows the session state rather than the player, and also
                    // updates the shared playing flag and the home-screen widget.
                    if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        mMediaController.getTransportControls().pause();
                        AudioServiceWrap.isPlayingState = false;
                        CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                    } else {
                        mMediaController.getTransportControls().play();
                        AudioServiceWrap.isPlayingState = true;
                        CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                    }
                    break;

                case ACTION_CLOSE:
                    // Pauses the player directly instead of going through the callback, then
                    // removes the foreground notification while the service keeps running.
                    player.pause();
                    stopForeground(true);
                    AudioServiceWrap.isPlayingState = false;
                    CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                    break;

                case ACTION_PAUSE:
                    mMediaController.getTransportControls().pause();
                    AudioServiceWrap.isPlayingState = false;
                    CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                    break;

                case ACTION_NEXT:
                    // Goes through the callback to playNext(true), or to playPrev for the previous
                    // action.
                    mMediaController.getTransportControls().skipToNext();
                    break;

                case ACTION_PREVIOU:
                    mMediaController.getTransportControls().skipToPrevious();
                    break;

                case ACTION_REWIND:
                    mMediaController.getTransportControls().rewind();
                    break;

                case ACTION_FAST_FORWARD:
                    mMediaController.getTransportControls().fastForward();
                    break;

                case ACTION_PLAY:
                    // Before anything has been loaded, there is no source to resume, so the song
                    // at songPosn is started from scratch; if the list is empty or the index is
                    // past its end, nothing happens.
                    if (isHaveVoidPlayer() == false) {
                        if (songs != null && songs.size() > songPosn) {

                            playMusic();
                            AudioServiceWrap.isPlayingState = true;
                            CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                        }
                        // This early return is the only path that skips the rebroadcast at the
                        // end.
                        return super.onStartCommand(intent, flags, startId);
                    } else {

                        // A source is already loaded, so this only resumes it through the
                        // callback.
                        mMediaController.getTransportControls().play();
                        AudioServiceWrap.isPlayingState = true;
                        CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                    }
                    break;
            }

            // The handled intent is echoed as a broadcast so in-app receivers see the same
            // command; actions not matched above are echoed too.
            sendBroadcast(intent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Requests are dropped, not queued, while the player is still preparing, so a second quick
     * skip has no effect; playSong must be non-null for the metadata.
     */
    private void play(Uri mediaSrc) {
        if (mediaSrc == null) {
            return;
        }
        if (player.isPrepareing()) {
            return;
        }
        player.prepare(mediaSrc);

        mPlaybackState = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1.0f)
                .setActions(PLAY_STATE_ACTIONS).build();
        mMediaSession.setPlaybackState(mPlaybackState);
        mMediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, playSong.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, playSong.getAlbum())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, playSong.getTitle())
                .build());
    }


    //发送统计到服务器
    private void uploadCount() {
        // Sends the artist, album and track keys of playSong as query parameters of a PUT request,
        // and the reply is not used.
        long artistKey = playSong.getArtistKey();
        long albumKey = playSong.getAlbumKey();
        long songKey = playSong.getTrackKey();
        HttpClientUtil.put(Constants.SERVER + "/api.php?op=statistic&m=music&artist_id=" + artistKey + "&album_id=" + albumKey + "&song_id=" + songKey, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

            }
        });
    }

    /**
     * An empty list is stored as null, so the null checks elsewhere cover both cases; songPosn is
     * left as it was.
     */
    public void setList(List<MusicItem> theSongs) {
        if (theSongs == null || theSongs.isEmpty()) {
            songs = null;
            return;
        }
        songs = theSongs;
    }


    public List<MusicItem> getSongList() {
        return songs;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // In-process clients receive MusicBinder and call this service's public methods directly.
        return musicBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    //播放
    private void playMusic() {
        // Only the upper bound is checked, so songPosn must also be non-negative.
        if (songs != null && songs.size() > songPosn) {


            // Publishes the item both to the shared AudioServiceWrap field and to playSong, which
            // play() and loadMusicAllInfo then read.
            AudioServiceWrap.currentPlayitemMusic = playSong = songs.get(songPosn);
            // Details are requested before the media source is checked; for a non-Bible item with
            // no source, the detail reply later plays the returned mp3 address because finalIsPlay
            // is true.
            loadMusicAllInfo();
            if (TextUtils.isEmpty(playSong.getMediaSrc())) {
                return;
            }

            //统计点击次数
            uploadCount();

            // No scheduler is set, so the database lookup and the play call run on the calling
            // thread. The source is chosen in this order: an existing downloaded file, then the
            // remote address when the network is connected; otherwise an error is emitted.
            Observable.create(new ObservableOnSubscribe<Uri>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Uri> emitter) throws Exception {
                    MusicItem item = helper.getItemByTrackId(playSong.getTrackId());

                    if (item != null) {
                        File musicFile = item.getItemFile();
                        if (musicFile != null && musicFile.exists()) {
                            // A downloaded copy whose file still exists is played without any
                            // network check.
                            emitter.onNext(Uri.fromFile(musicFile));
                        } else {
                            if (NetWorkUtils.isNetworkConnected(MusicService.this) == false) {
                                // With no network, the error ends the chain and play is never
                                // called.
                                emitter.tryOnError(new Throwable("无网络连接"));
                            } else {
                                emitter.onNext(Uri.parse(playSong.getMediaSrc()));
                            }
                        }
                    } else {
                        if (NetWorkUtils.isNetworkConnected(MusicService.this) == false) {
                            emitter.tryOnError(new Throwable("无网络连接"));
                        } else {
                            emitter.onNext(Uri.parse(playSong.getMediaSrc()));
                        }
                    }
                }
            })
                    .subscribe(new Observer<Uri>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Uri uri) {
                            // Passes the resolved Uri to play(), which updates the session state
                            // and metadata.
                            play(uri);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    //play the current song
    public void playSong() {
        playMusic();
    }

    //set song position
    public void setSong(int songIndex) {
        // Any int is accepted; playMusic and getPlayingItem each check the range before indexing.
        songPosn = songIndex;
    }

    /**
     * Gives bound clients in the same process a direct reference to the running service.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public int getSongPosn() {
        return songPosn;
    }


    /**
     * Reads the list at songPosn rather than returning playSong, and gives null for an index out
     * of range, such as 5 in a five-song list.
     */
    public MusicItem getPlayingItem() {
        if (songs == null) return null;

        if (songPosn > -1 && songPosn < songs.size()) {
            return songs.get(songPosn);
        } else {
            return null;
        }
    }

    /**
     * Reposting with the same notification id replaces the existing notification; nothing is shown
     * until a song has been picked.
     */
    private void updateNotification() {
        if (playSong == null) return;
        Notification notification = customNotification.buildNotification(playSong);
        //把播放服务放到前台
        startForeground(CustomNotification.NOTIFICATION_ID, notification);
    }

    /**
     * Unlike updateNotification, this has no null check, so musicItem must be non-null; the detail
     * reply uses it after filling in artist, album and art.
     */
    public void updateNotificationView(MusicItem musicItem) {
        Notification notification = customNotification.buildNotification(musicItem);
        //把播放服务放到前台
        startForeground(CustomNotification.NOTIFICATION_ID, notification);
    }


    //playback methods
    public long getCurrentPosition() {
        // The time values come straight from the player and are not cached.
        return player.getCurrentPosition();
    }

    public long getDur() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }


    //skip to position
    public void seek(int posn) {
        // Seeks the player directly, so the session state is not touched.
        player.seekTo(posn);
    }

    //skip to previous
    public void playPrev() {
        // Ignores the play mode and wraps backwards: in a five-song list, index 0 becomes 4.
        if (player.isPrepareing()) {
            return;
        }

        if (songs != null) {
            songPosn--;
            if (songPosn < 0) songPosn = songs.size() - 1;

            playSong();
        }
    }

    //skip to next
    public void playNext(boolean fromUserTape) {
        // Calls made while the player is preparing are dropped, which matches what play() does.
        if (player.isPrepareing()) {
            return;
        }

        if (songs == null) {
            return;
        }
        EnumManager.PlayMode currentMode = playMode;
        // An automatic advance in SINGLE mode stops after the track.
        if (fromUserTape == false && currentMode == EnumManager.PlayMode.SINGLE) {
            return;
        }

        // A user skip in a single-track mode acts as LISTCYCLE for this call only; playMode itself
        // is not changed. On an automatic advance in SINGLE_LOOP no branch below matches, so the
        // same index plays again.
        if (fromUserTape == true && (currentMode.equals(EnumManager.PlayMode.SINGLE) || currentMode.equals(EnumManager.PlayMode.SINGLE_LOOP))) {
            currentMode = EnumManager.PlayMode.LISTCYCLE;
        }


        if (currentMode.equals(EnumManager.PlayMode.SHUFFLE)) {
            // Draws again until the index differs from the current one; in a one-song list the
            // loop is skipped and index 0 replays.
            int newSong = songPosn;
            // a single-song list has no other song to pick
            while (newSong == songPosn && songs.size() > 1) {
                newSong = rand.nextInt(songs.size());
            }
            songPosn = newSong;

        } else if (currentMode.equals(EnumManager.PlayMode.LIST)) {
            // With three songs, index 2 becomes 3, wraps to 0 and sets shouldPause, so the list
            // stops on its first track.
            songPosn++;
            if (songPosn >= songs.size()) {
                songPosn = 0;
                shouldPause = true;
            }
        } else if (currentMode.equals(EnumManager.PlayMode.LISTCYCLE)) {
            songPosn++;
            if (songPosn >= songs.size()) {
                songPosn = 0;
                // Wrapping in LISTCYCLE keeps playing and clears any pending pause left over from
                // LIST mode.
                shouldPause = false;
            }
        }

        playSong();
    }

    /**
     * Speed is held by the player, not by this service.
     */
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public float getSpeed() {
        return player.getSpeed();
    }

    public int getSleepTimer() {
        return restSecondsOfSleepTimer;
    }


    /**
     * Any running timer is cancelled first, so calling with isSetup false just cancels; a new
     * timer replaces the old one.
     */
    public void setSleepTimer(boolean isSetup, int sleepTimerTimeInSeconds) {
        if (sleepCountDownTimer != null) {
            sleepCountDownTimer.cancel();
            sleepCountDownTimer = null;
            restSecondsOfSleepTimer = 0;
        }

        if (isSetup) {
            tState = TimerState.enable;

            restSecondsOfSleepTimer = sleepTimerTimeInSeconds;

            // The multiplication is done in long milliseconds, so 1800 seconds gives 1,800,000 ms,
            // ticking every 1000 ms.
            sleepCountDownTimer = new CountDownTimer(sleepTimerTimeInSeconds * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds to the nearest second: 1799 ms left gives 1.799 + 0.5 = 2.299, stored
                    // as 2.
                    restSecondsOfSleepTimer = (int) (((double) millisUntilFinished / 1000) + 0.5);
                }

                @Override
                public void onFinish() {
                    // When the current track may finish, the finished state is kept so that
                    // onTrackFinish stops after it; otherwise playback pauses now and the state is
                    // cleared.
                    tState = TimerState.finished;

                    if (!SettingsStoreUtils.currentMusicIsNeedPlayFinished) {
                        player.pause();
                        tState = TimerState.notimer;

                        updateNotification();
                        Intent playIntent = new Intent();
                        playIntent.setAction(MusicService.ACTION_PAUSE);
                        sendBroadcast(playIntent);
                    }

                    // Clears the timer so that getSleepTimer reports 0 and a later setSleepTimer
                    // has nothing to cancel.
                    sleepCountDownTimer = null;
                    restSecondsOfSleepTimer = 0;
                }
            };

            sleepCountDownTimer.start();
        }
    }

    public void setPlayMode(EnumManager.PlayMode pm) {
        playMode = pm;
    }

    public EnumManager.PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * notimer and enable behave the same way; only finished is tested, in onTrackFinish.
     */
    enum TimerState {
        notimer,
        enable,
        finished
    }

    /**
     * Lets other components build their own MediaControllerCompat for this session.
     */
    public MediaSessionCompat.Token getMediaSessionToken() {
        return mMediaSession.getSessionToken();
    }

    private void loadMusicAllInfo() {
        // Cleared first, so getCurrentMusicInfo returns null until the new details are ready.
        musicInfoContent = null;

        if (playSong == null) {
            return;
        }


        //update the widget
        CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());

        //does the media source from bible
        if ((playSong.getType() != null) == true && playSong.getType() != MusicItem.SongType.Bible) {

            // Only typed, non-Bible items are fetched from the API, and the notification is
            // refreshed when the reply arrives.
            loadDetialMusicJsonData(true);
        } else {
            // Items with no type are treated as Bible items, and their details are built locally
            // without a request.
            playSong.setType(MusicItem.SongType.Bible);
            musicInfoContent = MusicDetialJson.createMusicDetialJson(playSong);

            // Tells listeners the details are ready, the same broadcast the API path sends.
            Intent intent = new Intent(ACTION_LOAD_MUSIC_INFO);
            intent.putExtra("info", "update");
            sendBroadcast(intent);
        }
    }


    //进行详细的音乐信息加载
    public void loadDetialMusicJsonData(final boolean isUpdateNotifiaction) {

        // When nothing has been played yet, this falls back to the list entry at songPosn, which
        // must then be in range.
        if (playSong == null) {
            if (songs != null) {
                playSong = songs.get(songPosn);
            }

            if (playSong == null) {
                return;
            }

        }


        // The media source is tested first and the track id is used only when the source is empty,
        // to decide whether a playable http address is already known.
        String trackId = playSong.getMediaSrc();
        if(TextUtils.isEmpty(trackId))
        {
            trackId = playSong.getTrackId();
        }

        //地址为空或不以http开头时, 加载详情后再播放
        final boolean finalIsPlay = TextUtils.isEmpty(trackId) || !trackId.toLowerCase().startsWith("http");
        // Captured so that a reply arriving after the song has changed can be recognised and
        // dropped.
        final MusicItem requestSong = playSong;

        // The request is keyed by the track key and runs on the IO scheduler, while the reply is
        // handled on the main thread.
        ApiManager.getInstence().getDataFullDataService().getMusicDetialInfo("" + playSong.getTrackKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<MusicDetialJson>>() {
                    @Override
                    public void onNext(ResultModel<MusicDetialJson> musicDetialJsonResultModel) {

                        MusicDetialJson content = musicDetialJsonResultModel.getContent();
                        // Compares references, so a reply for a song that is no longer playing is
                        // ignored even when the new song has equal contents.
                        if (content == null || requestSong != playSong) return;

                        // Carries the playing item's orgId over into the fetched details.
                        content.orgId = playSong.orgId;
                        musicInfoContent = content;

                        String json = new Gson().toJson(content.createMusicItem());
                        // Stores the rebuilt item as JSON in history, keyed by the track id from
                        // the reply.
                        historyRepository.add(new HistoryEntity("" + content.trackMetaJson().id, json, HistoryEntity.TYPE_MUSIC));

                        AlbumMetaItemJson albumMeta = content.albumMetaItemJson();
                        SingerMetaJson singerMeta = content.singerMetaJson();
                        // The reply must carry album and singer meta, because their fields are
                        // read without checks.
                        playSong.setAlbum(albumMeta.name);
                        playSong.setArtist(singerMeta.name);
                        playSong.setAlbumArtSrc(albumMeta.imageUrl);
                        playSong.setArtistKey(singerMeta.id);
                        playSong.setAlbumKey(albumMeta.id);
                        // Both fields now hold the mp3 address, so a later detail load sees an
                        // http source and does not start playback again.
                        playSong.setMediaSrc(content.trackMetaJson().mp3Url);
                        playSong.setTrackId(content.trackMetaJson().mp3Url);
                        playSong.setType(MusicItem.SongType.fromInt(albumMeta.type));

                        // Starts playback only when no playable http address was known before the
                        // request.
                        if (finalIsPlay) {
                            play(Uri.parse(content.trackMetaJson().mp3Url));
                        }


                        if (isUpdateNotifiaction) {
                            updateNotificationView(playSong);
                        }

                        Intent intent = new Intent(MusicService.ACTION_LOAD_MUSIC_INFO);
                        intent.putExtra("info", "update");
                        sendBroadcast(intent);

                        // Stores the album art of the playing item as the most recent image
                        // setting.
                        SettingsStoreUtils.setRecentlyImageURL(playSong.getAlbumArtSrc());

                        //添加到历史记录
                        HistoryRecoderManager.addHistoryItemModel(content);

                        //update the widget
                        CurrentPlayerWidgetKit.updateAppWidget(AppContext.getInstance());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    //获取当前音乐信息
    public MusicDetialJson getCurrentMusicInfo() {
        // Returns null while details are loading or when the last request brought no content.
        return musicInfoContent;
    }
}
