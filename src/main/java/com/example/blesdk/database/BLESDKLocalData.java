/*
 * Keeps the SDK's per-device settings and last readings as single key/value entries through the
 * inherited putValue and getValue. All callers share one instance from getInstance. Each setter
 * writes one entry under a fixed key, and the matching getter reads it back with a default: an
 * empty string for text, 0 for the times and position, and -1 for the battery level. Most readings
 * are stored as strings, so their format is set by whichever caller writes them.
 */
package com.example.blesdk.database;

import android.content.Context;

import com.example.blesdk.utils.SharedPreferencesUtil;

public class BLESDKLocalData extends SharedPreferencesUtil {
    /**
     * These version strings are exposed for callers; no method in this class reads them.
     */
    public static final String VERSION_1 = "V1.081009";
    public static final String VERSION_2 = "V3.062000,V3.082000";
    public static final String VERSION_3 = "V1.08";
    public static final String VERSION_4 = "V3.06";
    /**
     * The key strings are the names of the stored entries, so changing one means the getters no
     * longer read values saved under the old string. KEY_IS_CONNECT and KEY_POSTION_HT are upper
     * case while the others are lower case, and each key names a separate entry.
     */
    private static final String KEY_IS_CONNECT = "KEY_IS_CONNECT";
    private static final String KEY_MAC = "key_mac";
    private static final String KEY_DEVICE_NAME = "key_device_name";
    private static final String KEY_DEVICE_SCANRECORD = "key_device_scanRecord";
    private static final String KEY_SYNC_DATA_LAST_TIME = "key_sync_data_last_time";
    private static final String KEY_DEVICE_INFO = "key_device_info";
    private static final String KEY_REAL_TIME_STEP = "key_real_time_step";
    private static final String KEY_REAL_TIME_SLEEP = "key_real_time_sleep";
    private static final String KEY_REAL_TIME_OX = "key_real_time_ox";
    private static final String KEY_REAL_TIME_HEART_RATE = "key_real_time_heart_rate";
    private static final String KEY_REAL_TIME_TEMP = "key_real_time_temp";
    private static final String KEY_REAL_TIME_ECG = "key_real_time_ecg";
    private static final String KEY_BATTERY_LEVEL = "key_battery_level";
    private static final String KEY_SYNC_DATA = "key_sync_data";
    private static final String KEY_DEVICE_VERSION = "key_device_version";
    private static final String KEY_REAL_TIME_PRESSURE = "key_real_time_pressure";
    private static final String KEY_POSTION_HT = "KEY_POSTION_HT";
    private static BLESDKLocalData instance;

    private BLESDKLocalData() {
    }

    /**
     * Returns the single instance, creating it on the first call; because the constructor is
     * private, this is the only way to obtain one.
     */
    public static BLESDKLocalData getInstance() {
        if (instance == null) {
            instance = new BLESDKLocalData();
        }
        return instance;
    }


    @Override
    protected String getName() {
        // The fixed name this store reports through the getName override of SharedPreferencesUtil.
        return "BLESDKLocalData";
    }

    @Override
    public void init(Context context) {
        // Only forwards the context to the superclass and adds nothing.
        super.init(context);
    }

    /**
     * Marked deprecated; writes the flag under KEY_IS_CONNECT, and isReConnectFlag reads it back
     * with false as the default.
     */
    @Deprecated
    public void setReconnectFlag(boolean isReConnectFlag) {
        putValue(KEY_IS_CONNECT, isReConnectFlag);
    }


    @Deprecated
    public boolean isReConnectFlag() {
        return getValue(KEY_IS_CONNECT, false);
    }

    public void setMacAddress(String macAddress) {
        putValue(KEY_MAC, macAddress);
    }

    public String getMacAddress() {
        return getValue(KEY_MAC, "");
    }

    /**
     * Stores its argument as the device name under KEY_DEVICE_NAME, whatever the parameter is
     * called.
     */
    public void setDeviceName(String macAddress) {
        putValue(KEY_DEVICE_NAME, macAddress);
    }

    public String getDeviceName() {
        return getValue(KEY_DEVICE_NAME, "");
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

    /**
     * KEY_SYNC_DATA_LAST_TIME and KEY_SYNC_DATA are two separate entries, so setting this time
     * leaves getSyncDataTimeMill unchanged, and the reverse.
     */
    public void setLastSyncTime(long lastSyncTime) {
        putValue(KEY_SYNC_DATA_LAST_TIME, lastSyncTime);
    }

    /**
     * Returns a boxed Long, read with 0L as the default when nothing has been saved.
     */
    public Long getLastSyncTime() {
        return getValue(KEY_SYNC_DATA_LAST_TIME, 0L);
    }

    public void setDeviceInfo(String info) {
        putValue(KEY_DEVICE_INFO, info);
    }

    public String getDeviceInfo() {
        return getValue(KEY_DEVICE_INFO, "");
    }

    public void setRealTimeStep(String info) {
        putValue(KEY_REAL_TIME_STEP, info);
    }

    public String getRealTimeStep() {
        return getValue(KEY_REAL_TIME_STEP, "");
    }

    public void setRealTimeSleep(String info) {
        putValue(KEY_REAL_TIME_SLEEP, info);
    }

    public String getRealTimeSleep() {
        return getValue(KEY_REAL_TIME_SLEEP, "");
    }

    public void setRealTimeOXData(String info) {
        putValue(KEY_REAL_TIME_OX, info);
    }

    public String getRealTimeOXData() {
        return getValue(KEY_REAL_TIME_OX, "");
    }

    public void setRealTimeHeart(String info) {
        putValue(KEY_REAL_TIME_HEART_RATE, info);
    }

    public String getRealTimeHeart() {
        return getValue(KEY_REAL_TIME_HEART_RATE, "");
    }

    public void setRealTimePressure(String info) {
        putValue(KEY_REAL_TIME_PRESSURE, info);
    }

    public String getRealTimePressure() {
        return getValue(KEY_REAL_TIME_PRESSURE, "");
    }

    public void setRealTimeTemp(String info) {
        putValue(KEY_REAL_TIME_TEMP, info);
    }

    public String getRealTimeTemp() {
        return getValue(KEY_REAL_TIME_TEMP, "");
    }

    public void setRealTimeEcg(String info) {
        putValue(KEY_REAL_TIME_ECG, info);
    }

    public String getRealTimeEcg() {
        return getValue(KEY_REAL_TIME_ECG, "");
    }

    public void setBatteryLevel(int batteryLevel) {
        putValue(KEY_BATTERY_LEVEL, batteryLevel);
    }

    /**
     * The default of -1 lets callers tell a level that was never stored apart from a stored 0.
     */
    public int getBatteryLevel() {
        return getValue(KEY_BATTERY_LEVEL, -1);
    }

    public void setSyncDataTimeMill(long timeMill) {
        putValue(KEY_SYNC_DATA, timeMill);
    }

    public long getSyncDataTimeMill() {
        return getValue(KEY_SYNC_DATA, 0L);
    }

    /**
     * Takes a boxed Integer; getPOSTION_HT passes 0 as the default when nothing is stored.
     */
    public void setPOSTION_HT(Integer pos) {
        putValue(KEY_POSTION_HT, pos);
    }

    public Integer getPOSTION_HT() {
        return getValue(KEY_POSTION_HT, 0);
    }
}
