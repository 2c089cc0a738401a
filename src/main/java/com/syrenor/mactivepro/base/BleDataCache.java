/*
 * Holds per-device state for the connected band in a lazily created singleton. The device function
 * list and the device adapter info are read-through caches: the getter returns the in-memory
 * object, else parses a JSON string from local storage, and the save method updates both memory
 * and storage. The do-not-disturb, drinking water, long sit, medicine, hand washing and wrist
 * screen entities live only in memory, start as null and are replaced by their setters.
 */
package com.syrenor.mactivepro.base;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.entity.DisturbEntity;
import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity;
import com.syrenor.mactivepro.libble.entity.LongSitEntity;
import com.syrenor.mactivepro.libble.entity.MedicineEntity;
import com.syrenor.mactivepro.libble.entity.WashHandEntity;
import com.syrenor.mactivepro.libble.entity.WristScreenEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;

public class BleDataCache {
    /**
     * volatile makes the object written inside the lock visible to threads that read it outside
     * the lock in getInstance.
     */
    private volatile static BleDataCache instance;

    private BleDeviceFun mBleDeviceFun;
    private DeviceAdapterBean deviceAdapterBean;

    private DisturbEntity disturbEntity;
    private DrinkWaterEntity drinkWaterEntity;
    private LongSitEntity longSitEntity;
    private MedicineEntity medicineEntity;
    private WashHandEntity washHandEntity;
    private WristScreenEntity wristScreenEntity;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static BleDataCache getInstance(){
        if (instance == null){
            synchronized (BleDataCache.class){
                if (instance == null){
                    instance = new BleDataCache();
                }
            }
        }
        return instance;
    }

    public BleDataCache() {
    }

    /**
     * Returns the cached function list, else the one parsed from BLESDKLocalData; when neither
     * exists it sends a query to the device and returns null, so callers must handle null, and a
     * later call only succeeds once something stores the list, such as saveDeviceFunction.
     */
    public BleDeviceFun getDeviceFunction() {
        if (mBleDeviceFun != null) {
            return mBleDeviceFun;
        }
        String deviceFunction = BLESDKLocalData.getInstance().getDeviceFunction();
        if (TextUtils.isEmpty(deviceFunction)) {
            // Nothing cached yet: ask the device for its function list
            ProtocolUtil.getInstance().getDeviceFun();
            mBleDeviceFun = null;
            return mBleDeviceFun;
        }
        mBleDeviceFun = GsonUtils.parserJsonToArrayBean(deviceFunction, BleDeviceFun.class);
        return mBleDeviceFun;
    }

    public void saveDeviceFunction(BleDeviceFun deviceFun) {
        // A null is ignored, so the cached list cannot be cleared through this method.
        if (deviceFun == null) {
            return;
        }
        mBleDeviceFun = deviceFun;
        String funStr = GsonUtils.toJsonString(deviceFun);
        BLESDKLocalData.getInstance().setDeviceFunction(funStr);
    }

    public DeviceAdapterBean getDeviceAdapterBean() {
        if (deviceAdapterBean != null) {
            return deviceAdapterBean;
        }

        // Same read-through pattern as the function list, but backed by shared preferences under
        // key_device_adapter_info, and nothing is requested from the device when it is empty.
        String deviceFunction = SPUtils.getInstance().getString("key_device_adapter_info", "");
        if (TextUtils.isEmpty(deviceFunction)) {
            return null;
        }

        deviceAdapterBean = GsonUtils.parserJsonToArrayBean(deviceFunction, DeviceAdapterBean.class);
        return deviceAdapterBean;
    }

    public void saveDeviceAdapterBean(DeviceAdapterBean deviceAdapterBean) {
        if (deviceAdapterBean == null) {
            return;
        }

        this.deviceAdapterBean = deviceAdapterBean;
        String funStr = GsonUtils.toJsonString(deviceAdapterBean);
        SPUtils.getInstance().putString("key_device_adapter_info", funStr);
    }

    public DisturbEntity getDisturbEntity() {
        return disturbEntity;
    }

    public void setDisturbEntity(DisturbEntity disturb) {
        this.disturbEntity = disturb;
    }

    public DrinkWaterEntity getDrinkWaterEntity() {
        return drinkWaterEntity;
    }

    public void setDrinkWaterEntity(DrinkWaterEntity drinkWaterEntity) {
        this.drinkWaterEntity = drinkWaterEntity;
    }

    public LongSitEntity getLongSitEntity() {
        return longSitEntity;
    }

    public void setLongSitEntity(LongSitEntity longSitEntity) {
        this.longSitEntity = longSitEntity;
    }

    public MedicineEntity getMedicineEntity() {
        return medicineEntity;
    }

    public void setMedicineEntity(MedicineEntity medicineEntity) {
        this.medicineEntity = medicineEntity;
    }

    public WashHandEntity getWashHandEntity() {
        return washHandEntity;
    }

    public void setWashHandEntity(WashHandEntity washHandEntity) {
        this.washHandEntity = washHandEntity;
    }

    public WristScreenEntity getWristScreenEntity() {
        return wristScreenEntity;
    }

    public void setWristScreenEntity(WristScreenEntity wristScreenEntity) {
        this.wristScreenEntity = wristScreenEntity;
    }
}
