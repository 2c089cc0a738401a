/*
 * Stores TempData objects in the TEMP_DATA SQLite table via greenDAO's AbstractDao, keyed by a
 * Long row id. The four columns, id, timeMill, tempData and isUpload, appear in this order in the
 * schema, in bindValues and in readEntity. The Properties ordinals 0 to 3 name the same positions,
 * and the id generated by an insert is written back by updateKeyAfterInsert.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.TempData;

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
         * Ordinal 2 means tempData is read at offset + 2 and bound at slot 3.
         */
        public final static Property TempData = new Property(2, String.class, "tempData", false, "TEMP_DATA");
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
        // Besides _id, only TEMP_DATA accepts NULL. timeMill and isUpload are NOT NULL because the
        // entity holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL ," + // 1: timeMill
                "\"TEMP_DATA\" TEXT," + // 2: tempData
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 3: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempData entity) {
        // The statement is reused and a null tempData is skipped, so clearing keeps slot 3 from
        // carrying the previous entity's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, slot 1 stays NULL and AUTOINCREMENT assigns one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
 
        String tempData = entity.getTempData();
        if (tempData != null) {
            stmt.bindString(3, tempData);
        }
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(4, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempData entity) {
        // Mirror of the DatabaseStatement binding for a raw android SQLiteStatement; keep both in
        // step.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TempData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset + 0 to offset + 3 in constructor order. A stored
        // isUpload of 2 still reads as true, because only zero maps to false.
        TempData entity = new TempData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tempData
            cursor.getShort(offset + 3) != 0 // isUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempData entity, int offset) {
        // Overwrites the fields of an existing TempData from the same four columns instead of
        // creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setTempData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUpload(cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(TempData entity, long rowId) {
        // Puts the generated row id onto the entity and returns it, so the entity is keyed from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
