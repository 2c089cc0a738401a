/*
 * Maps OnFootDetailsInfo objects to rows of the ON_FOOT_DETAILS_INFO SQLite table through
 * greenDAO's AbstractDao, which calls the overrides here when it inserts, updates and loads rows.
 * createTable and dropTable manage the schema. bindValues copies the twenty entity fields into
 * statement parameters 1 to 20, and the two readEntity methods copy cursor columns offset to
 * offset+19 back into an entity. The same column order is repeated in Properties, the CREATE TABLE
 * text, the bind indices and the cursor offsets, so adding, removing or reordering a column means
 * changing all four together. The key type is Void and no property is a primary key, so each key
 * hook returns null or false.
 */
package com.example.blesdk.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.blesdk.database.entity.OnFootDetailsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ON_FOOT_DETAILS_INFO".
*/
public class OnFootDetailsInfoDao extends AbstractDao<OnFootDetailsInfo, Void> {

    /**
     * Table name that greenDAO uses for the SQL it generates; createTable and dropTable spell the
     * same name literally, so a rename must change them too.
     */
    public static final String TABLENAME = "ON_FOOT_DETAILS_INFO";

    /**
     * Properties of entity OnFootDetailsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column's zero-based position, the false marks it
         * as not a primary key, and the last argument is the column name; TIME_MILL at position 0
         * is read at cursor offset + 0 and bound as parameter 1.
         */
        public final static Property TimeMill = new Property(0, int.class, "timeMill", false, "TIME_MILL");
        public final static Property User_key = new Property(1, String.class, "user_key", false, "USER_KEY");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Lc = new Property(4, int.class, "lc", false, "LC");
        public final static Property Bs = new Property(5, int.class, "bs", false, "BS");
        public final static Property Hs = new Property(6, int.class, "hs", false, "HS");
        public final static Property Kcal = new Property(7, int.class, "kcal", false, "KCAL");
        public final static Property Gd = new Property(8, int.class, "gd", false, "GD");
        public final static Property Sd_avg = new Property(9, float.class, "sd_avg", false, "SD_AVG");
        public final static Property Sd_max = new Property(10, float.class, "sd_max", false, "SD_MAX");
        public final static Property Hb_avg = new Property(11, int.class, "hb_avg", false, "HB_AVG");
        public final static Property Hb_max = new Property(12, int.class, "hb_max", false, "HB_MAX");
        public final static Property Path_thumb = new Property(13, String.class, "path_thumb", false, "PATH_THUMB");
        public final static Property Gps_jh = new Property(14, String.class, "gps_jh", false, "GPS_JH");
        public final static Property Xlz_jh = new Property(15, String.class, "xlz_jh", false, "XLZ_JH");
        public final static Property Psz_jh = new Property(16, String.class, "psz_jh", false, "PSZ_JH");
        public final static Property Wd = new Property(17, int.class, "wd", false, "WD");
        public final static Property Speed_jh = new Property(18, String.class, "speed_jh", false, "SPEED_JH");
        public final static Property Hbz_jh = new Property(19, String.class, "hbz_jh", false, "HBZ_JH");
    }


    public OnFootDetailsInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session variant of the constructor; the config-only constructor above passes no session to
     * AbstractDao.
     */
    public OnFootDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ON_FOOT_DETAILS_INFO" (...), which does nothing when the table already exists; with
        // false, a second call fails because the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TIME_MILL is UNIQUE, so SQLite rejects a second row with the same timeMill; every
        // int and float field is NOT NULL, while the String fields are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ON_FOOT_DETAILS_INFO\" (" + //
                "\"TIME_MILL\" INTEGER NOT NULL UNIQUE ," + // 0: timeMill
                "\"USER_KEY\" TEXT," + // 1: user_key
                "\"SOURCE\" TEXT," + // 2: source
                "\"DATE\" TEXT," + // 3: date
                "\"LC\" INTEGER NOT NULL ," + // 4: lc
                "\"BS\" INTEGER NOT NULL ," + // 5: bs
                "\"HS\" INTEGER NOT NULL ," + // 6: hs
                "\"KCAL\" INTEGER NOT NULL ," + // 7: kcal
                "\"GD\" INTEGER NOT NULL ," + // 8: gd
                "\"SD_AVG\" REAL NOT NULL ," + // 9: sd_avg
                "\"SD_MAX\" REAL NOT NULL ," + // 10: sd_max
                "\"HB_AVG\" INTEGER NOT NULL ," + // 11: hb_avg
                "\"HB_MAX\" INTEGER NOT NULL ," + // 12: hb_max
                "\"PATH_THUMB\" TEXT," + // 13: path_thumb
                "\"GPS_JH\" TEXT," + // 14: gps_jh
                "\"XLZ_JH\" TEXT," + // 15: xlz_jh
                "\"PSZ_JH\" TEXT," + // 16: psz_jh
                "\"WD\" INTEGER NOT NULL ," + // 17: wd
                "\"SPEED_JH\" TEXT," + // 18: speed_jh
                "\"HBZ_JH\" TEXT);"); // 19: hbz_jh
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "ON_FOOT_DETAILS_INFO", which fails when
        // the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ON_FOOT_DETAILS_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Used with greenDAO's Database wrapper; the SQLiteStatement overload below binds the same
     * values in the same order, so any edit must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OnFootDetailsInfo entity) {
        // The statement is reused across entities and null strings are skipped rather than bound,
        // so clearing first leaves each skipped parameter NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Parameters are one-based while Property positions are zero-based, so column n is bound
        // at n + 1; the int timeMill is widened to long for bindLong.
        stmt.bindLong(1, entity.getTimeMill());
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(2, user_key);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getLc());
        stmt.bindLong(6, entity.getBs());
        stmt.bindLong(7, entity.getHs());
        stmt.bindLong(8, entity.getKcal());
        stmt.bindLong(9, entity.getGd());
        // The float values widen exactly to double for the REAL columns, and readEntity narrows
        // them back with getFloat, so a stored float reads back unchanged.
        stmt.bindDouble(10, entity.getSd_avg());
        stmt.bindDouble(11, entity.getSd_max());
        stmt.bindLong(12, entity.getHb_avg());
        stmt.bindLong(13, entity.getHb_max());
 
        String path_thumb = entity.getPath_thumb();
        if (path_thumb != null) {
            stmt.bindString(14, path_thumb);
        }
 
        // Example of the index shift: gps_jh is Property 14 and column 14, so it is bound here as
        // parameter 15 and read later at offset + 14.
        String gps_jh = entity.getGps_jh();
        if (gps_jh != null) {
            stmt.bindString(15, gps_jh);
        }
 
        String xlz_jh = entity.getXlz_jh();
        if (xlz_jh != null) {
            stmt.bindString(16, xlz_jh);
        }
 
        String psz_jh = entity.getPsz_jh();
        if (psz_jh != null) {
            stmt.bindString(17, psz_jh);
        }
        stmt.bindLong(18, entity.getWd());
 
        String speed_jh = entity.getSpeed_jh();
        if (speed_jh != null) {
            stmt.bindString(19, speed_jh);
        }
 
        String hbz_jh = entity.getHbz_jh();
        if (hbz_jh != null) {
            stmt.bindString(20, hbz_jh);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnFootDetailsInfo entity) {
        // Cleared for the same reason as in the Database overload: skipped null strings must end
        // up NULL, not holding the previous entity's values.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getTimeMill());
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(2, user_key);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getLc());
        stmt.bindLong(6, entity.getBs());
        stmt.bindLong(7, entity.getHs());
        stmt.bindLong(8, entity.getKcal());
        stmt.bindLong(9, entity.getGd());
        stmt.bindDouble(10, entity.getSd_avg());
        stmt.bindDouble(11, entity.getSd_max());
        stmt.bindLong(12, entity.getHb_avg());
        stmt.bindLong(13, entity.getHb_max());
 
        String path_thumb = entity.getPath_thumb();
        if (path_thumb != null) {
            stmt.bindString(14, path_thumb);
        }
 
        String gps_jh = entity.getGps_jh();
        if (gps_jh != null) {
            stmt.bindString(15, gps_jh);
        }
 
        String xlz_jh = entity.getXlz_jh();
        if (xlz_jh != null) {
            stmt.bindString(16, xlz_jh);
        }
 
        String psz_jh = entity.getPsz_jh();
        if (psz_jh != null) {
            stmt.bindString(17, psz_jh);
        }
        stmt.bindLong(18, entity.getWd());
 
        String speed_jh = entity.getSpeed_jh();
        if (speed_jh != null) {
            stmt.bindString(19, speed_jh);
        }
 
        String hbz_jh = entity.getHbz_jh();
        if (hbz_jh != null) {
            stmt.bindString(20, hbz_jh);
        }
    }

    /**
     * With a Void key there is no key column to read, so no cursor column is consumed here.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OnFootDetailsInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 0 HBZ_JH is read
        // at index 19, and with offset 5 at index 24. String columns are checked with isNull so
        // that SQL NULL becomes Java null, while the primitive columns are declared NOT NULL and
        // are read directly.
        OnFootDetailsInfo entity = new OnFootDetailsInfo( //
            cursor.getInt(offset + 0), // timeMill
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getInt(offset + 4), // lc
            cursor.getInt(offset + 5), // bs
            cursor.getInt(offset + 6), // hs
            cursor.getInt(offset + 7), // kcal
            cursor.getInt(offset + 8), // gd
            cursor.getFloat(offset + 9), // sd_avg
            cursor.getFloat(offset + 10), // sd_max
            cursor.getInt(offset + 11), // hb_avg
            cursor.getInt(offset + 12), // hb_max
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // path_thumb
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // gps_jh
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // xlz_jh
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // psz_jh
            cursor.getInt(offset + 17), // wd
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // speed_jh
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // hbz_jh
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OnFootDetailsInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, reading the columns in the same
        // order as the constructor call above, so the two readEntity methods must be kept in step.
        entity.setTimeMill(cursor.getInt(offset + 0));
        entity.setUser_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLc(cursor.getInt(offset + 4));
        entity.setBs(cursor.getInt(offset + 5));
        entity.setHs(cursor.getInt(offset + 6));
        entity.setKcal(cursor.getInt(offset + 7));
        entity.setGd(cursor.getInt(offset + 8));
        entity.setSd_avg(cursor.getFloat(offset + 9));
        entity.setSd_max(cursor.getFloat(offset + 10));
        entity.setHb_avg(cursor.getInt(offset + 11));
        entity.setHb_max(cursor.getInt(offset + 12));
        entity.setPath_thumb(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGps_jh(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setXlz_jh(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPsz_jh(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWd(cursor.getInt(offset + 17));
        entity.setSpeed_jh(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHbz_jh(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(OnFootDetailsInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OnFootDetailsInfo entity) {
        // No property is declared as a primary key, so there is no key value to return for any
        // entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type may be updated.
        return true;
    }
    
    @Override
    public boolean hasKey(OnFootDetailsInfo entity) {
        // Returns false for every entity, consistent with getKey returning null.
        return false;
    }
    
}
