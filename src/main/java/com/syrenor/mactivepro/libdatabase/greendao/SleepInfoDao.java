/*
 * Maps SleepInfo entities to rows of the SQLite table SLEEP_INFO through greenDAO's AbstractDao.
 * The static createTable and dropTable methods manage the schema, and Properties names each column
 * with an ordinal matching its position in that schema. The bindValues overloads write an entity's
 * twelve fields into statement parameters 1 to 12. The readEntity overloads read the same twelve
 * columns back from a cursor, starting at a given offset. The table declares no primary key, so
 * the key methods return null or false and the insert row id is not stored on the entity.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_INFO".
*/
public class SleepInfoDao extends AbstractDao<SleepInfo, Void> {

    public static final String TABLENAME = "SLEEP_INFO";

    /**
     * Properties of entity SleepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable, its bind parameter index minus
         * one, and its cursor position relative to offset, so reordering one requires reordering
         * all four.
         */
        public final static Property TimeMill = new Property(0, int.class, "timeMill", false, "TIME_MILL");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property User_key = new Property(3, String.class, "user_key", false, "USER_KEY");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Sleep_time = new Property(5, int.class, "sleep_time", false, "SLEEP_TIME");
        public final static Property Deep_sleep_time = new Property(6, int.class, "deep_sleep_time", false, "DEEP_SLEEP_TIME");
        public final static Property End_time = new Property(7, int.class, "end_time", false, "END_TIME");
        public final static Property Sleep_quality = new Property(8, String.class, "sleep_quality", false, "SLEEP_QUALITY");
        public final static Property IsUpload = new Property(9, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Light_sleep_time = new Property(10, int.class, "light_sleep_time", false, "LIGHT_SLEEP_TIME");
        public final static Property WeekTimes = new Property(11, int.class, "weekTimes", false, "WEEK_TIMES");
    };


    public SleepInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SleepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE statement does nothing if the table already exists,
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME_MILL is UNIQUE but not a PRIMARY KEY, so a second row with the same timeMill fails
        // the insert. The TEXT columns hold the String fields and may be NULL, while every
        // primitive field's column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_INFO\" (" + //
                "\"TIME_MILL\" INTEGER NOT NULL UNIQUE ," + // 0: timeMill
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MAC\" TEXT," + // 2: mac
                "\"USER_KEY\" TEXT," + // 3: user_key
                "\"DATE\" TEXT," + // 4: date
                "\"SLEEP_TIME\" INTEGER NOT NULL ," + // 5: sleep_time
                "\"DEEP_SLEEP_TIME\" INTEGER NOT NULL ," + // 6: deep_sleep_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: end_time
                "\"SLEEP_QUALITY\" TEXT," + // 8: sleep_quality
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 9: isUpload
                "\"LIGHT_SLEEP_TIME\" INTEGER NOT NULL ," + // 10: light_sleep_time
                "\"WEEK_TIMES\" INTEGER NOT NULL );"); // 11: weekTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepInfo entity) {
        // Statements can be reused across entities, and null strings are skipped rather than
        // bound, so clearing first leaves those parameters NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        // The int timeMill widens to long for binding and is read back with getInt, so the stored
        // value stays within int range.
        stmt.bindLong(1, entity.getTimeMill());
        stmt.bindLong(2, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(4, user_key);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getSleep_time());
        stmt.bindLong(7, entity.getDeep_sleep_time());
        stmt.bindLong(8, entity.getEnd_time());
 
        String sleep_quality = entity.getSleep_quality();
        if (sleep_quality != null) {
            stmt.bindString(9, sleep_quality);
        }
        // The boolean is stored as 1 or 0. It is read back as getShort(...) != 0, so any nonzero
        // value in the column reads as true.
        stmt.bindLong(10, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getLight_sleep_time());
        stmt.bindLong(12, entity.getWeekTimes());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement, so any change to columns must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimeMill());
        stmt.bindLong(2, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(4, user_key);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getSleep_time());
        stmt.bindLong(7, entity.getDeep_sleep_time());
        stmt.bindLong(8, entity.getEnd_time());
 
        String sleep_quality = entity.getSleep_quality();
        if (sleep_quality != null) {
            stmt.bindString(9, sleep_quality);
        }
        stmt.bindLong(10, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getLight_sleep_time());
        stmt.bindLong(12, entity.getWeekTimes());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column serves as a key, so there is nothing to read and the key type is Void.
        return null;
    }

    @Override    
    public SleepInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the SleepInfo constructor's parameter order. The offset lets this
        // table's columns start later in a joined cursor; for example, with offset 3, timeMill is
        // read from column 3 and weekTimes from column 14.
        SleepInfo entity = new SleepInfo( //
            cursor.getInt(offset + 0), // timeMill
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_key
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.getInt(offset + 5), // sleep_time
            cursor.getInt(offset + 6), // deep_sleep_time
            cursor.getInt(offset + 7), // end_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sleep_quality
            cursor.getShort(offset + 9) != 0, // isUpload
            cursor.getInt(offset + 10), // light_sleep_time
            cursor.getInt(offset + 11) // weekTimes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepInfo entity, int offset) {
        // Overwrites every field of an existing instance from the same column positions the
        // constructing overload uses, without allocating a new entity.
        entity.setTimeMill(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSleep_time(cursor.getInt(offset + 5));
        entity.setDeep_sleep_time(cursor.getInt(offset + 6));
        entity.setEnd_time(cursor.getInt(offset + 7));
        entity.setSleep_quality(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsUpload(cursor.getShort(offset + 9) != 0);
        entity.setLight_sleep_time(cursor.getInt(offset + 10));
        entity.setWeekTimes(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SleepInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SleepInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(SleepInfo entity) {
        // Always false, because the entity has no key value.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true to report that entities of this type may be updated.
        return true;
    }
    
}
