/*
 * Models a combined music payload: recommended song sheets, hot albums, hot singers and a
 * recommendation block that holds two track lists, new and hot. HotTrackListJson is the track
 * record at the centre. It can cross Android components as a Parcel, and it can be converted into
 * a SongMeta, a MusicItem or a HotAlbumJson. HotSingerHotJson doubles as a multi-type adapter row
 * whose view type is a layout id. RecommendSongSheetJson, RecommendMusicItemJson and
 * NewTrackItemJson are inner, non-static classes, so building one needs an enclosing
 * CombinationMusicJson instance.
 */
package org.teltabex.app.model.newMusic;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.SongMeta;

public class CombinationMusicJson {

    public List<RecommendSongSheetJson> recommendSongSheet;
    public List<HotAlbumJson> hotAlbum;
    public List<HotSingerHotJson> hotSingerHot;
    public RecommendMusicItemJson recommendMusic;

    /**
     * Song sheet with its own album lists; its toString prints only list and topList, not name or
     * id.
     */
    public class RecommendSongSheetJson {
        public String name;
        public int id;
        public List<HotAlbumJson> list;
        public List<HotAlbumJson> topList;
        @Override
        public String toString() {
            return "RecommendSongSheetJson{" +
                    "list=" + list +
                    ", topList=" + topList +
                    '}';
        }
    }
    /**
     * Static and Serializable album entry. createHotAlbumItem also builds one from a track,
     * filling only name, id, imageUrl, singerName and singerId, so description, categoryId,
     * playCount and link stay null or 0.
     */
    public static class HotAlbumJson implements Serializable {
        public int id;
        public String name;
        public int singerId;
        public String imageUrl;
        public String description;
        public int categoryId;
        public String singerName;
        public int playCount;
        public String link;

        @Override
        public String toString() {
            return "HotAlbumJson{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", singerId=" + singerId +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", categoryId=" + categoryId +
                    ", playCount=" + playCount +
                    ", singerName='" + singerName + '\'' +
                    ", link='" + link + '\'' +
                    '}';
        }
    }
    /**
     * Singer entry that also serves as a MultiItemEntity row, so a multi-type adapter picks its
     * view from getItemType.
     */
    public static class HotSingerHotJson implements Serializable,MultiItemEntity{

        public int id;
        public String name;

        public String photoUrl;
        public String description;
        public int trackNum;
        /**
         * Defaults to a layout resource id, which getItemType returns as the row's view type; a
         * singer shown with another layout needs this value changed.
         */
        public int hotType = R.layout.new_hot_singer_item_cell;

        @Override
        public String toString() {
            return "HotSingerHotJson{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", photoUrl='" + photoUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", trackNum=" + trackNum +
                    '}';
        }

        @Override
        public int getItemType() {
            return hotType;
        }
    }
    /**
     * Holds the new and hot track blocks; both accessors below choose between them by the same
     * index rule.
     */
    public class RecommendMusicItemJson {
        public NewTrackItemJson newTrack;
        public NewTrackItemJson hotTrack;
        /**
         * Index 0 selects newTrack and any other value, such as 1 or -1, selects hotTrack; the
         * chosen block's list is returned. If that block is null, reading its field throws
         * NullPointerException.
         */
        public List<HotTrackListJson> getJson(int index) {
            NewTrackItemJson item = newTrack;
            if(index != 0) {
                item = hotTrack;
            }
            return item.list;
        }
        /**
         * Same selection as getJson: 0 gives newTrack's image URL, and every other index gives
         * hotTrack's.
         */
        public String getImageURL(int index) {
            NewTrackItemJson item = newTrack;
            if(index != 0) {
                item = hotTrack;
            }
            return item.imageUrl;
        }

        @Override
        public String toString() {
            return "RecommendMusicItemJson{" +
                    "newTrack=" + newTrack +
                    ", hotTrack=" + hotTrack +
                    '}';
        }
    }
    /**
     * One shape shared by both the new and hot blocks: a cover image URL and its tracks.
     */
    public class NewTrackItemJson {
        public String imageUrl;
        public List<HotTrackListJson> list;
        @Override
        public String toString() {
            return "NewTrackItemJson{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
    /**
     * Static nested class, so instances hold no reference to an enclosing
     * CombinationMusicJson.
     */
    public static class HotTrackListJson implements Parcelable, Serializable{
        public int id;
        public String name;
        public int singerId;
        public String singerName;
        public String albumName;
        public String originalSize;
        public String mp3Url;
        public int albumId;
        public String lyricsType;
        public String imageUrl;
        public int trackNum;
        public boolean hot;
        public String description;

        @Override
        public String toString() {
            return "HotTrackListJson{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", singerId=" + singerId +
                    ", singerName='" + singerName + '\'' +
                    ", albumName='" + albumName + '\'' +
                    ", originalSize='" + originalSize + '\'' +
                    ", mp3Url='" + mp3Url + '\'' +
                    ", albumId=" + albumId +
                    ", lyricsType='" + lyricsType + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", trackNum=" + trackNum +
                    ", hot=" + hot +
                    ", description='" + description + '\'' +
                    ", CREATOR=" + CREATOR +
                    '}';
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (int, five strings, int, two
         * strings, int, byte, string). A field added to one method must be added at the same
         * position in the other, or every later value is read from the wrong place.
         */
        protected HotTrackListJson(Parcel in) {
            id = in.readInt();
            name = in.readString();
            singerId = in.readInt();
            singerName = in.readString();
            albumName = in.readString();
            originalSize = in.readString();
            mp3Url = in.readString();
            albumId = in.readInt();
            lyricsType = in.readString();
            imageUrl = in.readString();
            trackNum = in.readInt();
            // The boolean travels as one byte; any nonzero byte reads back as true, matching the 1
            // or 0 written below.
            hot = in.readByte() != 0;
            description = in.readString();
        }

        /**
         * CREATOR is a static field, shared by all instances.
         */
        public static final Creator<HotTrackListJson> CREATOR = new Creator<HotTrackListJson>() {
            @Override
            public HotTrackListJson createFromParcel(Parcel in) {
                // Rebuilds a track through the protected Parcel constructor, so reading stays in
                // one place.
                return new HotTrackListJson(in);
            }

            @Override
            public HotTrackListJson[] newArray(int size) {
                return new HotTrackListJson[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0, so no contents are flagged as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(singerId);
            dest.writeString(singerName);
            dest.writeString(albumName);
            dest.writeString(originalSize);
            dest.writeString(mp3Url);
            dest.writeInt(albumId);
            dest.writeString(lyricsType);
            dest.writeString(imageUrl);
            dest.writeInt(trackNum);
            // Encodes hot as 1 or 0 so the constructor's nonzero check restores it.
            dest.writeByte((byte) (hot ? 1 : 0));
            dest.writeString(description);
        }


        /**
         * Copies id and name, uses mp3Url as the media source, and maps albumName, singerName,
         * singerId and albumId to album, singer, artist key and album key. imageUrl becomes the
         * album art. trackNum, hot, description, lyricsType and originalSize are not carried over.
         */
        public SongMeta createItemSongMeta() {
            SongMeta itemSong = new SongMeta();
            itemSong.setId(id);
            itemSong.setName(name);
            itemSong.setMediaSrc(mp3Url);
            itemSong.album = albumName;
            itemSong.singerName = singerName;
            itemSong.artistKey = singerId;
            itemSong.albumKey = albumId;
            itemSong.albumArtSrc = imageUrl;
            return itemSong;
        }
        /**
         * mp3Url fills both the track id and the media source, and the numeric id becomes the
         * track key. The type is always Song, whatever the track data says.
         */
        public MusicItem createItem() {
            MusicItem ret = new MusicItem();
            ret.setTrackId(mp3Url);
            ret.setAlbum(albumName);
            ret.setArtist(singerName);
            ret.setTrackKey(id);
            ret.setArtistKey(singerId);
            ret.setTitle(name);
            ret.setAlbumKey(albumId);
            ret.setAlbumArtSrc(imageUrl);
            ret.setType(MusicItem.SongType.Song);
            ret.setMediaSrc(mp3Url);

            return ret;
        }

        /**
         * Derives an album entry from the track's album and singer fields; the track's own id,
         * name and mp3Url are not used.
         */
        public HotAlbumJson createHotAlbumItem() {
            HotAlbumJson ret = new HotAlbumJson();
            ret.name = albumName;
            ret.id = albumId;
            ret.imageUrl = imageUrl;
            ret.singerName = singerName;
            ret.singerId = singerId;

            return ret;
        }

    }
    @Override
    public String toString() {
        return "CombinationMusicJson{" +
                "recommendSongSheet=" + recommendSongSheet +
                ", hotAlbum=" + hotAlbum +
                ", hotSingerHot=" + hotSingerHot +
                ", recommendMusic=" + recommendMusic +
                '}';
    }
}
