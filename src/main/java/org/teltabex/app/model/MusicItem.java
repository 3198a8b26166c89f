/*
 * Describes one playable track, typed as a Bible reading, a song, a shared item or a listened
 * item. It can be passed between Android components as a Parcelable, Java-serialized, or used as a
 * multi-type adapter row whose view type is layoutId. fromSong and fromBible build items from
 * catalogue metadata or Bible data, and createCollectionItem wraps an item for the collection
 * model. getUid joins the three numeric keys and the title into an identity string, which
 * getItemFile uses as the file name under the app's external Music/ directory.
 */
package org.teltabex.app.model;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.io.Serializable;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel;
import org.teltabex.app.provider.BibleManager;

public class MusicItem implements Serializable, Parcelable, MultiItemEntity {
    /**
     * A fixed serialVersionUID keeps serialized items readable across builds, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 7136375722966409814L;

    /**
     * Subdirectory appended to the external music directory by getItemFile.
     */
    private static final String MusicLocalPath = "Music/";
    private static final String BibleLocalPath = "BibleManager/";

    /**
     * Doubles as the adapter item type returned by getItemType. It is not written to the Parcel,
     * so an item rebuilt from a Parcel gets this default layout back.
     */
    public int layoutId = R.layout.album_of_music_name_layout;
    public int orgId;
    private String trackId;
    private SongType type;
    private String title;
    private String album;
    private String artist;
    private String mediaSrc;
    private String albumArtSrc;
    private long artistKey;
    private long albumKey;
    private long trackKey;


    /**
     * The numeric values are what goes into a Parcel and into CollectionSubTypeModel.converType,
     * so renumbering a constant changes both.
     */
    public enum SongType{
        Bible(0),
        Song(1),
        Share(2),
        Listen(3);

        private final int value;
        SongType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value other than 0, 2 or 3 falls back to Song: for example, 1 and 7 both give Song.
         */
        public static SongType fromInt(int value){
            if(value == Bible.getValue()){
                return Bible;
            } else if(value == Share.getValue()){
                return Share;
            } else if(value == Listen.getValue()){
                return Listen;
            }
            return Song;
        }
    }

    public MusicItem(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any field added or moved in
     * one method needs the same change in the other, or every later value is read from the wrong
     * slot.
     */
    protected MusicItem(Parcel in) {
        trackId = in.readString();
        type = SongType.fromInt(in.readInt());
        title = in.readString();
        album = in.readString();
        artist = in.readString();
        mediaSrc = in.readString();
        albumArtSrc = in.readString();
        artistKey = in.readLong();
        albumKey = in.readLong();
        trackKey = in.readLong();
        orgId = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackId);
        // A null type is written as Song so that the reader always finds an int. After a round
        // trip, an item with no type therefore comes back typed Song.
        if(type == null){
            dest.writeInt(SongType.Song.getValue());
        } else {
            dest.writeInt(type.getValue());
        }
        dest.writeString(title);
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeString(mediaSrc);
        dest.writeString(albumArtSrc);
        dest.writeLong(artistKey);
        dest.writeLong(albumKey);
        dest.writeLong(trackKey);
        dest.writeInt(orgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MusicItem> CREATOR = new Parcelable.Creator<MusicItem>() {
        @Override
        public MusicItem createFromParcel(Parcel in) {
            return new MusicItem(in);
        }

        @Override
        public MusicItem[] newArray(int size) {
            return new MusicItem[size];
        }
    };

    @Override
    public int getItemType() {
        return layoutId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public SongType getType() {
        // Reports a missing type as Song without storing it.
        return type == null ? SongType.Song : type;
    }

    public void setType(SongType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    /**
     * Uses the raw fields, so a missing value shows as the text "null": album "Psalms" with no
     * artist gives "Psalms By:null".
     */
    public String getHistorySubTitle(){
        return album + " By:" + artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        // Turns a null or empty artist into "", so callers never get null here.
        if(!TextUtils.isEmpty(artist)){
            return artist ;
        }
        return "";
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getMediaSrc() {
        return mediaSrc;
    }

    public void setMediaSrc(String mediaSrc) {
        this.mediaSrc = mediaSrc;
    }

    public String getAlbumArtSrc() {
        return albumArtSrc;
    }

    public void setAlbumArtSrc(String albumArtSrc) {
        this.albumArtSrc = albumArtSrc;
    }

    public long getArtistKey() {
        return artistKey;
    }

    public void setArtistKey(long artistKey) {
        this.artistKey = artistKey;
    }

    public long getAlbumKey() {
        return albumKey;
    }

    public void setAlbumKey(long albumKey) {
        this.albumKey = albumKey;
    }

    public long getTrackKey() {
        return trackKey;
    }

    public void setTrackKey(long trackKey) {
        this.trackKey = trackKey;
    }

    public String getUid(){
        // With trackKey 12, albumKey 3, artistKey 7 and title "Hymn", this gives "12_3_7_Hymn". A
        // null title gives "12_3_7_".
        return "" + trackKey + "_" + albumKey + "_" + artistKey + "_" + (title == null ? "" : title);
    }

    private static final String BIBLE_ALBUM_SRC = "https://res.app-assets.example/web/statics/bible-album.png";

    @Override
    public String toString() {
        return "MusicItem{" +
                "layoutId=" + layoutId +
                ", trackId='" + trackId + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", mediaSrc='" + mediaSrc + '\'' +
                ", albumArtSrc='" + albumArtSrc + '\'' +
                ", artistKey=" + artistKey +
                ", albumKey=" + albumKey +
                ", trackKey=" + trackKey +
                ", orgId=" + orgId +
                '}';
    }

    /**
     * Unlike getType, this stores Song in the field when the type is missing, and then maps the
     * type's number to a collection subtype.
     */
    public CollectionItemModel createCollectionItem(){
        if(type == null){
            type = SongType.Song;
        }
        return new CollectionItemModel(CollectionSubTypeModel.converType(type.getValue()), this);
    }

    /**
     * The song's mediaSrc serves as both trackId and playback source, and the album thumbnail
     * becomes the artwork. The keys come from the three metadata ids, and a null argument throws
     * NullPointerException.
     */
    public static MusicItem fromSong(SongMeta song, AlbumMeta album, ArtistMeta artist){
        MusicItem musicItem = new MusicItem();
        musicItem.setTrackId(song.getMediaSrc());
        musicItem.setType(SongType.Song);
        musicItem.setTitle(song.getName());
        musicItem.setAlbum(album.getName());
        musicItem.setArtist(artist.getName());
        musicItem.setMediaSrc(song.getMediaSrc());
        musicItem.setAlbumArtSrc(album.getPicThumbNailSrc());
        musicItem.setArtistKey(artist.getId());
        musicItem.setAlbumKey(album.getId());
        musicItem.setTrackKey(song.getId());

        return musicItem;
    }

    /**
     * The playback URL comes from the Bible version, given the template key and the chapter key,
     * and serves as both trackId and mediaSrc. The artwork is always BIBLE_ALBUM_SRC, artistKey is
     * the version index and albumKey is the template key.
     */
    public static MusicItem fromBible(BibleTemplate album, BibleChapter song, BibleManager.BibleVersion artist){
        MusicItem musicItem = new MusicItem();
        String itemUrl = artist.getPlayMP3URL(album.getKey(), song.getKey());
        musicItem.setArtistKey(artist.getIndex());
        musicItem.setAlbumArtSrc(BIBLE_ALBUM_SRC);
        musicItem.setTrackKey(artist.getIndex());
        musicItem.setTrackId(itemUrl);
        musicItem.setType(MusicItem.SongType.Bible);
        musicItem.setMediaSrc(itemUrl);
        musicItem.setTitle(song.getTitle());

        musicItem.setAlbum(album.getTitle());
        musicItem.setArtist(artist.getName());

        musicItem.setAlbumKey(album.getKey());
        musicItem.setTrackKey(song.getKey());

        return musicItem;
    }

    /**
     * Creates the Music/ directory on first use. The returned File is only a path named by getUid;
     * no file is created here.
     */
    public File getItemFile(){
        String localPath = AppContext.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/";
        String path = localPath + MusicItem.MusicLocalPath;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(path + this.getUid());
    }
}
