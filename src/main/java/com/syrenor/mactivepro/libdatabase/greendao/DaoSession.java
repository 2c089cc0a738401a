/*
 * Builds and holds one instance of each DAO for a database connection. The constructor copies each
 * DAO's configuration from the map DaoMaster built and gives each copy an identity scope of the
 * requested type. It then creates the DAO on that copy and registers it under its entity class so
 * the generic session methods can find it. The identity scopes act as per-session object caches;
 * clear empties them all, and the getters give direct access to the typed DAOs.
 */
package com.syrenor.mactivepro.libdatabase.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.libdatabase.entity.FastData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libdatabase.entity.TempData;
import com.syrenor.mactivepro.libdatabase.entity.TsSportTypeData;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; each holds this session's identity scope,
     * which clear works through.
     */
    private final DaoConfig bloodOxyDataDaoConfig;
    private final DaoConfig bloodPressureDaoConfig;
    private final DaoConfig ecgDataDaoConfig;
    private final DaoConfig fastDataDaoConfig;
    private final DaoConfig heartDataDaoConfig;
    private final DaoConfig sleepDetailDaoConfig;
    private final DaoConfig sleepInfoDaoConfig;
    private final DaoConfig sportDetailDataDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig tempDataDaoConfig;
    private final DaoConfig tsSportTypeDataDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and shared by every caller of this
     * session.
     */
    private final BloodOxyDataDao bloodOxyDataDao;
    private final BloodPressureDao bloodPressureDao;
    private final EcgDataDao ecgDataDao;
    private final FastDataDao fastDataDao;
    private final HeartDataDao heartDataDao;
    private final SleepDetailDao sleepDetailDao;
    private final SleepInfoDao sleepInfoDao;
    private final SportDetailDataDao sportDetailDataDao;
    private final StepDataDao stepDataDao;
    private final TempDataDao tempDataDao;
    private final TsSportTypeDataDao tsSportTypeDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database handle that all DAOs of this session use.
        super(db);

        // The config is cloned so that the identity scope set up next belongs to this session
        // alone; without the clone, sessions from one DaoMaster would share or overwrite each
        // other's caches. A DAO class absent from the map makes get return null and clone throw.
        bloodOxyDataDaoConfig = daoConfigMap.get(BloodOxyDataDao.class).clone();
        // With IdentityScopeType.Session this creates a cache from key to entity; with None no
        // cache is kept.
        bloodOxyDataDaoConfig.initIdentityScope(type);

        bloodPressureDaoConfig = daoConfigMap.get(BloodPressureDao.class).clone();
        bloodPressureDaoConfig.initIdentityScope(type);

        ecgDataDaoConfig = daoConfigMap.get(EcgDataDao.class).clone();
        ecgDataDaoConfig.initIdentityScope(type);

        fastDataDaoConfig = daoConfigMap.get(FastDataDao.class).clone();
        fastDataDaoConfig.initIdentityScope(type);

        heartDataDaoConfig = daoConfigMap.get(HeartDataDao.class).clone();
        heartDataDaoConfig.initIdentityScope(type);

        sleepDetailDaoConfig = daoConfigMap.get(SleepDetailDao.class).clone();
        sleepDetailDaoConfig.initIdentityScope(type);

        sleepInfoDaoConfig = daoConfigMap.get(SleepInfoDao.class).clone();
        sleepInfoDaoConfig.initIdentityScope(type);

        sportDetailDataDaoConfig = daoConfigMap.get(SportDetailDataDao.class).clone();
        sportDetailDataDaoConfig.initIdentityScope(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);

        tempDataDaoConfig = daoConfigMap.get(TempDataDao.class).clone();
        tempDataDaoConfig.initIdentityScope(type);

        tsSportTypeDataDaoConfig = daoConfigMap.get(TsSportTypeDataDao.class).clone();
        tsSportTypeDataDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are set up, because each one receives its
        // config and this session.
        bloodOxyDataDao = new BloodOxyDataDao(bloodOxyDataDaoConfig, this);
        bloodPressureDao = new BloodPressureDao(bloodPressureDaoConfig, this);
        ecgDataDao = new EcgDataDao(ecgDataDaoConfig, this);
        fastDataDao = new FastDataDao(fastDataDaoConfig, this);
        heartDataDao = new HeartDataDao(heartDataDaoConfig, this);
        sleepDetailDao = new SleepDetailDao(sleepDetailDaoConfig, this);
        sleepInfoDao = new SleepInfoDao(sleepInfoDaoConfig, this);
        sportDetailDataDao = new SportDetailDataDao(sportDetailDataDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        tempDataDao = new TempDataDao(tempDataDaoConfig, this);
        tsSportTypeDataDao = new TsSportTypeDataDao(tsSportTypeDataDaoConfig, this);

        // Maps each entity class to its DAO so entity-based calls on the session, such as
        // inserting or deleting an object, are routed to the right DAO.
        registerDao(BloodOxyData.class, bloodOxyDataDao);
        registerDao(BloodPressure.class, bloodPressureDao);
        registerDao(EcgData.class, ecgDataDao);
        registerDao(FastData.class, fastDataDao);
        registerDao(HeartData.class, heartDataDao);
        registerDao(SleepDetail.class, sleepDetailDao);
        registerDao(SleepInfo.class, sleepInfoDao);
        registerDao(SportDetailData.class, sportDetailDataDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(TempData.class, tempDataDao);
        registerDao(TsSportTypeData.class, tsSportTypeDataDao);
    }

    /**
     * Empties every identity scope, so later loads build fresh objects from the database instead
     * of returning cached ones; objects already handed out are not changed.
     */
    public void clear() {
        bloodOxyDataDaoConfig.clearIdentityScope();
        bloodPressureDaoConfig.clearIdentityScope();
        ecgDataDaoConfig.clearIdentityScope();
        fastDataDaoConfig.clearIdentityScope();
        heartDataDaoConfig.clearIdentityScope();
        sleepDetailDaoConfig.clearIdentityScope();
        sleepInfoDaoConfig.clearIdentityScope();
        sportDetailDataDaoConfig.clearIdentityScope();
        stepDataDaoConfig.clearIdentityScope();
        tempDataDaoConfig.clearIdentityScope();
        tsSportTypeDataDaoConfig.clearIdentityScope();
    }

    /**
     * Typed access to the DAO built in the constructor; every call returns the same instance.
     */
    public BloodOxyDataDao getBloodOxyDataDao() {
        return bloodOxyDataDao;
    }

    public BloodPressureDao getBloodPressureDao() {
        return bloodPressureDao;
    }

    public EcgDataDao getEcgDataDao() {
        return ecgDataDao;
    }

    public FastDataDao getFastDataDao() {
        return fastDataDao;
    }

    public HeartDataDao getHeartDataDao() {
        return heartDataDao;
    }

    public SleepDetailDao getSleepDetailDao() {
        return sleepDetailDao;
    }

    public SleepInfoDao getSleepInfoDao() {
        return sleepInfoDao;
    }

    public SportDetailDataDao getSportDetailDataDao() {
        return sportDetailDataDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public TempDataDao getTempDataDao() {
        return tempDataDao;
    }

    public TsSportTypeDataDao getTsSportTypeDataDao() {
        return tsSportTypeDataDao;
    }

}
