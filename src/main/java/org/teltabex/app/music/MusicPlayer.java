/*
 * Wraps one ExoPlayer instance for music playback and ties it to Android audio focus. prepare
 * loads a URI and starts playback. start requests focus before setting play-when-ready, while
 * pause and stop give it up. Focus changes from the system pause playback, lower it to 0.2 volume
 * or resume it, through configMediaPlayerState. Player states go to a single PlayerEventListener:
 * buffering as onPrepared, ready as onTrackStart and ended as onTrackFinish. pause, stop and a
 * focus-loss pause call that listener without a null check, so it must be set first.
 */
package org.teltabex.app.music;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class MusicPlayer implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "MusicPlayer";
    /**
     * Focus starts as none, so the first start() requests it.
     */
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;
    private final AudioManager mAudioManager;
    private int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
    /**
     * Set when a full or transient loss interrupts playback; read on focus gain to resume.
     */
    private boolean mPlayOnFocusGain;

    private ExoplayerAudioHelper mExoplayerAudioHelper;
    private SimpleExoPlayer mPlayer;
    public MusicPlayer(Context context)
    {
        mExoplayerAudioHelper = new ExoplayerAudioHelper(context);
        mPlayer = mExoplayerAudioHelper.getSimpleExoplayer();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        //绑定播放器监听
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (mEventListener != null) {
                    mEventListener.onPlayError(error);
                }
            }
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
            {
                switch (playbackState)
                {
                    // Fires each time the player enters buffering, so it can repeat within one
                    // track, such as after a seek.
                    case Player.STATE_BUFFERING:
                        if (mEventListener != null) {
                            mEventListener.onPrepared();
                        }
                        break;
                    case Player.STATE_ENDED:
                        if (mEventListener != null) {
                            mEventListener.onTrackFinish();
                        }
                        break;
                    // This callback also runs when play-when-ready changes, so pausing or resuming
                    // in the ready state fires onTrackStart again.
                    case Player.STATE_READY:
                        if (mEventListener != null) {
                            mEventListener.onTrackStart();
                        }
                        break;
                }

            }
        });
    }

    public interface PlayerEventListener
    {
        void onPlayError(ExoPlaybackException error);
        void onPrepared();
        void onTrackStart();
        void onTrackFinish();
        void onPause();
    }
    private PlayerEventListener mEventListener;

    public void setEventListener(PlayerEventListener listener)
    {
        mEventListener = listener;
    }

    /**
     * Releases the player before giving up focus; this object cannot play afterwards.
     */
    public void release() {

        mPlayer.release();
        giveUpAudioFocus();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocus = AUDIO_FOCUSED;
                // resume playback
                if (mPlayOnFocusGain) {
                    start();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mAudioFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ?
                        AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;

                // The flag is read on focus gain to decide whether to resume playback.
                if (mPlayer.getPlayWhenReady() && mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
                    mPlayOnFocusGain = true;
                }
                break;
        }
        configMediaPlayerState();
    }
    public boolean isPlaying() {

        // Buffering counts as not playing even when play-when-ready is set.
        return mPlayer.getPlaybackState() ==  Player.STATE_READY && mPlayer.getPlayWhenReady();
    }

    public boolean isPrepareing()
    {
        return mPlayer.getPlaybackState() == Player.STATE_BUFFERING;
    }

    /**
     * Playback is requested even if focus is refused.
     */
    public void start() throws IllegalStateException {
        tryToGetAudioFocus();
        mPlayer.setPlayWhenReady(true);
    }

    /**
     * The player goes idle, so prepare must be called again before playing.
     */
    public void stop() throws IllegalStateException {
        giveUpAudioFocus();
        mPlayer.stop();
        mEventListener.onPause();
    }

    public void pause() {

        giveUpAudioFocus();
        mPlayer.setPlayWhenReady(false);
        mEventListener.onPause();
    }

    /**
     * start() follows at once, so playback begins as soon as the source is ready.
     */
    public void prepare(Uri uri) {
        mPlayer.prepare(mExoplayerAudioHelper.getExtractorMediaSource(uri));
        start();
    }

    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    public long getCurrentPosition() {

        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {

        // ExoPlayer reports an unset time while the duration is unknown.
        return mPlayer.getDuration();
    }

    public void setVolume(float volume) {

        mPlayer.setVolume(volume);
    }

    /**
     * The single-argument parameters keep pitch at its normal value.
     */
    public void setSpeed(float speed)
    {
        PlaybackParameters parameters = new PlaybackParameters(speed);
        mPlayer.setPlaybackParameters(parameters);

    }

    public float getSpeed()
    {
        return mPlayer.getPlaybackParameters().speed;
    }

    /**
     * Skips the request when focus is already held; on a grant it restores full volume, and on a
     * refusal the state is unchanged.
     */
    private void tryToGetAudioFocus() {
        if (mAudioFocus != AUDIO_FOCUSED) {
            int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUSED;
                setVolume(VOLUME_NORMAL);
            }
        }
    }

    private void giveUpAudioFocus() {
        mPlayOnFocusGain = false;
        // Tracked focus is cleared only if the release is granted; otherwise it keeps its state,
        // and if focused start() will not request it again.
        if (mAudioManager.abandonAudioFocus(this) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
        }

    }

    /**
     * Applies the tracked focus state to the player: it pauses with no focus, and ducks or
     * restores volume with focus.
     */
    private void configMediaPlayerState() {
        if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause
            if (mPlayer.getPlayWhenReady()) {
                // Pause without giving up focus, so focus gain can resume; fires onPause.
                mPlayer.setPlayWhenReady(false);
                mEventListener.onPause();
            }
        } else {  // we have audio focus:
            if (mAudioFocus == AUDIO_NO_FOCUS_CAN_DUCK) {
                setVolume(VOLUME_DUCK);
            } else {
                setVolume(VOLUME_NORMAL);
            }

            // Playback is resumed by start() on focus gain; only clear the flag here.
            if (mPlayOnFocusGain) {
                mPlayOnFocusGain = false;
            }
        }
    }
}
