/*
 * Stores and reads health records synced from a device (heart rate, steps, sleep summaries and
 * segments, blood oxygen, blood pressure, ECG, temperature, sport sessions and a short per-type
 * sport type list) through the one greenDAO DaoSession passed to the constructor. Most writes use
 * insertOrReplace, so a record whose primary key is already stored overwrites that row. Several
 * reads and updates dispatch on an integer type code (200 steps, 201 heart rate, 62 blood oxygen,
 * 63 blood pressure, 202 sleep, 64 ECG) and mostly filter by user id and sort newest first by
 * time. Upload state lives in an IsUpload flag: getUnUploadDataByType lists rows where it is
 * false, and updateSportDataByType and the sleep updates change it.
 */
package com.syrenor.mactivepro.libdatabase.impl;

import com.syrenor.mactivepro.libcommon.utils.DateUtil;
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
import com.syrenor.mactivepro.libdatabase.greendao.DaoSession;
import com.syrenor.mactivepro.libdatabase.greendao.EcgDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.FastDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.HeartDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.SleepDetailDao;
import com.syrenor.mactivepro.libdatabase.greendao.SleepInfoDao;
import com.syrenor.mactivepro.libdatabase.greendao.SportDetailDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.StepDataDao;
import com.syrenor.mactivepro.libdatabase.greendao.TsSportTypeDataDao;
import com.syrenor.mactivepro.libdatabase.impl.inter.ISynacDataItem;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class SyncDataImpl implements ISynacDataItem {

    /**
     * Shared by every method; most go through getDaoSession(), while the raw SQL updates read this
     * field directly, which is the same object.
     */
    private DaoSession daoSession;

    /**
     * Replaced by a new object on each getLastEntity call, so a result handed out earlier is never
     * changed by a later call.
     */
    private SyncDeviceData lastEntity;

    /**
     * The session must be non-null; it is not checked here, and every method dereferences it on
     * first use.
     */
    public SyncDataImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public void add(HeartData entity) {
        // A null entity is skipped without any write; the row id returned by insertOrReplace is
        // only logged.
        if (entity != null) {
            long id = getDaoSession().getHeartDataDao().insertOrReplace(entity);
            LogUtil.i("heart data id： " + id);
        }

    }

    @Override
    public void add(StepData entity) {
        if (entity != null) {
            long id = getDaoSession().getStepDataDao().insertOrReplace(entity);
            LogUtil.i("step data success id : " + id);
        }
    }

    @Override
    public void add(SleepInfo entity) {
        // The session picks the SleepInfo DAO from the entity's runtime class, so this behaves
        // like a direct SleepInfoDao insertOrReplace.
        getDaoSession().insertOrReplace(entity);
    }

    @Override
    public void addList(List<HeartData> entity) {
        if (entity != null) {
            // The whole list is written in one transaction, each element replacing any stored row
            // with the same key.
            getDaoSession().getHeartDataDao().insertOrReplaceInTx(entity);
        }
    }

    @Override
    public void addBloodOxData(BloodOxyData bloodOxyData) {
        if (bloodOxyData != null) {
            long id = getDaoSession().getBloodOxyDataDao().insertOrReplace(bloodOxyData);
            LogUtil.i("bloodOxy data id： " + id);
        }
    }

    @Override
    public void addBloodPressure(BloodPressure bloodPressure) {
        if (bloodPressure != null) {
            long id = getDaoSession().getBloodPressureDao().insertOrReplace(bloodPressure);
            LogUtil.i("bloodPressure data id： " + id);
        }
    }

    @Override
    public void addECGData(EcgData ecgData) {
        if (ecgData != null) {
            long id = getDaoSession().getEcgDataDao().insertOrReplace(ecgData);
            LogUtil.i("EcgData data id： " + id);
        }
    }

    @Override
    public void addDetail(List<SleepDetail> entity) {
        if (entity != null) {
            // A plain insert, unlike the single-item overload below; a segment whose primary key
            // is already stored is not overwritten but hits the table's key constraint.
            getDaoSession().getSleepDetailDao().insertInTx(entity);
        }
    }

    @Override
    public void addDetail(SleepDetail entity) {
        getDaoSession().getSleepDetailDao().insertOrReplace(entity);
    }

    @Override
    public void addTempData(TempData entity) {
        long id = getDaoSession().insertOrReplace(entity);
        LogUtil.i("temp data success" + id);
    }

    /**
     * Keeps a short list of sport type entries per LocalType, ordered newest first by TimeMills,
     * so the last list element is the oldest.
     */
    @Override
    public void addOrUpdate(TsSportTypeData entity) {
        if (entity != null) {
            List<TsSportTypeData> list = getDaoSession().queryBuilder(TsSportTypeData.class).where(TsSportTypeDataDao.Properties.LocalType.eq(entity.getLocalType())).orderDesc(TsSportTypeDataDao.Properties.TimeMills).list();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // An entry with the same key already stored for this LocalType ends the call
                    // with no write; entity.getKey() must be non-null for equals to be called.
                    if (entity.getKey().equals(list.get(i).getKey())) {
                        return;
                    }
                }
                // Exactly four stored entries means the list is full: the oldest is deleted before
                // inserting. Example: keys A, B, C, D at TimeMills 40, 30, 20, 10 plus new key E
                // leaves A, B, C, E.
                if (list.size() == 4) {
                    //删除最后一条，再插入
                    getDaoSession().delete(list.get(list.size() - 1));
                    long id = getDaoSession().insertOrReplace(entity);
                    LogUtil.i("TsSportTypeData success 4444： " + id);
                } else {
                    long id = getDaoSession().insertOrReplace(entity);
                    LogUtil.i("TsSportTypeData success 112233： " + id);
                }
            } else {
                long id = getDaoSession().insertOrReplace(entity);
                LogUtil.i("TsSportTypeData success 00000 ： " + id);
            }
        }
    }

    @Override
    public List getTsSportListDataByType(int localType) {

        // Same filter and newest-first order that addOrUpdate uses to pick the entry it drops.
        return getDaoSession().queryBuilder(TsSportTypeData.class).where(TsSportTypeDataDao.Properties.LocalType.eq(localType)).orderDesc(TsSportTypeDataDao.Properties.TimeMills).list();
    }

    @Override
    public void deleteSportDataByType(TsSportTypeData daData) {
        getDaoSession().delete(daData);
    }

    @Override
    public void deleteSportTypeData() {
        getDaoSession().deleteAll(TsSportTypeData.class);
    }

    @Override
    public void deleteAllSleepDetail() {

        getDaoSession().deleteAll(SleepDetail.class);
    }

    @Override
    public List getSleepDetail(long timeMill) {
        // Segments stored under one exact TimeMill value, sorted by StartTime ascending so they
        // come back in time order.
        return getDaoSession().queryBuilder(SleepDetail.class).where(SleepDetailDao.Properties.TimeMill.eq(timeMill)).orderAsc(SleepDetailDao.Properties.StartTime).list();
    }

    @Override
    public List getSleepDetail(long start, long end) {

        // SQL BETWEEN includes both ends, so segments with TimeMill equal to start or end are
        // returned.
        return getDaoSession().queryBuilder(SleepDetail.class).where(SleepDetailDao.Properties.TimeMill.between(start, end)).orderAsc(SleepDetailDao.Properties.StartTime).list();
    }

    @Override
    public List getSportDataByTime(int type, long start, long end, long userId) {

        // Any code other than the six cases returns null rather than an empty list, so callers
        // must check for null.
        switch (type) {
            case 200:
                return getDaoSession().queryBuilder(StepData.class).where(StepDataDao.Properties.TimeMill.between(start, end), StepDataDao.Properties.UserId.eq(userId)).orderDesc(StepDataDao.Properties.TimeMill).list();
            case 201:
                return getDaoSession().queryBuilder(HeartData.class).where(HeartDataDao.Properties.TimeMill.between(start, end), HeartDataDao.Properties.UserId.eq(userId)).orderDesc(HeartDataDao.Properties.TimeMill).list();
            case 62:
                return getDaoSession().queryBuilder(BloodOxyData.class).where(BloodOxyDataDao.Properties.TimeMill.between(start, end), BloodOxyDataDao.Properties.UserId.eq(userId)).orderDesc(BloodOxyDataDao.Properties.TimeMill).list();
            case 63:
                return getDaoSession().queryBuilder(BloodPressure.class).where(BloodPressureDao.Properties.TimeMill.between(start, end), BloodPressureDao.Properties.UserId.eq(userId)).orderDesc(BloodPressureDao.Properties.TimeMill).list();
            case 202:
                return getDaoSession().queryBuilder(SleepInfo.class).where(SleepInfoDao.Properties.TimeMill.between(start, end), SleepInfoDao.Properties.UserId.eq(userId)).orderDesc(SleepInfoDao.Properties.TimeMill).list();
            case 64:
                // The ECG branch filters on TestTimeMill without a user id filter, yet sorts by
                // TimeMill.
                return getDaoSession().queryBuilder(EcgData.class).where(EcgDataDao.Properties.TestTimeMill.between(start, end)).orderDesc(EcgDataDao.Properties.TimeMill).list();
        }
        return null;
    }

    @Override
    public List getSportDataByType(int type, long userId) {
        // Unlike getSportDataByTime, the 62, 64 and 202 branches add no ordering, so their rows
        // come back in the database's default order; ECG rows are not filtered by user.
        switch (type) {
            case 200:
                return getDaoSession().queryBuilder(StepData.class).where(StepDataDao.Properties.UserId.eq(userId)).orderDesc(StepDataDao.Properties.TimeMill).list();
            case 201:
                return getDaoSession().queryBuilder(HeartData.class).where(HeartDataDao.Properties.UserId.eq(userId)).orderDesc(HeartDataDao.Properties.TimeMill).list();
            case 62:
                return getDaoSession().queryBuilder(BloodOxyData.class).where(BloodOxyDataDao.Properties.UserId.eq(userId)).list();
            case 64:
                return getDaoSession().queryBuilder(EcgData.class).list();
            case 63:
                return getDaoSession().queryBuilder(BloodPressure.class).where(BloodPressureDao.Properties.UserId.eq(userId)).orderDesc(BloodPressureDao.Properties.TimeMill).list();
            case 202:
                return getDaoSession().queryBuilder(SleepInfo.class).where(SleepInfoDao.Properties.UserId.eq(userId)).list();
        }
        return null;
    }

    @Override
    public List getNewSportDataByType(int type, long userId) {
        List list = null;
        // Type 0 means every sport type for the user, newest session first by StartTime.
        if (type == 0) {
            list = getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();

        } else {
            if (type == 1 || type == 3 || type == 5) {

                // types 1, 3 and 5 also match their paired codes 140, 141 and 142
                int sport = 140;
                if (type == 1) {
                    sport = 140;
                } else if (type == 3) {
                    sport = 141;

                } else if (type == 5) {
                    sport = 142;
                }

                // Example: type 3 sets sport to 141, so the query matches SportType IN (3, 141)
                // for this user.
                list = getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.SportType.in(type, sport), SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
            } else {
                // Any other non-zero type matches only its own SportType value.
                list = getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.SportType.eq(type), SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
            }
        }
        return list;
    }


    @Override
    public List<SportDetailData> getNewSportDataByType(int type, long startTime, long endTime, long userId) {
        List list = null;
        if (type == 0) {
            // Same type mapping as the two-argument overload, with StartTime also limited to the
            // inclusive range from startTime to endTime.
            list = getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.StartTime.between(startTime, endTime), SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();

        } else {
            if (type == 1 || type == 3 || type == 5) {

                // types 1, 3 and 5 also match their paired codes 140, 141 and 142
                int sport = 140;
                if (type == 1) {
                    sport = 140;
                } else if (type == 3) {
                    sport = 141;

                } else if (type == 5) {
                    sport = 142;
                }

                // Example: type 5 with a range keeps sessions whose SportType is 5 or 142 and
                // whose StartTime lies within both bounds.
                list = getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.SportType.in(type, sport), SportDetailDataDao.Properties.StartTime.between(startTime, endTime), SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
            } else {
                list = getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.SportType.eq(type), SportDetailDataDao.Properties.StartTime.between(startTime, endTime), SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
            }
        }
        return list;
    }

    @Override
    public List<SportDetailData> getNewSportDataByIsUp(long userId, boolean isUp) {
        // Sessions of one user whose IsUpload equals isUp, newest first.
        return getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.IsUpload.eq(isUp), SportDetailDataDao.Properties.UserId.eq(userId)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
    }

    @Override
    public List<SportDetailData> getNewSportDataByUid(long uid) {
        return getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.UserId.eq(uid)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
    }

    @Override
    public List<SportDetailData> getNewSportDataByType(long uid,long time) {
        // Matches one exact StartTime, so every returned row shares it and the descending order
        // does not change their sequence.
        return getDaoSession().queryBuilder(SportDetailData.class).where(SportDetailDataDao.Properties.StartTime.eq(time), SportDetailDataDao.Properties.UserId.eq(uid)).orderDesc(SportDetailDataDao.Properties.StartTime).list();
    }
    @Override
    public void updateNewSportIsUpload(SportDetailData sportDetailData) {
        // Writes every column of the entity by its primary key, so the entity must already be
        // stored and carry its key; the caller sets the flag first.
        getDaoSession().update(sportDetailData);
    }

    @Override
    public FastData getFastData(int fastId, long userId) {
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // shares this fast id and user.
        return getDaoSession().queryBuilder(FastData.class).where(FastDataDao.Properties.FastId.eq(fastId), FastDataDao.Properties.UserId.eq(userId)).unique();
    }

    @Override
    public List getUnUploadDataByType(int type, long userId) {
        // Same codes as getSportDataByTime minus ECG: 64 and any other code return null.
        switch (type) {
            case 200:
                return getDaoSession().queryBuilder(StepData.class).where(StepDataDao.Properties.IsUpload.eq(false), StepDataDao.Properties.UserId.eq(userId)).orderDesc(StepDataDao.Properties.TimeMill).list();
            case 201:
                return getDaoSession().queryBuilder(HeartData.class).where(HeartDataDao.Properties.IsUpload.eq(false), HeartDataDao.Properties.UserId.eq(userId)).orderDesc(HeartDataDao.Properties.TimeMill).list();
            case 62:
                return getDaoSession().queryBuilder(BloodOxyData.class).where(BloodOxyDataDao.Properties.IsUpload.eq(false), BloodOxyDataDao.Properties.UserId.eq(userId)).orderDesc(BloodOxyDataDao.Properties.TimeMill).list();
            case 63:
                return getDaoSession().queryBuilder(BloodPressure.class).where(BloodPressureDao.Properties.IsUpload.eq(false), BloodPressureDao.Properties.UserId.eq(userId)).orderDesc(BloodPressureDao.Properties.TimeMill).list();
            case 202:
                return getDaoSession().queryBuilder(SleepInfo.class).where(SleepInfoDao.Properties.IsUpload.eq(false), SleepInfoDao.Properties.UserId.eq(userId)).orderDesc(SleepInfoDao.Properties.TimeMill).list();

        }
        return null;
    }

    @Override
    public void addSportData(SportDetailData sportDetailData) {
        // A session whose key is already stored replaces the old row.
        getDaoSession().getSportDetailDataDao().insertOrReplace(sportDetailData);
    }

    @Override
    public void addSportDataByType(int type, Object object) {
        // Only code 202 writes anything; the object must then be a SleepInfo or the cast throws
        // ClassCastException, and other codes return with no write.
        if (type == 202) {
            long sleepId = getDaoSession().getSleepInfoDao().insertOrReplace((SleepInfo) object);
            LogUtil.i("sleep data success" + sleepId);
        }
    }

    @Override
    public void updateSportDataByType(int type, long timeMills) {
        switch (type) {

            case 200:
                StepData stepData = getDaoSession().getStepDataDao().queryBuilder().where(StepDataDao.Properties.Id.eq(timeMills)).build().unique();
                if (stepData != null) {
                    stepData.setIsUpload(true);
                    getDaoSession().getStepDataDao().update(stepData);
                }
                break;
            case 201:
                // unique() throws if more than one heart row shares this TimeMill; with no match
                // nothing is updated.
                HeartData heartData = getDaoSession().getHeartDataDao().queryBuilder().where(HeartDataDao.Properties.TimeMill.eq(timeMills)).build().unique();
                if (heartData != null) {
                    heartData.setIsUpload(true);
                    getDaoSession().getHeartDataDao().update(heartData);
                }
                break;
            case 62:
                Database database = daoSession.getDatabase();
                // Raw SQL sets the flag on every row with this TIME_MILL and bypasses the DAO, so
                // entity objects already loaded in memory keep their old IsUpload value.
                database.execSQL("update BLOOD_OXY_DATA set IS_UPLOAD=1 where TIME_MILL=" + timeMills);
                break;
            case 63:
                Database database90 = daoSession.getDatabase();
                database90.execSQL("update BLOOD_PRESSURE set IS_UPLOAD=1 where TIME_MILL=" + timeMills);
                break;
            case 202:
                Database database1 = daoSession.getDatabase();
                database1.execSQL("update SLEEP_INFO set IS_UPLOAD=1 where TIME_MILL=" + timeMills);
                break;

        }
    }

    @Override
    public SyncDeviceData getLastEntity() {
        if (lastEntity != null) {
            lastEntity = null;
        }
        // A new holder is built on each call, so no value from an earlier call carries over.
        lastEntity = new SyncDeviceData();

        // With an empty SleepInfo table the holder is returned without sleep info; otherwise it
        // gets the last element of loadAll's result.
        if (getDaoSession().loadAll(SleepInfo.class) != null && getDaoSession().loadAll(SleepInfo.class).size() > 0) {
            lastEntity.setSleepInfo(getDaoSession().loadAll(SleepInfo.class).get(getDaoSession().loadAll(SleepInfo.class).size() - 1));
        }

        return lastEntity;
    }

    @Override
    public void updateSleepData(long sleeptime, long wake, long sumTime) {

        Database database = daoSession.getDatabase();
        // sumTime is in seconds: it is multiplied by 1000 to milliseconds and formatted as
        // yyyy-MM-dd to match the DATE column. wake goes into SLEEP_QUALITY, sleeptime into
        // USER_KEY, and IS_UPLOAD resets to 0 so the row is listed again by
        // getUnUploadDataByType(202).
        database.execSQL("update SLEEP_INFO set SLEEP_QUALITY=" + wake + ", USER_KEY=" + sleeptime + ",IS_UPLOAD=0 where DATE='" + DateUtil.long2String(sumTime * 1000, "yyyy-MM-dd") + "'");
    }

    @Override
    public void updateSleepData(long deep, long light, long wake, String sumTime) {

        Database database = daoSession.getDatabase();
        // A wake value of 0 or below leaves SLEEP_QUALITY unchanged and writes only the deep and
        // light times; the date string is bound as a parameter, and IS_UPLOAD resets to 0 in both
        // branches.
        if (wake > 0) {
            database.execSQL("update SLEEP_INFO set DEEP_SLEEP_TIME=" + deep + ", LIGHT_SLEEP_TIME=" + light + ",SLEEP_QUALITY=" + wake + ",IS_UPLOAD=0 where DATE=?", new Object[]{sumTime});

        } else {
            database.execSQL("update SLEEP_INFO set DEEP_SLEEP_TIME=" + deep + ", LIGHT_SLEEP_TIME=" + light + ",IS_UPLOAD=0 where DATE=?", new Object[]{sumTime});
        }
    }

    @Override
    public void updateOne(String time, int isrun, int isBike) {

    }

    @Override
    public void clear() {
        // Removes all rows of seven kinds; sport sessions, sport type entries, fasting and
        // temperature data stay stored.
        getDaoSession().deleteAll(HeartData.class);
        getDaoSession().deleteAll(StepData.class);
        getDaoSession().deleteAll(SleepInfo.class);
        getDaoSession().deleteAll(BloodPressure.class);
        getDaoSession().deleteAll(BloodOxyData.class);
        getDaoSession().deleteAll(EcgData.class);
        getDaoSession().deleteAll(SleepDetail.class);
    }


    @Override
    public DaoSession getDaoSession() {
        // Returns the session given to the constructor; every query and write in this class runs
        // through it.
        return daoSession;
    }

    @Override
    public List getSportAppDetailByTime(int type, long start, long end) {
        return null;
    }

    @Override
    public List getSportAppDetailNotUpload(long start, long end) {
        return null;
    }

    @Override
    public List getSportAppSingleData(String oneId) {
        return null;
    }

    @Override
    public void updateIsUpload(String timeMills, boolean isUpdata) {

    }

}
