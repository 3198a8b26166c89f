/*
 * Holds a song as Gson reads it from the music lists, with an explicit JSON key on every field,
 * and turns it into a MusicItem for playback. The id, name and media source have getters and
 * setters, while the album, singer, key and art fields are public. createItem copies every field
 * into a new MusicItem, which the player then uses. Serializable lets a song be passed in an
 * Intent or Bundle.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A song as the music lists give it: its id, name and media source, and the names and keys of its
 * album and artist.
 */
public class SongMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("media_src")
    private String mediaSrc;

    @SerializedName("album")
    public String album;

    @SerializedName("singer_name")
    public String singerName;

    @SerializedName("artist_key")
    public long artistKey;

    @SerializedName("album_key")
    public long albumKey;

    @SerializedName("album_art_src")
    public String albumArtSrc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaSrc() {
        return mediaSrc;
    }

    public void setMediaSrc(String mediaSrc) {
        this.mediaSrc = mediaSrc;
    }

    /**
     * The song as a playable item, with the album and singer it carries (as MusicItem.fromSong
     * does with separate album and artist metas).
     */
    public MusicItem createItem() {
        MusicItem musicItem = new MusicItem();
        // The media source also serves as the track id; the numeric id goes to the track key
        // further down.
        musicItem.setTrackId(mediaSrc);
        // Always marked as a Song, since the list entry carries no type of its own.
        musicItem.setType(MusicItem.SongType.Song);
        musicItem.setTitle(name);
        musicItem.setAlbum(album);
        musicItem.setArtist(singerName);
        musicItem.setMediaSrc(mediaSrc);
        musicItem.setAlbumArtSrc(albumArtSrc);
        musicItem.setArtistKey(artistKey);
        musicItem.setAlbumKey(albumKey);
        // The track key holds the song's numeric id, just as the album and artist keys hold
        // theirs.
        musicItem.setTrackKey(id);
        return musicItem;
    }
}
