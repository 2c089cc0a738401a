/*
 * Sets up the whole greenDAO schema. createAllTables and dropAllTables run each DAO's static table
 * method, and the constructor registers every DAO class so that its configuration lands in
 * daoConfigMap. newSession hands that map to a new DaoSession, which is where the DAOs are
 * actually built. OpenHelper creates all tables when the database file is new, and DevOpenHelper
 * handles a version change by dropping and recreating every table, which loses the stored rows.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper and the base master; raising it makes the helper call onUpgrade on
     * existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE; with ifNotExists false, a table that already exists
        // makes execSQL fail.
        BloodOxyDataDao.createTable(db, ifNotExists);
        BloodPressureDao.createTable(db, ifNotExists);
        EcgDataDao.createTable(db, ifNotExists);
        FastDataDao.createTable(db, ifNotExists);
        HeartDataDao.createTable(db, ifNotExists);
        SleepDetailDao.createTable(db, ifNotExists);
        SleepInfoDao.createTable(db, ifNotExists);
        SportDetailDataDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        TempDataDao.createTable(db, ifNotExists);
        TsSportTypeDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, absent tables are skipped rather than causing an error.
        BloodOxyDataDao.dropTable(db, ifExists);
        BloodPressureDao.dropTable(db, ifExists);
        EcgDataDao.dropTable(db, ifExists);
        FastDataDao.dropTable(db, ifExists);
        HeartDataDao.dropTable(db, ifExists);
        SleepDetailDao.dropTable(db, ifExists);
        SleepInfoDao.dropTable(db, ifExists);
        SportDetailDataDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        TempDataDao.dropTable(db, ifExists);
        TsSportTypeDataDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening a writable database through DevOpenHelper may trigger table creation or the
        // drop-and-recreate upgrade before the session is made.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass adds a DaoConfig for that DAO to daoConfigMap. DaoSession looks up
        // every DAO there, so a DAO not registered here would give a null config and fail when the
        // session clones it.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BloodOxyDataDao.class);
        registerDaoClass(BloodPressureDao.class);
        registerDaoClass(EcgDataDao.class);
        registerDaoClass(FastDataDao.class);
        registerDaoClass(HeartDataDao.class);
        registerDaoClass(SleepDetailDao.class);
        registerDaoClass(SleepInfoDao.class);
        registerDaoClass(SportDetailDataDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(TempDataDao.class);
        registerDaoClass(TsSportTypeDataDao.class);
    }

    public DaoSession newSession() {
        // The default session uses the Session identity scope, so loading the same key twice
        // within one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example one with no object cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database has no schema yet, so creating tables without IF NOT
            // EXISTS is expected to succeed.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped and then recreated through onCreate, so all stored rows are
            // lost on any version change.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
