/*
 * Persists StepData objects to the STEP_DATA SQLite table through greenDAO's AbstractDao, with a
 * Long row id as key. bindValues copies fields into statement slots, readKey and readEntity copy
 * cursor columns back, and createTable and dropTable manage the schema. Both directions share the
 * column order id, timeMill, userId, mac, calData, duration, stepNum, distance, isUpload, the same
 * as the Properties ordinals. calData, duration, stepNum and distance are kept as text exactly as
 * the entity holds them.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_DATA".
*/
public class StepDataDao extends AbstractDao<StepData, Long> {

    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each column's place: cursor column offset + ordinal and statement slot
         * ordinal + 1. Distance, ordinal 7, is read at offset + 7 and bound at slot 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeMill = new Property(1, int.class, "timeMill", false, "TIME_MILL");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property CalData = new Property(4, String.class, "calData", false, "CAL_DATA");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property StepNum = new Property(6, String.class, "stepNum", false, "STEP_NUM");
        public final static Property Distance = new Property(7, String.class, "distance", false, "DISTANCE");
        public final static Property IsUpload = new Property(8, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public StepDataDao(DaoConfig config) {
        super(config);
    }

    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four measurement columns are TEXT with no NOT NULL, so a missing value is stored as
        // SQL NULL and read back as a null string.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL ," + // 1: timeMill
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"MAC\" TEXT," + // 3: mac
                "\"CAL_DATA\" TEXT," + // 4: calData
                "\"DURATION\" TEXT," + // 5: duration
                "\"STEP_NUM\" TEXT," + // 6: stepNum
                "\"DISTANCE\" TEXT," + // 7: distance
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 8: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // mac and the four text columns are bound only when non-null. Because statements are
        // reused, clearing first is what makes a skipped slot NULL rather than the prior entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound lets AUTOINCREMENT choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
        stmt.bindLong(3, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String calData = entity.getCalData();
        if (calData != null) {
            stmt.bindString(5, calData);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }
 
        String stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindString(7, stepNum);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
        // isUpload becomes 1 or 0, and the readers treat any non-zero value as true.
        stmt.bindLong(9, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        // Same slot-by-slot binding for a plain android SQLiteStatement, so a column change needs
        // both methods edited alike.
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
 
        String calData = entity.getCalData();
        if (calData != null) {
            stmt.bindString(5, calData);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }
 
        String stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindString(7, stepNum);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
        stmt.bindLong(9, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; a NULL there yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        // Creates a new entity, passing the nine columns in constructor order. Each nullable text
        // column is tested with isNull first, so a NULL becomes null.
        StepData entity = new StepData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stepNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.getShort(offset + 8) != 0 // isUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Refreshes an existing StepData in place from the same columns, setting every field
        // including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStepNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsUpload(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(StepData entity, long rowId) {
        // After an insert, the row id SQLite produced is stored back on the entity so it can later
        // be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepData entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepData entity) {
        // True only once an id is set, either from a read or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity's setters let the in-place readEntity and
        // updateKeyAfterInsert change it.
        return true;
    }

}
