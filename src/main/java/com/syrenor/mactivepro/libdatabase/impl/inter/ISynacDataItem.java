package com.syrenor.mactivepro.libdatabase.impl.inter;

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

import java.util.List;

/**
 * 同步数据库接口
 *
 */

public interface ISynacDataItem extends IBase {
    /**
     * 同步心率数据(单条)
     *
     * @param heartData {@link HeartData}
     */
    void add(HeartData heartData);

    /**
     * 同步心率数据(批量)
     *
     * @param heartDataList
     */
    void addList(List<HeartData> heartDataList);

    /**
     * 存储每天的步数据
     *
     * @param stepData {@link StepData}
     */
    void add(StepData stepData);

    /**
     * 存储每天的睡眠主体
     *
     * @param sleepInfo {@link SleepInfo}
     */
    void add(SleepInfo sleepInfo);

    /**
     * 数据表清空
     */
    void clear();

    /**
     * 删除运动类型
     */
    void deleteSportTypeData();

    /**
     * 添加运动类型
     *
     * @param tsSportTypeData {@link TsSportTypeData}
     */
    @Deprecated
    void addOrUpdate(TsSportTypeData tsSportTypeData);

    /**
     * 获取根据UID获取（未同步或者未删除）的运动数据
     *
     * @param uid
     */
    List<SportDetailData> getNewSportDataByUid(long uid);

    /**
     * 获取根据日期获取(未同步或者是未删除)的运动数据
     *
     * @param uid
     */
    List<SportDetailData> getNewSportDataByType(long uid, long time);

    /**
     * 根据运动类型获取运动数据
     *
     * @param sportType 运动类型码
     */
    List<SportDetailData> getNewSportDataByType(int sportType, long time);

    /**
     * 根据运动类型和时间段获取运动数据
     *
     * @param sportType 运动类型码
     */
    List<SportDetailData> getNewSportDataByType(int sportType, long uid, long beginTime, long endTime);

    /**
     * 获取根据类型同步获取未同步或者是未删除的运动数据
     *
     * @param isUp
     */
    List<SportDetailData> getNewSportDataByIsUp(long time, boolean isUp);

    /**
     * 更新单项数据的记录
     *
     * @param id     id
     * @param fileID 当前更新前的记录id
     * @param state  前状态
     */
    @Deprecated
    void updateOne(String id, int fileID, int state);

    /**
     * 更新运动的同步结果
     *
     * @param sportDetailData {@link SportDetailData}
     */
    void updateNewSportIsUpload(SportDetailData sportDetailData);

    /**
     * 通过类型查找同步运动记录
     *
     * @param sportType 运动类型码
     */
    List getUnUploadDataByType(int sportType, long time);

    /**
     * 通过id修改运动的IsUpload
     *
     * @param id       日期id
     * @param isUpload 运动是否已同步
     */
    void updateIsUpload(String id, boolean isUpload);

    /**
     * 除去SLeep，通过id和类型获取当前日期下的运动数据
     *
     * @param sportType  运动
     * @param time       时间戳
     * @param endTime    运动结束时间
     * @param maxDataNum 存储数据最大量
     */
    List getSportDataByTime(int sportType, long time, long endTime, long maxDataNum);

    /**
     * 通过id删除数据
     *
     * @param sportId 日期id
     */
    void deleteSportDataByType(TsSportTypeData sportId);

    /**
     * 存储运动数据表
     *
     * @param sportDetailData {@link SportDetailData}
     */
    void addSportData(SportDetailData sportDetailData);

    /**
     * 获取所有的运动类型数据
     * SportType
     */
    List getTsSportListDataByType(int isUpload);

    /**
     * 获取当前运动类型同步的数据
     *
     * @param sportType SportType
     * @param dateID    当前的时间觉
     */
    List getSportDataByType(int sportType, long dateID);

    /**
     * 更新运动数据
     *
     * @param sportType 运动类型码
     */
    void updateSportDataByType(int sportType, long createTime);

    /**
     * 添加运动数据
     *
     * @param type   类型
     * @param object 当前对象
     */
    void addSportDataByType(int type, Object object);


    /**
     * 获取当前日期下的睡眠子项
     *
     * @param zeroTime 开始时间
     * @return {@link SleepDetail}
     */
    List getSleepDetail(long zeroTime);

    /**
     * 获取根据开始时间和结束时间
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return {@link SleepDetail}
     */
    List getSleepDetail(long beginTime, long endTime);

    /**
     * 获取血氧数据
     *
     * @param fastData 数据
     * @param date     日期
     */
    List getSportAppDetailByTime(int fastData, long date, long uid);

    /**
     * 获取当天血氧数据
     *
     * @param fastData 数据
     * @param date     日期
     */
    List getSportAppDetailNotUpload(long fastData, long date);

    /**
     * 添加睡眠子条目
     *
     * @param sleepDetailList 子项
     */
    void addDetail(List<SleepDetail> sleepDetailList);

    /**
     * 添加睡眠子条目
     */
    void addDetail(SleepDetail sleepDetail);

    /**
     * 添加血氧数据
     */
    void addBloodOxData(BloodOxyData bloodOxyData);

    /**
     * 添加血压数据
     */
    void addBloodPressure(BloodPressure bloodPressure);

    /**
     * 添加心电数据
     */
    void addECGData(EcgData ecgData);

    /**
     * 添加体温数据
     */
    void addTempData(TempData tempData);

    /**
     * 获取当天的数据
     *
     * @param type 类型
     * @param date 日期
     * @return {@link FastData }
     */
    FastData getFastData(int type, long date);

    /**
     * 删除所有的睡眠子项
     */
    void deleteAllSleepDetail();


    /**
     * 由于断开操作
     * 导致数据不能深度睡眠不能被分开整理
     * 所以需要做二次操作，将此处睡眠数据改编
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    void updateSleepData(long startTime, long endTime, long uid);

    /**
     * Overload of updateSleepData above that also takes dateStr. The interface sets no format for
     * dateStr and no rule tying it to startTime and endTime, so that link is left to each
     * implementation. Like the overload above, it takes a uid to pick whose sleep records in the
     * range are regrouped.
     */
    void updateSleepData(long startTime, long endTime, long uid, String dateStr);

    /**
     * 获取还没同步到服务器的app
     * sportData
     */
    List getSportAppSingleData(String sportData);

    /**
     * Returns a single SyncDeviceData rather than a list. Unlike most methods here it takes no
     * uid, type or time, so which record counts as the last one is decided entirely by the
     * implementation.
     */
    SyncDeviceData getLastEntity();
}
