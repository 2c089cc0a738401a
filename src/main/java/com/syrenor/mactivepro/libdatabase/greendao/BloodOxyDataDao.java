/*
 * Maps BloodOxyData objects to rows of the BLOOD_OXY_DATA SQLite table for greenDAO's AbstractDao,
 * which calls these hooks while it inserts, updates, loads and deletes. Writing goes through
 * bindValues, which fills statement parameters in column order. Reading goes through readKey and
 * the two readEntity methods, which pull the same columns from a cursor starting at an offset the
 * caller gives. After an insert, updateKeyAfterInsert copies the new row id into the entity, and
 * getKey and hasKey let the base class tell whether an entity already has a row. The column order
 * in createTable, Properties, the bind indexes and the cursor offsets must all stay in step.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_OXY_DATA".
*/
public class BloodOxyDataDao extends AbstractDao<BloodOxyData, Long> {

    /**
     * Table name; it matches the name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "BLOOD_OXY_DATA";

    /**
     * Properties of entity BloodOxyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position. A property with ordinal n is bound
         * at parameter n + 1 and read at cursor offset + n, so Mac (ordinal 2) goes to parameter 3
         * and comes back from offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        /**
         * Held as an int in Java but stored in an INTEGER column; it is widened to long when bound
         * and read back with getInt.
         */
        public final static Property TimeMill = new Property(3, int.class, "timeMill", false, "TIME_MILL");
        public final static Property BloodOxy = new Property(4, String.class, "bloodOxy", false, "BLOOD_OXY");
        public final static Property IsUpload = new Property(5, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public BloodOxyDataDao(DaoConfig config) {
        super(config);
    }

    public BloodOxyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MAC\" TEXT," + // 2: mac
                "\"TIME_MILL\" INTEGER NOT NULL ," + // 3: timeMill
                "\"BLOOD_OXY\" TEXT," + // 4: bloodOxy
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 5: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxyData entity) {
        // Prepared statements are reused between rows; without clearing, a null mac or bloodOxy
        // would keep the previous row's value bound instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is inserted as NULL and SQLite assigns the
        // next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        stmt.bindLong(4, entity.getTimeMill());
 
        String bloodOxy = entity.getBloodOxy();
        if (bloodOxy != null) {
            stmt.bindString(5, bloodOxy);
        }
        // Booleans are stored as 1 or 0 in the NOT NULL IS_UPLOAD column.
        stmt.bindLong(6, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxyData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        stmt.bindLong(4, entity.getTimeMill());
 
        String bloodOxy = entity.getBloodOxy();
        if (bloodOxy != null) {
            stmt.bindString(5, bloodOxy);
        }
        stmt.bindLong(6, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the first of this entity's columns; the offset lets the
        // entity's columns start part-way through a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodOxyData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Nullable columns are checked with isNull so
        // they map to Java null, while primitive-backed columns are read directly.
        BloodOxyData entity = new BloodOxyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.getInt(offset + 3), // timeMill
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bloodOxy
            cursor.getShort(offset + 5) != 0 // isUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodOxyData entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, for when the base
        // class refreshes an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeMill(cursor.getInt(offset + 3));
        entity.setBloodOxy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value in IS_UPLOAD reads back as true.
        entity.setIsUpload(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(BloodOxyData entity, long rowId) {
        // Called after an insert with SQLite's new row id; storing it on the entity makes later
        // updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodOxyData entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxyData entity) {
        // Unlike getKey this does not check the entity, so it must not be null; an entity without
        // an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing entity objects in place.
        return true;
    }

}
