/*
 * Gson model for one album category and its "worklist" of album/artist pairs. getHotAlbums
 * flattens those pairs into HotAlbumJson objects so the music screens can use one album type.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.teltabex.app.model.newMusic.CombinationMusicJson.HotAlbumJson;

public class AlbumList {
    @SerializedName("album_cate")
    private AlbumCate albumCate;
    /**
     * Same element type as AlbumCateList's inner worklist, so one parsed pair type serves both
     * responses.
     */
    @SerializedName("worklist")
    private ArrayList<AlbumCateList.AlbumAndArtist> albums;

    public AlbumCate getAlbumCate() {
        return albumCate;
    }

    public ArrayList<AlbumCateList.AlbumAndArtist> getAlbums() {
        return albums;
    }

    /**
     * Returns null when worklist was absent, and an empty list when it was empty. Otherwise it
     * builds one HotAlbumJson per pair, in the same order. Album name, id, thumbnail, play count,
     * singer name and singer id are copied, with the numeric ids and counts cast to int.
     */
    public ArrayList<HotAlbumJson> getHotAlbums() {
        if (albums == null) return null;
        ArrayList<HotAlbumJson> albumsAb = new ArrayList<>();
        for (int i = 0; i < albums.size(); i++) {
            AlbumCateList.AlbumAndArtist item = albums.get(i);
            HotAlbumJson json = new HotAlbumJson();
            json.name = item.getAlbumMeta().getName();
            json.id = (int) item.getAlbumMeta().getId();
            json.imageUrl = item.getAlbumMeta().getPicThumbNailSrc();
            json.playCount = (int) item.getAlbumMeta().getPlayCount();
            json.singerName = item.getArtistMeta().getName();
            json.singerId = (int) item.getArtistMeta().getId();
            albumsAb.add(json);
        }
        return albumsAb;
    }
}
