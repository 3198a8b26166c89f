/*
 * Events a music service wrapper reports: binding, play state, album color.
 */
package org.teltabex.app;

public interface AudioServiceStateCallback {
    void didCreateMusicService();

    void onPlayStatusChanged(boolean isPlaying);

    void onGetAlbumColor(int color);
}
