/*
 * Keeps the BLE module's device state in one named preference store: the last device's address,
 * name, scan record, version and info strings, the latest real-time readings as strings, battery
 * level, sync times, blood-pressure and heart-rate limits, firmware-update markers and feature
 * flags. Each accessor pairs one key constant with the inherited putValue and getValue. Every
 * getter supplies the value returned when nothing is stored. The shared instance comes from
 * getInstance, and init hands the application context to the SharedPreferencesUtil base.
 */
package com.syrenor.mactivepro.libble;

import android.content.Context;

import com.syrenor.mactivepro.libble.utils.SharedPreferencesUtil;

public class BLESDKLocalData extends SharedPreferencesUtil {

    /**
     * Not read anywhere in this class; VERSION_3 is the first five characters of this string.
     */
    public static final String VERSION_1 = "V1.081009";

    /**
     * Four version strings joined by commas into one string rather than held in an array, so a
     * reader must split on commas; VERSION_4 is the first five characters of the first entry.
     */
    public static final String VERSION_2 = "V3.062000,V3.082000,V3.01200F,V3.11200F";

    public static final String VERSION_3 = "V1.08";
    public static final String VERSION_4 = "V3.06";
    /**
     * Created by the first getInstance call and kept while the class stays loaded; the constructor
     * is private, so other classes must go through getInstance.
     */
    private static BLESDKLocalData instance;

    /**
     * Each key string is the name a value is saved under; renaming one makes the matching getter
     * return its default for values saved under the old name.
     */
    private static final String KEY_IS_PHOTO_VEDIO = "KEY_IS_PHOTO_VEDIO";

    private static final String KEY_IS_CONNECT = "KEY_IS_CONNECT";
    private static final String KEY_MAC = "key_mac";
    private static final String KEY_DEVICE_NAME = "key_device_name";
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_DEVICE_SCANRECORD = "key_device_scanRecord";
    private static final String KEY_DEVICE_VERSION = "key_device_version";
    private static final String KEY_SYNC_DATA_LAST_TIME = "key_sync_data_last_time";
    private static final String KEY_DEVICE_INFO = "key_device_info";
    private static final String KEY_DEVICE_ADAPTER = "key_device_adapter";
    private static final String KEY_REAL_TIME_STEP = "key_real_time_step";
    private static final String KEY_BATTERY_LEVEL = "key_battery_level";
    private static final String KEY_REAL_TIME_SLEEP = "key_real_time_sleep";
    private static final String KEY_REAL_TIME_HEART_RATE = "key_real_time_heart_rate";
    private static final String KEY_REAL_TIME_TEMP = "key_real_time_temp";
    private static final String KEY_REAL_TIME_PRESSURE = "key_real_time_pressure";
    private static final String KEY_REAL_TIME_OX = "key_real_time_ox";
    private static final String KEY_REAL_TIME_ECG = "key_real_time_ecg";
    private static final String KEY_SYNC_DATA = "key_sync_data";
    private static final String KEY_POSTION_HT = "KEY_POSTION_HT";
    private static final String KEY_SYSTOLIC_PRE = "key_Systolic_Pressure";
    private static final String KEY_DIASTOLIC_PRE = "key_Diastolic_Pressure";
    private static final String KEY_HEART_LIMIT = "key_heart_limit";
    private static final String KEY_TJD_FOTA_DATA = "key_tjd_fota_data";
    private static final String KEY_HD_FOTA_DATA = "key_hd_fota_data";
    private static final String KEY_JL_FOTA_DATA = "key_jl_fota_data";
    private static final String KEY_FOTA_FINISH = "key_fota_finish";
    private static final String KEY_IS_NO_TIME = "KEY_IS_NO_TIME";
    private static final String KEY_DEVICE_FUNCTION = "KEY_DEVICE_FUNCTION";

    private BLESDKLocalData() {
    }

    public static BLESDKLocalData getInstance() {
        if (instance == null) {
            instance = new BLESDKLocalData();
        }
        return instance;
    }

    @Override
    public void init(Context appContext) {
        super.init(appContext);
    }

    /**
     * 重连标识
     */
    @Deprecated
    public void setReconnectFlag(boolean reConnectFlag) {
        // Stored under KEY_IS_CONNECT; isReConnectFlag reads false until this has been called.
        putValue(KEY_IS_CONNECT, reConnectFlag);
    }

    @Deprecated
    public boolean isReConnectFlag() {
        return getValue(KEY_IS_CONNECT, false);
    }

    public void setMacAddress(String macAddress) {
        putValue(KEY_MAC, macAddress);
    }

    public String getMacAddress() {
        // Returns the empty string, not null, when no address has been saved, so callers test for
        // emptiness rather than null.
        return getValue(KEY_MAC, "");
    }

    public void setDeviceName(String deviceName) {
        putValue(KEY_DEVICE_NAME, deviceName);
    }

    public String getDeviceName() {
        return getValue(KEY_DEVICE_NAME, "");
    }
    public void setPlantName(String deviceName) {
        putValue(KEY_PLANT_NAME, deviceName);
    }

    public String getPlantName() {
        return getValue(KEY_PLANT_NAME, "");
    }
    public void setScanRecord(String scanRecord) {
        putValue(KEY_DEVICE_SCANRECORD, scanRecord);
    }

    public String getScanRecord() {
        return getValue(KEY_DEVICE_SCANRECORD, "");
    }


    public void setDeviceVersion(String deviceVersion) {
        putValue(KEY_DEVICE_VERSION, deviceVersion);
    }

    public String getDeviceVersion() {
        return getValue(KEY_DEVICE_VERSION, "");
    }

    public void setLastSyncTime(long lastSyncTime) {
        putValue(KEY_SYNC_DATA_LAST_TIME, lastSyncTime);
    }

    /**
     * Boxed Long with 0 as the no-sync value; this key is separate from the one
     * setSyncDataTimeMill writes, so the two times are kept independently.
     */
    public Long getLastSyncTime() {
        return getValue(KEY_SYNC_DATA_LAST_TIME, 0L);
    }

    public void setDeviceInfo(String deviceInfo) {
        putValue(KEY_DEVICE_INFO, deviceInfo);
    }

    public String getDeviceInfo() {
        return getValue(KEY_DEVICE_INFO, "");
    }

    public void setIsDevice(String is) {
        putValue(KEY_DEVICE_ADAPTER, is);
    }

    public String getIsDevice() {
        return getValue(KEY_DEVICE_ADAPTER, "");
    }

    public void setRealTimeStep(String realTimeStep) {
        putValue(KEY_REAL_TIME_STEP, realTimeStep);
    }

    public String getRealTimeStep() {
        return getValue(KEY_REAL_TIME_STEP, "");
    }

    public void setRealTimeSleep(String realTimeSleep) {
        putValue(KEY_REAL_TIME_SLEEP, realTimeSleep);
    }

    public String getRealTimeSleep() {
        return getValue(KEY_REAL_TIME_SLEEP, "");
    }

    /**
     * setData writes this same key, so whichever of the two runs last decides what
     * getRealTimeOXData returns.
     */
    public void setRealTimeOXData(String realTimeOXData) {
        putValue(KEY_REAL_TIME_OX, realTimeOXData);
    }

    public String getRealTimeOXData() {
        return getValue(KEY_REAL_TIME_OX, "");
    }
    public void setRealTimeHeart(String realTimeHeart) {
        putValue(KEY_REAL_TIME_HEART_RATE, realTimeHeart);
    }

    public String getRealTimeHeart() {
        return getValue(KEY_REAL_TIME_HEART_RATE, "");
    }

    public void setRealTimePressure(String RealTimePressure) {
        putValue(KEY_REAL_TIME_PRESSURE, RealTimePressure);
    }

    public String getRealTimePressure() {
        return getValue(KEY_REAL_TIME_PRESSURE, "");
    }
    public void setRealTimeTemp(String realTimeTemp) {
        putValue(KEY_REAL_TIME_TEMP, realTimeTemp);
    }

    public String getRealTimeTemp() {
        return getValue(KEY_REAL_TIME_TEMP, "");
    }
    public void setRealTimeEcg(String realTimeEcg) {
        putValue(KEY_REAL_TIME_ECG, realTimeEcg);
    }

    public String getRealTimeEcg() {
        return getValue(KEY_REAL_TIME_ECG, "");
    }
    public void setBatteryLevel(int batteryLevel) {
        putValue(KEY_BATTERY_LEVEL, batteryLevel);
    }

    public int getBatteryLevel() {
        // Defaults to -1, so a stored level of 0 can be told apart from no level having been
        // saved.
        return getValue(KEY_BATTERY_LEVEL, -1);
    }

    public void setSyncDataTimeMill(long timeMill) {
        putValue(KEY_SYNC_DATA, timeMill);
    }
    public long getSyncDataTimeMill() {
        return getValue(KEY_SYNC_DATA, 0L);
    }

    /**
     * getPOSTION_HT returns 0 until a value is saved, so 0 covers both a saved 0 and nothing
     * saved.
     */
    public void setPOSTION_HT(Integer position) {
        putValue(KEY_POSTION_HT, position);
    }
    public Integer getPOSTION_HT() {
        return getValue(KEY_POSTION_HT, 0);
    }


    public void setData(String data){
        // Writes KEY_REAL_TIME_OX, the key setRealTimeOXData also writes, and overwrites its
        // value.
        putValue(KEY_REAL_TIME_OX, data);
    }

    public Integer getSystolicPressure() {
        // Falls back to 90 when nothing is saved; the diastolic getter falls back to 60, so an
        // untouched store yields the pair 90/60.
        return getValue(KEY_SYSTOLIC_PRE, 90);
    }

    public void setSystolicPressure(Integer mSystolicPressure) {
        putValue(KEY_SYSTOLIC_PRE, mSystolicPressure);
    }

    public Integer getDiastolicPressure() {
        return getValue(KEY_DIASTOLIC_PRE, 60);
    }

    /**
     * Unlike the other getters, the fallback comes from the caller: getHeartLimit(120) returns 120
     * until setHeartLimit stores a value, and the stored value after that.
     */
    public Integer getHeartLimit(int defValue) {
        return getValue(KEY_HEART_LIMIT, defValue);
    }
    public void setHeartLimit(Integer limit) {
        putValue(KEY_HEART_LIMIT, limit);
    }

    public void setDiastolicPressure(Integer mDiastolicPressure) {
        putValue(KEY_DIASTOLIC_PRE, mDiastolicPressure);
    }

    public void setKeyTJDFotaData(String data) {
        putValue(KEY_TJD_FOTA_DATA, data);
    }
    public String getKeyTjdFotaData() {
        return getValue(KEY_TJD_FOTA_DATA,"");
    }
    public void setKeyHDFotaData(String data){
        putValue(KEY_HD_FOTA_DATA, data);
    }
    public String getKeyHDFotaData() {
        return getValue(KEY_HD_FOTA_DATA,"");
    }

    /**
     * Unlike the TJD and HD entries, which hold strings, this key holds a boolean and reads false
     * when unset.
     */
    public void setKeyJLOtaData(boolean data){
        putValue(KEY_JL_FOTA_DATA, data);
    }
    public boolean getKeyJLOtaData() {
        return getValue(KEY_JL_FOTA_DATA,false);
    }

    /**
     * Read back as 0 when unset; getKeyIsNoTime and gePhotoVedio below follow the same pattern of
     * an int with 0 as the default.
     */
    public void setKeyFotaFinish(int data){
        putValue(KEY_FOTA_FINISH, data);
    }
    public int getKeyFotaFinish() {
        return getValue(KEY_FOTA_FINISH,0);
    }


    public void setKeyIsNoTime(int data){
        putValue(KEY_IS_NO_TIME, data);
    }
    public int getKeyIsNoTime() {
        return getValue(KEY_IS_NO_TIME,0);
    }

    /**
     * 设置是否有拍照功能
     */
    public void setIsPhotoVedio (int data){
        // Stored as an int rather than a boolean, and gePhotoVedio returns 0 when it is unset.
        putValue(KEY_IS_PHOTO_VEDIO, data);
    }
    public int gePhotoVedio () {
        return getValue(KEY_IS_PHOTO_VEDIO,0);
    }

    public void setDeviceFunction(String deviceFunction) {
        putValue(KEY_DEVICE_FUNCTION, deviceFunction);
    }
    public String getDeviceFunction() {
        return getValue(KEY_DEVICE_FUNCTION, "");
    }

    @Override
    protected String getName() {
        // A fixed string is returned to the base class through this override rather than one taken
        // from the class name, so renaming the class leaves it unchanged.
        return "BLESDKLocalData";
    }
}
