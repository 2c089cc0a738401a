/*
 * Writes one summary row per workout into the sports table: date, rounded distance, steps,
 * duration, calories, sport type and map type, with is_update set to false. SportDetailsInfo
 * serves only as a conversion step, so the values get the same truncation and rounding as in
 * SportDetails.insert. Nothing here reads the table back.
 */
package com.syrenor.mactivepro.mcwear.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.provider.BaseColumns;

import com.syrenor.mactivepro.mcwear.db.DatabaseHelper;
import com.syrenor.mactivepro.mcwear.db.entity.SportDetailsInfo;

public class Sports implements BaseColumns {

    public static final String TABLE_NAME = "sports";
    public static final String COLUMN_UPDATE = "is_update";
    public static final String COLUMN_DATE = "details_date";
    public static final String COLUMN_MILEAGE = "mileage";
    public static final String COLUMN_STEPS = "steps";
    public static final String COLUMN_DURATION = "duration";
    /**
     * The calories column is named cal here, while the detail table uses KCAL.
     */
    public static final String COLUMN_CAL = "cal";
    public static final String COLUMN_SPORT = "sport_type";
    public static final String COLUMN_MAP = "map_type";


    /**
     * Unlike SportDetails.insert, this method discards the helper's result. getDuration and
     * getCalorie must be non-null, or unboxing throws NullPointerException.
     */
    public void insert(Context context,SportRecord sportDetails) {
        SportDetailsInfo sportDetailsInfo=new SportDetailsInfo();
        sportDetailsInfo.setBs(sportDetails.getSteps());
        sportDetailsInfo.setDate(sportDetails.getDateTag());
        sportDetailsInfo.setHs(sportDetails.getDuration().intValue());
        sportDetailsInfo.setKcal(sportDetails.getCalorie().intValue());
        // The distance is rounded half up to an int, so 7.5 becomes 8.
        sportDetailsInfo.setLc(Math.round(sportDetails.getDistance()));
        sportDetailsInfo.setType(sportDetails.getType());
        DatabaseHelper instance = DatabaseHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, sportDetailsInfo.getDate());
        values.put(COLUMN_MILEAGE, sportDetailsInfo.getLc());
        values.put(COLUMN_STEPS, sportDetailsInfo.getBs());
        values.put(COLUMN_DURATION, sportDetailsInfo.getHs());
        values.put(COLUMN_CAL, sportDetailsInfo.getKcal());

        values.put(COLUMN_UPDATE,false);
        values.put(COLUMN_SPORT, sportDetailsInfo.getType());
        // The map type is copied straight from the record, not through SportDetailsInfo.
        values.put(COLUMN_MAP, sportDetails.getMap());
        instance.insert(TABLE_NAME, values);
    }
}
