/*
 * Album record mapped from JSON keys through @SerializedName, extending AlbumMeta with a
 * description, order, artist id and song list read through getters; shareUrl carries no
 * annotation, so a JSON mapper matches it by its field name.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专辑
 */
public class Album extends AlbumMeta {
    @SerializedName("description")
    private String description;

    public String shareUrl;

    @SerializedName("order")
    private Integer order;

    @SerializedName("artist_id")
    private String artistId;

    @SerializedName("song_list")
    private List<Song> songList;

    public String getDescription() {
        return description;
    }

    public Integer getOrder() {
        return order;
    }

    public String getArtistId() {
        return artistId;
    }

    public List<Song> getSongList() {
        return songList;
    }
}
