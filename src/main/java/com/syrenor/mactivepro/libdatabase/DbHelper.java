/*
 * Stores and reads wearable health records (steps, sleep, heart rate, blood oxygen, blood
 * pressure, ECG, temperature, sport) through one shared greenDAO session. init must run first: it
 * opens the "McWear.db" database, builds the DaoSession and wraps it in a SyncDataImpl, and nearly
 * every other method hands its work to that object. Several single-record add methods first query
 * the table for a row with the same time key and return without inserting when one exists. Most
 * sport queries catch exceptions and return null or an empty list instead of throwing.
 */
package com.syrenor.mactivepro.libdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.libdatabase.entity.FastData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libdatabase.entity.SyncDeviceData;
import com.syrenor.mactivepro.libdatabase.entity.TempData;
import com.syrenor.mactivepro.libdatabase.entity.TsSportTypeData;
import com.syrenor.mactivepro.libdatabase.greendao.BloodOxyDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.BloodPressureDao;
import com.syrenor.mactivepro.libdatabase.greendao.DaoMaster;
import com.syrenor.mactivepro.libdatabase.greendao.DaoSession;
import com.syrenor.mactivepro.libdatabase.greendao.HeartDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.SleepDetailDao;
import com.syrenor.mactivepro.libdatabase.greendao.SleepInfoDao;
import com.syrenor.mactivepro.libdatabase.greendao.StepDataDao;
import com.syrenor.mactivepro.libdatabase.impl.SyncDataImpl;
import com.syrenor.mactivepro.libdatabase.impl.inter.ISynacDataItem;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {
    /**
     * Created lazily by getInstance and shared by every caller for the life of the process.
     */
    private static DbHelper instance;
    /**
     * Set only by init; getSleepInfo is the one method that reads it directly, while the others
     * reach the session through syncDataItem.getDaoSession().
     */
    private DaoSession daoSession;
    /**
     * Stays null until init runs; only a few getters check for this, and the rest throw
     * NullPointerException if called before init.
     */
    private ISynacDataItem syncDataItem;

    private DbHelper() {

    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each building an
     * instance.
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

    /**
     * Calling init again builds a new helper, session and SyncDataImpl and replaces both fields,
     * so objects taken from the earlier session are no longer the ones this class uses.
     */
    public void init(Context context) {
        GreenDaoUpgradeHelper helper = new GreenDaoUpgradeHelper(context, "McWear.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        syncDataItem = new SyncDataImpl(daoSession);
    }

    /**
     * Every item is flagged uploaded before the duplicate-checked single add, so the caller's
     * objects carry the flag even when a matching row already exists and the insert is skipped.
     */
    public void addStepData(List<StepData> stepDatas) {
        for (StepData stepData : stepDatas) {
            stepData.setIsUpload(true);
            addStepData(stepData);
        }
    }

    /**
     * Unlike addSleepData, this adds each summary with no date check and no duplicate check.
     */
    public void addSleepDataList(List<SleepInfo> sleepInfos) {
        for (SleepInfo sleepInfo : sleepInfos) {
            syncDataItem.add(sleepInfo);
        }
    }

    public void addSleepDataDetail(List<SleepDetail> list) {
        syncDataItem.addDetail(list);
    }

    /**
     * A detail whose StartTime already has a row is ignored; a new one is always stored as not yet
     * uploaded.
     */
    public void addSleepDetail(SleepDetail sortSleepData) {
        List<SleepDetail> list = syncDataItem.getDaoSession()
                .getSleepDetailDao().queryBuilder()
                .where(SleepDetailDao.Properties.StartTime.eq(sortSleepData.getStartTime()))
                .list();
        // Any existing match, even one, means the record is already stored, so nothing is written.
        if (list != null && list.size() != 0) return;
        sortSleepData.setIsUpload(false);
        syncDataItem.addDetail(sortSleepData);
        LogUtil.d("汇总睡眠数据" + sortSleepData);
    }

    public void addSleepData(SleepInfo sleepData) {
        // Summaries without a date are never stored, since the duplicate check keys on the date.
        // The upload flag is left as the caller set it (a synced night is not uploaded yet).
        if (sleepData.getDate() == null) {
            return;
        }
        List<SleepInfo> list = syncDataItem.getDaoSession()
                .getSleepInfoDao().queryBuilder()
                .where(SleepInfoDao.Properties.Date.eq(sleepData.getDate()))
                .list();
        if (list != null && list.size() != 0) {
            SleepInfo loadSleep = list.get(0);
            // replace an incomplete stored summary with the new one
            if (loadSleep != null && sleepData.getSleep_time() > 0 && (loadSleep.getDeep_sleep_time() == 0 || loadSleep.getSleep_time() == 0)) {
                // Raw delete by DATE removes every stored row for that date, not only the first
                // one read, before the new summary is inserted. For example, a stored night with
                // deep_sleep_time 0 and a new one with sleep_time 480 is replaced, while a stored
                // night with both values non-zero, or a new one with sleep_time 0, is kept.
                syncDataItem.getDaoSession().getDatabase().execSQL("delete from SLEEP_INFO where DATE=?", new Object[]{sleepData.getDate()});
                syncDataItem.add(sleepData);
                LogUtil.e("数据库中同时间汇总睡眠数据不完整,更新一次" + sleepData.getDate());
            } else {
                LogUtil.e("数据库中有同时间汇总睡眠数据..." + sleepData.getDate());
            }
            return;
        }
        syncDataItem.add(sleepData);
        LogUtil.d("汇总睡眠数据" + sleepData);
    }

    /**
     * Flags each reading uploaded and inserts it with no time-key check, unlike addBloodOxData.
     */
    public void addBloodOxDataList(List<BloodOxyData> bloodOxyDatas) {
        for (BloodOxyData data : bloodOxyDatas) {
            data.setIsUpload(true);
            syncDataItem.addBloodOxData(data);
        }
    }

    /**
     * Skips the insert when a row with the same TimeMill exists; the upload flag is left as the
     * caller set it.
     */
    public void addBloodOxData(BloodOxyData bloodOxyData) {
        List<BloodOxyData> list = syncDataItem.getDaoSession()
                .getBloodOxyDataDao().queryBuilder()
                .where(BloodOxyDataDao.Properties.TimeMill.eq(bloodOxyData.getTimeMill()))
                .list();
        if (list != null && list.size() != 0) return;
        syncDataItem.addBloodOxData(bloodOxyData);
    }

    public void addECGData(EcgData ecgData) {
        syncDataItem.addECGData(ecgData);
    }

    /**
     * Flags each reading uploaded and inserts it with no time-key check, unlike addBloodPressure.
     */
    public void addBloodPressureList(List<BloodPressure> bloodPressures) {
        for (BloodPressure data : bloodPressures) {
            data.setIsUpload(true);
            syncDataItem.addBloodPressure(data);
        }
    }

    /**
     * Skips the insert when a row with the same TimeMill exists.
     */
    public void addBloodPressure(BloodPressure bloodPressure) {
        List<BloodPressure> list = syncDataItem.getDaoSession()
                .getBloodPressureDao().queryBuilder()
                .where(BloodPressureDao.Properties.TimeMill.eq(bloodPressure.getTimeMill()))
                .list();
        if (list != null && list.size() != 0) return;
        syncDataItem.addBloodPressure(bloodPressure);
    }

    public void addTempData(TempData tempData) {
        syncDataItem.addTempData(tempData);
    }



    /**
     * Both TimeMill and StepNum must match for a record to count as a duplicate. With a stored (t,
     * 100), a new (t, 100) is skipped but a new (t, 120) is inserted as a second row for the same
     * time.
     */
    public void addStepData(StepData stepData) {
        List<StepData> list = syncDataItem.getDaoSession()
                .getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.TimeMill.eq(stepData.getTimeMill()),StepDataDao.Properties.StepNum.eq(stepData.getStepNum()))
                .list();
        if (list != null && list.size() != 0) return;
        syncDataItem.add(stepData);
    }

    /**
     * Skips the insert when a heart-rate row with the same TimeMill exists.
     */
    public void addHeartRateData(HeartData heartRateData) {
        List<HeartData> list = syncDataItem.getDaoSession()
                .getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.TimeMill.eq(heartRateData.getTimeMill()))
                .list();
        if (list != null && list.size() != 0) return;
        syncDataItem.add(heartRateData);
    }

    /**
     * The list goes to addList in one call, without the per-record TimeMill check of the
     * single-record overload.
     */
    public void addHeartRateData(List<HeartData> heartDatas) {
        syncDataItem.addList(heartDatas);
    }

    public void addSportDataByType(int dataType, Object sportData) {
        syncDataItem.addSportDataByType(dataType, sportData);
    }

    public void addSportData(SportDetailData sportDetailData) {
        syncDataItem.addSportData(sportDetailData);
    }

    @Deprecated
    public void addTsSportTypeData(TsSportTypeData sportTypeDta) {
        syncDataItem.addOrUpdate(sportTypeDta);
    }

    public List getTsSportTypeData(int type) {
        return syncDataItem.getTsSportListDataByType(type);
    }

    public void cleanSportTypeData(TsSportTypeData sportTypeDta) {
        syncDataItem.deleteSportDataByType(sportTypeDta);
    }

    public void deleteSportTypeData() {
        syncDataItem.deleteSportTypeData();
    }

    public void updateDataOne(String time, int feelData, int type) {
        syncDataItem.updateOne(time, feelData, type);
    }

    public void updateUploadData(String time, boolean isUp) {
        syncDataItem.updateIsUpload(time, isUp);
    }

    /**
     * Returns an empty list when init has not run, instead of throwing.
     */
    public List getSportAppDetailData(int type, long start, long end) {
        if (syncDataItem == null) return new ArrayList();
        return syncDataItem.getSportAppDetailByTime(type, start, end);
    }

    public List getSportAppIsNotUpload(long start, long end) {
        if (syncDataItem == null) return new ArrayList();
        return syncDataItem.getSportAppDetailNotUpload(start, end);
    }

    public List getSingleByDate(String date) {
        if (syncDataItem == null) return new ArrayList();
        return syncDataItem.getSportAppSingleData(date);
    }

    /**
     * No null guard here, so this throws if called before init.
     */
    public List getSportDataByTime(int dataType, long start, long end, long appUid) {
        return syncDataItem.getSportDataByTime(dataType, start, end, appUid);
    }

    public List getSleepDetail(long timeMill) {
        return syncDataItem.getSleepDetail(timeMill);
    }

    public List getSleepDetail(long startMill, long endMill) {
        return syncDataItem.getSleepDetail(startMill, endMill);
    }

    /**
     * Loads every stored sleep summary with no filter or ordering applied here.
     */
    public List getSleepInfo() {
        return daoSession.getSleepInfoDao().loadAll();
    }

    /**
     * Any exception becomes null, so callers must handle a null result as well as an empty list.
     */
    public List getSportDataByType(int dataType, long appUid) {
        try {
            return syncDataItem.getSportDataByType(dataType, appUid);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * @param dataType 当前运动类型
     * @param appUid   APP userId
     * @return list
     */
    public List<SportDetailData> getNewSportDataByType(int dataType, long appUid) {
        try {
            return syncDataItem.getNewSportDataByType(dataType, appUid);
        } catch (Exception e) {
            return null;
        }
    }

    public List<SportDetailData> getNewSportDataByType(int dataType, long startTimeMill, long endTimeMill, long appUid) {
        try {
            return syncDataItem.getNewSportDataByType(dataType, startTimeMill, endTimeMill, appUid);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * On error this returns an empty list, unlike the getNewSportDataByType overloads, which
     * return null.
     */
    public List<SportDetailData> getNewSportDataByUid( long appUid) {
        try {
            return syncDataItem.getNewSportDataByUid(appUid);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Same empty-list fallback on error as getNewSportDataByUid.
     */
    public List<SportDetailData> getNewSportDataByIsUp(long appUid,boolean isUp) {
        try {
            return syncDataItem.getNewSportDataByIsUp(appUid,isUp);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Its result is read by getNewSportDataByTime; a failure gives null.
     */
    public List<SportDetailData> getNewSportDataByType(long appUid, long startTime) {
        try {
            return syncDataItem.getNewSportDataByType(appUid, startTime);
        } catch (Exception e) {
            return null;
        }
    }

    /** The user's sport record that starts at this time (seconds), or null. */
    public SportDetailData getNewSportDataByTime(long appUid, long startTime) {
        List<SportDetailData> list = getNewSportDataByType(appUid, startTime);
        // A null or empty lookup both give null; when several rows match, only the first in the
        // query's order is returned.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Failures are printed and swallowed, so the caller cannot tell whether the upload flag was
     * saved.
     */
    public void updateNewSportIsUpload(SportDetailData sportData) {
        try {
            syncDataItem.updateNewSportIsUpload(sportData);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * No exception handling or null guard, unlike the neighbouring sport getters.
     */
    public List getUnUploadDataByType(int dataType, long appUid) {
        return syncDataItem.getUnUploadDataByType(dataType, appUid);
    }

    public void updateSportDataByType(int dataType, long id) {
        syncDataItem.updateSportDataByType(dataType, id);
    }

    public FastData getFastData(int fastId, long appUid) {
        return syncDataItem.getFastData(fastId, appUid);
    }

    /**
     * Hands back whatever entity SyncDataImpl chooses as the latest; it may be null.
     */
    public SyncDeviceData getLastEntity() {
        return syncDataItem.getLastEntity();
    }


    public void clear() {
        syncDataItem.clear();
    }

    /**
     * Updates one stored sleep record picked by its id.
     */
    public void updateSleepData(long sleepTime, long awakeTime, long id) {
        syncDataItem.updateSleepData(sleepTime, awakeTime, id);
    }

    /**
     * This overload picks the sleep summary by its date string rather than by id, and also sets
     * the deep and light sleep times.
     */
    public void updateSleepData(long deepSleepTime, long lightSleepTime, long awakeTime, String date) {
        syncDataItem.updateSleepData(deepSleepTime, lightSleepTime, awakeTime, date);
    }

}
