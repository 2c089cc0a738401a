package com.syrenor.mactivepro.libdatabase.entity;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 运动数据详情
 */
@Entity
public class SportDetailData implements Serializable {

    private static final long serialVersionUID = 2271603139015853860L;
    @Id(autoincrement = true)
    private Long id;
    private long startTime;//运动开始时间
    private long userId;
    private int dataSource;//数据来源
    private String mac;
    private long endTime;//运动结束时间
    private int sportType;//运动类型
    private int duration;//运动时长
    private int step;//运动步数
    private int maxStep;//最大步数
    private int avgStep;//平均步数
    private int heartRate;//心率
    private int pace;//配速
    private String speed;//速度
    private int cadence;//踏频
    private int stride;//步幅
    private int maxStride;//最大步幅
    private int minStride;//最小步幅
    @Transient
    private String title;//标题
    private double calories = 0;//运动热量
    private int distance;//运动距离
    private int altitude;//高度

    private String speedArr;//速度集合
    private String cadenceArr;//踏频集合
    private String strideArr;//步幅集合
    private String heartRateArr;//心率集合
    private String stepArr;//步数集合
    private String paceArr;//配速集合
    private String coordinateArr;//运动路径坐标集合

    private String dateTime;//日期
    private String climbHeight;//爬升高度
    private String completion;//计划达成度
    private String paddleRate;//桨频
    private String planDuration;//计划时长
    private String planMile;//计划距离
    private String altitudeArr;//海拔

    private int feel;//主观感觉
    private long feelId;//主观感觉后台主键id

    private boolean isUpload;

    @Generated(hash = 179980337)
    public SportDetailData(Long id, long startTime, long userId,
            int dataSource, String mac, long endTime, int sportType, int duration, int step,
            int maxStep, int avgStep, int heartRate, int pace, String speed,
            int cadence, int stride, int maxStride, int minStride,
            double calories, int distance, int altitude, String speedArr,
            String cadenceArr, String strideArr, String heartRateArr,
            String stepArr, String paceArr, String coordinateArr,
            String dateTime, String climbHeight, String completion,
            String paddleRate, String planDuration, String planMile,
            String altitudeArr, int feel, long feelId, boolean isUpload) {
        this.id = id;
        this.startTime = startTime;
        this.userId = userId;
        this.dataSource = dataSource;
        this.mac = mac;
        this.endTime = endTime;
        this.sportType = sportType;
        this.duration = duration;
        this.step = step;
        this.maxStep = maxStep;
        this.avgStep = avgStep;
        this.heartRate = heartRate;
        this.pace = pace;
        this.speed = speed;
        this.cadence = cadence;
        this.stride = stride;
        this.maxStride = maxStride;
        this.minStride = minStride;
        this.calories = calories;
        this.distance = distance;
        this.altitude = altitude;
        this.speedArr = speedArr;
        this.cadenceArr = cadenceArr;
        this.strideArr = strideArr;
        this.heartRateArr = heartRateArr;
        this.stepArr = stepArr;
        this.paceArr = paceArr;
        this.coordinateArr = coordinateArr;
        this.dateTime = dateTime;
        this.climbHeight = climbHeight;
        this.completion = completion;
        this.paddleRate = paddleRate;
        this.planDuration = planDuration;
        this.planMile = planMile;
        this.altitudeArr = altitudeArr;
        this.feel = feel;
        this.feelId = feelId;
        this.isUpload = isUpload;
    }

    @Generated(hash = 1055300460)
    public SportDetailData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getCadence() {
        return cadence;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public int getMinStride() {
        return minStride;
    }

    public void setMinStride(int minStride) {
        this.minStride = minStride;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public String getSpeedArr() {
        return speedArr;
    }

    public void setSpeedArr(String speedArr) {
        this.speedArr = speedArr;
    }

    public String getCadenceArr() {
        return cadenceArr;
    }

    public void setCadenceArr(String cadenceArr) {
        this.cadenceArr = cadenceArr;
    }

    public String getStrideArr() {
        return strideArr;
    }

    public void setStrideArr(String strideArr) {
        this.strideArr = strideArr;
    }

    public String getHeartRateArr() {
        return heartRateArr;
    }

    public void setHeartRateArr(String heartRateArr) {
        this.heartRateArr = heartRateArr;
    }

    public String getStepArr() {
        return stepArr;
    }

    public void setStepArr(String stepArr) {
        this.stepArr = stepArr;
    }

    public String getPaceArr() {
        return paceArr;
    }

    public void setPaceArr(String paceArr) {
        this.paceArr = paceArr;
    }

    public String getCoordinateArr() {
        return coordinateArr;
    }

    public void setCoordinateArr(String coordinateArr) {
        this.coordinateArr = coordinateArr;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getClimbHeight() {
        return climbHeight;
    }

    public void setClimbHeight(String climbHeight) {
        this.climbHeight = climbHeight;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getPaddleRate() {
        return paddleRate;
    }

    public void setPaddleRate(String paddleRate) {
        this.paddleRate = paddleRate;
    }

    public String getPlanDuration() {
        return planDuration;
    }

    public void setPlanDuration(String planDuration) {
        this.planDuration = planDuration;
    }

    public String getPlanMile() {
        return planMile;
    }

    public void setPlanMile(String planMile) {
        this.planMile = planMile;
    }

    public String getAltitudeArr() {
        return altitudeArr;
    }

    public void setAltitudeArr(String altitudeArr) {
        this.altitudeArr = altitudeArr;
    }

    public int getFeel() {
        return feel;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getMaxStep() {
        return this.maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public int getAvgStep() {
        return this.avgStep;
    }

    public void setAvgStep(int avgStep) {
        this.avgStep = avgStep;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFeelId() {
        return this.feelId;
    }

    public void setFeelId(long feelId) {
        this.feelId = feelId;
    }
}
