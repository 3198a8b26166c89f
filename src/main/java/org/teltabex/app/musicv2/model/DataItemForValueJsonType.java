/*
 * One row of a multi-type list. The adapter calls getItemType() to choose a layout, and the row
 * carries whichever payload field suits that type. The other payload fields stay null unless a
 * caller sets them.
 */
package org.teltabex.app.musicv2.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.teltabex.app.diocese.model.AudioEntivityModel;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.musicv2.collection.CollectionAlbumModel;
import org.teltabex.app.myplaylist.MySongSheetV2Json;

public class DataItemForValueJsonType implements MultiItemEntity {
    public MusicDetialJson detialJson;
    public AlbumBaseItemJson albumBaseItemJson;
    public HandpickClassJson handpickJson;
    public OfficialSheetItemJson officialSheetItemJson;
    public SingerMetaJson singerJson;
    public MySongSheetV2Json v2Json;
    public MusicItem musicItem;
    public CollectionAlbumModel collectionAlbumModel;
    public AudioEntivityModel auidoModel;
    /**
     * Defaults to true, so a new row shows its selected state until a caller clears the flag.
     */
    public boolean showSelectedState = true;

    /**
     * Final and set only by the constructor, so a row's view type cannot change after it is
     * created.
     */
    private final int itemType;

    public DataItemForValueJsonType(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "DataItemForValueJsonType{" +
                "detialJson=" + detialJson +
                ", albumBaseItemJson=" + albumBaseItemJson +
                ", handpickJson=" + handpickJson +
                ", officialSheetItemJson=" + officialSheetItemJson +
                ", singerJson=" + singerJson +
                ", itemType=" + itemType +
                '}';
    }
}
