/*
 * Declares the storage operations for records synced from a device: one add method for each record
 * kind (heart, steps, sleep, blood pressure, ECG, temperature and blood oxygen), an add-or-update
 * for run details, type-keyed add, query and update methods for sport data, a lookup of the last
 * sync record, and a clear operation.
 */
package com.example.blesdk.database.impl.inter;

import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.database.entity.BloodPressure;
import com.example.blesdk.database.entity.EcgData;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.RunDetailsInfoData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.database.entity.SyncDeviceData;
import com.example.blesdk.database.entity.TempData;

import java.util.List;

public interface ISynacDataItem extends IBase {
    void add(HeartData heartData);

    void add(StepData stepData);

    void add(SleepInfo sleeps);

    /**
     * 获取最后一条同步数据记录
     */
    SyncDeviceData getLastEntity();

    void updateSportDataByType(int type, long singleTime);


    /**
     * 计步、跑步、步行、骑行等详情
     */
    void addOrUpdate(RunDetailsInfoData stepDetails);

    /**
     * 获取未同步的数据
     */
    List getUnuploadDataByType(int type);

    void updateSleepData(long calendar, long time, long singleTime);

    List<RunDetailsInfoData> getRunDetailData();

    /**
     * Returns a raw List whose element type depends on type, so callers cast the elements
     * themselves.
     */
    List getSportDataByType(int type);

    void clear();

    void addBloodPressure(BloodPressure bloodSugarData);

    void addECGData(EcgData ecgData);

    void addTempData(TempData tempData);

    void addBloodOxData(BloodOxyData bloodOxyData);

    /**
     * The record is passed as Object next to an int type, so callers must pass an object of the
     * kind that type selects.
     */
    void addSportDataByType(int type, Object obj);

    List getSportDataByTime(int curDay, long calendar, long time);
}
