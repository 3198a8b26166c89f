/*
 * Keeps a local SQLite table of downloaded tracks and maps its rows to and from MusicItem objects.
 * appendItem and removeItem write to the table. The read methods return a single track, one row
 * per album, or the tracks of one album in order. getContentValues and getItemByCursor are the two
 * halves of that mapping and must use the same column names. The caller supplies the database name
 * and version, and the table and a TrackId index are created on first open.
 */
package org.teltabex.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.MusicItem;

public class MusicDownloadHelper extends SQLiteOpenHelper {

    private final String TableName = "downloads";
    private final String SqlQueryAlbumsByArtistKey = "SELECT * FROM downloads Where ArtistKey=? GROUP BY ArtistKey,AlbumKey ORDER BY AlbumKey;";
    private final String SqlInsertSong = "INSERT INTO downloads(TrackId,Type,Title,Album,Artist,MediaUri,AlbumArtUri,ArtistKey,AlbumKey,TrackKey) Values(?,?,?,?,?,?,?,?,?,?);";
    private final String SqlDeleteSong = "DELETE FROM downloads WHERE TrackId=?;";

    public MusicDownloadHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TrackId is plain text with no uniqueness constraint, so appendItem keeps it unique by
        // deleting before it inserts.
        String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TableName + " (TrackId TEXT,Type INT, Title TEXT,Album TEXT,Artist TEXT,MediaUri Text,AlbumArtUri Text,ArtistKey INT,AlbumKey INT,TrackKey INT);";
        db.execSQL(SQL_CREATE);

        // Index for the lookups and deletes that filter on TrackId.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_download_trackid ON " + TableName + " (TrackId);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Acts as insert-or-replace: a row with the same TrackId is removed first, so adding a track
     * again updates it instead of duplicating it.
     */
    public void appendItem(MusicItem item) {
        if (null != getItemByTrackId(item.getTrackId())) {
            removeItem(item.getTrackId());
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // TrackId is passed as the null column hack, which lets SQLite insert a row even when the
        // values are empty.
        db.insert(TableName, "TrackId", getContentValues(item));
    }

    public void removeItem(String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with this TrackId. An unknown id deletes nothing.
        db.delete(TableName, "TrackId=?", new String[]{trackId});
    }

    public MusicItem getItemByTrackId(String trackId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TableName + " WHERE TrackId=?;", new String[]{trackId});

        MusicItem item = null;
        // Only the first matching row is read, and null is returned when nothing matches.
        while (cursor.moveToNext()) {
            item = getItemByCursor(cursor);
            break;
        }
        cursor.close();
        return item;
    }

    public List<MusicItem> getAllAlbums() {
        List<MusicItem> songs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Grouping by artist and album yields one row per album. Its track columns come from
        // whichever row of that group SQLite picks.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TableName + " GROUP BY ArtistKey,AlbumKey ORDER BY ArtistKey,AlbumKey;", null);

        while (cursor.moveToNext()) {
            songs.add(getItemByCursor(cursor));
        }
        cursor.close();
        return songs;
    }

    public List<MusicItem> getItemsByAlbumAndArtist(long ArtistKey, long AlbumKey) {
        List<MusicItem> songs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The keys are bound as text, and the INT column affinity converts them for the
        // comparison. Rows come back in TrackKey order.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TableName + " Where ArtistKey=? AND AlbumKey=? ORDER BY TrackKey;", new String[]{String.valueOf(ArtistKey), String.valueOf(AlbumKey)});

        while (cursor.moveToNext()) {
            songs.add(getItemByCursor(cursor));
        }
        cursor.close();
        return songs;
    }

    private ContentValues getContentValues(MusicItem item) {

        ContentValues values = new ContentValues();

        // A null item yields empty values.
        if (null != item) {
            values.put("TrackId", item.getTrackId());
            // Type is stored as its numeric value and read back through SongType.fromInt.
            values.put("Type", item.getType().getValue());
            values.put("Title", item.getTitle());
            values.put("Album", item.getAlbum());
            values.put("Artist", item.getArtist());
            values.put("MediaUri", item.getMediaSrc());
            values.put("AlbumArtUri", item.getAlbumArtSrc());
            values.put("ArtistKey", item.getArtistKey());
            values.put("AlbumKey", item.getAlbumKey());
            values.put("TrackKey", item.getTrackKey());
        }

        return values;
    }

    private MusicItem getItemByCursor(Cursor cursor) {
        MusicItem item = new MusicItem();

        item.setTrackId(cursor.getString(cursor.getColumnIndex("TrackId")));
        // Type is read as a long and narrowed to int before the enum lookup.
        item.setType(MusicItem.SongType.fromInt((int) cursor.getLong(cursor.getColumnIndex("Type"))));
        item.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
        item.setAlbum(cursor.getString(cursor.getColumnIndex("Album")));
        item.setArtist(cursor.getString(cursor.getColumnIndex("Artist")));
        item.setMediaSrc(cursor.getString(cursor.getColumnIndex("MediaUri")));
        item.setAlbumArtSrc(cursor.getString(cursor.getColumnIndex("AlbumArtUri")));
        item.setArtistKey(cursor.getLong(cursor.getColumnIndex("ArtistKey")));
        item.setAlbumKey(cursor.getLong(cursor.getColumnIndex("AlbumKey")));
        item.setTrackKey(cursor.getLong(cursor.getColumnIndex("TrackKey")));

        return item;
    }

}
