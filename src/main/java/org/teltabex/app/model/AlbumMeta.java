/*
 * Carries an album's id, name, thumbnail link and play count; the SerializedName annotations give
 * the JSON key names.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An album as the music lists give it: id, name, cover thumbnail and play count. Serializable, so
 * it can travel in an Intent (MusicListActivity's "album" extra).
 */
public class AlbumMeta implements Serializable {
    /**
     * Fixed, so objects serialized into an Intent still read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("pic_thumbnail_src")
    private String picThumbNailSrc;

    /**
     * Stays 0 when the JSON has no play_count.
     */
    @SerializedName("play_count")
    private long playCount;

    /**
     * The album of a song being played, as far as the item knows it.
     */
    public static AlbumMeta fromMusicItem(MusicItem item) {
        // Copies only id, name and thumbnail from the item; playCount stays 0.
        AlbumMeta album = new AlbumMeta();
        album.setId(item.getAlbumKey());
        album.setName(item.getAlbum());
        album.setPicThumbNailSrc(item.getAlbumArtSrc());
        return album;
    }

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

    public String getPicThumbNailSrc() {
        return picThumbNailSrc;
    }

    public void setPicThumbNailSrc(String picThumbNailSrc) {
        this.picThumbNailSrc = picThumbNailSrc;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }
}
