/*
 * Wraps an album entry read from JSON, where the album metadata can arrive under any of three keys
 * and the singer under one. albumMetaItemJson() picks whichever album slot is filled, and each
 * conversion method reads album fields only through it. Singer fields are copied only when
 * singerMetaJson() is non-null. The results feed collection models and playable MusicItem objects.
 */
package org.teltabex.app.musicv2.model;

import java.io.Serializable;
import java.util.List;

import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.musicv2.collection.CollectionAlbumModel;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel;

public class AlbumBaseItemJson implements Serializable {
    /**
     * The three album slots hold the same kind of data, and albumMetaItemJson() reads them in the
     * order albumBase, albumMeta, album.
     */
    private AlbumMetaItemJson albumBase;
    private AlbumMetaItemJson albumMeta;
    private AlbumMetaItemJson album;
    private SingerMetaJson singerMeta;

    public List<NameIDJson> labelList;

    public CollectionAlbumModel converAlbumCollection(){
        CollectionAlbumModel resu = new CollectionAlbumModel();
        // The subtype is read from albumMetaItemJson(), like the other album fields.
        resu.subType = CollectionSubTypeModel.converType(albumMetaItemJson().type);
        if (singerMetaJson() != null){
            resu.singerId = singerMetaJson().id;
            resu.singerName = singerMetaJson().name;
        }
        resu.name = albumMetaItemJson().name;
        resu.id = albumMetaItemJson().id;
        resu.imageUrl = albumMetaItemJson().imageUrl;
        return resu;
    }
    /**
     * Builds the same album model as converAlbumCollection(), but returns it wrapped in a generic
     * CollectionItemModel.
     */
    public CollectionItemModel converCollection(){
        CollectionAlbumModel resu = new CollectionAlbumModel();
        resu.subType = CollectionSubTypeModel.converType(albumMetaItemJson().type);
        if (singerMetaJson() != null){
            resu.singerId = singerMetaJson().id;
            resu.singerName = singerMetaJson().name;
        }
        resu.name = albumMetaItemJson().name;
        resu.id = albumMetaItemJson().id;
        resu.imageUrl = albumMetaItemJson().imageUrl;
        return new CollectionItemModel(resu);

    }


    /**
     * Returns singerMeta, which can be null, so callers check the result before copying singer
     * fields.
     */
    public SingerMetaJson singerMetaJson(){
        if (singerMeta != null) return singerMeta;
        return null;
    }
    /**
     * Returns the first non-null slot, so a payload that fills only albumMeta and album yields
     * albumMeta. Returns null when all three slots are empty.
     */
    public AlbumMetaItemJson albumMetaItemJson(){
        if (albumBase != null) return albumBase;
        if (albumMeta != null) return albumMeta;
        return album;
    }

    /**
     * Writes the album name, key, art and song type into the given item. The artist is overwritten
     * only when a singer is present, so an existing artist stays otherwise.
     */
    public void configMusicItemProprty(MusicItem mItem){
        mItem.setAlbum(albumMetaItemJson().name);
        mItem.setAlbumKey(albumMetaItemJson().id);
        mItem.setAlbumArtSrc(albumMetaItemJson().imageUrl);

        if (singerMetaJson() != null){
            mItem.setArtist(singerMetaJson().name);
            mItem.setArtistKey(singerMetaJson().id);
        }

        mItem.setType( MusicItem.SongType.fromInt( albumMetaItemJson().type ));

    }

    @Override
    public String toString() {
        return "AlbumBaseItemJson{" +
                "albumBase=" + albumBase +
                ", albumMeta=" + albumMeta +
                ", singerMeta=" + singerMeta +
                '}';
    }
}
