/*
 * Adds to VideoControllerView1 the two calls the player's owner uses to push the current song and
 * the playing state into the bar.
 */
package org.teltabex.app.music;

import android.content.Context;
import android.text.TextUtils;

import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.utils.ImageUtils;

/**
 * The music mini-player of AbsMusicControlActivity: the controller bar showing the song the
 * service plays, with its album art.
 */
public class MusicController extends VideoControllerView1 {

    public MusicController(Context context) {
        super(context);
    }

    /**
     * Shows the song's title, artist and album art.
     */
    public void updateMusic(MusicItem item) {
        // The views exist only after setAnchorView has built the layout; before that, nothing is
        // shown.
        if (item == null || mTrackNameView == null) {
            return;
        }
        mTrackNameView.setText(item.getTitle());
        mArtistNameView.setText(item.getArtist());
        // A song with no art source shows the loading drawable.
        if (TextUtils.isEmpty(item.getAlbumArtSrc())) {
            mIconView.setImageResource(R.drawable.new_player_loading);
        } else {
            ImageUtils.display(mIconView, item.getAlbumArtSrc());
        }
    }

    /**
     * Follows a change of the playing state: the play/pause button and the progress.
     */
    public void updateStatus() {
        updatePausePlay();
        updateProgress();
    }
}
