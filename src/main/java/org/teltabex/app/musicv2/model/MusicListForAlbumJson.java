/*
 * One page of an album's tracks, with its paging info and sort order.
 */
package org.teltabex.app.musicv2.model;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.MusicItem;

public class MusicListForAlbumJson {
    public List<TrackMetaJson> list;
    public PageInfoJson pageInfo;
    public int sortOrder;


    /**
     * Converts each track in order using the same album wrapper, so every item gets that album's
     * fields and singer. list must be non-null.
     */
    public List<MusicItem> createMusicList(AlbumBaseItemJson albumBaseItemJson){
        List<MusicItem> resu = new ArrayList<>();
        for (TrackMetaJson temp : list){
            resu.add( temp.createMusicItem(albumBaseItemJson) );
        }
        return resu;
    }

    @Override
    public String toString() {
        return "MusicListForAlbumJson{" +
                "list=" + list +
                ", sortOrder=" + sortOrder +
                '}';
    }
}
