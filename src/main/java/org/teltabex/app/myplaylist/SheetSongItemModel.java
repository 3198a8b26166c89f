/*
 * Converts between MusicItem and a flat record of its fields for the sheet backup. The constructor
 * copies a MusicItem's fields, convertMusicItem builds a new MusicItem from them, and
 * convertSheetSongList converts a whole list in order. The two directions must stay in step,
 * because a field copied one way but not the other is lost on restore.
 */
package org.teltabex.app.myplaylist;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.MusicItem;

/**
 * One song of a user's sheet as it is backed up to the account; field names are the JSON keys of
 * the backup, so renaming one breaks backups already saved.
 */
public class SheetSongItemModel {
    public String trackId;
    public int type;
    public String title;
    public String album;
    public String artist;
    public String mediaSrc;
    public String albumArtSrc;
    public long artistKey;
    public long albumKey;
    public long trackKey;
    public int orgId;

    /**
     * Reads every field of item, so item must not be null.
     */
    public SheetSongItemModel(MusicItem item) {
        trackId = item.getTrackId();
        // A song saved without a type is a plain song.
        type = item.getType() == null ? MusicItem.SongType.Song.getValue() : item.getType().getValue();
        title = item.getTitle();
        album = item.getAlbum();
        artist = item.getArtist();
        mediaSrc = item.getMediaSrc();
        albumArtSrc = item.getAlbumArtSrc();
        artistKey = item.getArtistKey();
        albumKey = item.getAlbumKey();
        trackKey = item.getTrackKey();
        // orgId is copied from the public field, not through a getter.
        orgId = item.orgId;
    }

    public MusicItem convertMusicItem() {
        MusicItem item = new MusicItem();
        item.setTrackId(trackId);
        // The stored int goes back through SongType.fromInt, the reverse of getValue in the
        // constructor.
        item.setType(MusicItem.SongType.fromInt(type));
        item.setTitle(title);
        item.setAlbum(album);
        item.setArtist(artist);
        item.setMediaSrc(mediaSrc);
        item.setAlbumArtSrc(albumArtSrc);
        item.setArtistKey(artistKey);
        item.setAlbumKey(albumKey);
        item.setTrackKey(trackKey);
        item.orgId = orgId;
        return item;
    }

    /**
     * A null list gives an empty one.
     */
    public static List<SheetSongItemModel> convertSheetSongList(List<MusicItem> items) {
        List<SheetSongItemModel> list = new ArrayList<>();
        if (items != null) {
            for (MusicItem item : items) {
                list.add(new SheetSongItemModel(item));
            }
        }
        return list;
    }
}
