/*
 * Maps StepData objects to rows of the STEP_DATA table for the greenDAO AbstractDao base class.
 * createTable lays out seven columns, and every other method reads or writes them by that same
 * position, so the Properties ordinals, the bind indexes (ordinal plus one) and the cursor offsets
 * must stay in step. Insert and update bind an entity through bindValues. Queries rebuild it
 * through readEntity. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.example.blesdk.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.blesdk.database.entity.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_DATA".
*/
public class StepDataDao extends AbstractDao<StepData, Long> {

    /**
     * Table name that the SQL in createTable and dropTable writes out literally, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and in the cursor reads. Id is the
         * only property flagged as primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeMill = new Property(1, int.class, "timeMill", false, "TIME_MILL");
        public final static Property CalData = new Property(2, String.class, "calData", false, "CAL_DATA");
        public final static Property Duration = new Property(3, String.class, "duration", false, "DURATION");
        public final static Property StepNum = new Property(4, String.class, "stepNum", false, "STEP_NUM");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        /**
         * Stored as INTEGER 0 or 1. Queries such as IsUpload.eq(false) match the rows holding 0.
         */
        public final static Property IsUpload = new Property(6, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public StepDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME_MILL is UNIQUE, so two steps rows can never share a timeMill. An insertOrReplace
        // with a repeated timeMill replaces the earlier row instead of adding a second one.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL UNIQUE ," + // 1: timeMill
                "\"CAL_DATA\" TEXT," + // 2: calData
                "\"DURATION\" TEXT," + // 3: duration
                "\"STEP_NUM\" TEXT," + // 4: stepNum
                "\"DISTANCE\" TEXT," + // 5: distance
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 6: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are one-based, so column ordinal n is bound at n+1. clearBindings runs first so
     * that a null field left unbound stays NULL rather than keeping the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Id is bound only when set. When it is null, SQLite's AUTOINCREMENT picks the new row
            // id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
 
        String calData = entity.getCalData();
        if (calData != null) {
            stmt.bindString(3, calData);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(4, duration);
        }
 
        String stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindString(5, stepNum);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        // The boolean is stored as 1 for true and 0 for false, to fit the INTEGER NOT NULL column.
        stmt.bindLong(7, entity.getIsUpload() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement. Both
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
 
        String calData = entity.getCalData();
        if (calData != null) {
            stmt.bindString(3, calData);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(4, duration);
        }
 
        String stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindString(5, stepNum);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        stmt.bindLong(7, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of the row, starting at offset, is _id. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        // The argument order follows the StepData constructor and the column order. Only TIME_MILL
        // and IS_UPLOAD are NOT NULL, so only they are read without an isNull check.
        StepData entity = new StepData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calData
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stepNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // distance
            cursor.getShort(offset + 6) != 0 // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Refills an existing entity in place, with the same offsets and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setCalData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStepNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsUpload(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StepData entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later update or delete calls
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StepData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StepData entity) {
        // Unlike getKey, this dereferences the entity and so needs a non-null one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used on StepData, as SyncDataImpl does when marking rows
        // uploaded.
        return true;
    }
    
}
