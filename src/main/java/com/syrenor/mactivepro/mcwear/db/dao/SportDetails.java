/*
 * Stores workout records in the sport_details SQLite table and reads them back by date. insert
 * copies a SportRecord into a SportDetailsInfo, fills the fields the record lacks with zeros or
 * empty strings, then maps that object onto the column constants through ContentValues.
 * getDataByDate does the reverse mapping for each row whose date column equals the given string.
 * The column constants are the only link between the two methods, so renaming one changes both the
 * write and the read.
 */
package com.syrenor.mactivepro.mcwear.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.syrenor.mactivepro.mcwear.db.DatabaseHelper;
import com.syrenor.mactivepro.mcwear.db.entity.SportDetailsInfo;

import java.util.ArrayList;
import java.util.List;

public class SportDetails implements BaseColumns {
    //运动详情表
    public static final String TABLE_NAME = "sport_details";
    /**
     * insert writes is_update, start_stamp and end_stamp, but getDataByDate does not read them
     * back into the info object; start_stamp serves only as the sort key.
     */
    public static final String COLUMN_UPDATE = "is_update";
    public static final String COLUMN_DATE = "details_date";
    public static final String COLUMN_MILEAGE = "mileage";
    public static final String COLUMN_STEPS = "steps";
    public static final String COLUMN_DURATION = "duration";
    public static final String COLUMN_KCAL = "KCAL";
    public static final String COLUMN_CLIMB_HEIGHT = "climb_height";
    public static final String COLUMN_TEMPERATURE = "temperature";
    public static final String COLUMN_AVERAGE_SPEED = "average_speed";
    public static final String COLUMN_MAX_SPEED = "max_speed";
    public static final String COLUMN_AVERAGE_ALTITUDE = "average_altitude";
    public static final String COLUMN_MAX_ALTITUDE = "max_altitude";
    public static final String COLUMN_THUMBNAIL = "thumbnail";
    public static final String COLUMN_GPS_ARRAY = "gps_array";
    public static final String COLUMN_HEART_ARRAY = "heart_array";
    public static final String COLUMN_PACE_ARRAY = "pace_array";
    public static final String COLUMN_SPEED_ARRAY = "speed_array";
    public static final String COLUMN_ALTITUDE_ARRAY = "altitude_array";
    public static final String COLUMN_SPORT = "sport_type";
    public static final String COLUMN_STARTSTAMP = "start_stamp";
    public static final String COLUMN_ENDSTAMP = "end_stamp";

    /**
     * Returns whatever DatabaseHelper.insert returns for the new row. The record's duration and
     * calorie must be non-null, because intValue is called on them directly and unboxing a null
     * throws NullPointerException.
     */
    public long insert(Context context,SportRecord sportDetails) {
        SportDetailsInfo sportDetailsInfo=new SportDetailsInfo();
        sportDetailsInfo.setBs(sportDetails.getSteps());
        sportDetailsInfo.setDate(sportDetails.getDateTag());
        // SportRecord has no source for climb height, altitude averages, speed statistics or
        // temperature, so they are fixed at zero, and the heart and altitude arrays are fixed at
        // empty strings.
        sportDetailsInfo.setGd(0);
        sportDetailsInfo.setGps_jh(sportDetails.getStr1());
        sportDetailsInfo.setHb_avg(0);
        sportDetailsInfo.setHb_max(0);
        sportDetailsInfo.setHbz_jh("");
        // Long.intValue keeps only the low 32 bits, so a duration above Integer.MAX_VALUE wraps
        // around; ordinary values pass through unchanged.
        sportDetailsInfo.setHs(sportDetails.getDuration().intValue());
        // Double.intValue truncates toward zero, so 150.9 calories is stored as 150.
        sportDetailsInfo.setKcal(sportDetails.getCalorie().intValue());
        // Math.round on a float returns an int rounded half up: a distance of 12.5 becomes 13 and
        // 12.4 becomes 12.
        sportDetailsInfo.setLc(Math.round(sportDetails.getDistance()));
        sportDetailsInfo.setPsz_jh(sportDetails.getStr3());
        sportDetailsInfo.setSd_avg(0F);
        sportDetailsInfo.setSd_max(0F);
        sportDetailsInfo.setSource(sportDetails.getStr2());
        sportDetailsInfo.setSpeed_jh(sportDetails.getStr4());
        sportDetailsInfo.setUser_key("0");
        sportDetailsInfo.setWd(0);
        sportDetailsInfo.setXlz_jh("");
        sportDetailsInfo.setType(sportDetails.getType());
        sportDetailsInfo.setStartTime(sportDetails.getStartTime());
        sportDetailsInfo.setEndTime(sportDetails.getEndTime());
        DatabaseHelper instance = DatabaseHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, sportDetailsInfo.getDate());
        values.put(COLUMN_MILEAGE, sportDetailsInfo.getLc());
        values.put(COLUMN_STEPS, sportDetailsInfo.getBs());
        values.put(COLUMN_DURATION, sportDetailsInfo.getHs());
        values.put(COLUMN_KCAL, sportDetailsInfo.getKcal());
        values.put(COLUMN_CLIMB_HEIGHT, sportDetailsInfo.getGd());
        values.put(COLUMN_AVERAGE_SPEED, sportDetailsInfo.getSd_avg());
        values.put(COLUMN_MAX_SPEED, sportDetailsInfo.getSd_max());
        values.put(COLUMN_AVERAGE_ALTITUDE, sportDetailsInfo.getHb_avg());
        values.put(COLUMN_MAX_ALTITUDE, sportDetailsInfo.getHb_max());
        // Nothing in this method produces a thumbnail, so the column holds an empty string.
        values.put(COLUMN_THUMBNAIL, "");
        values.put(COLUMN_GPS_ARRAY, sportDetailsInfo.getGps_jh());
        values.put(COLUMN_HEART_ARRAY, sportDetailsInfo.getXlz_jh());
        values.put(COLUMN_PACE_ARRAY, sportDetailsInfo.getPsz_jh());
        values.put(COLUMN_TEMPERATURE, 0);
        values.put(COLUMN_SPEED_ARRAY, sportDetailsInfo.getSpeed_jh());
        values.put(COLUMN_ALTITUDE_ARRAY, sportDetailsInfo.getHbz_jh());
        // Each new row starts with is_update set to false.
        values.put(COLUMN_UPDATE,false);
        values.put(COLUMN_SPORT, sportDetailsInfo.getType());
        values.put(COLUMN_STARTSTAMP, sportDetailsInfo.getStartTime());
        values.put(COLUMN_ENDSTAMP, sportDetailsInfo.getEndTime());
        return instance.insert(TABLE_NAME, values);
    }

    /**
     * Returns every row whose date column exactly equals date, ordered by start_stamp ascending.
     * The result is an empty list, not null, when nothing matches or the helper returns no cursor.
     */
    public List<SportDetailsInfo> getDataByDate(Context context, String date) {
        List<SportDetailsInfo> list = new ArrayList<>();
        Cursor query = DatabaseHelper.getInstance(context).query(TABLE_NAME,
                null, COLUMN_DATE + "= ? ",
                new String[]{date}, null, null, COLUMN_STARTSTAMP);
        if (query != null && query.getCount() > 0) {
            while (query.moveToNext()) {
                SportDetailsInfo sportDetailsInfo=new SportDetailsInfo();
                // Source is not read from the table: every returned item is labelled onfoot,
                // whatever its sport type.
                sportDetailsInfo.setSource("onfoot");
                // getColumnIndex returns -1 for a column the cursor lacks, and the getter then
                // throws, so each constant must match a column in the table.
                sportDetailsInfo.setDate(query.getString(query.getColumnIndex(COLUMN_DATE)));
                sportDetailsInfo.setLc(query.getInt(query.getColumnIndex(COLUMN_MILEAGE)));
                sportDetailsInfo.setBs(query.getInt(query.getColumnIndex(COLUMN_STEPS)));
                sportDetailsInfo.setHs(query.getInt(query.getColumnIndex(COLUMN_DURATION)));
                sportDetailsInfo.setKcal(query.getInt(query.getColumnIndex(COLUMN_KCAL)));
                sportDetailsInfo.setGd(query.getInt(query.getColumnIndex(COLUMN_CLIMB_HEIGHT)));
                // For rows written by insert, temperature here and the thumbnail below read back
                // as 0 and an empty string.
                sportDetailsInfo.setWd(query.getInt(query.getColumnIndex(COLUMN_TEMPERATURE)));
                sportDetailsInfo.setSpeed_jh(query.getString(query.getColumnIndex(COLUMN_SPEED_ARRAY)));
                sportDetailsInfo.setSd_avg(query.getFloat(query.getColumnIndex(COLUMN_AVERAGE_SPEED)));
                sportDetailsInfo.setSd_max(query.getFloat(query.getColumnIndex(COLUMN_MAX_SPEED)));
                sportDetailsInfo.setHb_avg(query.getInt(query.getColumnIndex(COLUMN_AVERAGE_ALTITUDE)));
                sportDetailsInfo.setHb_max(query.getInt(query.getColumnIndex(COLUMN_MAX_ALTITUDE)));
                sportDetailsInfo.setHbz_jh(query.getString(query.getColumnIndex(COLUMN_ALTITUDE_ARRAY)));
                sportDetailsInfo.setPath_thumb(query.getString(query.getColumnIndex(COLUMN_THUMBNAIL)));
                sportDetailsInfo.setGps_jh(query.getString(query.getColumnIndex(COLUMN_GPS_ARRAY)));
                sportDetailsInfo.setXlz_jh(query.getString(query.getColumnIndex(COLUMN_HEART_ARRAY)));
                sportDetailsInfo.setPsz_jh(query.getString(query.getColumnIndex(COLUMN_PACE_ARRAY)));
                sportDetailsInfo.setType(query.getInt(query.getColumnIndex(COLUMN_SPORT)));
                list.add(sportDetailsInfo);
            }
        }
        // The cursor is closed on both the matching and the empty path before the list is
        // returned.
        if (query != null) {
            query.close();
        }
        return list;
    }


}
