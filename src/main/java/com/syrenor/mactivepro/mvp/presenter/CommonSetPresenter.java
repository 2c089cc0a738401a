/*
 * Drives one settings screen of a paired watch, covering drink-water, long-sit, heart-monitor,
 * do-not-disturb, medicine and raise-to-wake reminders, with the page chosen by an intent extra.
 * init configures the layout for that page and fills the view from saved values, read from
 * DeviceSetDataManage or, for NJY watches and the medicine page, from BleDataCache. Each toggle or
 * dialog choice updates the presenter's fields and calls sendDataToDevice, which builds an entity
 * from those fields and routes it to the SDK or protocol path that matches the connected watch
 * family. For NJY watches, initNJY asks the device for its configuration, and the registered
 * callback caches the reply and runs init again so the screen shows what the watch holds. The
 * fields pos, setpPos, heartRate, statue, the time strings and week are the shared state between
 * the load path and the send path.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.DeviceConfigCallBack;
import com.syrenor.mactivepro.libble.entity.DisturbEntity;
import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity;
import com.syrenor.mactivepro.libble.entity.LongSitEntity;
import com.syrenor.mactivepro.libble.entity.MedicineEntity;
import com.syrenor.mactivepro.libble.entity.WristScreenEntity;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.AlarmCycleImpl;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.MedicineInfo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.manager.DeviceSetDataManage;
import com.syrenor.mactivepro.mvp.impl.CommonSetImpl;
import com.syrenor.mactivepro.mvp.view.ICommonSetView;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.dialog.SelectRepetitionDialog;
import com.syrenor.mactivepro.widget.dialog.SelectWeekDialog;
import com.syrenor.mactivepro.widget.pickerdialog.HeartRateDialog;
import com.syrenor.mactivepro.widget.pickerdialog.HourMinuteDialog;
import com.syrenor.mactivepro.widget.pickerdialog.NoonBreakDateDialog;
import com.syrenor.mactivepro.widget.pickerdialog.NotifyRateDialog;
import com.syrenor.mactivepro.widget.pickerdialog.StepNumDialog;

import java.util.List;

/**
 * 通用设置
 * 饮水提醒，不久坐提醒，心率检测提醒 ,勿扰模式 吃药提醒 抬腕亮屏
 */
public class CommonSetPresenter extends BasePresenter<ICommonSetView> {

    /**
     * Page codes read from the "key1" intent extra in init; typePage holds one of them and selects
     * the branch in displayUIByType, checkLocalData, setDdefault and sendDataToDevice.
     */
    public static final int TYPE_DRINK_WATER_NOTIFY = 0;    //饮水提醒
    public static final int TYPE_LONG_SIT_NOTIFY = 1;       //不久坐提醒
    public static final int TYPE_HEART_TEST_NOTIFY = 2;     //心率检测提醒
    public static final int TYPE_NO_DISTURB_MOEDE = 3;      //勿扰模式
    public static final int TYPE_NO_DISTURB_MEDICINE = 4;   //吃药提醒
    public static final int TYPE_UP_HAND = 5;               //抬腕亮屏


    /**
     * Page shown, set once per init call; sendDataToDevice switches on it, so it must be set
     * before any toggle or dialog sends data.
     */
    private int typePage;

    /**
     * Step-threshold multiplier rather than a raw step count; setDdefault derives it by dividing
     * the stored threshold by 40 (or not at all on HuiDing), and showStepNumDialog treats it as
     * hundreds of steps.
     */
    private int setpPos;
    /**
     * Reminder-interval multiplier: the interval sent to the device is pos times the brand
     * granularity, so 6 with a granularity of 10 means an interval of 60.
     */
    private int pos;
    /**
     * Heart-monitor value sent to the device; showHeartRateDialog keeps it as a multiple of 5
     * while the view shows the multiplier.
     */
    private int heartRate;
    /**
     * Set per watch family in init: 30 for the H family, 10 for TJD, 5 for NJY and HuiDing; any
     * other family keeps the value already held.
     */
    private int mHeartRate_val = 5;     //提醒间隔粒度
    private int noDisturbStatue;        //勿扰模式 1为开启  0为关闭
    private int statue;      //开关状态 1为开启  0为关闭

    /**
     * Start and end times as text from DateUtil.getTimeStrHh or the time dialogs, passed unchanged
     * into the entities built by sendDataToDevice.
     */
    private String selectStartTime;
    private String selectEndTime;
    /**
     * Noon-break window as one string, start and end joined by "-" in setDdefault or taken whole
     * from NoonBreakDateDialog.
     */
    private String noonBreakRange;

    /**
     * Stored by init and used by getDes for the weekday labels; stays null until init has run with
     * a view attached.
     */
    private Context context;

    /**
     * 吃药提醒提醒  参数
     */
    private MedicineInfo medicineInfo;
    /**
     * Index 0 is Monday and index 6 is Sunday, matching mDayIds and the order showWeekDialog
     * concatenates the picker's values in.
     */
    private String week = "1111111";       //七位 0是关闭  1是开启
    /**
     * Order must match the seven-character week string and the day characters getDes walks, Monday
     * first.
     */
    private int[] mDayIds = {R.string.monday_short, R.string.tuesday_short,
            R.string.wednesday_short, R.string.thursday_short, R.string.friday_short, R.string.saturday_short, R.string.sunday_short};


    /**
     * Runs when an NJY watch answers getDeviceConfig1: the six entities are cached first because
     * setDdefault reads the NJY values back out of BleDataCache, then init redraws the page from
     * them; it takes the intent from the view, so the view must still be attached when the reply
     * arrives.
     */
    private DeviceConfigCallBack.ICallBack mDeviceConfigCallBack = (longSitEntity, drinkWaterEntity, washHandEntity, wristScreenEntity, disturbEntity, medicineEntity) -> {
        BleDataCache.getInstance().setLongSitEntity(longSitEntity);
        BleDataCache.getInstance().setDrinkWaterEntity(drinkWaterEntity);
        BleDataCache.getInstance().setWashHandEntity(washHandEntity);
        BleDataCache.getInstance().setWristScreenEntity(wristScreenEntity);
        BleDataCache.getInstance().setDisturbEntity(disturbEntity);
        BleDataCache.getInstance().setMedicineEntity(medicineEntity);
        init(mView.getIntent(), context);
    };

    /**
     * 初始化布局
     */
    public void init(Intent intent, Context context) {
        // Without a view every later getView call would have nothing to draw on, so the whole
        // setup, including storing the context, is skipped.
        if (!isViewAttached()) {
            return;
        }
        this.context = context;
        // Granularity must be chosen before checkLocalData, because setDdefault divides the stored
        // interval by it to get pos.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            mHeartRate_val = 30;
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            mHeartRate_val = 10;
        } else if (ProtocolUtil.getInstance().isNJYWatch() || ProtocolUtil.getInstance().isHuiDingWatch()) {
            mHeartRate_val = 5;
        }

        // A missing extra falls back to the drink-water page.
        typePage = intent.getIntExtra("key1", TYPE_DRINK_WATER_NOTIFY);
        // Layout is configured before values are filled in, since the value pass only sets fields
        // on views this step has shown.
        displayUIByType(typePage);
        checkLocalData(typePage);    //根据typePage 取默认数据
    }


    /**
     * Main switch of the page; the new state is pushed at once, and stays in statue even when
     * sendDataToDevice bails out for a missing connection.
     */
    public void firstChecked(boolean isChecked) {
        statue = isChecked ? 1 : 0;
        sendDataToDevice();
    }


    /**
     * Second switch, the do-not-disturb flag that drink-water and long-sit entities carry
     * alongside their own status.
     */
    public void secondChecked(boolean isChecked) {
        noDisturbStatue = isChecked ? 1 : 0;
        sendDataToDevice();
    }


    /**
     * 同步数据
     */
    public void sendDataToDevice() {
        // With no connected watch nothing is sent or saved locally; the user only sees a tip,
        // while the caller's field change stays in memory.
        if (!ProtocolUtil.getInstance().isConnected()) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_nodevice));
            return;
        }
        // Interval unit: 30 unless the brand checks below lower it, matching the 30 init picks for
        // the H family, so pos times val reproduces the value the dialog showed.
        int val = 30;

        switch (typePage) {
            case TYPE_DRINK_WATER_NOTIFY:  //饮水
                if (ProtocolUtil.getInstance().isTJDWatch()) {
                    val = 10;
                } else if (ProtocolUtil.getInstance().isNJYWatch() || ProtocolUtil.getInstance().isHuiDingWatch()) {
                    val = 5;
                }
                // Example: TJD watch with pos 6 sends an interval of 6 * 10 = 60; an H watch with
                // pos 2 sends 2 * 30 = 60.
                CommonSetEntity drinkWaterEntity = CommonSetImpl.getDrinkWaterEntity(statue, noDisturbStatue, pos * val, selectStartTime, selectEndTime, noonBreakRange);
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().setDrinkWaterNotify(drinkWaterEntity);
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    HeTangSDKManage.getInstance().syncWaterNotify(drinkWaterEntity, statue == 1);
                } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                    TJDSdkManage.getInstance().setDrinkWaterNotify(drinkWaterEntity);
                } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                    // NJY watches also get the simpler DrinkWaterEntity cached, since setDdefault
                    // reloads NJY drink-water values from BleDataCache instead of
                    // DeviceSetDataManage.
                    ProtocolUtil.getInstance().syncWaterNotify(drinkWaterEntity);
                    DrinkWaterEntity entity = CommonSetImpl.getDrinkWater(statue, pos * val, selectStartTime, selectEndTime);
                    BleDataCache.getInstance().setDrinkWaterEntity(entity);
                }
                // Saved locally for every watch family, so the next init of this page shows these
                // values.
                DeviceSetDataManage.getInstance().setDrinkwaterData(drinkWaterEntity);

                break;
            case TYPE_LONG_SIT_NOTIFY:      //不久坐
                if (ProtocolUtil.getInstance().isTJDWatch()) {
                    val = 10;
                } else if (ProtocolUtil.getInstance().isNJYWatch() || ProtocolUtil.getInstance().isHuiDingWatch()) {
                    val = 5;
                }
                // Same interval math as drink water, plus setpPos as the step threshold
                // multiplier.
                CommonSetEntity longSitEntity = CommonSetImpl.getLongSitEntity(statue, noDisturbStatue, pos * val, setpPos, selectStartTime, selectEndTime, noonBreakRange);
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().setLongSitNotify(longSitEntity);
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    HeTangSDKManage.getInstance().setLongSitData(longSitEntity);
                } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                    TJDSdkManage.getInstance().setLongSitNotify(longSitEntity);
                } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                    // NJY path mirrors drink water: send via ProtocolUtil, then cache a
                    // LongSitEntity for the next load.
                    ProtocolUtil.getInstance().syncLongSitNotify(longSitEntity);
                    LongSitEntity longSit = CommonSetImpl.getLongSitEntity(statue, pos * val, selectStartTime, selectEndTime);
                    BleDataCache.getInstance().setLongSitEntity(longSit);
                }
                DeviceSetDataManage.getInstance().setLongSitData(longSitEntity);
                break;
            case TYPE_HEART_TEST_NOTIFY:    //心率检测
                // heartRate is already a multiple of 5 here, set that way by showHeartRateDialog.
                CommonSetEntity heartRateFuncEntity = CommonSetImpl.getHeartRateFuncEntity(statue, heartRate);
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().setAutoHeartSpace(heartRateFuncEntity.getHeartRateFunc());
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    // TJD watches match none of these branches, so nothing is sent to them, though
                    // the value is still saved locally below.
                    HeTangSDKManage.getInstance().healthy_config(heartRateFuncEntity);
                } else if (!ProtocolUtil.getInstance().isTJDWatch()) {
                    //同步心率数据
                    ProtocolUtil.getInstance().syncHeartMonitor(statue, heartRateFuncEntity);
                }
                DeviceSetDataManage.getInstance().setHeartMointorData(heartRateFuncEntity);
                break;
            case TYPE_NO_DISTURB_MOEDE: //勿扰
                // The do-not-disturb entity is built from only the status and the start and end
                // times, via the three-argument overload.
                CommonSetEntity breakmodeEntity = CommonSetImpl.getDrinkWaterEntity(statue, selectStartTime, selectEndTime);
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().setNotDisturb(breakmodeEntity);
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    HeTangSDKManage.getInstance().syncNoDisturbSet(breakmodeEntity);
                } else {
                    ProtocolUtil.getInstance().syncNoDisturbSet(breakmodeEntity);
                }
                DeviceSetDataManage.getInstance().setBreakmodeData(breakmodeEntity);
                break;
            case TYPE_NO_DISTURB_MEDICINE: //吃药提醒
                // Medicine times are read back from the view each time, so the view's list is the
                // only copy of them; showRemindTimeDialog updates the view before calling here.
                List<String> mtimes = mView.getMtimes();
                // The week string is passed as is to the device-bound MedicineInfo, while the
                // cached MedicineEntity gets the integer form from Utils.getCycleInt.
                medicineInfo = CommonSetImpl.getMedicineFuncEntity(statue, mtimes, week);
                ProtocolUtil.getInstance().syncMedicineData(medicineInfo);
                MedicineEntity medicineEntity = CommonSetImpl.getMedicineEntity(statue, mtimes, Utils.getCycleInt(week));
                BleDataCache.getInstance().setMedicineEntity(medicineEntity);
                break;
            case TYPE_UP_HAND:
                // Sent for every watch family; only the local bookkeeping differs, NJY caching
                // times and status, others keeping just an on or off flag.
                ProtocolUtil.getInstance().upHandleScreenOn(statue == 1, selectStartTime, selectEndTime);
                if (ProtocolUtil.getInstance().isNJYWatch()) {
                    WristScreenEntity wristScreenEntity = CommonSetImpl.getWristScreenEntity(statue, selectStartTime, selectEndTime);
                    BleDataCache.getInstance().setWristScreenEntity(wristScreenEntity);
                } else {
                    DeviceSetDataManage.getInstance().setUpHandScreenOn(statue == 1 ? true : false);
                }
                break;
        }

    }


    /**
     * 默认数据
     * 抬腕亮屏  开关
     * 勿扰模式 开关 时间
     * 心率 开关 间隔时长选择
     * 吃药 开关 时间1  时间2  时间3
     * 不久坐 开关 消息间隔 勿扰模式 开关 起始结束时间 每日步数   (页面不一样)
     * 饮水 提醒 消息间隔 勿扰模式 时间
     */
    private void checkLocalData(int type) {
        // Medicine and raise-to-wake pages have no saved entity of their own and take the default
        // one; setDdefault reads their real values from BleDataCache or the flag store.
        CommonSetEntity defaultEntity;
        switch (type) {
            case TYPE_DRINK_WATER_NOTIFY:
                defaultEntity = DeviceSetDataManage.getInstance().getDrinkwaterData();
                break;
            case TYPE_LONG_SIT_NOTIFY:
                defaultEntity = DeviceSetDataManage.getInstance().getLongSitEntity();
                break;
            case TYPE_HEART_TEST_NOTIFY:
                defaultEntity = DeviceSetDataManage.getInstance().getHeartMointorEntity();
                break;

            case TYPE_NO_DISTURB_MOEDE:
                defaultEntity = DeviceSetDataManage.getInstance().getBreakmodeData();
                break;
            default:
                defaultEntity = DeviceSetDataManage.getInstance().getDefaultEntity();
                break;
        }
        setDdefault(type, defaultEntity);
    }

    private void setDdefault(int type, CommonSetEntity defaultEntity) {
        String startTime;
        String endTime;
        // Fields shared by several pages are copied first, whatever the page; the switch below
        // then sets statue and overrides values for the page.
        noDisturbStatue = defaultEntity.getNoDisturbStatue();
        // Integer division truncates: a stored interval of 45 with a granularity of 10 gives pos
        // 4, which later sends 40.
        pos = defaultEntity.getNotifyRate() / mHeartRate_val;
        if (!ProtocolUtil.getInstance().isHuiDingWatch()){
            // Example: a stored threshold of 400 gives setpPos 10, which the drink-water branch
            // shows as 10 * 40 = 400.
            setpPos = defaultEntity.getStepThreshold() / 40;
        }else {
            setpPos = defaultEntity.getStepThreshold();
        }

        noonBreakRange = DateUtil.getTimeStrHh(defaultEntity.getNoDisturbStartTime()) + "-" + DateUtil.getTimeStrHh(defaultEntity.getNoDisturbpEndTime());
        selectStartTime = DateUtil.getTimeStrHh(defaultEntity.getStepStartTime());
        selectEndTime = DateUtil.getTimeStrHh(defaultEntity.getStepEndTime());
        heartRate = defaultEntity.getHeartRateFunc();

        switch (type) {
            case TYPE_DRINK_WATER_NOTIFY:
                // Non-NJY watches fill everything from the saved entity; NJY watches read the
                // cached device reply instead, and leave the view untouched when the cache is
                // empty.
                if (!ProtocolUtil.getInstance().isNJYWatch()) {
                    statue = defaultEntity.getDrinkwaterStatue();
                    getView().setFirstCheck(statue == 1 ? true : false);
                    getView().setSecondCheck(noDisturbStatue == 1 ? true : false);
                    getView().setStep(setpPos * 40);
                    getView().setNotifyRate(pos * mHeartRate_val);
                    getView().setNoonBreakRange(noonBreakRange);
                    getView().setStartTime(selectStartTime);
                    getView().setEndTime(selectEndTime);
                    getView().setHeartRateFunc(heartRate);
                } else {
                    DrinkWaterEntity drinkWaterEntity = BleDataCache.getInstance().getDrinkWaterEntity();
                    if (drinkWaterEntity != null) {
                        statue = drinkWaterEntity.getDrinkWaterStatus();
                        // NJY intervals are stored in minutes with a unit of 5, so an interval of
                        // 30 gives pos 6.
                        pos = drinkWaterEntity.getDrinkWaterInterval() / 5;
                        getView().setFirstCheck(drinkWaterEntity.getDrinkWaterStatus() == 1 ? true : false);
                        startTime = DateUtil.getTimeStrHh(drinkWaterEntity.getDrinkWaterBeginTime());
                        endTime = DateUtil.getTimeStrHh(drinkWaterEntity.getDrinkWaterEndTime());
                        getView().setStartTime(startTime);
                        getView().setEndTime(endTime);
                        getView().setNotifyRate(drinkWaterEntity.getDrinkWaterInterval());
                    }
                }

                break;
            case TYPE_LONG_SIT_NOTIFY:
                // Same split as drink water: saved entity for other families, cached device reply
                // for NJY.
                if (!ProtocolUtil.getInstance().isNJYWatch()) {
                    statue = defaultEntity.getLongSitStatue();
                    getView().setFirstCheck(statue == 1);
                    getView().setSecondCheck(noDisturbStatue == 1 ? true : false);
                    getView().setStep(setpPos * 100);
                    // TJD steps are rescaled here, so a stored threshold of 250 gives setpPos 25
                    // and shows 250.
                    if (ProtocolUtil.getInstance().isTJDWatch()){
                        setpPos = defaultEntity.getStepThreshold() / 10;
                        getView().setStep(setpPos * 10);
                    }
                    getView().setNotifyRate(pos * mHeartRate_val);
                    getView().setNoonBreakRange(noonBreakRange);
                    getView().setStartTime(selectStartTime);
                    getView().setEndTime(selectEndTime);
                    getView().setHeartRateFunc(heartRate);
                } else {
                    LongSitEntity longSitEntity = BleDataCache.getInstance().getLongSitEntity();
                    if (longSitEntity != null) {
                        statue = longSitEntity.getLongSitStatus();
                        pos = longSitEntity.getLongSitInterval() / 5;
                        getView().setFirstCheck(longSitEntity.getLongSitStatus() == 1 ? true : false);
                        startTime = DateUtil.getTimeStrHh(longSitEntity.getLongSitBeginTime());
                        endTime = DateUtil.getTimeStrHh(longSitEntity.getLongSitEndTime());
                        getView().setStartTime(startTime);
                        getView().setEndTime(endTime);
                        getView().setNotifyRate(longSitEntity.getLongSitInterval());
                    }
                }
                break;
            case TYPE_HEART_TEST_NOTIFY:
                statue = defaultEntity.getLongSitStatue();
                getView().setFirstCheck(statue == 1 ? true : false);
                // The view holds the heart-rate multiplier, not the value itself: 20 shows as 4,
                // which showHeartRateDialog turns back into (3 + 1) * 5 = 20.
                getView().setHeartRateFunc(heartRate / 5);
                break;
            case TYPE_NO_DISTURB_MOEDE:
                if (!ProtocolUtil.getInstance().isNJYWatch()) {
                    statue = defaultEntity.getBreakModeStatue();
                    getView().setFirstCheck(statue == 1 ? true : false);
                    getView().setStartTime(selectStartTime);
                    getView().setEndTime(selectEndTime);
                } else {
                    // NJY do-not-disturb comes from the cached device reply; when nothing is
                    // cached the view keeps its layout defaults.
                    DisturbEntity disturbEntity = BleDataCache.getInstance().getDisturbEntity();
                    if (disturbEntity != null) {
                        statue = disturbEntity.getDisturbStatus();
                        pos = disturbEntity.getDisturbInterval() / 5;
                        getView().setFirstCheck(disturbEntity.getDisturbStatus() == 1 ? true : false);
                        startTime = DateUtil.getTimeStrHh(disturbEntity.getDisturbBeginTime());
                        endTime = DateUtil.getTimeStrHh(disturbEntity.getDisturbEndTime());
                        getView().setStartTime(startTime);
                        getView().setEndTime(endTime);
                        getView().setNotifyRate(disturbEntity.getDisturbInterval());
                    }
                }
                break;

            case TYPE_NO_DISTURB_MEDICINE:
                MedicineEntity medicineEntity = BleDataCache.getInstance().getMedicineEntity();
                // Nothing cached yet means nothing to show, and statue keeps whatever value it
                // had.
                if (medicineEntity == null) break;
                statue = medicineEntity.getMedicineStatus();
                getView().setFirstCheck(medicineEntity.getMedicineStatus() == 1 ? true : false);
                int time1 = medicineEntity.getMedicineTime1();
                int time2 = medicineEntity.getMedicineTime2();
                int time3 = medicineEntity.getMedicineTime3();
                // Counts the reminder times in use; a stored time of 0 counts as unset, and each
                // time set keeps its own slot, so a set time2 fills slot 1 even when time1 is 0.
                int numType = 0;
                if (time1 > 0) {
                    numType++;
                    startTime = DateUtil.getTimeStrHh(time1);
                    getView().setRemindTime(startTime, 0);
                }
                if (time2 > 0) {
                    numType++;
                    startTime = DateUtil.getTimeStrHh(time2);
                    getView().setRemindTime(startTime, 1);
                }
                if (time3 > 0) {
                    numType++;
                    startTime = DateUtil.getTimeStrHh(time3);
                    getView().setRemindTime(startTime, 2);
                }
                // Tells the view how many time rows to show, from 0 to 3.
                mView.setNumType(numType);
                // 0 表示未设置，按每天处理
                int weekValue = medicineEntity.getMedicineWeek();
                // 127 is seven set bits, binary 1111111, so a week of 0 turns into every day.
                if (weekValue == 0) weekValue = 127;
                // Integer.toBinaryString drops leading zeros, so the week string is padded back
                // to seven characters. showDayDialog compares it
                // against "1111111".
                week = String.format("%7s", Integer.toBinaryString(AlarmCycleImpl.INSTANCE.getRYAlarmCycle(weekValue))).replace(' ', '0');
                // The same converted value feeds both the stored week string and the readable day
                // list, so the two stay in step.
                getView().setWeek(getDes(AlarmCycleImpl.INSTANCE.getRYAlarmCycle(weekValue), context));
                break;
            case TYPE_UP_HAND:
                // Only NJY watches keep a time window for raise-to-wake; selectStartTime and
                // selectEndTime are set here as well as in the view, because sendDataToDevice
                // passes those fields on.
                if (ProtocolUtil.getInstance().isNJYWatch()) {
                    WristScreenEntity wristScreenEntity = BleDataCache.getInstance().getWristScreenEntity();
                    if (wristScreenEntity != null) {
                        statue = wristScreenEntity.getWristScreenStatus();
                        selectStartTime = DateUtil.getTimeStrHh(wristScreenEntity.getWristScreenBeginTime());
                        selectEndTime = DateUtil.getTimeStrHh(wristScreenEntity.getWristScreenEndTime());
                        getView().setFirstCheck(statue == 1 ? true : false);
                        getView().setStartTime(DateUtil.getTimeStrHh(wristScreenEntity.getWristScreenBeginTime()));
                        getView().setEndTime(DateUtil.getTimeStrHh(wristScreenEntity.getWristScreenEndTime()));
                    }
                } else {
                    // Other families keep only an on or off flag, saved by sendDataToDevice.
                    statue = DeviceSetDataManage.getInstance().getUpHandScreenOn() ? 1 : 0;
                    getView().setFirstCheck(statue == 1 ? true : false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the day characters from Utils.getCycleChar, adding the short name for each '1', with
     * index 0 taking Monday's label; when all seven are set the every-day text is returned instead
     * of the list.
     */
    private String getDes(int params, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] s = Utils.getCycleChar(Integer.toBinaryString(params));
        int count = 0;
        for (int i = 0; i < s.length; i++) {
            if ('1' == s[i]) {
                count = count + 1;
                stringBuilder.append(context.getResources().getString(mDayIds[i]) + " ");
            }
        }
        if (count == 7) {
            return BaseApplication.getContext().getResources().getString(R.string.every_day);
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * 根据类型显示ui
     */
    private void displayUIByType(int type) {
        // Same attach guard as init, as this can be reached on its own.
        if (!isViewAttached()) {
            return;
        }
        switch (type) {
            case TYPE_DRINK_WATER_NOTIFY:
                // H and TJD watches have no long-sit or noon-break rows on the drink-water page;
                // NJY hides its own long-sit view.
                boolean isTSZ_TJD_WATCH = ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isTJDWatch();
                if (isTSZ_TJD_WATCH) {
                    getView().hideLongSitItem();
                    getView().hideNoonbreakItem();
                }
                if (ProtocolUtil.getInstance().isNJYWatch()) {
                    getView().hidLongSitView();
                }
                break;
            case TYPE_LONG_SIT_NOTIFY:
                setLongSitUi();
                break;
            case TYPE_HEART_TEST_NOTIFY:
                setHeartTestUi();
                break;
            case TYPE_NO_DISTURB_MOEDE:
                setTypeNoDisturbMoede();
                break;
            case TYPE_NO_DISTURB_MEDICINE:
                settypeMedicine();
                break;
            case TYPE_UP_HAND:
                settypeUpHand();
                break;
            default:
                break;
        }
    }


    /**
     * 吃药提醒
     */
    private void settypeMedicine() {
        getView().setTopTitle(BaseApplication.getContext().getResources().getString(R.string.str_take_medicine_reminder));
        getView().setTopImg(R.mipmap.icon_medicine);
        getView().setTopDes(BaseApplication.getContext().getResources().getString(R.string.str_device_medicine_tip));
        getView().setFirstLabel(BaseApplication.getContext().getResources().getString(R.string.str_take_medicine_reminder));
        // The medicine page reuses the begin and end time rows and adds the medicine section and
        // the list of reminder times.
        getView().showBeginAndEndTime();
        getView().showMedicine();
        getView().showRvTime();
    }

    private void setLongSitUi() {
        getView().setTopTitle(BaseApplication.getContext().getResources().getString(R.string.str_reminder));
        getView().setTopImg(R.mipmap.ic_long_sit);
        getView().setTopDes(BaseApplication.getContext().getResources().getString(R.string.str_device_vibr));
        getView().setFirstLabel(BaseApplication.getContext().getResources().getString(R.string.str_reminder));
        // Long-sit rows are shown first and then hidden again for H and TJD watches, so that order
        // decides what each family finally sees.
        getView().showLongSitItem();
        boolean isTSZ_TJD_WATCH = ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isTJDWatch();
        if (isTSZ_TJD_WATCH) {
            getView().hideLongSitItem();
            getView().hideNoonbreakItem();
        }
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            getView().hidLongSitView();
        }
    }

    private void settypeUpHand() {
        getView().setTopTitle(BaseApplication.getContext().getResources().getString(R.string.str_lightsrc));
        getView().setTopImg(R.mipmap.ic_up_hand);
        getView().hideTopDes();
        getView().setFirstLabel(BaseApplication.getContext().getResources().getString(R.string.str_lightsrc));
        // NJY watches get the variant with a time window; others get the plain on or off layout.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            getView().showNJYUpHand();
        } else {
            getView().showCommonUpHand();
        }
    }


    /**
     * 心率检测提醒
     */
    private void setHeartTestUi() {
        getView().setTopTitle(BaseApplication.getContext().getResources().getString(R.string.str_heartcheck));
        getView().setTopImg(R.mipmap.ic_heart_test);
        getView().setTopDes(BaseApplication.getContext().getResources().getString(R.string.str_24heartcheck));
        getView().setFirstLabel(BaseApplication.getContext().getResources().getString(R.string.str_autoheart));
        // Shown first, then hidden for TJD and NJY; NJY additionally gets the common heart layout
        // and loses the description.
        getView().showHeartSetView();
        if (ProtocolUtil.getInstance().isTJDWatch() || ProtocolUtil.getInstance().isNJYWatch()) {
            getView().hideHeartSetView();
        }
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            getView().setShowHeartCommon();
            getView().hideTopDes();
        }
    }


    /**
     * 勿扰模式
     */
    private void setTypeNoDisturbMoede() {
        getView().setTopTitle(BaseApplication.getContext().getResources().getString(R.string.str_breakmode));
        getView().setTopImg(R.mipmap.ic_no_disturb);
        getView().setTopDes(BaseApplication.getContext().getResources().getString(R.string.str_bledial_info5));
        getView().setFirstLabel(BaseApplication.getContext().getResources().getString(R.string.str_breakmode));
        getView().showBeginAndEndTime();
        // All three families here hide both rows; HuiDing and any other family keep them.
        boolean isTSZ_TJD_WATCH = ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch() || ProtocolUtil.getInstance().isTJDWatch();
        if (isTSZ_TJD_WATCH) {
            getView().hideLongSitItem();
            getView().hideNoonbreakItem();
        }
    }

    public void showStartTimeDialog(Activity activity) {
        // Reading the current time from the view first lets the dialog open on what is shown,
        // including values loaded by setDdefault.
        selectStartTime = getView().getStartTime();

        HourMinuteDialog startTimeDialog = new HourMinuteDialog(activity) {

            @Override
            protected void timeSelected(String time) {
                getView().setStartTime(time);
                selectStartTime = time;
                // A new time is sent at once, so each pick is one device write.
                sendDataToDevice();
            }

            @Override
            protected String setTitleDes() {
                return BaseApplication.getContext().getResources().getString(R.string.str_setstarttime);
            }
        };
        startTimeDialog.show();
        // The preselected time is applied only after show().
        startTimeDialog.setSelectTime(selectStartTime);
    }


    public void showEndTimeDialog(Activity activity) {
        // Same flow as the start-time dialog, for the end of the window.
        selectEndTime = getView().getEndTime();
        HourMinuteDialog endTimeDialog = new HourMinuteDialog(activity) {

            @Override
            protected void timeSelected(String time) {
                getView().setEndTime(time);
                selectEndTime = time;
                sendDataToDevice();
            }

            @Override
            protected String setTitleDes() {
                return BaseApplication.getContext().getResources().getString(R.string.str_setendtime);
            }
        };
        endTimeDialog.show();
        endTimeDialog.setSelectTime(selectEndTime);
    }


    public void showNotifyRateDialog(Activity activity) {
        // Example: a shown interval of 60 with a granularity of 10 gives pos 6, so the dialog
        // preselects zero-based position 5.
        pos = getView().getNotifyRate() / mHeartRate_val;

        NotifyRateDialog notifyRateDialog = new NotifyRateDialog(activity) {
            @Override
            protected void onSelected(int position) {
                // Picking position 5 with a granularity of 10 shows 60 and sets pos to 6, which
                // sendDataToDevice turns back into 60 for a TJD watch.
                getView().setNotifyRate((position + 1) * mHeartRate_val);
                pos = position + 1;
                sendDataToDevice();
            }
        };
        notifyRateDialog.show();
        notifyRateDialog.setSelected(pos - 1);
    }


    public void showStepNumDialog(Activity activity) {
        // The dialog works in steps of 100: a shown 300 gives setpPos 3 and preselects position 2.
        setpPos = getView().getStep() / 100;
        StepNumDialog stepNumDialog = new StepNumDialog(activity) {
            @Override
            protected void onSelected(int position) {
                // Picking position 2 shows 300 and stores 3, the multiplier sendDataToDevice
                // passes on.
                getView().setStep((position + 1) * 100);
                setpPos = position + 1;
                sendDataToDevice();
            }
        };
        stepNumDialog.show();
        stepNumDialog.setSelected(setpPos - 1);
    }

    public void showDayDialog(Activity activity){
        LogUtil.e("week="+week);
        // When every day is selected, a repeat dialog comes first: position 1 opens the per-day
        // picker, and any other choice resets to every day and sends at once.
        if (week.equals("1111111")){
            new SelectRepetitionDialog(activity) {
                @Override
                public void onSelected(int position) {
                    LogUtil.e("position=="+position);
                    if (position == 1){
                        showWeekDialog(activity,week);
                    }else {
                        week = "1111111";
                        mView.showRepetition();
                        sendDataToDevice();
                    }
                }
            }.show();
        }else {
            showWeekDialog(activity,week);
        }
    }

    private void showWeekDialog(Activity activity,String selectWeek){

        new SelectWeekDialog(activity,selectWeek) {
            @Override
            public void getWeek(int[] data) {
                String rangeDes = "";
                // The week string is rebuilt from the picker's seven values in order, Monday
                // first, so it must come back as seven 0 or 1 digits for the "1111111" checks here
                // and in showDayDialog to work.
                week = "";
                for (int i = 0; i < data.length; i++) {
                    week = week + data[i];
                    // Monday starts the label text fresh and later days append; Sunday is added
                    // without a trailing space.
                    if (i == 0 && data[i] == 1) {
                        rangeDes = activity.getString(R.string.monday_short) + " ";
                    }
                    if (i == 1 && data[i] == 1) {
                        rangeDes = rangeDes + activity.getString(R.string.tuesday_short) + " ";
                    }
                    if (i == 2 && data[i] == 1) {
                        rangeDes = rangeDes + activity.getString(R.string.wednesday_short) + " ";
                    }
                    if (i == 3 && data[i] == 1) {
                        rangeDes = rangeDes + activity.getString(R.string.thursday_short) + " ";
                    }
                    if (i == 4 && data[i] == 1) {
                        rangeDes = rangeDes + activity.getString(R.string.friday_short) + " ";
                    }
                    if (i == 5 && data[i] == 1) {
                        rangeDes = rangeDes + activity.getString(R.string.saturday_short) + " ";
                    }
                    if (i == 6 && data[i] == 1) {
                        rangeDes = rangeDes + activity.getString(R.string.sunday_short);
                    }
                }
                // Every day selected clears the day text in the view instead of listing all seven
                // days.
                if (week.equals("1111111")){
                    mView.setWeek("");
                }else {
                    mView.setWeek(rangeDes);
                }
                sendDataToDevice();
            }
        }.show();
    }

    public void showHeartRateDialog(Activity activity) {
        // The view value is the multiplier, so heartRate briefly holds a small number until the
        // dialog picks or preselects from it.
        heartRate = getView().getHeartRateFunc();
        HeartRateDialog heartRateDialog = new HeartRateDialog(activity) {
            @Override
            protected void onSelected(int position) {
                getView().setHeartRateFunc(position + 1);
                // Position 3 shows 4 and stores 20, the value sendDataToDevice sends.
                heartRate = (position + 1) * 5;
                sendDataToDevice();
            }
        };
        heartRateDialog.show();
        // Preselect uses heartRate / 5 - 1, so heartRate must already be a multiple of 5 for this
        // to land on the right row.
        heartRateDialog.setSelected(heartRate / 5 - 1);
    }


    public void showNoonBreakDialog(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        noonBreakRange = getView().getNoonBreakRange();
        NoonBreakDateDialog noonDateDialog = new NoonBreakDateDialog(activity) {

            @Override
            public void showTimeRange(String range) {
                getView().setNoonBreakRange(range);
                noonBreakRange = range;
                sendDataToDevice();
            }

            @Override
            public void TimeRangeError() {
                getView().showErrorMessage(BaseApplication.getContext().getResources().getString(R.string.str_settime_message));
            }
        };
        noonDateDialog.show();
        noonDateDialog.setTimeRange(noonBreakRange);
    }


    public void showRemindTimeDialog(Activity activity, final int position) {
        // Taken before the dialog opens, for the preselected time; position must index an entry in
        // this list.
        List<String> mtimes = mView.getMtimes();
        HourMinuteDialog remindTimeDialog = new HourMinuteDialog(activity) {
            @Override
            protected void timeSelected(String time) {
                // The new time lives only in the view; sendDataToDevice reads the list back from
                // it, so this update must happen before the send.
                getView().setRemindTime(time, position);
                sendDataToDevice();
            }

            @Override
            protected String setTitleDes() {
                return BaseApplication.getContext().getResources().getString(R.string.str_setstarttime);
            }
        };
        remindTimeDialog.show();
        String time = mtimes.get(position);
        remindTimeDialog.setSelectTime(time);
    }


    @Override
    public void onDestory(LifecycleOwner lifecycleOwner) {
        // Unregistering stops the callback from calling init and touching the view once this
        // presenter is gone.
        super.onDestory(lifecycleOwner);
        CallBackManager.getInstance().unregisterDeviceConfigCallBack(mDeviceConfigCallBack);
    }

    /**
     * 初始化设备功能
     */
    public void initNJY() {
        // Only NJY watches use the config-reply path; the listener is registered before the
        // request so the reply has somewhere to go, and it stays registered until onDestory.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            CallBackManager.getInstance().registerDeviceConfigCallBack(mDeviceConfigCallBack);
            ProtocolUtil.getInstance().getDeviceConfig1();
        }
    }
}
