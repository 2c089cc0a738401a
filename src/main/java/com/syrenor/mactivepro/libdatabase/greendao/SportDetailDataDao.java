/*
 * Maps SportDetailData objects to and from rows of the SQLite table SPORT_DETAIL_DATA through
 * greenDAO's AbstractDao, which calls the overridden hooks here during its insert, update, load
 * and query operations. Each column has one fixed ordinal that must agree in four places: the
 * Properties list, the column order in createTable, the 1-based bind indexes in both bindValues
 * overloads, and the cursor offsets in both readEntity methods. Writes flow entity to bindValues
 * to statement; reads flow cursor to readEntity to a new or existing entity. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SPORT_DETAIL_DATA".
*/
public class SportDetailDataDao extends AbstractDao<SportDetailData, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this name out literally rather than using
     * the constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SPORT_DETAIL_DATA";

    /**
     * Properties of entity SportDetailData.<br/>
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index used in bindValues. Id is the only primary-key property, and it is a boxed
         * Long so that null can mean the row has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property DataSource = new Property(3, int.class, "dataSource", false, "DATA_SOURCE");
        /**
         * Mac is a String, so unlike the primitive properties it may be null and maps to a
         * nullable TEXT column.
         */
        public final static Property Mac = new Property(4, String.class, "mac", false, "MAC");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property SportType = new Property(6, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property Step = new Property(8, int.class, "step", false, "STEP");
        public final static Property MaxStep = new Property(9, int.class, "maxStep", false, "MAX_STEP");
        public final static Property AvgStep = new Property(10, int.class, "avgStep", false, "AVG_STEP");
        public final static Property HeartRate = new Property(11, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Pace = new Property(12, int.class, "pace", false, "PACE");
        /**
         * Speed is stored as text even though Pace, Cadence and Stride beside it are ints; callers
         * must convert it themselves.
         */
        public final static Property Speed = new Property(13, String.class, "speed", false, "SPEED");
        public final static Property Cadence = new Property(14, int.class, "cadence", false, "CADENCE");
        public final static Property Stride = new Property(15, int.class, "stride", false, "STRIDE");
        public final static Property MaxStride = new Property(16, int.class, "maxStride", false, "MAX_STRIDE");
        public final static Property MinStride = new Property(17, int.class, "minStride", false, "MIN_STRIDE");
        /**
         * Calories is the only floating-point property; it maps to a REAL column and is bound with
         * bindDouble and read with getDouble.
         */
        public final static Property Calories = new Property(18, double.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(19, int.class, "distance", false, "DISTANCE");
        public final static Property Altitude = new Property(20, int.class, "altitude", false, "ALTITUDE");
        /**
         * The properties from SpeedArr to AltitudeArr are opaque Strings to this class; any
         * encoding of the series they hold is decided by the code that writes them.
         */
        public final static Property SpeedArr = new Property(21, String.class, "speedArr", false, "SPEED_ARR");
        public final static Property CadenceArr = new Property(22, String.class, "cadenceArr", false, "CADENCE_ARR");
        public final static Property StrideArr = new Property(23, String.class, "strideArr", false, "STRIDE_ARR");
        public final static Property HeartRateArr = new Property(24, String.class, "heartRateArr", false, "HEART_RATE_ARR");
        public final static Property StepArr = new Property(25, String.class, "stepArr", false, "STEP_ARR");
        public final static Property PaceArr = new Property(26, String.class, "paceArr", false, "PACE_ARR");
        public final static Property CoordinateArr = new Property(27, String.class, "coordinateArr", false, "COORDINATE_ARR");
        public final static Property DateTime = new Property(28, String.class, "dateTime", false, "DATE_TIME");
        public final static Property ClimbHeight = new Property(29, String.class, "climbHeight", false, "CLIMB_HEIGHT");
        public final static Property Completion = new Property(30, String.class, "completion", false, "COMPLETION");
        public final static Property PaddleRate = new Property(31, String.class, "paddleRate", false, "PADDLE_RATE");
        public final static Property PlanDuration = new Property(32, String.class, "planDuration", false, "PLAN_DURATION");
        public final static Property PlanMile = new Property(33, String.class, "planMile", false, "PLAN_MILE");
        public final static Property AltitudeArr = new Property(34, String.class, "altitudeArr", false, "ALTITUDE_ARR");
        public final static Property Feel = new Property(35, int.class, "feel", false, "FEEL");
        public final static Property FeelId = new Property(36, long.class, "feelId", false, "FEEL_ID");
        /**
         * IsUpload is a boolean stored in an INTEGER column as 1 or 0, because SQLite has no
         * boolean type.
         */
        public final static Property IsUpload = new Property(37, boolean.class, "isUpload", false, "IS_UPLOAD");
    }


    /**
     * Builds the DAO without a session, passing the configuration straight to AbstractDao.
     */
    public SportDetailDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, which AbstractDao keeps alongside the configuration.
     */
    public SportDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters: with ifNotExists true the statement begins "CREATE TABLE IF
        // NOT EXISTS "SPORT_DETAIL_DATA" (", and with false the empty string leaves a single
        // space.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in ordinal order 0 to 37 to match the bind and cursor positions. Every
        // primitive field is NOT NULL, while String fields are nullable TEXT. START_TIME is
        // UNIQUE, so a plain insert of a second row with an existing startTime fails with a
        // constraint error. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when no
        // value is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DETAIL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER NOT NULL UNIQUE ," + // 1: startTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"DATA_SOURCE\" INTEGER NOT NULL ," + // 3: dataSource
                "\"MAC\" TEXT," + // 4: mac
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 6: sportType
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"STEP\" INTEGER NOT NULL ," + // 8: step
                "\"MAX_STEP\" INTEGER NOT NULL ," + // 9: maxStep
                "\"AVG_STEP\" INTEGER NOT NULL ," + // 10: avgStep
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 11: heartRate
                "\"PACE\" INTEGER NOT NULL ," + // 12: pace
                "\"SPEED\" TEXT," + // 13: speed
                "\"CADENCE\" INTEGER NOT NULL ," + // 14: cadence
                "\"STRIDE\" INTEGER NOT NULL ," + // 15: stride
                "\"MAX_STRIDE\" INTEGER NOT NULL ," + // 16: maxStride
                "\"MIN_STRIDE\" INTEGER NOT NULL ," + // 17: minStride
                "\"CALORIES\" REAL NOT NULL ," + // 18: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 19: distance
                "\"ALTITUDE\" INTEGER NOT NULL ," + // 20: altitude
                "\"SPEED_ARR\" TEXT," + // 21: speedArr
                "\"CADENCE_ARR\" TEXT," + // 22: cadenceArr
                "\"STRIDE_ARR\" TEXT," + // 23: strideArr
                "\"HEART_RATE_ARR\" TEXT," + // 24: heartRateArr
                "\"STEP_ARR\" TEXT," + // 25: stepArr
                "\"PACE_ARR\" TEXT," + // 26: paceArr
                "\"COORDINATE_ARR\" TEXT," + // 27: coordinateArr
                "\"DATE_TIME\" TEXT," + // 28: dateTime
                "\"CLIMB_HEIGHT\" TEXT," + // 29: climbHeight
                "\"COMPLETION\" TEXT," + // 30: completion
                "\"PADDLE_RATE\" TEXT," + // 31: paddleRate
                "\"PLAN_DURATION\" TEXT," + // 32: planDuration
                "\"PLAN_MILE\" TEXT," + // 33: planMile
                "\"ALTITUDE_ARR\" TEXT," + // 34: altitudeArr
                "\"FEEL\" INTEGER NOT NULL ," + // 35: feel
                "\"FEEL_ID\" INTEGER NOT NULL ," + // 36: feelId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 37: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, SQLite raises an
        // error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DETAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDetailData entity) {
        // The statement object can be reused for many entities, and nullable fields are skipped
        // rather than bound when null. Without this clear, a null field would silently keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id parameter is NULL and SQLite generates the key; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one above the property ordinal: startTime is ordinal 1 and
        // binds at 2, and heartRate is ordinal 11 and binds at 12.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getUserId());
        // Int fields such as dataSource widen to long for bindLong, and they come back out of the
        // cursor with getInt.
        stmt.bindLong(4, entity.getDataSource());
 
        // Each nullable String follows the same pattern: bound only when non-null, otherwise left
        // as NULL by the earlier clearBindings.
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getSportType());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getStep());
        stmt.bindLong(10, entity.getMaxStep());
        stmt.bindLong(11, entity.getAvgStep());
        stmt.bindLong(12, entity.getHeartRate());
        stmt.bindLong(13, entity.getPace());
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(14, speed);
        }
        stmt.bindLong(15, entity.getCadence());
        stmt.bindLong(16, entity.getStride());
        stmt.bindLong(17, entity.getMaxStride());
        stmt.bindLong(18, entity.getMinStride());
        // Calories uses bindDouble to match its REAL column.
        stmt.bindDouble(19, entity.getCalories());
        stmt.bindLong(20, entity.getDistance());
        stmt.bindLong(21, entity.getAltitude());
 
        String speedArr = entity.getSpeedArr();
        if (speedArr != null) {
            stmt.bindString(22, speedArr);
        }
 
        String cadenceArr = entity.getCadenceArr();
        if (cadenceArr != null) {
            stmt.bindString(23, cadenceArr);
        }
 
        String strideArr = entity.getStrideArr();
        if (strideArr != null) {
            stmt.bindString(24, strideArr);
        }
 
        String heartRateArr = entity.getHeartRateArr();
        if (heartRateArr != null) {
            stmt.bindString(25, heartRateArr);
        }
 
        String stepArr = entity.getStepArr();
        if (stepArr != null) {
            stmt.bindString(26, stepArr);
        }
 
        String paceArr = entity.getPaceArr();
        if (paceArr != null) {
            stmt.bindString(27, paceArr);
        }
 
        String coordinateArr = entity.getCoordinateArr();
        if (coordinateArr != null) {
            stmt.bindString(28, coordinateArr);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(29, dateTime);
        }
 
        String climbHeight = entity.getClimbHeight();
        if (climbHeight != null) {
            stmt.bindString(30, climbHeight);
        }
 
        String completion = entity.getCompletion();
        if (completion != null) {
            stmt.bindString(31, completion);
        }
 
        String paddleRate = entity.getPaddleRate();
        if (paddleRate != null) {
            stmt.bindString(32, paddleRate);
        }
 
        String planDuration = entity.getPlanDuration();
        if (planDuration != null) {
            stmt.bindString(33, planDuration);
        }
 
        String planMile = entity.getPlanMile();
        if (planMile != null) {
            stmt.bindString(34, planMile);
        }
 
        String altitudeArr = entity.getAltitudeArr();
        if (altitudeArr != null) {
            stmt.bindString(35, altitudeArr);
        }
        // Feel and feelId are primitives, so they are always bound; zero is stored as 0 rather
        // than NULL.
        stmt.bindLong(36, entity.getFeel());
        stmt.bindLong(37, entity.getFeelId());
        // The boolean becomes 1 or 0 here, and readEntity reverses this by testing the stored
        // value against zero.
        stmt.bindLong(38, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDetailData entity) {
        // This overload uses Android's SQLiteStatement instead of greenDAO's DatabaseStatement.
        // Its bindings must stay identical to the other overload so that both statement types
        // write the same row; any column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The same index scheme applies here: ordinal plus one, from 2 for startTime up to 38 for
        // isUpload.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getDataSource());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getSportType());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getStep());
        stmt.bindLong(10, entity.getMaxStep());
        stmt.bindLong(11, entity.getAvgStep());
        stmt.bindLong(12, entity.getHeartRate());
        stmt.bindLong(13, entity.getPace());
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(14, speed);
        }
        stmt.bindLong(15, entity.getCadence());
        stmt.bindLong(16, entity.getStride());
        stmt.bindLong(17, entity.getMaxStride());
        stmt.bindLong(18, entity.getMinStride());
        stmt.bindDouble(19, entity.getCalories());
        stmt.bindLong(20, entity.getDistance());
        stmt.bindLong(21, entity.getAltitude());
 
        String speedArr = entity.getSpeedArr();
        if (speedArr != null) {
            stmt.bindString(22, speedArr);
        }
 
        String cadenceArr = entity.getCadenceArr();
        if (cadenceArr != null) {
            stmt.bindString(23, cadenceArr);
        }
 
        String strideArr = entity.getStrideArr();
        if (strideArr != null) {
            stmt.bindString(24, strideArr);
        }
 
        String heartRateArr = entity.getHeartRateArr();
        if (heartRateArr != null) {
            stmt.bindString(25, heartRateArr);
        }
 
        String stepArr = entity.getStepArr();
        if (stepArr != null) {
            stmt.bindString(26, stepArr);
        }
 
        String paceArr = entity.getPaceArr();
        if (paceArr != null) {
            stmt.bindString(27, paceArr);
        }
 
        String coordinateArr = entity.getCoordinateArr();
        if (coordinateArr != null) {
            stmt.bindString(28, coordinateArr);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(29, dateTime);
        }
 
        String climbHeight = entity.getClimbHeight();
        if (climbHeight != null) {
            stmt.bindString(30, climbHeight);
        }
 
        String completion = entity.getCompletion();
        if (completion != null) {
            stmt.bindString(31, completion);
        }
 
        String paddleRate = entity.getPaddleRate();
        if (paddleRate != null) {
            stmt.bindString(32, paddleRate);
        }
 
        String planDuration = entity.getPlanDuration();
        if (planDuration != null) {
            stmt.bindString(33, planDuration);
        }
 
        String planMile = entity.getPlanMile();
        if (planMile != null) {
            stmt.bindString(34, planMile);
        }
 
        String altitudeArr = entity.getAltitudeArr();
        if (altitudeArr != null) {
            stmt.bindString(35, altitudeArr);
        }
        stmt.bindLong(36, entity.getFeel());
        stmt.bindLong(37, entity.getFeelId());
        // This uses the same 1 or 0 encoding as the DatabaseStatement overload.
        stmt.bindLong(38, entity.getIsUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is NULL, matching
        // the nullable Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportDetailData readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 38 columns to the constructor in ordinal order, so
        // the argument order must match the constructor's parameter order exactly. Offset is the
        // index of the _id column in the cursor: with offset 0 isUpload is read at 37, and with
        // offset 5 it is read at 42. Only the nullable id and String columns are checked with
        // isNull; the primitive columns are NOT NULL in the schema and are read directly.
        SportDetailData entity = new SportDetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3), // dataSource
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mac
            cursor.getLong(offset + 5), // endTime
            cursor.getInt(offset + 6), // sportType
            cursor.getInt(offset + 7), // duration
            cursor.getInt(offset + 8), // step
            cursor.getInt(offset + 9), // maxStep
            cursor.getInt(offset + 10), // avgStep
            cursor.getInt(offset + 11), // heartRate
            cursor.getInt(offset + 12), // pace
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // speed
            cursor.getInt(offset + 14), // cadence
            cursor.getInt(offset + 15), // stride
            cursor.getInt(offset + 16), // maxStride
            cursor.getInt(offset + 17), // minStride
            cursor.getDouble(offset + 18), // calories
            cursor.getInt(offset + 19), // distance
            cursor.getInt(offset + 20), // altitude
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // speedArr
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cadenceArr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // strideArr
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // heartRateArr
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // stepArr
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // paceArr
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // coordinateArr
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // dateTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // climbHeight
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // completion
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // paddleRate
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // planDuration
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // planMile
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // altitudeArr
            cursor.getInt(offset + 35), // feel
            cursor.getLong(offset + 36), // feelId
            cursor.getShort(offset + 37) != 0 // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportDetailData entity, int offset) {
        // Fills an existing instance in place with the same offsets and null handling as the
        // constructor path. Every field is overwritten, so no value from the instance's previous
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setDataSource(cursor.getInt(offset + 3));
        // Mac and the other String columns are checked with isNull first, so a NULL column sets
        // the field to null rather than to any value the cursor would substitute.
        entity.setMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setSportType(cursor.getInt(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setStep(cursor.getInt(offset + 8));
        entity.setMaxStep(cursor.getInt(offset + 9));
        entity.setAvgStep(cursor.getInt(offset + 10));
        entity.setHeartRate(cursor.getInt(offset + 11));
        entity.setPace(cursor.getInt(offset + 12));
        entity.setSpeed(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCadence(cursor.getInt(offset + 14));
        entity.setStride(cursor.getInt(offset + 15));
        entity.setMaxStride(cursor.getInt(offset + 16));
        entity.setMinStride(cursor.getInt(offset + 17));
        entity.setCalories(cursor.getDouble(offset + 18));
        entity.setDistance(cursor.getInt(offset + 19));
        entity.setAltitude(cursor.getInt(offset + 20));
        entity.setSpeedArr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCadenceArr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStrideArr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHeartRateArr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStepArr(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPaceArr(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCoordinateArr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDateTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setClimbHeight(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCompletion(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPaddleRate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPlanDuration(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPlanMile(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAltitudeArr(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFeel(cursor.getInt(offset + 35));
        entity.setFeelId(cursor.getLong(offset + 36));
        // Any non-zero stored value reads as true, not only 1; the stored value is read with
        // getShort and compared with zero.
        entity.setIsUpload(cursor.getShort(offset + 37) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SportDetailData entity, long rowId) {
        // rowId is the value SQLite returns for the new row. Because _id is declared INTEGER
        // PRIMARY KEY, it is an alias of the rowid, so this value is the row's _id, and it is
        // copied into the entity so that later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportDetailData entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet, so
        // callers cannot tell these two cases apart from the result alone.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(SportDetailData entity) {
        // Unlike getKey, this dereferences entity directly, so it requires a non-null entity; a
        // null id means the entity has no database key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that entity instances may be modified after creation, which
        // updateKeyAfterInsert and the in-place readEntity both rely on since they work through
        // setters.
        return true;
    }
    
}
