/*
 * Stand-in for the system calendar provider (authority com.android.calendar), which a phone has
 * and Robolectric does not: calendars, events and reminders in an in-memory SQLite database. The
 * tests and the start command register it the way the system has it.
 */
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * The tables the calendar contract names (Calendars, Events, Reminders) with the columns apps
 * write. As on a phone, only a sync adapter may add a calendar.
 */
public class CalendarProvider extends ContentProvider {

    private static final String[] TABLES = {"Calendars", "Events", "Reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i].toLowerCase(), 2 * i);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i].toLowerCase() + "/#", 2 * i + 1);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " account_name TEXT, account_type TEXT, calendar_displayName TEXT, visible INTEGER,"
                        + " calendar_color INTEGER, calendar_access_level INTEGER, sync_events INTEGER,"
                        + " calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                        + " title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER,"
                        + " eventTimezone TEXT, customAppUri TEXT, customAppPackage TEXT)");
                db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                        + " minutes INTEGER, method INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        return helper.getReadableDatabase().query(TABLES[match / 2], projection, where(match, selection),
                args(uri, match, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match == 0 && !"true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))) {
            throw new UnsupportedOperationException("Only a sync adapter may add a calendar");
        }
        // Nothing is checked before the row is written. The system provider rejects an event that
        // has no start time or no time zone.
        long id = helper.getWritableDatabase().insertOrThrow(TABLES[match / 2], null, values);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        // Rows are removed at once and an event's reminders stay. The system provider only marks
        // an event deleted when the caller is not a sync adapter, and it removes the event's
        // reminders with it.
        return helper.getWritableDatabase().delete(TABLES[match / 2], where(match, selection), args(uri, match, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        return helper.getWritableDatabase().update(TABLES[match / 2], values, where(match, selection), args(uri, match, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gives null here. The system provider returns MIME types for its event and
        // reminder URIs.
        return null;
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown calendar URI " + uri);
        }
        return match;
    }

    /** The selection, narrowed to the row when the URI names one. */
    private static String where(int match, String selection) {
        if (match % 2 == 0) {
            return selection;
        }
        return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        if (match % 2 == 0) {
            return selectionArgs;
        }
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }
}
