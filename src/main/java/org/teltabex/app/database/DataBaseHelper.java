/*
 * Gives read-only access to a prebuilt SQLite file rather than to a schema built in code. Callers
 * are expected to call createDataBase and then openDataBase; after that, getReadableDatabase
 * returns the same handle. If openDataBase was never called, getReadableDatabase falls through to
 * SQLiteOpenHelper. Since onCreate does nothing, that path would open an empty file if no copy
 * exists. The copy check is shared by every instance in the process through a static lock and
 * flag, while each instance owns its own open handle, which close releases.
 */
package org.teltabex.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the liturgical calendar database. The data ships with the app as the asset calendar.db
 * (table calendar: id, date yyyy-MM-dd, liturgic code, color, cells); createDataBase copies it into
 * the app's database folder on first use, and again when the bundled copy is newer than the one
 * there, and openDataBase opens the copy read-only.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "calendar.db";
    /**
     * The user_version the bundled asset carries; raise both together when the data changes.
     */
    private static final int DB_VERSION = 2;
    /**
     * Process-wide lock, so two helpers cannot check or copy the file at the same time.
     */
    private static final Object COPY_LOCK = new Object();
    /**
     * Set once this process has found or made an up-to-date copy, so later adapters skip the check.
     */
    private static boolean sCopyChecked = false;

    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Keeps the application context when one is available, so the helper does not hold on to a
        // shorter-lived context such as an activity.
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Copies the bundled database when the app has no copy yet or an older one.
     */
    public void createDataBase() throws IOException {
        synchronized (COPY_LOCK) {
            File dbFile = mContext.getDatabasePath(DB_NAME);
            // The shortcut also requires the file to still exist; if it was deleted after the
            // check, the version is checked again and the file copied.
            if (sCopyChecked && dbFile.exists()) {
                return;
            }
            // For example, an installed copy with user_version 1 is below 2, so it is replaced. A
            // copy at 2 is left alone.
            if (!dbFile.exists() || installedVersion(dbFile) < DB_VERSION) {
                copyDataBase(dbFile);
            }
            sCopyChecked = true;
        }
    }

    /**
     * Opens the copied database read-only; later getReadableDatabase calls return it.
     */
    public void openDataBase() throws SQLException {
        // A second call on an open handle does nothing, so it never leaves an open handle behind.
        if (mDataBase != null && mDataBase.isOpen()) {
            return;
        }
        String path = mContext.getDatabasePath(DB_NAME).getPath();
        // The flag skips localized collator setup, so the copied file needs no locale metadata
        // table, and the read-only mode prevents writes.
        mDataBase = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Returns the handle from openDataBase without going through the helper's version logic.
        if (mDataBase != null && mDataBase.isOpen()) {
            return mDataBase;
        }
        return super.getReadableDatabase();
    }

    @Override
    public synchronized void close() {
        // The handle is set to null so that a later openDataBase reopens the file instead of
        // returning a closed handle.
        if (mDataBase != null) {
            mDataBase.close();
            mDataBase = null;
        }
        super.close();
    }

    /**
     * The database only comes from the asset, so there is nothing to create here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * createDataBase replaces an older copy before it is opened, so no upgrade step is needed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static int installedVersion(File dbFile) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // Reads the version stored in the file header; the bundled file is expected to carry
            // DB_VERSION there.
            c = db.rawQuery("PRAGMA user_version", null);
            // An empty result is treated as version 0, which forces a copy.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            // An unreadable copy counts as missing and is copied again.
            return 0;
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Writes the asset to a temporary file first and renames it, so a reader never sees half a
     * database.
     */
    private void copyDataBase(File dbFile) throws IOException {
        File dir = dbFile.getParentFile();
        // Creates the database folder if needed; failing to create it stops the copy with an
        // IOException.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // The temporary file sits next to the target, for example calendar.db.tmp, so the rename
        // stays within one folder.
        File tmp = new File(dbFile.getPath() + ".tmp");
        try (InputStream in = mContext.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read reports the end of the stream. The try block closes
            // both streams before the rename.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        // The old copy is deleted first, because renameTo may fail when the target exists.
        if (dbFile.exists() && !dbFile.delete()) {
            throw new IOException("Cannot replace " + dbFile);
        }
        if (!tmp.renameTo(dbFile)) {
            throw new IOException("Cannot move " + tmp + " to " + dbFile);
        }
    }
}
