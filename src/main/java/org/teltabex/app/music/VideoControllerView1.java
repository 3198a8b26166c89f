/*
 * setAnchorView builds the bar's views, show attaches the bar to the anchor and hide detaches it,
 * with mShowing tracking which state holds. One main-thread handler runs two message kinds.
 * FADE_OUT, scheduled by show, hides the bar. SHOW_PROGRESS moves the progress line and re-posts
 * itself each track second while the bar shows and the player plays. A player must be set for
 * either message to act, and all player reads go through MediaPlayerControl.
 */
package org.teltabex.app.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import org.teltabex.app.R;

/**
 * A small player bar (media_controller1: cover, track and artist names, a play/pause button and
 * a progress line) that is laid over the bottom of an anchor view while shown. It drives and
 * reads the player through {@link MediaPlayerControl}; a tap on the bar itself goes to
 * {@link MediaPlayerControl#clickView()}.
 */
public class VideoControllerView1 extends FrameLayout {

    /**
     * The player the controller works on.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        /**
         * Length of the track in milliseconds, 0 or less while unknown.
         */
        long getDuration();

        long getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        /**
         * Read as a percentage: setProgress scales it by PROGRESS_MAX / 100.
         */
        int getBufferPercentage();

        /**
         * False disables the pause button in setEnabled.
         */
        boolean canPause();

        /**
         * The bar itself was tapped.
         */
        void clickView();
    }

    /**
     * Milliseconds before show() hides the bar again.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Handler message codes.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Progress runs over this many steps, so a 4-minute track moves one step every 240 ms.
     */
    private static final int PROGRESS_MAX = 1000;

    /**
     * While this is null the handler drops every message, FADE_OUT included.
     */
    protected MediaPlayerControl mPlayer;
    private ViewGroup mAnchor;
    private View mRoot;
    private ProgressBar mProgress;
    private ImageButton mPauseButton;
    protected ImageView mIconView;
    protected TextView mTrackNameView;
    protected TextView mArtistNameView;
    /**
     * True exactly while the bar is added to mAnchor.
     */
    private boolean mShowing;
    private final Handler mHandler = new MessageHandler(this);

    public VideoControllerView1(Context context) {
        super(context);
        // Drawn above the anchor's other children (the pages added after it, too).
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // The button follows the new player at once if the views already exist.
        updatePausePlay();
    }

    /**
     * Sets the view the bar is laid over (at its bottom) when shown; a null anchor leaves the bar
     * hidden.
     */
    public void setAnchorView(ViewGroup view) {
        // Detach from the old anchor first, since hide removes the bar from whatever mAnchor
        // holds.
        if (mShowing) {
            hide();
        }
        mAnchor = view;
        // Each call rebuilds the views, so the view fields point at the new layout.
        removeAllViews();
        mRoot = makeControllerView();
        addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected View makeControllerView() {
        // Not attached here; setAnchorView adds the returned root itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.media_controller1, this, false);
        initControllerView(root);
        return root;
    }

    private void initControllerView(View v) {
        mIconView = v.findViewById(R.id.imageView_icon);
        mTrackNameView = v.findViewById(R.id.text_track_name);
        mArtistNameView = v.findViewById(R.id.text_artist_name);
        mPauseButton = v.findViewById(R.id.controller_pause);
        mPauseButton.setOnClickListener(view -> {
            doPauseResume();
            // A timeout of 0 cancels the pending fade, so after a tap the bar stays until hide().
            show(0);
        });
        mProgress = v.findViewById(R.id.mediacontroller_progress);
        mProgress.setMax(PROGRESS_MAX);
        // Taps on the bar outside the button go to the player's clickView.
        v.findViewById(R.id.rlayout).setOnClickListener(view -> {
            if (mPlayer != null) {
                mPlayer.clickView();
            }
        });
    }

    /**
     * Shows the bar for DEFAULT_TIMEOUT milliseconds.
     */
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the bar; it hides itself after timeout milliseconds, or stays until hide() when
     * timeout is 0.
     */
    public void show(int timeout) {
        if (!mShowing && mAnchor != null) {
            // Sets the line before the bar is added, so the bar first draws with the right
            // progress.
            setProgress();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            mAnchor.addView(this, params);
            mShowing = true;
        }
        // Without an anchor nothing was added, so there is nothing to refresh or time.
        if (!mShowing) {
            return;
        }
        updatePausePlay();
        updateProgress();
        // Each show restarts the timer: show() at 0 ms and again at 2000 ms hides the bar at 5000
        // ms.
        mHandler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void hide() {
        if (mAnchor == null || !mShowing) {
            return;
        }
        mAnchor.removeView(this);
        // Stops the progress chain and any pending fade along with the view.
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.removeMessages(FADE_OUT);
        mShowing = false;
    }

    /**
     * Restarts the progress updates, which run while the bar shows and the player plays.
     */
    protected void updateProgress() {
        // Clearing first keeps a single update chain; without it, each call would start another
        // one.
        mHandler.removeMessages(SHOW_PROGRESS);
        if (mShowing) {
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    /**
     * Moves the progress line to the player's position; returns that position.
     */
    private long setProgress() {
        if (mPlayer == null || mProgress == null) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // position is a long, so the product does not overflow int. For example, 60000 ms of
            // 240000 ms gives 1000 * 60000 / 240000 = 250.
            mProgress.setProgress((int) (PROGRESS_MAX * position / duration));
        } else {
            mProgress.setProgress(0);
        }
        // For example, 40 percent buffered gives 40 * 1000 / 100 = 400.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * PROGRESS_MAX / 100);
        return position;
    }

    /**
     * Shows pause while playing and play otherwise.
     */
    public void updatePausePlay() {
        if (mPauseButton == null || mPlayer == null) {
            return;
        }
        mPauseButton.setImageResource(mPlayer.isPlaying() ? R.drawable.ic_noti_pause : R.drawable.ic_noti_play);
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            // With no player, the button follows enabled alone.
            mPauseButton.setEnabled(enabled && (mPlayer == null || mPlayer.canPause()));
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    private static class MessageHandler extends Handler {
        /**
         * Weak, so a pending message does not keep the view alive.
         */
        private final WeakReference<VideoControllerView1> mView;

        MessageHandler(VideoControllerView1 view) {
            // Uses the main looper, so the messages and the view changes they make run on the UI
            // thread.
            super(Looper.getMainLooper());
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            VideoControllerView1 view = mView.get();
            // The view is gone or no player is set, so the message is dropped.
            if (view == null || view.mPlayer == null) {
                return;
            }
            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    long pos = view.setProgress();
                    // The chain ends when the bar hides or playback pauses, until show or
                    // updateProgress restarts it. For example, at 12345 ms the next update comes
                    // 655 ms later, at 13000.
                    if (view.mShowing && view.mPlayer.isPlaying()) {
                        // Next update at the next whole second of the track.
                        sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }
}
