/*
 * Maps FastData objects, which hold only an id, an int fastId and a long userId, to the FAST_DATA
 * table for greenDAO's AbstractDao. bindValues writes the fields as parameters 1 to 3, readEntity
 * reads them back from cursor offsets 0 to 2, and updateKeyAfterInsert stores the row id SQLite
 * generates. With no nullable value columns, only the id needs a null check.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.FastData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAST_DATA".
*/
public class FastDataDao extends AbstractDao<FastData, Long> {

    /**
     * Table name; it must match the name in createTable and dropTable.
     */
    public static final String TABLENAME = "FAST_DATA";

    /**
     * Properties of entity FastData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, so fastId is bound at parameter 2 and read at offset + 1.
         */
        public final static Property FastId = new Property(1, int.class, "fastId", false, "FAST_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
    }

    public FastDataDao(DaoConfig config) {
        super(config);
    }

    public FastDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both value columns are NOT NULL, matching their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"FAST_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAST_ID\" INTEGER NOT NULL ," + // 1: fastId
                "\"USER_ID\" INTEGER NOT NULL );"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAST_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FastData entity) {
        // Clears bindings left on the reused statement, so a null id is not replaced by the
        // previous row's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and becomes NULL, letting SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFastId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FastData entity) {
        // Android SQLiteStatement version of the same binding; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFastId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FastData readEntity(Cursor cursor, int offset) {
        // Creates a new entity; fastId and userId are read without null checks because their
        // columns are NOT NULL.
        FastData entity = new FastData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // fastId
            cursor.getLong(offset + 2) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FastData entity, int offset) {
        // Overwrites an existing entity's fields from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFastId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(FastData entity, long rowId) {
        // Stores the generated row id on the entity for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FastData entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FastData entity) {
        // The entity must not be null; it has a row only once its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place refresh of existing FastData objects.
        return true;
    }

}
