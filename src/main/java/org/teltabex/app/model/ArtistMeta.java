/*
 * Carries an artist's id and name under the JSON keys id and name.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An artist (singer) as the music lists give it: id and name.
 */
public class ArtistMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * The artist of a song being played, as far as the item knows it.
     */
    public static ArtistMeta fromMusicItem(MusicItem item) {
        // The id comes from the item's artist key and the name from its artist, copied as they
        // are, a null name included.
        ArtistMeta artist = new ArtistMeta();
        artist.setId(item.getArtistKey());
        artist.setName(item.getArtist());
        return artist;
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
}
