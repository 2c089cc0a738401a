package com.syrenor.mactivepro.util.newdatabase;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.TsSportTypeData;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.mcwear.db.dao.SportRecord;
import com.syrenor.mactivepro.libnetwork.bean.response.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the phone's own sport data into the sport database (DbHelper): a finished GPS run as a
 * sport record, the feeling given to a record, and the sport types last chosen (local type 1:
 * picked from the list, 2: found by search, the history).
 */
public class DataConverter {
    private static DataConverter instance;

    public static synchronized DataConverter getInstance() {
        if (instance == null) instance = new DataConverter();
        return instance;
    }

    public void insertData(SportRecord record) {
        SportDetailData data = new SportDetailData();
        User user = BaseData.getUser();
        if (user != null) data.setUserId(user.getUid());
        // The run's times are milliseconds; records count seconds, as the watch's do.
        data.setStartTime(record.getStartTime() / 1000);
        data.setEndTime(record.getEndTime() / 1000);
        data.setSportType(record.getType());
        data.setDuration(record.getDuration().intValue());
        data.setStep(record.getSteps());
        data.setMaxStep(record.getBushumax());
        data.setAvgStep(record.getBushuavg());
        data.setDistance(Math.round(record.getDistance()));
        data.setCalories(record.getCalorie() == null ? 0 : record.getCalorie());
        data.setSpeed(String.valueOf(record.getSpeed()));
        data.setPace(record.getDistribution());
        data.setPaceArr(record.getStr3());
        data.setStepArr(record.getBushujihe());
        data.setHeartRateArr(record.getHeartRateArr());
        // The run keeps its track as "lat,lng;lat,lng" (GPSUtils); records hold "lat|lng,lat|lng".
        String track = record.getStr1();
        data.setCoordinateArr(track == null ? null : track.replace(',', '|').replace(';', ','));
        data.setDateTime(record.getDateTag());
        DbHelper.getInstance().addSportData(data);
    }

    public void updateFellId(String startTime, int feelId, int type) {
        DbHelper.getInstance().updateDataOne(startTime, feelId, type);
    }

    public void insertSportType(SportTypeVo sportType, int localType) {
        TsSportTypeData data = new TsSportTypeData(null, sportType.getKey(), localType, System.currentTimeMillis());
        for (Object o : DbHelper.getInstance().getTsSportTypeData(localType)) {
            TsSportTypeData old = (TsSportTypeData) o;
            if (old.getKey() != null && old.getKey().equals(sportType.getKey())) data.setId(old.getId());
        }
        DbHelper.getInstance().addTsSportTypeData(data);
    }

    /** The types of one local type, newest first. */
    public List<SportTypeVo> getTsSportTypeDataList(int localType) {
        List<SportTypeVo> list = new ArrayList<>();
        List types = DbHelper.getInstance().getTsSportTypeData(localType);
        if (types == null) return list;
        for (Object o : types) {
            SportTypeVo vo = new SportTypeVo();
            vo.setKey(((TsSportTypeData) o).getKey());
            list.add(vo);
        }
        return list;
    }

    /** Empties the search history (local type 2). */
    public void cleanHistory() {
        for (Object o : DbHelper.getInstance().getTsSportTypeData(2)) {
            DbHelper.getInstance().cleanSportTypeData((TsSportTypeData) o);
        }
    }
}
