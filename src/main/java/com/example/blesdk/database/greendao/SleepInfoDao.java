/*
 * Maps SleepInfo objects to rows of the SLEEP_INFO table for greenDAO, with no primary key, so the
 * key type is Void. The property ordinals, the column order in createTable, the bind indices
 * (ordinal + 1) in both bindValues overloads and the cursor offsets in readEntity describe one
 * 10-column layout and must change together. Every key method returns null or false and the table
 * has no id column, so rows are told apart only by their column values, with TIME_MILL declared
 * UNIQUE.
 */
package com.example.blesdk.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.blesdk.database.entity.SleepInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_INFO".
*/
public class SleepInfoDao extends AbstractDao<SleepInfo, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SLEEP_INFO";

    /**
     * Properties of entity SleepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is TIME_MILL, bound at index 1 and read at offset + 0; it is the column SQLite
         * keeps UNIQUE.
         */
        public final static Property TimeMill = new Property(0, int.class, "timeMill", false, "TIME_MILL");
        public final static Property User_key = new Property(1, String.class, "user_key", false, "USER_KEY");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Sleep_time = new Property(3, int.class, "sleep_time", false, "SLEEP_TIME");
        public final static Property Deep_sleep_time = new Property(4, int.class, "deep_sleep_time", false, "DEEP_SLEEP_TIME");
        public final static Property End_time = new Property(5, int.class, "end_time", false, "END_TIME");
        public final static Property Sleep_quality = new Property(6, String.class, "sleep_quality", false, "SLEEP_QUALITY");
        /**
         * IsUpload sits at ordinal 7, between SLEEP_QUALITY and LIGHT_SLEEP_TIME, so it is bound
         * at index 8 and read at offset + 7. Moving it would shift every later index.
         */
        public final static Property IsUpload = new Property(7, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Light_sleep_time = new Property(8, int.class, "light_sleep_time", false, "LIGHT_SLEEP_TIME");
        public final static Property WeekTimes = new Property(9, int.class, "weekTimes", false, "WEEK_TIMES");
    }


    public SleepInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SleepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the ordinals: primitives are NOT NULL and strings are nullable TEXT.
        // There is no _id column, so the table has only SQLite's implicit rowid, which this DAO
        // never reads. A second row with an existing timeMill violates the UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_INFO\" (" +
                "\"TIME_MILL\" INTEGER NOT NULL UNIQUE ," + // 0: timeMill
                "\"USER_KEY\" TEXT," + // 1: user_key
                "\"DATE\" TEXT," + // 2: date
                "\"SLEEP_TIME\" INTEGER NOT NULL ," + // 3: sleep_time
                "\"DEEP_SLEEP_TIME\" INTEGER NOT NULL ," + // 4: deep_sleep_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: end_time
                "\"SLEEP_QUALITY\" TEXT," + // 6: sleep_quality
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 7: isUpload
                "\"LIGHT_SLEEP_TIME\" INTEGER NOT NULL ," + // 8: light_sleep_time
                "\"WEEK_TIMES\" INTEGER NOT NULL );"); // 9: weekTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's 10 fields into a greenDAO statement at indices 1 to 10, one more than
     * each ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepInfo entity) {
        // Clearing keeps a skipped null string from reusing the previous entity's binding, so that
        // field is written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimeMill());
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(2, user_key);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getSleep_time());
        stmt.bindLong(5, entity.getDeep_sleep_time());
        stmt.bindLong(6, entity.getEnd_time());
 
        String sleep_quality = entity.getSleep_quality();
        if (sleep_quality != null) {
            stmt.bindString(7, sleep_quality);
        }
        // true becomes 1L and false becomes 0L; readEntity maps any non-zero value back to true.
        stmt.bindLong(8, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(9, entity.getLight_sleep_time());
        stmt.bindLong(10, entity.getWeekTimes());
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must bind the same
     * indices in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimeMill());
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(2, user_key);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getSleep_time());
        stmt.bindLong(5, entity.getDeep_sleep_time());
        stmt.bindLong(6, entity.getEnd_time());
 
        String sleep_quality = entity.getSleep_quality();
        if (sleep_quality != null) {
            stmt.bindString(7, sleep_quality);
        }
        stmt.bindLong(8, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(9, entity.getLight_sleep_time());
        stmt.bindLong(10, entity.getWeekTimes());
    }

    /**
     * There is no key column to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads the 10 columns starting at offset, turns NULL strings into null, and passes the values
     * in the order of the SleepInfo constructor's parameters.
     */
    @Override
    public SleepInfo readEntity(Cursor cursor, int offset) {
        SleepInfo entity = new SleepInfo(
            cursor.getInt(offset + 0), // timeMill
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getInt(offset + 3), // sleep_time
            cursor.getInt(offset + 4), // deep_sleep_time
            cursor.getInt(offset + 5), // end_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sleep_quality
            cursor.getShort(offset + 7) != 0, // isUpload
            cursor.getInt(offset + 8), // light_sleep_time
            cursor.getInt(offset + 9) // weekTimes
        );
        return entity;
    }
     
    /**
     * Refills an existing entity using the same offsets and conversions as the readEntity that
     * builds a new entity.
     */
    @Override
    public void readEntity(Cursor cursor, SleepInfo entity, int offset) {
        entity.setTimeMill(cursor.getInt(offset + 0));
        entity.setUser_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSleep_time(cursor.getInt(offset + 3));
        entity.setDeep_sleep_time(cursor.getInt(offset + 4));
        entity.setEnd_time(cursor.getInt(offset + 5));
        entity.setSleep_quality(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsUpload(cursor.getShort(offset + 7) != 0);
        entity.setLight_sleep_time(cursor.getInt(offset + 8));
        entity.setWeekTimes(cursor.getInt(offset + 9));
     }
    
    /**
     * The row id that SQLite returns is discarded, because SleepInfo has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SleepInfo entity, long rowId) {
        // This entity has no primary key
        return null;
    }
    
    @Override
    public Void getKey(SleepInfo entity) {
        return null;
    }

    /**
     * With no key column, every entity reports that it has no key, including one that was just
     * inserted.
     */
    @Override
    public boolean hasKey(SleepInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
