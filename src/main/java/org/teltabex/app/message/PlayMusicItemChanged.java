/*
 * Holds the music item now playing in a public final field.
 */
package org.teltabex.app.message;

import org.teltabex.app.model.MusicItem;

/**
 * <p>Description  : 当前正在播放的音乐文件.</p>
 */
public class PlayMusicItemChanged {

    public final MusicItem playItem;

    public PlayMusicItemChanged(MusicItem  item) {
        playItem = item;
    }

}
