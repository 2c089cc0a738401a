/*
 * Opens the app's SQLite database through greenDAO and routes every stored health record through
 * one SyncDataImpl built on its session. init must run once before any other method, because every
 * add, get, update and clear call is forwarded to syncDataItem, and only init assigns it. The list
 * variants mark each record as uploaded before storing it, while the single-record variants store
 * records as given. Sleep summaries are also checked against dates already stored. Schema upgrades
 * rebuild each table and copy over the columns that the old and new versions share.
 */
package com.example.blesdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.database.entity.BloodPressure;
import com.example.blesdk.database.entity.EcgData;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.RunDetailsInfoData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.database.entity.SyncDeviceData;
import com.example.blesdk.database.entity.TempData;
import com.example.blesdk.database.greendao.DaoMaster;
import com.example.blesdk.database.greendao.DaoSession;
import com.example.blesdk.database.greendao.SleepInfoDao;
import com.example.blesdk.database.impl.SyncDataImpl;
import com.example.blesdk.database.impl.inter.ISynacDataItem;
import com.example.blesdk.utils.LogUtil;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {
    private static DbHelper instance = null;
    /**
     * Assigned only by init, so it is null until then and calls made before init fail on it.
     */
    private ISynacDataItem syncDataItem;
    private DaoSession daoSession;

    private DbHelper() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the second
     * check stops two threads that both passed the first check from each building an instance.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // When the schema version rises the stored records are kept: each table is renamed, created
        // anew by its DAO, and the columns both versions share are copied back.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "McWear.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                List<String> tables = names(db, "SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", 0);
                for (String table : tables) {
                    // Renaming comes first because createAllTables runs with ifNotExists set to
                    // true and would otherwise skip existing tables, leaving the old column layout
                    // in place.
                    db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_OLD\"");
                }
                DaoMaster.createAllTables(db, true);
                List<String> created = names(db, "SELECT name FROM sqlite_master WHERE type='table'", 0);
                for (String table : tables) {
                    // A table that the new schema does not create is renamed back and left as it
                    // was.
                    if (!created.contains(table)) {
                        db.execSQL("ALTER TABLE \"" + table + "_OLD\" RENAME TO \"" + table + "\"");
                        continue;
                    }
                    List<String> kept = names(db, "PRAGMA table_info(\"" + table + "\")", 1);
                    kept.retainAll(names(db, "PRAGMA table_info(\"" + table + "_OLD\")", 1));
                    // With no shared columns nothing is copied, but the old table is still
                    // dropped, so its rows are lost.
                    if (!kept.isEmpty()) {
                        // The same quoted list is used on both sides of INSERT ... SELECT, so each
                        // value lands in the column of the same name.
                        String columns = "\"" + String.join("\",\"", kept) + "\"";
                        db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + table + "_OLD\"");
                    }
                    db.execSQL("DROP TABLE \"" + table + "_OLD\"");
                }
            }

            // Collects one text column from every row of a query; try-with-resources closes the
            // cursor even if reading throws.
            private List<String> names(Database db, String sql, int column) {
                List<String> names = new ArrayList<>();
                try (Cursor cursor = db.rawQuery(sql, null)) {
                    while (cursor.moveToNext()) {
                        names.add(cursor.getString(column));
                    }
                }
                return names;
            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
        syncDataItem = new SyncDataImpl(daoSession);
    }

    /**
     * Marks each record as uploaded, then stores it through the single-record overload, which
     * itself leaves the flag untouched.
     */
    public void addStepData(List<StepData> dataList) {
        for (StepData stepData : dataList) {
            stepData.setIsUpload(true);
            addStepData(stepData);
        }
    }

    /**
     * Unlike addSleepData, this makes no null-date or existing-date check.
     */
    public void addSleepDataList(List<SleepInfo> dataList) {
        for (SleepInfo sleepData : dataList) {
            sleepData.setIsUpload(true);
            syncDataItem.add(sleepData);
        }
    }

    public void addSleepData(SleepInfo sleepData) {
        // A summary with no date is dropped silently, since the duplicate check below matches on
        // date.
        if (sleepData.getDate() == null) {
            return;
        }
        List<SleepInfo> sleepInfos = syncDataItem.getDaoSession()
                .getSleepInfoDao()
                .queryBuilder()
                .where(SleepInfoDao.Properties.Date.eq(sleepData.getDate())).list();

        // skip if a summary for the same date is already stored
        if (sleepInfos != null && sleepInfos.size() != 0) {
            LogUtil.e("HT 数据库中有同时间汇总睡眠数据..." + sleepData.getDate());
            return;
        }

        sleepData.setIsUpload(true);
        syncDataItem.add(sleepData);
        LogUtil.d("HT 汇总睡眠数据" + sleepData);
    }

    public void addBloodOxDataList(List<BloodOxyData> dataList) {
        for (BloodOxyData data : dataList) {
            data.setIsUpload(true);
            syncDataItem.addBloodOxData(data);
        }
    }

    public void addBloodOxData(BloodOxyData bloodOxyData) {
        syncDataItem.addBloodOxData(bloodOxyData);
    }

    public void addECGData(EcgData ecgData) {
        syncDataItem.addECGData(ecgData);
    }

    public void addBloodPressureList(List<BloodPressure> dataList) {
        for (BloodPressure data : dataList) {
            data.setIsUpload(true);
            syncDataItem.addBloodPressure(data);
        }
    }

    public void addBloodPressure(BloodPressure bloodPressure) {
        syncDataItem.addBloodPressure(bloodPressure);
    }

    public void addTempData(TempData tempData) {
        syncDataItem.addTempData(tempData);
    }

    public void addStepData(StepData stepData) {
        syncDataItem.add(stepData);
    }


    public void addHeartRateData(HeartData heartRateData) {
        syncDataItem.add(heartRateData);
    }

    /**
     * Uses addOrUpdate rather than add, unlike the other single-record methods.
     */
    public void addRunDetailData(RunDetailsInfoData runDetailsInfoData) {
        syncDataItem.addOrUpdate(runDetailsInfoData);
    }

    public void addSportDataByType(int sportType, Object data) {
        syncDataItem.addSportDataByType(sportType, data);
    }

    public List<RunDetailsInfoData> getRunDetailData() {
        return syncDataItem.getRunDetailData();
    }


    public List getSportDataByTime(int sportType, long beginTimeMill, long endTimeMill) {
        return syncDataItem.getSportDataByTime(sportType, beginTimeMill, endTimeMill);
    }

    public List getSporDataByType(int sportType) {
        return syncDataItem.getSportDataByType(sportType);
    }

    public List getUnuploadDataByType(int type) {
        return syncDataItem.getUnuploadDataByType(type);
    }

    public void updateSportDataByType(int sportType, long id) {
        syncDataItem.updateSportDataByType(sportType, id);
    }

    public SyncDeviceData getLastEntity() {
        return syncDataItem.getLastEntity();
    }


    public void clear() {
        syncDataItem.clear();
    }

    public void updateSleepData(long sleeptime, long awake, long id) {
        syncDataItem.updateSleepData(sleeptime, awake, id);
    }
}
