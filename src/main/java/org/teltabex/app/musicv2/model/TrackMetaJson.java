/*
 * Track metadata read from JSON: media URL, lyrics, score resources and counters. It converts to a
 * MusicItem either from an album wrapper, which also supplies the singer, or from bare album
 * metadata. It can also produce a slim history copy.
 */
package org.teltabex.app.musicv2.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.teltabex.app.model.MusicItem;

public class TrackMetaJson implements Serializable {
    public int id;
    public String mp3Url;
    public String name;
    public int viewCount;
    public String publishTime;
    public String lyrics;
    public List<String> scoreImageUrls;
    public String description;
    public String scorePdfUrl;
    public int lyricsType;



    /**
     * True when scorePdfUrl is non-empty or scoreImageUrls has an entry. It is false only when
     * both are missing, so a null list together with a PDF URL still returns true.
     */
    public boolean isHaveGP() {
        boolean resu = true;
        if (TextUtils.isEmpty(scorePdfUrl)) {
            if (scoreImageUrls == null || scoreImageUrls.isEmpty()) {
                resu = false;
            }
        }
        return resu;
    }

    /**
     * A null wrapper gives an item with track fields only. Otherwise the album fields come from
     * the wrapper's chosen slot, and the singer is applied afterwards when present.
     */
    public MusicItem createMusicItem(AlbumBaseItemJson raw) {
        AlbumMetaItemJson abIMODEL = null;
        if (raw != null) {
            abIMODEL = raw.albumMetaItemJson();
        }
        MusicItem tempResu = createMusicItemByAlbumBase(abIMODEL);
        if (raw != null && raw.singerMetaJson() != null) {
            tempResu.setArtistKey(raw.singerMetaJson().id);
            tempResu.setArtist(raw.singerMetaJson().name);
        }
        return tempResu;
    }

    /**
     * Keeps mp3Url, name and id, which are the track fields that MusicDetialJson.createMusicItem()
     * reads.
     */
    public TrackMetaJson saveHistoryItem(){
        TrackMetaJson resu = new TrackMetaJson();
        resu.mp3Url = this.mp3Url;
        resu.name = this.name;
        resu.id = this.id;
        return resu;
    }

    /**
     * mp3Url serves as both the media source and the track id. Album fields and the song type are
     * set only when album metadata is given.
     */
    public MusicItem createMusicItemByAlbumBase(AlbumMetaItemJson raw) {
        MusicItem resu = new MusicItem();
        resu.setTitle(name);
        resu.setMediaSrc(mp3Url);
        resu.setTrackId(mp3Url);
        resu.setTrackKey(id);
        if (raw != null) {
            resu.setAlbum(raw.name);
            resu.setAlbumKey(raw.id);
            resu.setAlbumArtSrc(raw.imageUrl);
            resu.setType(MusicItem.SongType.fromInt(raw.type));
        }
        return resu;
    }

    @Override
    public String toString() {
        return "TrackMetaJson{" +
                "id=" + id +
                ", mp3Url='" + mp3Url + '\'' +
                ", name='" + name + '\'' +
                ", viewCount=" + viewCount +
                ", publishTime='" + publishTime + '\'' +
                ", lyrics='" + lyrics + '\'' +
                ", scoreImageUrls=" + scoreImageUrls +
                ", description='" + description + '\'' +
                ", scorePdfUrl='" + scorePdfUrl + '\'' +
                '}';
    }
}
