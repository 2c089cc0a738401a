/*
 * Stores and queries the health and activity records synced from a device through one shared
 * greenDAO DaoSession. The add methods write one entity each, most with insertOrReplace, so a row
 * with a matching unique key or column is overwritten. Read methods pick an entity class from an
 * integer type code: 1 steps, 2 heart, 3 sleep, 4 run, 62 blood oxygen, 63 blood pressure, 64 ECG.
 * They return a List, or null when the code has no case. updateSportDataByType marks one record as
 * uploaded, and these flagged rows then drop out of getUnuploadDataByType.
 */
package com.example.blesdk.database.impl;

import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.database.entity.BloodPressure;
import com.example.blesdk.database.entity.EcgData;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.OnFootDetailsInfo;
import com.example.blesdk.database.entity.RunDetailsInfoData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.database.entity.SyncDeviceData;
import com.example.blesdk.database.entity.TempData;
import com.example.blesdk.database.greendao.BloodOxyDataDao;
import com.example.blesdk.database.greendao.BloodPressureDao;
import com.example.blesdk.database.greendao.DaoSession;
import com.example.blesdk.database.greendao.EcgDataDao;
import com.example.blesdk.database.greendao.HeartDataDao;
import com.example.blesdk.database.greendao.RunDetailsInfoDataDao;
import com.example.blesdk.database.greendao.SleepInfoDao;
import com.example.blesdk.database.greendao.StepDataDao;
import com.example.blesdk.database.impl.inter.ISynacDataItem;
import com.example.blesdk.utils.LogUtil;

import java.util.List;

public class SyncDataImpl implements ISynacDataItem {

    /**
     * The only path to the database. Every method goes through this session, whether directly or
     * via getDaoSession.
     */
    private DaoSession daoSession;

    /**
     * Rebuilt from scratch on each getLastEntity call. No other method reads it.
     */
    private SyncDeviceData lastEntity;

    public SyncDataImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * A null entity is ignored. Otherwise the row id returned by insertOrReplace is logged.
     */
    @Override
    public void add(HeartData entity) {
        if (entity != null) {
            LogUtil.i("heart data id： " + getDaoSession().getHeartDataDao().insertOrReplace(entity));
        }
    }

    @Override
    public void addBloodOxData(BloodOxyData bloodOxyData) {
        if (bloodOxyData != null) {
            LogUtil.i("bloodOxy data id： " + getDaoSession().getBloodOxyDataDao().insertOrReplace(bloodOxyData));
        }
    }

    /**
     * Null input is skipped. insertOrReplace returns the row id, which only the log uses.
     */
    @Override
    public void addBloodPressure(BloodPressure bloodPressure) {
        if (bloodPressure != null) {
            LogUtil.i("bloodPressure data id： " + getDaoSession().getBloodPressureDao().insertOrReplace(bloodPressure));
        }
    }

    @Override
    public void addECGData(EcgData ecgData) {
        if (ecgData != null) {
            LogUtil.i("EcgData data id： " + getDaoSession().getEcgDataDao().insertOrReplace(ecgData));
        }
    }

    /**
     * The session picks StepDataDao from the entity class. Because TIME_MILL is UNIQUE, a repeated
     * timeMill replaces the stored row.
     */
    @Override
    public void add(StepData entity) {
        if (entity != null) {
            LogUtil.i("step data success" + getDaoSession().insertOrReplace(entity));
        }
    }

    /**
     * Passed straight to the session, which picks the DAO from the entity's class.
     */
    @Override
    public void add(SleepInfo entity) {
        getDaoSession().insertOrReplace(entity);
    }

    /**
     * Routed to TempDataDao by entity class. A repeated TIME_MILL replaces the existing row
     * because the column is UNIQUE.
     */
    @Override
    public void addTempData(TempData entity) {
        LogUtil.i("temp data success" + getDaoSession().insertOrReplace(entity));
    }

    /**
     * synchronized on this instance, so concurrent calls to this method are serialized. No other
     * method here takes the lock.
     */
    @Override
    synchronized public void addOrUpdate(RunDetailsInfoData runDetailsInfo) {
        if (runDetailsInfo != null) {
            LogUtil.i("run data success" + getDaoSession().insertOrReplace(runDetailsInfo));
        }
    }

    @Override
    public List<RunDetailsInfoData> getRunDetailData() {
        // Every run record is returned, with no filter and no ORDER BY.
        return getDaoSession().loadAll(RunDetailsInfoData.class);
    }

    /**
     * The range is inclusive at both ends (SQL BETWEEN), and results are sorted newest first. For
     * example, type 1 with start 100 and end 200 returns the step rows whose TIME_MILL is 100
     * through 200, with 200 first. Unknown types return null, so callers must check the result.
     */
    @Override
    public List getSportDataByTime(int type, long startTime, long endTime) {
        switch (type) {
            case 1:
                return getDaoSession()
                        .queryBuilder(StepData.class)
                        .where(StepDataDao.Properties.TimeMill.between(startTime, endTime))
                        .orderDesc(StepDataDao.Properties.TimeMill).list();

            case 2:
                return getDaoSession()
                        .queryBuilder(HeartData.class)
                        .where(HeartDataDao.Properties.TimeMill.between(startTime, endTime))
                        .orderDesc(HeartDataDao.Properties.TimeMill).list();

            case 3:
                return getDaoSession()
                        .queryBuilder(SleepInfo.class)
                        .where(SleepInfoDao.Properties.TimeMill.between(startTime, endTime))
                        .orderDesc(SleepInfoDao.Properties.TimeMill).list();

            case 4:
                return getDaoSession()
                        .queryBuilder(RunDetailsInfoData.class)
                        .where(RunDetailsInfoDataDao.Properties.TimeMill.between(startTime, endTime))
                        .orderDesc(RunDetailsInfoDataDao.Properties.TimeMill).list();

            case 63:
                return getDaoSession()
                        .queryBuilder(BloodPressure.class)
                        .where(BloodPressureDao.Properties.TimeMill.between(startTime, endTime))
                        .orderDesc(BloodPressureDao.Properties.TimeMill).list();

            case 62:
                return getDaoSession()
                        .queryBuilder(BloodOxyData.class)
                        .where(BloodOxyDataDao.Properties.TimeMill.between(startTime, endTime))
                        .orderDesc(BloodOxyDataDao.Properties.TimeMill).list();

            // ECG rows are filtered on the TestTimeMill property and sorted by TimeMill.
            case 64:
                return getDaoSession()
                        .queryBuilder(EcgData.class)
                        .where(EcgDataDao.Properties.TestTimeMill.between(startTime, endTime))
                        .orderDesc(EcgDataDao.Properties.TimeMill).list();

            default:
                return null;
        }

    }

    /**
     * Returns every row of the mapped entity, unfiltered and unsorted. Codes other than 1, 2, 3,
     * 4, 62 and 63 return null.
     */
    @Override
    public List getSportDataByType(int type) {
        switch (type) {
            case 1:
                return getDaoSession().queryBuilder(StepData.class).list();
            case 2:
                return getDaoSession().queryBuilder(HeartData.class).list();
            case 3:
                return getDaoSession().queryBuilder(SleepInfo.class).list();
            case 4:
                return getDaoSession().queryBuilder(RunDetailsInfoData.class).list();
            case 63:
                return getDaoSession().queryBuilder(BloodPressure.class).list();
            case 62:
                return getDaoSession().queryBuilder(BloodOxyData.class).list();
        }
        return null;
    }

    /**
     * Selects the rows whose IS_UPLOAD is 0, newest TIME_MILL first. Codes other than 1, 2, 3, 4,
     * 62 and 63 return null.
     */
    @Override
    public List getUnuploadDataByType(int type) {
        switch (type) {
            case 1:
                return getDaoSession()
                        .queryBuilder(StepData.class)
                        .where(StepDataDao.Properties.IsUpload.eq(false))
                        .orderDesc(StepDataDao.Properties.TimeMill).list();
            case 2:
                return getDaoSession()
                        .queryBuilder(HeartData.class)
                        .where(HeartDataDao.Properties.IsUpload.eq(false))
                        .orderDesc(HeartDataDao.Properties.TimeMill).list();
            case 3:
                return getDaoSession()
                        .queryBuilder(SleepInfo.class)
                        .where(SleepInfoDao.Properties.IsUpload.eq(false))
                        .orderDesc(SleepInfoDao.Properties.TimeMill).list();
            case 4:
                return getDaoSession()
                        .queryBuilder(RunDetailsInfoData.class)
                        .where(RunDetailsInfoDataDao.Properties.IsUpload.eq(false))
                        .orderDesc(RunDetailsInfoDataDao.Properties.TimeMill).list();
            case 63:
                return getDaoSession()
                        .queryBuilder(BloodPressure.class)
                        .where(BloodPressureDao.Properties.IsUpload.eq(false))
                        .orderDesc(BloodPressureDao.Properties.TimeMill).list();
            case 62:
                return getDaoSession()
                        .queryBuilder(BloodOxyData.class)
                        .where(BloodOxyDataDao.Properties.IsUpload.eq(false))
                        .orderDesc(BloodOxyDataDao.Properties.TimeMill).list();
        }
        return null;
    }

    /**
     * Insert-if-absent for two kinds of object. The cast must match the type code, or it throws
     * ClassCastException. The duplicate checks below use plain insert, not insertOrReplace, so an
     * existing row is never overwritten here.
     */
    @Override
    public void addSportDataByType(int type, Object object) {
        if (type == 5) {
            // Type 5 expects an OnFootDetailsInfo. It is not stored if any run record already has
            // the same date.
            OnFootDetailsInfo onFootDetailsInfo = (OnFootDetailsInfo) object;
            List<RunDetailsInfoData> runDetailsInfoDataList = getDaoSession()
                    .getRunDetailsInfoDataDao()
                    .queryBuilder()
                    .where(RunDetailsInfoDataDao.Properties.Date.eq(onFootDetailsInfo.getDate()))
                    .list();
            if (runDetailsInfoDataList != null && runDetailsInfoDataList.size() != 0) {
                LogUtil.e("数据库中有同时间跑步数据..." + onFootDetailsInfo.getDate());
            } else {
                // The row id returned by insert appears only in the log.
                LogUtil.i("徒步数据" + getDaoSession().getOnFootDetailsInfoDao().insert(onFootDetailsInfo));
            }
        } else if (type == 6) {

        } else if (type == 3) {
            // Type 3 expects a SleepInfo. It is inserted only when no sleep row has the same
            // timeMill, and otherwise only an error is logged.
            SleepInfo sleepInfo = (SleepInfo) object;
            List<SleepInfo> sleepInfoList = getDaoSession()
                    .getSleepInfoDao()
                    .queryBuilder()
                    .where(SleepInfoDao.Properties.TimeMill.eq(sleepInfo.getTimeMill()))
                    .list();
            if (sleepInfoList != null && sleepInfoList.size() != 0) {
                LogUtil.e("数据库中有同时间睡眠数据..." + sleepInfo.getDate());
            } else {
                LogUtil.i("睡眠数据" + getDaoSession().getSleepInfoDao().insert(sleepInfo));
            }
        }
    }

    /**
     * The timeMill argument is compared with TIME_MILL for types 63, 62, 2 and 3. The raw SQL
     * cases flag every row with that time. The DAO cases load the entity, set the flag and call
     * update.
     */
    @Override
    public void updateSportDataByType(int type, long timeMill) {
        switch (type) {
            case 63:
                // timeMill is a long and is concatenated into the SQL as a number.
                daoSession.getDatabase().execSQL("update BLOOD_PRESSURE set IS_UPLOAD=1 where TIME_MILL=" + timeMill);
                break;

            case 62:
                daoSession.getDatabase().execSQL("update BLOOD_OXY_DATA set IS_UPLOAD=1 where TIME_MILL=" + timeMill);
                break;

            case 64:

                break;

            case 1:
                // step records are matched by row id
                StepData stepData = getDaoSession()
                        .getStepDataDao()
                        .queryBuilder()
                        .where(StepDataDao.Properties.Id.eq(timeMill))
                        .build()
                        .unique();
                if (stepData != null) {
                    stepData.setIsUpload(true);
                    getDaoSession().getStepDataDao().update(stepData);
                }

                break;

            case 2:
                // unique() expects at most one heart row with this TIME_MILL. If there is none,
                // nothing is updated.
                HeartData heartData = getDaoSession()
                        .getHeartDataDao()
                        .queryBuilder()
                        .where(HeartDataDao.Properties.TimeMill.eq(timeMill))
                        .build()
                        .unique();
                if (heartData != null) {
                    heartData.setIsUpload(true);
                    getDaoSession().getHeartDataDao().update(heartData);
                }

                break;

            case 3:
                // Flags all SLEEP_INFO rows whose TIME_MILL equals the argument.
                daoSession.getDatabase().execSQL("update SLEEP_INFO set IS_UPLOAD=1 where TIME_MILL=" + timeMill);
                break;

            case 4:
                // run records are matched by row id
                RunDetailsInfoData runDetailsInfoData =
                        getDaoSession()
                                .getRunDetailsInfoDataDao()
                                .queryBuilder()
                                .where(RunDetailsInfoDataDao.Properties.Id.eq(timeMill))
                                .build()
                                .unique();
                if (runDetailsInfoData != null) {
                    runDetailsInfoData.setIsUpload(true);
                    getDaoSession().getRunDetailsInfoDataDao().update(runDetailsInfoData);
                }
                break;
        }
    }

    /**
     * Returns a new SyncDeviceData whose sleep record is the last element of an unordered loadAll.
     * With three sleep rows, the element at index 2 is taken. With no rows, the sleep info is left
     * unset.
     */
    @Override
    public SyncDeviceData getLastEntity() {
        if (lastEntity != null) {
            lastEntity = null;
        }
        lastEntity = new SyncDeviceData();

        if ((List<SleepInfo>) getDaoSession().loadAll(SleepInfo.class) != null &&
                getDaoSession().loadAll(SleepInfo.class).size() > 0) {
            lastEntity.setSleepInfo((SleepInfo) getDaoSession().loadAll(SleepInfo.class).get(
                    getDaoSession().loadAll(SleepInfo.class).size() - 1));
        }

        return lastEntity;
    }

    /**
     * Deletes every row from the seven tables below. TempData and OnFootDetailsInfo rows are not
     * touched.
     */
    @Override
    public void clear() {
        getDaoSession().deleteAll(HeartData.class);
        getDaoSession().deleteAll(StepData.class);
        getDaoSession().deleteAll(RunDetailsInfoData.class);
        getDaoSession().deleteAll(SleepInfo.class);
        getDaoSession().deleteAll(BloodPressure.class);
        getDaoSession().deleteAll(BloodOxyData.class);
        getDaoSession().deleteAll(EcgData.class);
    }

    /**
     * Matches SLEEP_INFO rows on TIME_MILL equal to id and rewrites both columns. For example, id
     * 1000, sleeptime 2000 and awake 5 turn the row at TIME_MILL 1000 into TIME_MILL 2000 with
     * SLEEP_QUALITY 5.
     */
    @Override
    public void updateSleepData(long sleeptime, long awake, long id) {
        daoSession.getDatabase()
                .execSQL("update SLEEP_INFO set SLEEP_QUALITY=" + awake + ", TIME_MILL=" + sleeptime +
                        " where TIME_MILL=" + id);
    }

    /**
     * Returns the session given to the constructor.
     */
    @Override
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
