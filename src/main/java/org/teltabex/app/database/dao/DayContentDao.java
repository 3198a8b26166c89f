/*
 * Maps DayContent objects to rows of the DAY_CONTENT table for greenDAO's AbstractDao. AbstractDao
 * runs the insert, query and update operations and calls back into these methods. Four things
 * follow one column order: the columns in createTable, the Property ordinals, the parameter
 * numbers in bindValues (ordinal plus one) and the cursor offsets in both readEntity methods. That
 * order is id, date, verse, section, liturgic, link, splash. Any column change must update all
 * four together. The key is the long _id column, and after an insert the new row id is written
 * back into the entity.
 */
package org.teltabex.app.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import org.teltabex.app.model.DayContent;

/**
 * DAO for table "DAY_CONTENT", one row per day.
*/
public class DayContentDao extends AbstractDao<DayContent, Long> {

    public static final String TABLENAME = "DAY_CONTENT";

    /**
     * Properties of entity DayContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Verse = new Property(2, String.class, "verse", false, "VERSE");
        public final static Property Section = new Property(3, String.class, "section", false, "SECTION");
        public final static Property Liturgic = new Property(4, String.class, "liturgic", false, "LITURGIC");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
        public final static Property Splash = new Property(6, String.class, "splash", false, "SPLASH");
    }


    public DayContentDao(DaoConfig config) {
        super(config);
    }

    public DayContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "DAY_CONTENT", which does
        // nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it is SQLite's row id. DATE is UNIQUE, so inserting a
        // second row for the same date fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" TEXT UNIQUE ," + // 1: date
                "\"VERSE\" TEXT," + // 2: verse
                "\"SECTION\" TEXT," + // 3: section
                "\"LITURGIC\" TEXT," + // 4: liturgic
                "\"LINK\" TEXT," + // 5: link
                "\"SPLASH\" TEXT);"); // 6: splash
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_CONTENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DayContent entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL, not as a value left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String verse = entity.getVerse();
        if (verse != null) {
            stmt.bindString(3, verse);
        }

        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(4, section);
        }

        String liturgic = entity.getLiturgic();
        if (liturgic != null) {
            stmt.bindString(5, liturgic);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }

        String splash = entity.getSplash();
        if (splash != null) {
            stmt.bindString(7, splash);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 0, _id is
        // column 0; with offset 3, it is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DayContent readEntity(Cursor cursor, int offset) {
        // Every column is read with a null check, so NULL cells become null fields and not empty
        // strings or zeros.
        DayContent entity = new DayContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // verse
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // section
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // liturgic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // link
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // splash
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayContent entity, int offset) {
        // Refreshes an existing object in place, overwriting every field, including with null when
        // a cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVerse(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSection(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLiturgic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSplash(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DayContent entity, long rowId) {
        // Because _id is the row id, the rowId returned by the insert is the new key, and it is
        // stored on the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DayContent entity) {
        // A null entity gives a null key and does not throw.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated.
        return true;
    }

}
