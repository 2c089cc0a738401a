/*
 * Maps EcgData objects to the ECG_DATA table for greenDAO's AbstractDao. Most fields map directly
 * to columns. The List of Integer in ecgItems is turned into a single TEXT value by an
 * InterConverter when binding, and parsed back by the same converter when reading. bindValues
 * fills statement parameters in column order, readKey and readEntity read the same columns from a
 * cursor at a given offset, and updateKeyAfterInsert stores the generated id. Properties,
 * createTable, the bind indexes and the cursor offsets all share one column order that must not
 * drift.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.convert.InterConverter;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECG_DATA".
*/
public class EcgDataDao extends AbstractDao<EcgData, Long> {

    /**
     * Table name; it must match the name inside createTable and dropTable.
     */
    public static final String TABLENAME = "ECG_DATA";

    /**
     * Properties of entity EcgData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeMill = new Property(1, int.class, "timeMill", false, "TIME_MILL");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        /**
         * Declared with String.class, the type of the stored column, while the entity's
         * getEcgItems returns a List of Integer that the converter translates.
         */
        public final static Property EcgItems = new Property(4, String.class, "ecgItems", false, "ECG_ITEMS");
        public final static Property IsUpload = new Property(5, boolean.class, "isUpload", false, "IS_UPLOAD");
        /**
         * A second int time field, bound at parameter 7 and read at offset + 6; like TIME_MILL it
         * is stored NOT NULL.
         */
        public final static Property TestTimeMill = new Property(6, int.class, "testTimeMill", false, "TEST_TIME_MILL");
        public final static Property Ecgval = new Property(7, String.class, "ecgval", false, "ECGVAL");
    }

    /**
     * One converter per DAO instance, used in both directions so that the text bindValues writes
     * can be parsed by readEntity.
     */
    private final InterConverter ecgItemsConverter = new InterConverter();

    public EcgDataDao(DaoConfig config) {
        super(config);
    }

    public EcgDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so an existing table is left
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ECG_ITEMS and ECGVAL are TEXT columns that allow NULL, while the primitive-backed
        // columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_MILL\" INTEGER NOT NULL ," + // 1: timeMill
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"MAC\" TEXT," + // 3: mac
                "\"ECG_ITEMS\" TEXT," + // 4: ecgItems
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 5: isUpload
                "\"TEST_TIME_MILL\" INTEGER NOT NULL ," + // 6: testTimeMill
                "\"ECGVAL\" TEXT);"); // 7: ecgval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EcgData entity) {
        // Clears the previous row's parameters on the reused statement, so null fields such as
        // mac, ecgItems or ecgval end up NULL instead of stale.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL, so SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMill());
        stmt.bindLong(3, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        List<Integer> ecgItems = entity.getEcgItems();
        // A null list stays NULL in the column and the converter is not called; any non-null list,
        // including an empty one, is converted to a string and bound at parameter 5.
        if (ecgItems != null) {
            stmt.bindString(5, ecgItemsConverter.convertToDatabaseValue(ecgItems));
        }
        // The flag is stored as 1 or 0.
        stmt.bindLong(6, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(7, entity.getTestTimeMill());
 
        String ecgval = entity.getEcgval();
        if (ecgval != null) {
            // ecgval is a plain String stored as it is, separate from the converted ecgItems text.
            stmt.bindString(8, ecgval);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EcgData entity) {
        // Android SQLiteStatement form of the binding above, including the converter call; keep
        // both overloads identical.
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
 
        List<Integer> ecgItems = entity.getEcgItems();
        if (ecgItems != null) {
            stmt.bindString(5, ecgItemsConverter.convertToDatabaseValue(ecgItems));
        }
        stmt.bindLong(6, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(7, entity.getTestTimeMill());
 
        String ecgval = entity.getEcgval();
        if (ecgval != null) {
            stmt.bindString(8, ecgval);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset, giving null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EcgData readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order; the converter parses ECG_ITEMS only when the
        // column is not NULL, so a NULL column gives a null list.
        EcgData entity = new EcgData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // timeMill
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : ecgItemsConverter.convertToEntityProperty(cursor.getString(offset + 4)), // ecgItems
            cursor.getShort(offset + 5) != 0, // isUpload
            cursor.getInt(offset + 6), // testTimeMill
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // ecgval
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EcgData entity, int offset) {
        // Refreshes an existing entity with every column of the row, using the same null checks
        // and converter as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMill(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEcgItems(cursor.isNull(offset + 4) ? null : ecgItemsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        // Any non-zero value reads as true.
        entity.setIsUpload(cursor.getShort(offset + 5) != 0);
        entity.setTestTimeMill(cursor.getInt(offset + 6));
        entity.setEcgval(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(EcgData entity, long rowId) {
        // Copies the generated row id onto the entity so later updates and deletes can find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EcgData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EcgData entity) {
        // The entity must not be null; a null id means it has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh existing EcgData objects in place.
        return true;
    }

}
