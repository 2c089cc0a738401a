/*
 * Keeps the home page's figures in home_data, one row per date string. Local writes set is_upload
 * to false, getNuUpData reads those rows for sending, and updateDataState flags them true
 * afterwards; days from the server are written already flagged. Every update finds its row by date
 * alone, so a day must be inserted before it can be updated. read maps the rows of each query to
 * HomeDataInfo, in ascending date order.
 */
package com.syrenor.mactivepro.mcwear.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.syrenor.mactivepro.mcwear.db.DatabaseHelper;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the home page's daily figures, one row per date.
 */
public class HomeData implements BaseColumns {

    public static final String TABLE_NAME = "home_data";
    public static final String COLUMN_DATE = "data_date";
    public static final String COLUMN_STEPS = "steps";
    public static final String COLUMN_DISTANCE = "distance";
    public static final String COLUMN_DURATION = "duration";
    public static final String COLUMN_KCAL = "kcal";
    public static final String COLUMN_HEARTS = "hearts";
    public static final String COLUMN_TIME = "time_mill";
    public static final String COLUMN_UPLOAD = "is_upload";

    /** the type of updateSportData that changes the calories */
    private static final int TYPE_KCAL = 0;
    /** the type of updateSportData that changes the heart rates */
    private static final int TYPE_HEART = 5;

    public long insert(Context context, HomeDataInfo info) {
        // Stored as not uploaded; a date that already exists makes the insert fail and return -1
        // instead of overwriting.
        return DatabaseHelper.getInstance(context).insert(TABLE_NAME, values(info, false));
    }

    /** The server's days replace the stored ones and count as uploaded. */
    public void insertDataFromNetwork(Context context, List<HomeDataInfo> infos) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        for (HomeDataInfo info : infos) {
            // REPLACE deletes the old row and inserts a new one, so the _id changes and every
            // figure comes from the server; each day is its own write, so a failure partway leaves
            // the earlier days saved.
            db.insertWithOnConflict(TABLE_NAME, null, values(info, true), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Updates the steps, distance, minutes and time of the day the info names. */
    public void updateSportData(Context context, HomeDataInfo info) {
        ContentValues values = new ContentValues();
        // Calories and heart rates stay as they are; if no row has this date, the update changes
        // nothing and nothing is inserted.
        values.put(COLUMN_STEPS, info.getSteps());
        values.put(COLUMN_DISTANCE, info.getDistance());
        values.put(COLUMN_DURATION, info.getDuration());
        values.put(COLUMN_TIME, info.getTimeMill());
        values.put(COLUMN_UPLOAD, false);
        update(context, info.getDate(), values);
    }

    /** Updates one figure of the day: the calories (type 0) or the heart rates (type 5). */
    public void updateSportData(Context context, HomeDataInfo info, int type) {
        ContentValues values = new ContentValues();
        // Type 0 writes kcal and type 5 writes hearts; any other type returns before writing, so
        // the upload flag is untouched.
        if (type == TYPE_KCAL) {
            values.put(COLUMN_KCAL, info.getKcal());
        } else if (type == TYPE_HEART) {
            values.put(COLUMN_HEARTS, info.getHearts());
        } else {
            return;
        }
        // Any change clears the upload flag, so the day is picked up by getNuUpData and sent
        // again.
        values.put(COLUMN_UPLOAD, false);
        update(context, info.getDate(), values);
    }

    /** Marks the given days as uploaded. */
    public void updateDataState(Context context, List<HomeDataInfo> infos) {
        // Each day is its own update; days with no stored row match nothing and are skipped.
        for (HomeDataInfo info : infos) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_UPLOAD, true);
            update(context, info.getDate(), values);
        }
    }

    /** the day stored for date, or null */
    public HomeDataInfo getDataByDate(Context context, String date) {
        List<HomeDataInfo> found = read(context, COLUMN_DATE + " = ?", new String[]{date});
        // The date is UNIQUE, so at most one row can match.
        return found.isEmpty() ? null : found.get(0);
    }

    /** the days from start to end, both included, in date order */
    public List<HomeDataInfo> getDataByDate(Context context, String start, String end) {
        // BETWEEN compares text, so the range and the order are by date only if all dates share
        // one fixed-width year-month-day format.
        return read(context, COLUMN_DATE + " BETWEEN ? AND ?", new String[]{start, end});
    }

    /** the days the server does not have yet */
    public List<HomeDataInfo> getNuUpData(Context context) {
        // Matches 0, the value that false is stored as.
        return read(context, COLUMN_UPLOAD + " = 0", null);
    }

    public void delete(Context context) {
        DatabaseHelper.getInstance(context).delete(TABLE_NAME, null, null);
    }

    private void update(Context context, String date, ContentValues values) {
        DatabaseHelper.getInstance(context).update(TABLE_NAME, values, COLUMN_DATE + " = ?", new String[]{date});
    }

    /**
     * The uploaded flag goes into SQLite as 1 or 0, which is why the queries compare is_upload
     * with 0.
     */
    private static ContentValues values(HomeDataInfo info, boolean uploaded) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, info.getDate());
        values.put(COLUMN_STEPS, info.getSteps());
        values.put(COLUMN_DISTANCE, info.getDistance());
        values.put(COLUMN_DURATION, info.getDuration());
        values.put(COLUMN_KCAL, info.getKcal());
        values.put(COLUMN_HEARTS, info.getHearts());
        values.put(COLUMN_TIME, info.getTimeMill());
        values.put(COLUMN_UPLOAD, uploaded);
        return values;
    }

    private List<HomeDataInfo> read(Context context, String selection, String[] args) {
        List<HomeDataInfo> list = new ArrayList<>();
        // Try-with-resources closes the cursor even when a column lookup throws; rows are ordered
        // by the date column, ascending.
        try (Cursor cursor = DatabaseHelper.getInstance(context).query(TABLE_NAME, null, selection, args, null, null, COLUMN_DATE)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is missing; the 1 or 0 of is_upload is
                // turned back into a boolean.
                list.add(new HomeDataInfo(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STEPS)),
                        cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_DISTANCE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DURATION)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_KCAL)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_HEARTS)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_UPLOAD)) != 0));
            }
        }
        return list;
    }
}
