/*
 * Keeps four device reminder settings as CommonSetEntity objects, plus one boolean flag, each
 * under its own SPUtils key. Each entity setter replaces the in-memory copy and writes the entity
 * as JSON. The matching getter returns the cached copy, or on first use parses it from SPUtils.
 * When nothing is stored, a getter returns a fresh getDefaultEntity() result without caching or
 * saving it, so callers get a new default object on every call until a setter runs.
 */
package com.syrenor.mactivepro.manager;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;

/**
 * @Description: 设备设置管理类
 */
public class DeviceSetDataManage {

    private static DeviceSetDataManage manage;

    /**
     * Lazily creates the shared instance on the first call; later calls return that same object.
     */
    public static DeviceSetDataManage getInstance() {
        if (manage == null) {
            manage = new DeviceSetDataManage();
        }
        return manage;
    }


    private CommonSetEntity drinkwater;
    private static final String KEY_DRINK_WATER = "KEY_DRINK_WATER";

    /**
     * Caches the entity and also persists it as JSON, so later getDrinkwaterData calls return this
     * same object without parsing.
     */
    public void setDrinkwaterData(CommonSetEntity commonSetEntity) {
        drinkwater = commonSetEntity;
        String drinkstr = GsonUtils.toJsonString(commonSetEntity);
        SPUtils.getInstance().putString(KEY_DRINK_WATER, drinkstr);
    }

    /**
     * The cached copy wins. Otherwise the stored JSON is parsed and cached. An empty or missing
     * string yields an uncached default, so SPUtils is read again on the next call.
     */
    public CommonSetEntity getDrinkwaterData() {
        if (drinkwater == null) {
            String drinkwaterStr = SPUtils.getInstance().getString(KEY_DRINK_WATER);
            if (TextUtils.isEmpty(drinkwaterStr)) {
                return getDefaultEntity();
            }
            drinkwater = GsonUtils.parserJsonToArrayBean(drinkwaterStr, CommonSetEntity.class);
            return drinkwater;
        }
        return drinkwater;
    }


    private CommonSetEntity breakmode;
    private static final String KEY_BREAK_MODE = "KEY_BREAK_MODE";

    /**
     * Same cache-and-persist pattern as the drink-water setting, stored under KEY_BREAK_MODE.
     */
    public void setBreakmodeData(CommonSetEntity commonSetEntity) {
        breakmode = commonSetEntity;
        String breakModeStr = GsonUtils.toJsonString(commonSetEntity);
        SPUtils.getInstance().putString(KEY_BREAK_MODE, breakModeStr);
    }

    public CommonSetEntity getBreakmodeData() {
        if (breakmode == null) {
            String breakmodeStr = SPUtils.getInstance().getString(KEY_BREAK_MODE);
            if (TextUtils.isEmpty(breakmodeStr)) {
                return getDefaultEntity();
            }
            breakmode = GsonUtils.parserJsonToArrayBean(breakmodeStr, CommonSetEntity.class);
            return breakmode;
        }
        return breakmode;
    }

    private CommonSetEntity longSit;
    private static final String KEY_LONG_SIT = "KEY_LONG_SIT";

    public void setLongSitData(CommonSetEntity commonSetEntity) {
        longSit = commonSetEntity;
        String longSitStr = GsonUtils.toJsonString(commonSetEntity);
        SPUtils.getInstance().putString(KEY_LONG_SIT, longSitStr);
    }

    /**
     * Falls back to getDefaultEntity() when KEY_LONG_SIT holds nothing; every setting kind shares
     * that one default shape.
     */
    public CommonSetEntity getLongSitEntity() {
        if (longSit == null) {
            String longSitStr = SPUtils.getInstance().getString(KEY_LONG_SIT);
            if (TextUtils.isEmpty(longSitStr)) {
                return getDefaultEntity();
            }
            longSit = GsonUtils.parserJsonToArrayBean(longSitStr, CommonSetEntity.class);
            return longSit;
        }
        return longSit;
    }

    private CommonSetEntity heartMointor;
    /**
     * The key strings are what locate saved data; changing any of them means settings saved
     * earlier are no longer found.
     */
    private static final String KEY_HEART_MONITOR = "key_heart_monitor";

    public void setHeartMointorData(CommonSetEntity commonSetEntity) {
        heartMointor = commonSetEntity;
        String heartMointorStr = GsonUtils.toJsonString(commonSetEntity);
        SPUtils.getInstance().putString(KEY_HEART_MONITOR, heartMointorStr);
    }

    public CommonSetEntity getHeartMointorEntity() {
        if (heartMointor == null) {
            String heartMointorStr = SPUtils.getInstance().getString(KEY_HEART_MONITOR);
            if (TextUtils.isEmpty(heartMointorStr)) {
                return getDefaultEntity();
            }
            heartMointor = GsonUtils.parserJsonToArrayBean(heartMointorStr, CommonSetEntity.class);
            return heartMointor;
        }
        return heartMointor;
    }

    private static final String KEY_UP_HAND_SCREEN_ON = "KEY_UP_HAND_SCREEN_ON";
    public void setUpHandScreenOn(boolean b) {
        SPUtils.getInstance().putBoolean(KEY_UP_HAND_SCREEN_ON, b);
    }

    /**
     * Reads SPUtils on every call; this flag has no in-memory copy.
     */
    public boolean getUpHandScreenOn() {
        return SPUtils.getInstance().getBoolean(KEY_UP_HAND_SCREEN_ON);
    }

    /**
     *  返回的是默认配置的对象实体
     */
    public CommonSetEntity getDefaultEntity(){
        CommonSetEntity defaultDrinkWater = new CommonSetEntity();
        defaultDrinkWater.setLongSitStatue(0);
        defaultDrinkWater.setDrinkwaterStatue(0);
        defaultDrinkWater.setNoDisturbStatue(0);
        defaultDrinkWater.setBreakModeStatue(0);
        // The reminder interval depends on which ProtocolUtil watch check passes first: 30 for the
        // first, 10 for the second, otherwise 5.
        if(ProtocolUtil.getInstance().isWatchForH()){
            defaultDrinkWater.setNotifyRate(30);
        }else if(ProtocolUtil.getInstance().isTJDWatch()){
            defaultDrinkWater.setNotifyRate(10);
        }else{
            defaultDrinkWater.setNotifyRate(5);
        }
        defaultDrinkWater.setStepThreshold(300);
        // Times are minutes after midnight: 12*60 = 720 is 12:00 and 13*60+30 = 810 is 13:30. The
        // step window below runs from 510 (8:30) to 1110 (18:30).
        defaultDrinkWater.setNoDisturbStartTime(12 * 60);
        defaultDrinkWater.setNoDisturbpEndTime(13 * 60 + 30);
        defaultDrinkWater.setStepStartTime(8 * 60 + 30);
        defaultDrinkWater.setStepEndTime(18 * 60 + 30);
        defaultDrinkWater.setHeartRateFunc(30);
        return defaultDrinkWater;
    }
}
