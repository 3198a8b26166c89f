/*
 * Holds one track's details read from JSON, where the track, the singer and the album can each
 * arrive under three different keys. The accessor methods return the first filled slot, and the
 * other methods read through them, so callers need not know which key was used. The class converts
 * to and from MusicItem, and saveHistoryItem() and historySubName() serve HistoryDataProtocol.
 */
package org.teltabex.app.musicv2.model;

import java.io.Serializable;

import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.more.widget.filemanger.HistoryDataProtocol;

public class MusicDetialJson implements Serializable, HistoryDataProtocol {
    /**
     * Track alias slots; trackMetaJson() checks track first, then trackBase, then trackMeta.
     */
    private TrackMetaJson track;
    private TrackMetaJson trackBase;
    private TrackMetaJson trackMeta;

    private SingerMetaJson singer;
    private SingerMetaJson singerMeta;
    private SingerMetaJson singerBase;

    /**
     * Album slots are read with album first, unlike AlbumBaseItemJson, which reads albumBase
     * first.
     */
    private AlbumMetaItemJson album;
    private AlbumMetaItemJson albumBase;
    private AlbumMetaItemJson albumMeta;

    public int orgId;

    /**
     * Fills the primary track and album slots and leaves every singer slot null, so
     * singerMetaJson() returns null for objects built this way.
     */
    public MusicDetialJson(TrackMetaJson trackJson, AlbumMetaItemJson albumJson) {
        track = trackJson;
        album = albumJson;
    }

    public MusicDetialJson() {
    }

    public TrackMetaJson trackMetaJson() {
        if (track != null) return track;
        if (trackBase != null) return trackBase;
        return trackMeta;
    }

    public SingerMetaJson singerMetaJson() {
        if (singer != null) return singer;
        if (singerMeta != null) return singerMeta;
        return singerBase;
    }

    public AlbumMetaItemJson albumMetaItemJson() {
        if (album != null) return album;
        if (albumBase != null) return albumBase;
        return albumMeta;
    }

    /**
     * Makes a trimmed copy with the chosen track, album and singer placed in the primary slots.
     * All three must be present, because each one is dereferenced without a check.
     */
    public MusicDetialJson saveHistoryItem() {
        MusicDetialJson resu = new MusicDetialJson();
        resu.album = albumMetaItemJson().saveHistoryItem();
        resu.track = trackMetaJson().saveHistoryItem();
        resu.singer = singerMetaJson().saveItemHistory();
        resu.orgId = this.orgId;
        return resu;
    }

    /**
     * Joins the album and singer names, so album "X" and singer "Y" give "X By:Y".
     */
    public String historySubName() {
        return albumMetaItemJson().name + " By:" + singerMetaJson().name;
    }

    /**
     * Returns null for a null item. Otherwise it fills only the primary slots, casts each key to
     * int, and stores the item's song type value in album.type.
     */
    public static MusicDetialJson createMusicDetialJson(MusicItem mitem) {
        if (mitem == null) return null;
        MusicDetialJson json = new MusicDetialJson();
        json.track = new TrackMetaJson();
        json.track.name = mitem.getTitle();
        json.track.id = (int) mitem.getTrackKey();
        json.track.mp3Url = mitem.getTrackId();

        json.singer = new SingerMetaJson();
        json.singer.name = mitem.getArtist();
        json.singer.id = (int) mitem.getArtistKey();

        json.album = new AlbumMetaItemJson();
        json.album.name = mitem.getAlbum();
        json.album.id = (int) mitem.getAlbumKey();
        json.album.imageUrl = mitem.getAlbumArtSrc();
        json.album.type = mitem.getType().getValue();
        json.orgId = mitem.orgId;
        return json;
    }

    /**
     * trackId and mediaSrc both take mp3Url. Singer and album fields are copied only when present,
     * but the track must be non-null.
     */
    public MusicItem createMusicItem() {
        MusicItem resu = new MusicItem();
        resu.setTrackId(trackMetaJson().mp3Url);
        resu.setTrackKey(trackMetaJson().id);
        resu.setMediaSrc(trackMetaJson().mp3Url);
        resu.orgId = this.orgId;

        if (singerMetaJson() != null) {
            resu.setArtist(singerMetaJson().name);
            resu.setArtistKey(singerMetaJson().id);
        }

        if (albumMetaItemJson() != null) {
            resu.setAlbumArtSrc(albumMetaItemJson().imageUrl);
            resu.setAlbumKey(albumMetaItemJson().id);
            resu.setAlbum(albumMetaItemJson().name);
            resu.setType(MusicItem.SongType.fromInt(albumMetaItemJson().type));
        }
        resu.setTitle(trackMetaJson().name);
        return resu;
    }

    @Override
    public String toString() {
        return "MusicDetialJson{" +
                "track=" + track +
                ", trackBase=" + trackBase +
                ", trackMeta=" + trackMeta +
                ", singer=" + singer +
                ", singerMeta=" + singerMeta +
                ", singerBase=" + singerBase +
                ", album=" + album +
                ", albumBase=" + albumBase +
                ", albumMeta=" + albumMeta +
                ", orgId=" + orgId +

                '}';
    }
}
