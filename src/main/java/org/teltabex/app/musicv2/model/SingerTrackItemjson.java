/*
 * One singer track row that pairs track and album metadata. It converts to a MusicDetialJson
 * without a singer, or to a MusicItem.
 */
package org.teltabex.app.musicv2.model;

import org.teltabex.app.model.MusicItem;

public class SingerTrackItemjson {
    public TrackMetaJson trackMeta;
    public AlbumMetaItemJson albumMeta;

    public MusicDetialJson createDetialJson(){
        return new MusicDetialJson(trackMeta, albumMeta);
    }
    public MusicItem createMusicItem(){
        return trackMeta.createMusicItemByAlbumBase(albumMeta);
    }
}
