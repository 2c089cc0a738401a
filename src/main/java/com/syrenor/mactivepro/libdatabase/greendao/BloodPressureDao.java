/*
 * Maps BloodPressure objects to the BLOOD_PRESSURE table for greenDAO's AbstractDao. bindValues
 * writes fields as numbered statement parameters, readKey and readEntity rebuild them from cursor
 * columns, and updateKeyAfterInsert stores the row id SQLite assigns. Unlike BloodOxyDataDao,
 * TIME_MILL comes before USER_ID here, so indexes cannot be copied across DAOs. Within this class
 * the order in Properties, createTable, the bind calls and the cursor offsets must match. Both
 * pressure readings are kept as nullable text.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_PRESSURE".
*/
public class BloodPressureDao extends AbstractDao<BloodPressure, Long> {

    /**
     * Table name used by the base class; it must equal the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "BLOOD_PRESSURE";

    /**
     * Properties of entity BloodPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TimeMill is ordinal 1, so it is bound at parameter 2 and read at offset + 1; UserId
         * follows at ordinal 2.
         */
        public final static Property TimeMill = new Property(1, int.class, "timeMill", false, "TIME_MILL");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        /**
         * Systolic and diastolic values are Strings, stored in TEXT columns that accept NULL.
         */
        public final static Property SystolicPressure = new Property(4, String.class, "systolicPressure", false, "SYSTOLIC_PRESSURE");
        public final static Property DiastolicPressure = new Property(5, String.class, "diastolicPressure", false, "DIASTOLIC_PRESSURE");
        public final static Property IsUpload = new Property(6, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public BloodPressureDao(DaoConfig config) {
        super(config);
    }

    public BloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns declared NOT NULL are the ones backed by primitive fields, which can never
        // be null; the three String columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL ," + // 1: timeMill
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"MAC\" TEXT," + // 3: mac
                "\"SYSTOLIC_PRESSURE\" TEXT," + // 4: systolicPressure
                "\"DIASTOLIC_PRESSURE\" TEXT," + // 5: diastolicPressure
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 6: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressure entity) {
        // Clears earlier values because the statement is reused; otherwise a null mac or pressure
        // would inherit the last row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null the key parameter stays NULL and SQLite picks the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
        stmt.bindLong(3, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String systolicPressure = entity.getSystolicPressure();
        // Each nullable string is bound only when present; skipping the bind leaves NULL in the
        // column.
        if (systolicPressure != null) {
            stmt.bindString(5, systolicPressure);
        }
 
        String diastolicPressure = entity.getDiastolicPressure();
        if (diastolicPressure != null) {
            stmt.bindString(6, diastolicPressure);
        }
        // Stores the flag as 1 for true and 0 for false.
        stmt.bindLong(7, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressure entity) {
        // Android SQLiteStatement variant of the binding above; the two must stay identical.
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
 
        String systolicPressure = entity.getSystolicPressure();
        if (systolicPressure != null) {
            stmt.bindString(5, systolicPressure);
        }
 
        String diastolicPressure = entity.getDiastolicPressure();
        if (diastolicPressure != null) {
            stmt.bindString(6, diastolicPressure);
        }
        stmt.bindLong(7, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at the given offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodPressure readEntity(Cursor cursor, int offset) {
        // Creates a new entity with arguments in the order id, timeMill, userId, mac, systolic,
        // diastolic, isUpload, which must match the entity's constructor.
        BloodPressure entity = new BloodPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // systolicPressure
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // diastolicPressure
            cursor.getShort(offset + 6) != 0 // isUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressure entity, int offset) {
        // Refills an existing entity from the row instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSystolicPressure(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiastolicPressure(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value becomes true.
        entity.setIsUpload(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(BloodPressure entity, long rowId) {
        // Puts the new row id on the entity so it has a key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressure entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressure entity) {
        // Requires a non-null entity; true means the entity already has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to refresh existing entity objects in place.
        return true;
    }

}
