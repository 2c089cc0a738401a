/*
 * Maps TempData objects to rows of the TEMP_DATA table: an auto-increment id, a unique integer
 * TIME_MILL, a text value and an upload flag. createTable lays the columns out in order, and the
 * Properties ordinals, the one-based bind indexes and the cursor offsets all follow that order.
 * Writes go through bindValues, reads through readEntity, and the id of a new row is copied back
 * into the entity by updateKeyAfterInsert.
 */
package com.example.blesdk.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.blesdk.database.entity.TempData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMP_DATA".
*/
public class TempDataDao extends AbstractDao<TempData, Long> {

    public static final String TABLENAME = "TEMP_DATA";

    /**
     * Properties of entity TempData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeMill = new Property(1, int.class, "timeMill", false, "TIME_MILL");
        /**
         * Property for the TEMP_DATA column, which has the same name as the table.
         */
        public final static Property TempData = new Property(2, String.class, "tempData", false, "TEMP_DATA");
        /**
         * Boolean kept as INTEGER 0 or 1, so eq(false) selects the rows stored as 0.
         */
        public final static Property IsUpload = new Property(3, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public TempDataDao(DaoConfig config) {
        super(config);
    }
    
    public TempDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE on TIME_MILL allows at most one row per timeMill. insertOrReplace with a
        // repeated value replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL UNIQUE ," + // 1: timeMill
                "\"TEMP_DATA\" TEXT," + // 2: tempData
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 3: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_DATA\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings first, so a null tempData or id stays unbound (NULL) rather than reusing the
     * last bound value. Index n+1 holds column ordinal n.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TempData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so that AUTOINCREMENT assigns one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
 
        String tempData = entity.getTempData();
        if (tempData != null) {
            stmt.bindString(3, tempData);
        }
        // The boolean is stored as 1 or 0 to satisfy the NOT NULL integer column.
        stmt.bindLong(4, entity.getIsUpload() ? 1L: 0L);
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
 
        String tempData = entity.getTempData();
        if (tempData != null) {
            stmt.bindString(3, tempData);
        }
        stmt.bindLong(4, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0 (_id). NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TempData readEntity(Cursor cursor, int offset) {
        // Columns are read in createTable order. TIME_MILL and IS_UPLOAD are NOT NULL and are read
        // without an isNull check. A nonzero IS_UPLOAD reads as true.
        TempData entity = new TempData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tempData
            cursor.getShort(offset + 3) != 0 // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TempData entity, int offset) {
        // In-place version of the constructor read, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setTempData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUpload(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TempData entity, long rowId) {
        // Copies the database row id into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TempData entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TempData entity) {
        // Needs a non-null entity, or this dereference throws a NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() calls on TempData rows.
        return true;
    }
    
}
