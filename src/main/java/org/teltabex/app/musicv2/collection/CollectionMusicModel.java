/*
 * Song payload stored in a music collection entry; convertItem turns it back into a playable
 * MusicItem.
 */
package org.teltabex.app.musicv2.collection;

import android.text.TextUtils;

import org.teltabex.app.model.MusicItem;

public class CollectionMusicModel {
    public int trackKey;
    public String name;
    public String singer;
    public int singerId;
    public int albumId;
    public String imageURL;
    public CollectionSubTypeModel subType;
    public String album;
    public String trackId;
    public int orgId;

    /**
     * trackId and mediaSrc default to empty strings and both take trackId when it is set. The song
     * type comes from subType.indexValue; for example, share gives SongType.fromInt(2).
     */
    public MusicItem convertItem() {
        MusicItem item = new MusicItem();
        item.setTrackId("");
        item.setMediaSrc("");
        item.setArtistKey(singerId);
        item.setArtist(singer);
        item.setAlbumArtSrc(imageURL);
        item.setTitle(name);
        item.setTrackKey(trackKey);
        item.setAlbum(album);
        item.setAlbumKey(albumId);
        if (!TextUtils.isEmpty(trackId)) {
            item.setTrackId(trackId);
            item.setMediaSrc(trackId);
        }
        item.orgId = orgId;
        item.setType(MusicItem.SongType.fromInt(subType.indexValue()));
        return item;
    }
}
