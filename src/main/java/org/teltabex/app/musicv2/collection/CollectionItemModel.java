/*
 * Wraps one collected entry: a CollectionType code, the entry's data held as JSON text, a date
 * string and an optional id. Typed constructors serialize a source model into that text and set
 * idValue. The accessor methods parse the text back into the matching model on each call, and
 * getItemId, getIcon, getTitle and getSummary pick an accessor by type code. Because the payload
 * stays as text, CollectionDataManager can write and read the whole list with Gson without knowing
 * each model type.
 */
package org.teltabex.app.musicv2.collection;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Date;

import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.utils.DateUtils;

/**
 * 存储数据格式
 */
public class CollectionItemModel {
    public CollectionType userType;
    /**
     * Final, so an entry's payload is fixed once it is built; a changed model needs a new item.
     */
    private final String modelJsonValue;
    public String dateAndTime;

    //接口拿到的数据可以有id
    public String idValue;

    /**
     * Prefers idValue; otherwise derives the id from the stored model for the type, so an album
     * whose JSON has id 12 returns "12". A missing or unknown type gives an empty string.
     */
    public String getItemId() {
        if (!TextUtils.isEmpty(idValue)) {
            return idValue;
        }
        if (userType == null) {
            return "";
        }
        if (userType.type == CollectionType.album.type) {
            return albumModel().id + "";
        } else if (userType.type == CollectionType.singer.type) {
            return singerHotJson().id + "";
        } else if (userType.type == CollectionType.sheet.type) {
            return songSheet().id + "";
        } else if (userType.type == CollectionType.typeNew.type) {
            return newsMeta().id + "";
        } else if (userType.type == CollectionType.music.type) {
            // Music entries are keyed by trackKey instead of an id field.
            return musicModel().trackKey + "";
        } else {
            return "";
        }
    }

    public String getIcon() {
        // An idValue of "-1" makes the icon, title and summary all empty strings.
        if (idValue != null && idValue.equals("-1")) {
            return "";
        }

        if (userType.type == CollectionType.album.type) {
            return albumModel().imageUrl;
        } else if (userType.type == CollectionType.singer.type) {
            return singerHotJson().photoUrl;
        } else if (userType.type == CollectionType.sheet.type) {
            return songSheet().imageUrl;
        } else if (userType.type == CollectionType.typeNew.type) {
            return newsMeta().pic_thumbnail_src;
        } else if (userType.type == CollectionType.music.type) {
            return musicModel().imageURL;
        } else {
            return "";
        }
    }

    public String getTitle() {
        if (idValue != null && idValue.equals("-1")) {
            return "";
        }

        if (userType.type == CollectionType.album.type) {
            return albumModel().name;
        } else if (userType.type == CollectionType.singer.type) {
            return singerHotJson().name;
        } else if (userType.type == CollectionType.sheet.type) {
            return songSheet().name;
        } else if (userType.type == CollectionType.typeNew.type) {
            return newsMeta().title;
        } else if (userType.type == CollectionType.music.type) {
            return musicModel().name;
        } else {
            return "";
        }
    }

    public String getSummary() {
        if (idValue != null && idValue.equals("-1")) {
            return "";
        }

        if (userType.type == CollectionType.album.type) {
            return albumModel().singerName;
        } else if (userType.type == CollectionType.typeNew.type) {
            return "";
        } else if (userType.type == CollectionType.music.type) {
            return musicModel().album;
        } else if (userType.type == CollectionType.singer.type) {
            // Singer entries show the stored date as yyyy/MM/dd followed by a fixed suffix; the
            // current date is used when dateAndTime does not parse.
            Date date = DateUtils.convertDateStringFormatter(dateAndTime, null);
            if (date == null) {
                date = new Date();
            }
            return DateUtils.getDateFormatter(date, "yyyy/MM/dd") + " 关注";
        } else {
            return "";
        }
    }

    /**
     * Used for raw JSON from older storage. An empty date is replaced by
     * DateUtils.getDateFormatter(null, null), and idValue stays null, so ids come from the JSON.
     */
    public CollectionItemModel(
            CollectionType type,
            String json,
            String dateAndTime) {
        userType = type;
        modelJsonValue = json;
        if (TextUtils.isEmpty(dateAndTime)) {
            this.dateAndTime = DateUtils.getDateFormatter(null, null);
        } else {
            this.dateAndTime = dateAndTime;
        }
    }

    /**
     * Typed constructors set idValue from the model's id, store the model's convertJson output and
     * stamp the date from DateUtils.
     */
    public CollectionItemModel(
            OfficialSheetItemJson json) {
        idValue = json.id + "";
        userType = CollectionType.sheet;
        modelJsonValue = new Gson().toJson(json.convertJson());
        dateAndTime = DateUtils.getDateFormatter(null, null);
    }

    public CollectionItemModel(CollectionAlbumModel json) {
        idValue = json.id + "";
        userType = CollectionType.album;
        modelJsonValue = new Gson().toJson(json.convertJson());
        dateAndTime = DateUtils.getDateFormatter(null, null);
    }

    public CollectionItemModel(SingerMetaJson json) {
        idValue = json.id + "";
        userType = CollectionType.singer;
        modelJsonValue = new Gson().toJson(json.convertJson());
        dateAndTime = DateUtils.getDateFormatter(null, null);
    }

    public CollectionItemModel(ArticleEntityModel json) {
        this.idValue = json.id + "";
        this.userType = CollectionType.typeNew;
        this.modelJsonValue = new Gson().toJson(json.convertJson());
        this.dateAndTime = DateUtils.getDateFormatter(null, null);
    }

    /**
     * Leaves userType, idValue and dateAndTime null; a typeless entry yields an empty id and is
     * dropped when the collection file is next loaded.
     */
    public CollectionItemModel() {
        modelJsonValue = "";
    }

    public CollectionItemModel(CollectionSubTypeModel type,
                               MusicItem musicItem) {
        userType = CollectionType.music;
        // idValue keeps the full track key while model.trackKey is narrowed by the int cast, so
        // the two differ for keys beyond the int range.
        idValue = musicItem.getTrackKey() + "";
        CollectionMusicModel model = new CollectionMusicModel();
        model.name = musicItem.getTitle();
        model.trackKey = (int) musicItem.getTrackKey();
        model.singer = musicItem.getArtist();
        model.singerId = (int) musicItem.getArtistKey();
        model.imageURL = musicItem.getAlbumArtSrc();
        model.subType = type;
        model.albumId = (int) musicItem.getAlbumKey();
        model.album = musicItem.getAlbum();
        model.trackId = musicItem.getTrackId();
        model.orgId = musicItem.orgId;
        modelJsonValue = new Gson().toJson(model);
        dateAndTime = DateUtils.getDateFormatter(null, null);
    }

    /**
     * Each accessor parses modelJsonValue anew and returns a fresh object, so changes to it are
     * not stored. The accessor must match userType, since Gson leaves fields absent from the text
     * at their defaults.
     */
    public CollectionAlbumModel albumModel() {
        if (modelJsonValue == null) {
            return null;
        }
        return new Gson().fromJson(modelJsonValue, CollectionAlbumModel.class);
    }

    public OfficialSheetItemJson songSheet() {
        if (modelJsonValue == null) {
            return null;
        }
        return new Gson().fromJson(modelJsonValue, OfficialSheetItemJson.class);
    }

    public SingerMetaJson singerHotJson() {
        if (modelJsonValue == null) {
            return null;
        }
        return new Gson().fromJson(modelJsonValue, SingerMetaJson.class);
    }

    public CollectionNewJson newsMeta() {
        if (modelJsonValue == null) {
            return null;
        }
        return new Gson().fromJson(modelJsonValue, CollectionNewJson.class);
    }

    public CollectionMusicModel musicModel() {
        if (modelJsonValue == null) {
            return null;
        }
        return new Gson().fromJson(modelJsonValue, CollectionMusicModel.class);
    }

    @Override
    public String toString() {
        // idValue is not included.
        return "ColletionItemModel{" +
                "type=" + userType +
                ", modelJsonValue='" + modelJsonValue + '\'' +
                ", dateAndTime='" + dateAndTime + '\'' +
                '}';
    }
}
