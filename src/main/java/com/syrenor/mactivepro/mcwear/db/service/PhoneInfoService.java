/*
 * A singleton layer over PhoneInfo that passes the application context, taken from BaseApplication
 * when the instance is built, to each screen-size and Bluetooth read or write. Each method makes a
 * single call to PhoneInfo, so storage format and defaults come from there.
 */
package com.syrenor.mactivepro.mcwear.db.service;

import android.content.Context;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.db.dao.PhoneInfo;

public class PhoneInfoService {
    private Context mContext;
    private static PhoneInfoService sInstance;
    private PhoneInfo mPhoneInfo;

    public static PhoneInfoService getInstance() {
        if (null == sInstance) {
            sInstance = syncInstance();
        }
        return sInstance;
    }

    private static synchronized PhoneInfoService syncInstance() {
        return new PhoneInfoService();
    }

    private PhoneInfoService() {
        mPhoneInfo = new PhoneInfo();
        mContext = BaseApplication.getContext();
    }

    public void insert(int screenWidth, int screenHeight) {
        mPhoneInfo.insertOrUpdateScreenInfo(mContext, screenWidth, screenHeight);
    }

    /**
     * Returns the float array that PhoneInfo reads back for the stored screen width and height.
     */
    public float[] getScreenInfo() {
        return mPhoneInfo.query(mContext);
    }

    public void insertOrUpdateBluetoothInfo(String deviceName, String deviceAddress) {
        mPhoneInfo.updateOrInsertBluetoothInfo(mContext, deviceName, deviceAddress);
    }

    public String[] getBluetoothInfo() {
        return mPhoneInfo.getBluetoothInfo(mContext);
    }

    public boolean isHadBluetoothInfo() {
        return mPhoneInfo.isHadBluetoothInfo(mContext);
    }

    /**
     * android系统（0） 鸿蒙系统（1） 苹果系统（2） 无（3）
     */

    public int getSmartType(){
        // Always returns 0, which the comment above maps to Android, regardless of stored data.
        return 0;
    }
}
