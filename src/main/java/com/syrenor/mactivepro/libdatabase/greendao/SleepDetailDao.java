/*
 * Stores SleepDetail objects in the SLEEP_DETAIL SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. The schema methods create and drop the table. bindValues writes an
 * entity's nine fields into a statement, and the readEntity methods rebuild or refresh an entity
 * from a cursor. Writing and reading both follow the column order id, timeMill, userId, mac,
 * startTime, endTime, status, duration, isUpload, which matches the Properties ordinals 0 to 8.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_DETAIL".
*/
public class SleepDetailDao extends AbstractDao<SleepDetail, Long> {

    public static final String TABLENAME = "SLEEP_DETAIL";

    /**
     * Properties of entity SleepDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. readEntity reads it at offset +
         * ordinal and bindValues binds it at ordinal + 1, so StartTime, ordinal 4, lands in bind
         * slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeMill = new Property(1, int.class, "timeMill", false, "TIME_MILL");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property IsUpload = new Property(8, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public SleepDetailDao(DaoConfig config) {
        super(config);
    }

    public SleepDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and MAC may hold NULL. Every other column is NOT NULL because the entity keeps
        // it as a primitive, which always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL ," + // 1: timeMill
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"MAC\" TEXT," + // 3: mac
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 8: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDetail entity) {
        // Clearing is needed because the statement is reused across entities and a null mac is not
        // bound. Without it, the last entity's MAC would stay in slot 4.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the database picks the next AUTOINCREMENT value, which is
        // never the id of a previously deleted row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
        stmt.bindLong(3, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        // status and duration are int in the entity and are widened to long for binding;
        // readEntity narrows them back with getInt.
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
        stmt.bindLong(3, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset where this entity's columns start, and returns
        // null for a row whose _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset + 0 to offset + 8, passing the arguments in the
        // constructor's parameter order. isUpload is true for any non-zero stored value.
        SleepDetail entity = new SleepDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.getLong(offset + 4), // startTime
            cursor.getLong(offset + 5), // endTime
            cursor.getInt(offset + 6), // status
            cursor.getInt(offset + 7), // duration
            cursor.getShort(offset + 8) != 0 // isUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepDetail entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, so an entity
        // already held in memory is refreshed rather than replaced by a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setIsUpload(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(SleepDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepDetail entity) {
        // An entity counts as stored once it has an id, either from a database read or from
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
