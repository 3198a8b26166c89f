/*
 * Reads day records from a prebuilt SQLite table named calendar and turns each row into a
 * LiturgicHelper.DayInfo. Construction has DataBaseHelper make sure the database exists. Each
 * query method then calls open, runs one or two raw queries and calls close before returning, so
 * no handle stays open between calls. Dates are stored as yyyy-MM-dd text, so the shared
 * formatters both build the WHERE clauses and parse the date column back. Each row supplies a
 * liturgic code, a color code and a pipe-separated cells string, and the lunar field is always
 * left empty.
 */
package org.teltabex.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.calendar.color_t;

/**
 * This Class is used to obtain data from SQLite Database
 */
public class DataAdapter {

    protected static final String TAG = DataAdapter.class.getSimpleName();
    /**
     * Format of the stored date column. Because yyyy-MM-dd text sorts in the same order as the
     * dates, string comparisons in the range query are chronological.
     */
    public final static DateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month prefix for LIKE queries: a month formatted as yyyy-MM followed by % matches every
     * yyyy-MM-dd value in that month.
     */
    public final static DateFormat MONTH_FORMATTER = new SimpleDateFormat("yyyy-MM");
    private final Context mContext;
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;
    private static final String TABLE_NAME = "calendar";

    public DataAdapter(Context ctx) {
        this.mContext = ctx;
        mDbHelper = new DataBaseHelper(mContext);
        // Creating the database here means any later open finds the database present.
        createDatabase();
    }

    public void createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            // An IOException from the helper is rethrown as an unchecked Error, so a failed
            // creation aborts the constructor.
            throw new Error("UnableToCreateDatabase");
        }
    }

    public DataAdapter open() throws SQLException {
        // Reopens only when there is no handle yet or close() has closed the previous one, which
        // every query method does at its end.
        if (mDb == null || !mDb.isOpen()) {
            mDbHelper.openDataBase();
            mDb = mDbHelper.getReadableDatabase();
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * Returns the dates of the rows with the lowest and highest id, so it relies on ids rising
     * with the date. If the table is empty or a date fails to parse, that end keeps the current
     * time it was initialised with.
     */
    Pair<Date, Date> getMinAndMaxDate() {
        open();
        String date;
        Date minDate = new Date(), maxDate = new Date();
        if (null != mDb) {
            Cursor c = mDb.rawQuery("select * from " + TABLE_NAME + " order by id asc limit 1;", null);
            if (c.moveToFirst()) {
                date = c.getString(c.getColumnIndex("date"));
                try {
                    minDate = FORMATTER.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            c.close();

            c = mDb.rawQuery("select * from " + TABLE_NAME + " order by id desc limit 1;", null);
            if (c.moveToFirst()) {
                date = c.getString(c.getColumnIndex("date"));
                try {
                    maxDate = FORMATTER.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            c.close();
        }
        close();

        return new Pair<>(minDate, maxDate);
    }

    List<LiturgicHelper.DayInfo> getMonthContent(Date date) {
        open();
        List<LiturgicHelper.DayInfo> monthContent = new ArrayList<>();
        if (null != mDb) {
            // Matches every row whose date text starts with the month prefix, returned in id
            // order.
            Cursor c = mDb.rawQuery("select * from " + TABLE_NAME + " where date" + " like'" + MONTH_FORMATTER.format(date) + "%' order by id;", null);
            while (c.moveToNext()) {
                LiturgicHelper.DayInfo info = new LiturgicHelper.DayInfo();
                // getAllCells later turns this value into the leading cell, so it starts as an
                // empty string.
                info.setLunar("");
                info.setLiturgic(c.getInt(c.getColumnIndex("liturgic")));
                info.setColor(color_t.valueOf(c.getInt(c.getColumnIndex("color"))));
                try {
                    int colDate = c.getColumnIndex("date");
                    // A parse failure is only printed: the row is still added, with its date left
                    // null.
                    info.setDate(FORMATTER.parse(c.getString(colDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Cells are pipe-separated. setCells drops the empty pieces that leading, trailing
                // or doubled pipes produce.
                info.setCells(c.getString(c.getColumnIndex("cells")).split("\\|"));
                monthContent.add(info);
            }
            c.close();
        }
        close();
        return monthContent;
    }

    /**
     * Returns null when no row has exactly that date text.
     */
    LiturgicHelper.DayInfo getDayContent(Date date) {
        open();
        LiturgicHelper.DayInfo info = null;
        if (null != mDb) {
            Cursor c = mDb.rawQuery("select * from " + TABLE_NAME + " where date='" + FORMATTER.format(date) + "';", null);
            if (c.moveToFirst()) {
                info = new LiturgicHelper.DayInfo();
                info.setLunar("");
                info.setLiturgic(c.getInt(c.getColumnIndex("liturgic")));
                info.setColor(color_t.valueOf(c.getInt(c.getColumnIndex("color"))));
                try {
                    int colDate = c.getColumnIndex("date");
                    info.setDate(FORMATTER.parse(c.getString(colDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                info.setCells(c.getString(c.getColumnIndex("cells")).split("\\|"));
            }
            c.close();
        }
        close();
        return info;
    }

    Map<String, LiturgicHelper.DayInfo> getDayContentList(Date date) {
        Map<String, LiturgicHelper.DayInfo> dayList = new HashMap<>();
        open();
        // 86400000 ms is one day. The 30L forces long arithmetic, because 86400000 * 30 =
        // 2,592,000,000 exceeds the int maximum of 2,147,483,647.
        long before = date.getTime() - 86400000 * 30L;
        long after = date.getTime() + 86400000 * 30L;
        if (null != mDb) {
            // Both bounds are exclusive, so the window runs from 29 days before to 29 days after
            // the given day, about 59 days.
            Cursor c = mDb.rawQuery("select * from " + TABLE_NAME + " where date>'" + FORMATTER.format(new Date(before)) + "' and date<'" + FORMATTER.format(new Date(after)) + "';", null);
            while (c.moveToNext()) {
                LiturgicHelper.DayInfo info = new LiturgicHelper.DayInfo();
                info.setLunar("");
                info.setLiturgic(c.getInt(c.getColumnIndex("liturgic")));
                info.setColor(color_t.valueOf(c.getInt(c.getColumnIndex("color"))));
                try {
                    int colDate = c.getColumnIndex("date");
                    // Unlike the other query methods, a parse failure here is ignored without any
                    // output.
                    info.setDate(FORMATTER.parse(c.getString(colDate)));
                } catch (Exception e) {

                }
                info.setCells(c.getString(c.getColumnIndex("cells")).split("\\|"));
                // The key is the raw date text as stored, in yyyy-MM-dd form.
                dayList.put(c.getString(c.getColumnIndex("date")), info);
            }
            c.close();
        }
        close();
        return dayList;
    }
}
