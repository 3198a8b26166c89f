/*
 * Gson binding model for a two-level album listing. The top-level "worklist" array becomes
 * AlbumCateItem entries. Each entry pairs an AlbumCate with its own "worklist" array of
 * AlbumAndArtist pairs. Each pair holds the album_meta and artist_meta objects. AlbumList reuses
 * AlbumAndArtist for a flat listing.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumCateList {

    /**
     * The same JSON key "worklist" appears again inside AlbumCateItem with a different element
     * type. The depth in the JSON decides which class it is read into.
     */
    @SerializedName("worklist")
    private ArrayList<AlbumCateItem> albumCateItemArrayList;

    public ArrayList<AlbumCateItem> getAlbumCateItemArrayList() {
        return albumCateItemArrayList;
    }

    public void setAlbumCateItemArrayList(ArrayList<AlbumCateItem> albumCateItemArrayList) {
        this.albumCateItemArrayList = albumCateItemArrayList;
    }

    /**
     * Pairs one album's metadata with its artist's metadata. Either side stays null when its key
     * is absent from the JSON.
     */
    public class AlbumAndArtist implements Serializable{

        @SerializedName("album_meta")
        private AlbumMeta albumMeta;
        @SerializedName("artist_meta")
        private ArtistMeta artistMeta;

        public AlbumMeta getAlbumMeta() {
            return albumMeta;
        }

        public void setAlbumMeta(AlbumMeta albumMeta) {
            this.albumMeta = albumMeta;
        }

        public ArtistMeta getArtistMeta() {
            return artistMeta;
        }

        public void setArtistMeta(ArtistMeta artistMeta) {
            this.artistMeta = artistMeta;
        }
    }

    /**
     * One category in the listing: its AlbumCate header plus the album/artist pairs that belong to
     * it.
     */
    public class AlbumCateItem{

        @SerializedName("album_cate")
        private AlbumCate albumCate;

        @SerializedName("worklist")
        private ArrayList<AlbumAndArtist> worklist;
        public AlbumCate getAlbumCate() {
            return albumCate;
        }

        public void setAlbumCate(AlbumCate albumCate) {
            this.albumCate = albumCate;
        }

        public ArrayList<AlbumAndArtist> getWorklist() {
            return worklist;
        }

        public void setWorklist(ArrayList<AlbumAndArtist> worklist) {
            this.worklist = worklist;
        }
    }
}
