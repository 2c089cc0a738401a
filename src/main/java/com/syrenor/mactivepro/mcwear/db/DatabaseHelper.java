/*
 * Opens the app's own SQLite file and creates its four tables on first use. getInstance keeps one
 * helper per application context, and the DAOs call insert, update, query and delete on it, each
 * of which opens the writable or readable database on demand. The home_data table gives the date
 * column a UNIQUE constraint, which HomeData relies on to keep one row per day.
 */
package com.syrenor.mactivepro.mcwear.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.dao.SportDetails;
import com.syrenor.mactivepro.mcwear.db.dao.Sports;

/**
 * The app's own SQLite database (mcwear.db) beside greenDAO's: the sport summaries and details,
 * the cruise records and the home page's daily figures.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "mcwear.db";
    private static final int VERSION = 1;
    private static DatabaseHelper instance;
    /**
     * The application context, used to tell whether the cached helper still belongs to the running
     * application.
     */
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    /** the helper of the running application (a new application gets its own) */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The contexts are compared by reference, so any other application context gets a new
        // helper.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs only when the database file does not exist yet, so these statements give the schema of
     * version 1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Sports.TABLE_NAME + " (" + Sports._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Sports.COLUMN_UPDATE + " INTEGER, " + Sports.COLUMN_DATE + " TEXT, " + Sports.COLUMN_MILEAGE + " INTEGER, "
                + Sports.COLUMN_STEPS + " INTEGER, " + Sports.COLUMN_DURATION + " INTEGER, " + Sports.COLUMN_CAL + " INTEGER, "
                + Sports.COLUMN_SPORT + " INTEGER, " + Sports.COLUMN_MAP + " INTEGER)");
        db.execSQL("CREATE TABLE " + SportDetails.TABLE_NAME + " (" + SportDetails._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SportDetails.COLUMN_UPDATE + " INTEGER, " + SportDetails.COLUMN_DATE + " TEXT, "
                + SportDetails.COLUMN_MILEAGE + " INTEGER, " + SportDetails.COLUMN_STEPS + " INTEGER, "
                + SportDetails.COLUMN_DURATION + " INTEGER, " + SportDetails.COLUMN_KCAL + " INTEGER, "
                + SportDetails.COLUMN_CLIMB_HEIGHT + " INTEGER, " + SportDetails.COLUMN_TEMPERATURE + " INTEGER, "
                + SportDetails.COLUMN_AVERAGE_SPEED + " REAL, " + SportDetails.COLUMN_MAX_SPEED + " REAL, "
                + SportDetails.COLUMN_AVERAGE_ALTITUDE + " INTEGER, " + SportDetails.COLUMN_MAX_ALTITUDE + " INTEGER, "
                + SportDetails.COLUMN_THUMBNAIL + " TEXT, " + SportDetails.COLUMN_GPS_ARRAY + " TEXT, "
                + SportDetails.COLUMN_HEART_ARRAY + " TEXT, " + SportDetails.COLUMN_PACE_ARRAY + " TEXT, "
                + SportDetails.COLUMN_SPEED_ARRAY + " TEXT, " + SportDetails.COLUMN_ALTITUDE_ARRAY + " TEXT, "
                + SportDetails.COLUMN_SPORT + " INTEGER, " + SportDetails.COLUMN_STARTSTAMP + " INTEGER, "
                + SportDetails.COLUMN_ENDSTAMP + " INTEGER)");
        // The cruise table has no DAO constants; its name and columns are written out here.
        db.execSQL("CREATE TABLE cruise (_id INTEGER PRIMARY KEY AUTOINCREMENT, details_date TEXT, data TEXT)");
        // The UNIQUE date lets HomeData replace a whole day with CONFLICT_REPLACE and makes a
        // second plain insert for the same date fail.
        db.execSQL("CREATE TABLE " + HomeData.TABLE_NAME + " (" + HomeData._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + HomeData.COLUMN_DATE + " TEXT UNIQUE, " + HomeData.COLUMN_STEPS + " INTEGER, "
                + HomeData.COLUMN_DISTANCE + " REAL, " + HomeData.COLUMN_DURATION + " INTEGER, "
                + HomeData.COLUMN_KCAL + " INTEGER, " + HomeData.COLUMN_HEARTS + " TEXT, "
                + HomeData.COLUMN_TIME + " INTEGER, " + HomeData.COLUMN_UPLOAD + " INTEGER)");
    }

    /**
     * Empty: while VERSION stays 1 this is never called, and raising VERSION with nothing here
     * leaves the old tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(String table, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // on a duplicate unique date.
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed, which is 0 when no row matches.
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // The caller owns the returned Cursor and must close it.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // A null whereClause removes every row of the table.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
