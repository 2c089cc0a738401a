/*
 * Maps RunDetailsInfoData objects to rows of the RUN_DETAILS_INFO_DATA table for greenDAO, using a
 * Long key held in the _id column. The Properties ordinals, the column order in createTable, the
 * bind indices in both bindValues methods and the cursor offsets in readEntity all describe one
 * 32-column layout: the property with ordinal n is bound at index n + 1 and read at offset + n.
 * Writes go from entity to statement through bindValues, and reads go from cursor to entity
 * through readEntity and readKey. After an insert, updateKeyAfterInsert copies the generated row
 * id back into the entity. A change to one column has to be made in every one of these places
 * together.
 */
package com.example.blesdk.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.blesdk.database.entity.RunDetailsInfoData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RUN_DETAILS_INFO_DATA".
*/
public class RunDetailsInfoDataDao extends AbstractDao<RunDetailsInfoData, Long> {

    /**
     * Table name used by greenDAO; it must equal the quoted name that createTable and dropTable
     * put into their SQL.
     */
    public static final String TABLENAME = "RUN_DETAILS_INFO_DATA";

    /**
     * Properties of entity RunDetailsInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, so TimeMill at ordinal 0 is bound at index 1
         * and read at offset + 0.
         */
        public final static Property TimeMill = new Property(0, int.class, "timeMill", false, "TIME_MILL");
        /**
         * This is the only property flagged as primary key, and it sits at ordinal 1, which is why
         * readKey reads offset + 1 and not the first column.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property User_key = new Property(2, String.class, "user_key", false, "USER_KEY");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public final static Property Lc = new Property(5, int.class, "lc", false, "LC");
        public final static Property Lc_target = new Property(6, int.class, "lc_target", false, "LC_TARGET");
        public final static Property Hs = new Property(7, int.class, "hs", false, "HS");
        public final static Property Ps = new Property(8, int.class, "ps", false, "PS");
        public final static Property Kcal = new Property(9, int.class, "kcal", false, "KCAL");
        public final static Property Gd = new Property(10, int.class, "gd", false, "GD");
        public final static Property Wd = new Property(11, int.class, "wd", false, "WD");
        public final static Property Sdz_jh = new Property(12, String.class, "sdz_jh", false, "SDZ_JH");
        /**
         * Declared as float but stored in a REAL column: bindValues widens it exactly with
         * bindDouble and readEntity narrows it back with getFloat, so a value written by this DAO
         * reads back unchanged.
         */
        public final static Property Sd_avg = new Property(13, float.class, "sd_avg", false, "SD_AVG");
        public final static Property Sd_max = new Property(14, float.class, "sd_max", false, "SD_MAX");
        public final static Property Hbz_jh = new Property(15, String.class, "hbz_jh", false, "HBZ_JH");
        public final static Property Hb_avg = new Property(16, int.class, "hb_avg", false, "HB_AVG");
        public final static Property Hb_max = new Property(17, int.class, "hb_max", false, "HB_MAX");
        public final static Property Model = new Property(18, int.class, "model", false, "MODEL");
        public final static Property Wcqk = new Property(19, int.class, "wcqk", false, "WCQK");
        public final static Property Xllx = new Property(20, int.class, "xllx", false, "XLLX");
        public final static Property Time_target = new Property(21, int.class, "time_target", false, "TIME_TARGET");
        public final static Property Xl = new Property(22, int.class, "xl", false, "XL");
        public final static Property Path_thumb = new Property(23, String.class, "path_thumb", false, "PATH_THUMB");
        public final static Property Gps_jh = new Property(24, String.class, "gps_jh", false, "GPS_JH");
        public final static Property Xlz_jh = new Property(25, String.class, "xlz_jh", false, "XLZ_JH");
        public final static Property Psz_jh = new Property(26, String.class, "psz_jh", false, "PSZ_JH");
        public final static Property Bp_jh = new Property(27, String.class, "bp_jh", false, "BP_JH");
        public final static Property Bp_avg = new Property(28, String.class, "bp_avg", false, "BP_AVG");
        public final static Property Bp_max = new Property(29, String.class, "bp_max", false, "BP_MAX");
        public final static Property Bs = new Property(30, int.class, "bs", false, "BS");
        /**
         * Boolean stored as INTEGER 1 or 0. For example, true is bound as 1L and read back through
         * getShort as 1, which is != 0, so the result is true again.
         */
        public final static Property IsUpload = new Property(31, boolean.class, "isUpload", false, "IS_UPLOAD");
    }


    public RunDetailsInfoDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is passed to AbstractDao as it is.
     */
    public RunDetailsInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the IF NOT EXISTS clause makes the statement do nothing when the
        // table already exists, where it would otherwise fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the property ordinals. Each primitive property maps to a
        // NOT NULL column and each String property to a nullable TEXT column. TIME_MILL is UNIQUE,
        // so a plain insert of a second row with the same timeMill fails with a constraint error.
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"RUN_DETAILS_INFO_DATA\" (" +
                "\"TIME_MILL\" INTEGER NOT NULL UNIQUE ," + // 0: timeMill
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"USER_KEY\" TEXT," + // 2: user_key
                "\"DATE\" TEXT," + // 3: date
                "\"SOURCE\" TEXT," + // 4: source
                "\"LC\" INTEGER NOT NULL ," + // 5: lc
                "\"LC_TARGET\" INTEGER NOT NULL ," + // 6: lc_target
                "\"HS\" INTEGER NOT NULL ," + // 7: hs
                "\"PS\" INTEGER NOT NULL ," + // 8: ps
                "\"KCAL\" INTEGER NOT NULL ," + // 9: kcal
                "\"GD\" INTEGER NOT NULL ," + // 10: gd
                "\"WD\" INTEGER NOT NULL ," + // 11: wd
                "\"SDZ_JH\" TEXT," + // 12: sdz_jh
                "\"SD_AVG\" REAL NOT NULL ," + // 13: sd_avg
                "\"SD_MAX\" REAL NOT NULL ," + // 14: sd_max
                "\"HBZ_JH\" TEXT," + // 15: hbz_jh
                "\"HB_AVG\" INTEGER NOT NULL ," + // 16: hb_avg
                "\"HB_MAX\" INTEGER NOT NULL ," + // 17: hb_max
                "\"MODEL\" INTEGER NOT NULL ," + // 18: model
                "\"WCQK\" INTEGER NOT NULL ," + // 19: wcqk
                "\"XLLX\" INTEGER NOT NULL ," + // 20: xllx
                "\"TIME_TARGET\" INTEGER NOT NULL ," + // 21: time_target
                "\"XL\" INTEGER NOT NULL ," + // 22: xl
                "\"PATH_THUMB\" TEXT," + // 23: path_thumb
                "\"GPS_JH\" TEXT," + // 24: gps_jh
                "\"XLZ_JH\" TEXT," + // 25: xlz_jh
                "\"PSZ_JH\" TEXT," + // 26: psz_jh
                "\"BP_JH\" TEXT," + // 27: bp_jh
                "\"BP_AVG\" TEXT," + // 28: bp_avg
                "\"BP_MAX\" TEXT," + // 29: bp_max
                "\"BS\" INTEGER NOT NULL ," + // 30: bs
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 31: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing; with true that case is
        // skipped without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUN_DETAILS_INFO_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a prepared insert or update statement through
     * greenDAO's statement wrapper. It must bind exactly the same indices as the SQLiteStatement
     * overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RunDetailsInfoData entity) {
        // A prepared statement keeps its bindings between executions. Without clearing, a nullable
        // field that is skipped below would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
        // Bind indices are 1-based and equal ordinal + 1, so timeMill, at ordinal 0, goes to index
        // 1.
        stmt.bindLong(1, entity.getTimeMill());
 
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the next
        // AUTOINCREMENT value; updateKeyAfterInsert then stores that value on the entity.
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String user_key = entity.getUser_key();
        // Nullable strings are bound only when present. A null value stays unbound and is written
        // as NULL because of the clearBindings call above.
        if (user_key != null) {
            stmt.bindString(3, user_key);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
        // Primitive int fields are always bound to match their NOT NULL columns, so a default 0 is
        // stored as 0 and not as NULL.
        stmt.bindLong(6, entity.getLc());
        stmt.bindLong(7, entity.getLc_target());
        stmt.bindLong(8, entity.getHs());
        stmt.bindLong(9, entity.getPs());
        stmt.bindLong(10, entity.getKcal());
        stmt.bindLong(11, entity.getGd());
        stmt.bindLong(12, entity.getWd());
 
        String sdz_jh = entity.getSdz_jh();
        if (sdz_jh != null) {
            stmt.bindString(13, sdz_jh);
        }
        // Index 14 holds Sd_avg (ordinal 13) and index 15 holds Sd_max (ordinal 14).
        stmt.bindDouble(14, entity.getSd_avg());
        stmt.bindDouble(15, entity.getSd_max());
 
        String hbz_jh = entity.getHbz_jh();
        if (hbz_jh != null) {
            stmt.bindString(16, hbz_jh);
        }
        stmt.bindLong(17, entity.getHb_avg());
        stmt.bindLong(18, entity.getHb_max());
        stmt.bindLong(19, entity.getModel());
        stmt.bindLong(20, entity.getWcqk());
        stmt.bindLong(21, entity.getXllx());
        stmt.bindLong(22, entity.getTime_target());
        stmt.bindLong(23, entity.getXl());
 
        String path_thumb = entity.getPath_thumb();
        if (path_thumb != null) {
            stmt.bindString(24, path_thumb);
        }
 
        String gps_jh = entity.getGps_jh();
        if (gps_jh != null) {
            stmt.bindString(25, gps_jh);
        }
 
        String xlz_jh = entity.getXlz_jh();
        if (xlz_jh != null) {
            stmt.bindString(26, xlz_jh);
        }
 
        String psz_jh = entity.getPsz_jh();
        if (psz_jh != null) {
            stmt.bindString(27, psz_jh);
        }
 
        String bp_jh = entity.getBp_jh();
        if (bp_jh != null) {
            stmt.bindString(28, bp_jh);
        }
 
        String bp_avg = entity.getBp_avg();
        if (bp_avg != null) {
            stmt.bindString(29, bp_avg);
        }
 
        String bp_max = entity.getBp_max();
        if (bp_max != null) {
            stmt.bindString(30, bp_max);
        }
        stmt.bindLong(31, entity.getBs());
        // SQLite has no boolean type, so the flag is stored as 1L or 0L.
        stmt.bindLong(32, entity.getIsUpload() ? 1L: 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Any column change must be made in both methods in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RunDetailsInfoData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimeMill());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(3, user_key);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
        stmt.bindLong(6, entity.getLc());
        stmt.bindLong(7, entity.getLc_target());
        stmt.bindLong(8, entity.getHs());
        stmt.bindLong(9, entity.getPs());
        stmt.bindLong(10, entity.getKcal());
        stmt.bindLong(11, entity.getGd());
        stmt.bindLong(12, entity.getWd());
 
        String sdz_jh = entity.getSdz_jh();
        if (sdz_jh != null) {
            stmt.bindString(13, sdz_jh);
        }
        stmt.bindDouble(14, entity.getSd_avg());
        stmt.bindDouble(15, entity.getSd_max());
 
        String hbz_jh = entity.getHbz_jh();
        if (hbz_jh != null) {
            stmt.bindString(16, hbz_jh);
        }
        stmt.bindLong(17, entity.getHb_avg());
        stmt.bindLong(18, entity.getHb_max());
        stmt.bindLong(19, entity.getModel());
        stmt.bindLong(20, entity.getWcqk());
        stmt.bindLong(21, entity.getXllx());
        stmt.bindLong(22, entity.getTime_target());
        stmt.bindLong(23, entity.getXl());
 
        String path_thumb = entity.getPath_thumb();
        if (path_thumb != null) {
            stmt.bindString(24, path_thumb);
        }
 
        String gps_jh = entity.getGps_jh();
        if (gps_jh != null) {
            stmt.bindString(25, gps_jh);
        }
 
        String xlz_jh = entity.getXlz_jh();
        if (xlz_jh != null) {
            stmt.bindString(26, xlz_jh);
        }
 
        String psz_jh = entity.getPsz_jh();
        if (psz_jh != null) {
            stmt.bindString(27, psz_jh);
        }
 
        String bp_jh = entity.getBp_jh();
        if (bp_jh != null) {
            stmt.bindString(28, bp_jh);
        }
 
        String bp_avg = entity.getBp_avg();
        if (bp_avg != null) {
            stmt.bindString(29, bp_avg);
        }
 
        String bp_max = entity.getBp_max();
        if (bp_max != null) {
            stmt.bindString(30, bp_max);
        }
        stmt.bindLong(31, entity.getBs());
        stmt.bindLong(32, entity.getIsUpload() ? 1L: 0L);
    }

    /**
     * Called after an insert with the row id SQLite produced. It writes that id onto the entity,
     * so later updates and deletes by key reach the right row, and it returns the id as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RunDetailsInfoData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(RunDetailsInfoData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed only once its id is set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(RunDetailsInfoData entity) {
        return entity.getId() != null;
    }

    /**
     * Rows of this table may be updated in place through their key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor row, reading its 32 columns starting at offset. This
     * lets the same method work when these columns follow other columns in a joined query.
     */
    @Override
    public RunDetailsInfoData readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order and must line up with the entity constructor's
        // parameter order. The id column and the TEXT columns are checked with isNull so that NULL
        // becomes null. Primitive columns are read directly, relying on their NOT NULL constraint.
        RunDetailsInfoData entity = new RunDetailsInfoData(
            cursor.getInt(offset + 0), // timeMill
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.getInt(offset + 5), // lc
            cursor.getInt(offset + 6), // lc_target
            cursor.getInt(offset + 7), // hs
            cursor.getInt(offset + 8), // ps
            cursor.getInt(offset + 9), // kcal
            cursor.getInt(offset + 10), // gd
            cursor.getInt(offset + 11), // wd
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sdz_jh
            cursor.getFloat(offset + 13), // sd_avg
            cursor.getFloat(offset + 14), // sd_max
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hbz_jh
            cursor.getInt(offset + 16), // hb_avg
            cursor.getInt(offset + 17), // hb_max
            cursor.getInt(offset + 18), // model
            cursor.getInt(offset + 19), // wcqk
            cursor.getInt(offset + 20), // xllx
            cursor.getInt(offset + 21), // time_target
            cursor.getInt(offset + 22), // xl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // path_thumb
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // gps_jh
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // xlz_jh
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // psz_jh
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bp_jh
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // bp_avg
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bp_max
            cursor.getInt(offset + 30), // bs
            cursor.getShort(offset + 31) != 0 // isUpload
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets and
     * null handling as the readEntity that builds a new entity.
     */
    @Override
    public void readEntity(Cursor cursor, RunDetailsInfoData entity, int offset) {
        entity.setTimeMill(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLc(cursor.getInt(offset + 5));
        entity.setLc_target(cursor.getInt(offset + 6));
        entity.setHs(cursor.getInt(offset + 7));
        entity.setPs(cursor.getInt(offset + 8));
        entity.setKcal(cursor.getInt(offset + 9));
        entity.setGd(cursor.getInt(offset + 10));
        entity.setWd(cursor.getInt(offset + 11));
        entity.setSdz_jh(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSd_avg(cursor.getFloat(offset + 13));
        entity.setSd_max(cursor.getFloat(offset + 14));
        entity.setHbz_jh(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHb_avg(cursor.getInt(offset + 16));
        entity.setHb_max(cursor.getInt(offset + 17));
        entity.setModel(cursor.getInt(offset + 18));
        entity.setWcqk(cursor.getInt(offset + 19));
        entity.setXllx(cursor.getInt(offset + 20));
        entity.setTime_target(cursor.getInt(offset + 21));
        entity.setXl(cursor.getInt(offset + 22));
        entity.setPath_thumb(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGps_jh(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setXlz_jh(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPsz_jh(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBp_jh(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBp_avg(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBp_max(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBs(cursor.getInt(offset + 30));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsUpload(cursor.getShort(offset + 31) != 0);
     }
    
    /**
     * Reads only the key column at offset + 1, and returns null when the stored id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    
}
