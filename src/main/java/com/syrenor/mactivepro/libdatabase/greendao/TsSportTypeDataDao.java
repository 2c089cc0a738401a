/*
 * Maps TsSportTypeData objects to the TS_SPORT_TYPE_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Its four columns, id, key, localType and timeMills, keep
 * the same order in createTable, bindValues, readEntity and the Properties ordinals. After an
 * insert, updateKeyAfterInsert puts the new row id on the entity.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.TsSportTypeData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TS_SPORT_TYPE_DATA".
*/
public class TsSportTypeDataDao extends AbstractDao<TsSportTypeData, Long> {

    public static final String TABLENAME = "TS_SPORT_TYPE_DATA";

    /**
     * Properties of entity TsSportTypeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Besides _id, KEY is the only nullable column. Its ordinal 1 means cursor column offset +
         * 1 and bind slot 2.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property LocalType = new Property(2, int.class, "localType", false, "LOCAL_TYPE");
        /**
         * TimeMills is a long, bound with bindLong and read back with getLong, so the value is
         * never narrowed to int.
         */
        public final static Property TimeMills = new Property(3, long.class, "timeMills", false, "TIME_MILLS");
    }

    public TsSportTypeDataDao(DaoConfig config) {
        super(config);
    }

    public TsSportTypeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_TYPE and TIME_MILLS are NOT NULL because the entity holds them as int and long,
        // which always have a value; KEY may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TS_SPORT_TYPE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"LOCAL_TYPE\" INTEGER NOT NULL ," + // 2: localType
                "\"TIME_MILLS\" INTEGER NOT NULL );"); // 3: timeMills
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When asked for, IF EXISTS turns a missing table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TS_SPORT_TYPE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TsSportTypeData entity) {
        // Cleared first because the statement is reused and a null key is left unbound. Slot 2
        // then holds NULL rather than the previous entity's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id, AUTOINCREMENT chooses the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getLocalType());
        stmt.bindLong(4, entity.getTimeMills());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TsSportTypeData entity) {
        // Binds the same slots as the DatabaseStatement version, for a plain android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getLocalType());
        stmt.bindLong(4, entity.getTimeMills());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TsSportTypeData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset + 0 to offset + 3. With offset 0 and a row (7,
        // NULL, 2, 1000), it yields id 7, key null, localType 2 and timeMills 1000.
        TsSportTypeData entity = new TsSportTypeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.getInt(offset + 2), // localType
            cursor.getLong(offset + 3) // timeMills
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TsSportTypeData entity, int offset) {
        // Refreshes an existing object in place from the same columns, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalType(cursor.getInt(offset + 2));
        entity.setTimeMills(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TsSportTypeData entity, long rowId) {
        // Stores the inserted row's id on the entity so getKey and hasKey see it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TsSportTypeData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TsSportTypeData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
