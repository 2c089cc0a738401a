/*
 * Turns app-level watch requests into whatever the connected watch type accepts. Each method asks
 * the ProtocolUtil singleton which type is connected. It then either calls the matching manager
 * singleton (HuiDingSDKManage, TJDSdkManage, HeTangSDKManage) or builds a byte frame with
 * CmdMergeImpl, CmdUtil, CommCmdUtil or WatchCmdUtil. The frame is sent through the writeData,
 * writeStartData, writeRYDial or writeUnBind methods this class inherits. Within a method the type
 * checks run top to bottom and the first match wins, so a type missing from a chain falls to its
 * else branch, or gets nothing when there is none. Methods with no type check send the same bytes
 * to every type, and the class keeps no state beyond a log tag.
 */
package com.syrenor.mactivepro.libble.protocol.cmd;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libble.entity.SyncUserInfo;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.entity.WorshipData;
import com.syrenor.mactivepro.libble.manage.ConnectManager;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.analysis.WatchCmdUtil;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd.CmdMergeImpl;
import com.syrenor.mactivepro.libble.protocol.cmd.utils.CmdUtil;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.MedicineInfo;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description:app发送给设备的指令模块
 **/
public class AppSendCmdToDeviceWrapper extends ConnectManager implements IAppSendCmdToDeviceWrapper {

    /**
     * Read only by the NJJLog call in sendSpeechRecognitionContent; the LogUtil calls take no tag.
     */
    private String TAG = "AppSendCmdToDeviceWrapper";

    /**
     * 发送寻找手表指令
     */
    @Override
    public void getFindMe() {

        // Checks run HuiDing, TJD, then NJY, and NJY sends common control write 0. Any other type
        // falls through to findMe with the single byte 0x02; findMe is not defined in this class.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().startOrStopFindDevice(true);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            LogUtil.d("tjd find me true");
            TJDSdkManage.getInstance().findMe(true);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.commonControlWrite(0));
        } else {
            findMe(new byte[]{0x02});
        }
    }

    /**
     * No type check here, so every type is sent control write 0x21. The message is logged before
     * writeData runs, not after it.
     */
    @Override
    public void shutdown() {
        LogUtil.e("发送关机成功");
        writeData(CmdMergeImpl.INSTANCE.commonControlWrite(0x21));
    }

    @Override
    public void getDeviceInfo() {
        // NJY gets two separate reads, 0x3E and then 0x3C. H is asked through getWristbandConfig,
        // TJD only logs and sends nothing, and any other type gets no request.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            //设备信息
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x3E));
            //功能支持
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x3C));
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            LogUtil.e("HT获取设备信息");
            HeTangSDKManage.getInstance().getWristbandConfig();
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            LogUtil.d("TJD获取设备信息");
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            LogUtil.e("HD获取设备信息");
            HuiDingSDKManage.getInstance().getDeviceHardWareVersion();
        }

    }

    /**
     * 关闭寻找手表
     */
    @Override
    public void stopFindMe() {

        // NJY has no branch here, so unlike getFindMe it falls to the else and writes the raw
        // one-byte array 0x00.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().startOrStopFindDevice(false);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            LogUtil.d("tjd find me false");
            TJDSdkManage.getInstance().findMe(false);
        } else {
            writeData(new byte[]{0x00});
        }
    }

    /**
     * 设置UTC双时区
     */
    @Override
    public void setDualTimeZone(float timezone) {
        // Only NJY acts on this. The float goes unchanged to the builder with code 0x43, the same
        // code setTime uses in syncDeviceTime.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setDualTimeZone(0x43, timezone));
        }
    }

    @Override
    public void getSDCardSize() {
        // Sent for every type with code 0x81.
        writeData(CmdMergeImpl.INSTANCE.getSDCardSize(0x81));
    }

    @Override
    public void syncDeviceTime() {
        // HuiDing returns here, so none of the byte building below runs for it.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().syncTime();
            return;
        }

        if (ProtocolUtil.getInstance().isWatchForH()) {

        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setTime(0x43));
        } else {
            // The array from createCmdBytes must hold at least 20 bytes, because indices 8 to 19
            // are filled below; a shorter one throws ArrayIndexOutOfBoundsException.
            byte[] bytes = CommCmdUtil.createCmdBytes((byte) 48, 20, 12);

            int[] date = CmdUtil.getNowDate();

            // date[0] is split low byte first over two bytes. For example, 0x1234 gives bytes[8] =
            // 0x34 and bytes[9] = 0x12.
            bytes[8] = (byte) (date[0] & 0xff);
            bytes[9] = (byte) (date[0] >> 8 & 0xff);
            // Each of the six later fields gets one byte, and only its low 8 bits survive: 300
            // would be sent as 44.
            bytes[10] = (byte) (date[1] & 0xff);
            bytes[11] = (byte) (date[2] & 0xff);
            bytes[12] = (byte) (date[3] & 0xff);
            bytes[13] = (byte) (date[4] & 0xff);
            bytes[14] = (byte) (date[5] & 0xff);
            bytes[15] = (byte) (date[6] & 0xff);

            // The frame always ends with these four fixed bytes.
            bytes[16] = (byte) 0x12;
            bytes[17] = (byte) 0x34;
            bytes[18] = (byte) 0x56;
            bytes[19] = (byte) 0x78;

            writeData(bytes);
        }
    }

    /**
     * 发送同步心率指令
     */
    @Override
    public void syncHeartRateData() {
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().getHistoryHeartRate();
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x5F));
        } else {
            // The cast keeps the bit pattern, so (byte) -55 goes out as 0xC9.
            writeData(CommCmdUtil.createCmdBytes((byte) -55, 0x08, 0));
        }
    }

    /**
     * 同步血氧数据
     */
    @Override
    public void syncOxData() {
        // Only NJY gets a read (0x60); every other type gets no request. syncBloodPressure below
        // follows the same pattern with 0x6B.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x60));
        }
    }

    @Override
    public void syncBloodPressure() {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x6B));

        }

    }

    @Override
    public void syncRealTimeHeartRateData() {
        // Sent for every type with command byte 34 (0x22).
        writeData(CommCmdUtil.createCmdBytes((byte) 34, 0x08, 0));
    }

    @Override
    public void getBatteryLevel() {

        if (ProtocolUtil.getInstance().isWatchForH()) {
            //HT
            LogUtil.d("HT发送获取电量指令");
            // Checks run H, HuiDing, TJD, then NJY (read 0x48). Any other type gets no battery
            // request.
            HeTangSDKManage.getInstance().getBatteryForH();
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            LogUtil.d("HD发送获取电量指令");
            HuiDingSDKManage.getInstance().getBatteryLevel();
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            LogUtil.d("TJD发送获取电量指令");
            TJDSdkManage.getInstance().getBatteryLevel();
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            LogUtil.d("RY发送获取电量指令");
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x48));
        }
    }

    @Override
    public void syncRealTimeStepData() {
        // Sent for every type with command byte 33.
        writeData(CommCmdUtil.createCmdBytes((byte) 33, 0x08, 0));
    }

    @Override
    public void syncStepData() {
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().getHistoryStep();
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x4A));
        } else {
            // (byte) -56 goes out as 0xC8, the same byte syncSportData(200) produces.
            writeData(CommCmdUtil.createCmdBytes((byte) -56, 0x08, 0));
        }
    }

    /***
     * 设置久坐提醒
     */
    @Override
    public void syncLongSitNotify(CommonSetEntity data) {

        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().setLongSitData(data);
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().setLongSitNotify(data);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().setLongSitNotify(data);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setCommonNotify(0x56, data));
        } else {
            // This path needs at least 23 bytes from getLongSitCmd. It sends them as a 20-byte
            // write followed by a 3-byte write; anything past byte 22 is not sent.
            byte[] ret = CmdUtil.getLongSitCmd(data);
            byte[] temp1 = new byte[20];
            System.arraycopy(ret, 0, temp1, 0, temp1.length);

            byte[] temp2 = new byte[3];
            System.arraycopy(ret, 20, temp2, 0, temp2.length);

            writeData(temp1);
            writeData(temp2);
        }

    }

    /**
     * 设置喝水提醒
     */
    @Override
    public void synDrinkWaterNotify(CommonSetEntity data) {
        // H has no branch here, unlike syncLongSitNotify, so H watches reach the CmdUtil path at
        // the end.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().setDrinkWaterNotify(data);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().setDrinkWaterNotify(data);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setCommonNotify(0x57, data));
        } else {
            byte[] ret = CmdUtil.getDrinkWaterNotify(data);
            byte[] temp1 = new byte[20];
            System.arraycopy(ret, 0, temp1, 0, temp1.length);

            byte[] temp2 = new byte[3];
            // Only one byte, index 20, is copied, so the second write is that byte followed by two
            // zeros. ret needs at least 21 bytes.
            System.arraycopy(ret, 20, temp2, 0, 1);
            writeData(temp1);
            writeData(temp2);

        }
    }

    @Override
    public void noDisturbSetting(CommonSetEntity data) {
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().setNotDisturb(data);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only a status of exactly 1 sends "on"; 0, 2 or any other value sends "off". No other
            // CommonSetEntity field is passed on this path.
            writeData(CmdMergeImpl.INSTANCE.noDisturb(0x55, data.getNoDisturbStatue() == 1));
        } else {
            byte[] ret = CmdUtil.noDisturbSetting(data);
            writeData(ret);
        }
    }

    @Override
    public void syncHeartMonitor(int type, CommonSetEntity data) {

        // type reaches only the NJY builder; the CmdUtil path takes just data.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setSynsHeat(type, data));
        } else {
            byte[] ret = CmdUtil.syncHeartMonitor(data);
            writeData(ret);
        }
    }

    @Override
    public void syncAlarmClockData(List<AlarmClockInfo> list) {


        // NJY sends the whole list in one write after dropping entries flagged as deleted. A null
        // list throws NullPointerException here.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            List<AlarmClockInfo> tempList = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(!list.get(i).isDeleteFlag()){
                    tempList.add(list.get(i));
                }
            }


            for(int i=0;i<tempList.size();i++){
                if(tempList.get(i).isAlarmState()){
                    // i counts positions in the filtered list. For [on, deleted, off] the log
                    // shows 0 as on and 1 as off.
                    LogUtil.e("第"+i+"个闹钟开");
                }
                else{
                    LogUtil.e("第"+i+"个闹钟关");
                }
            }

            writeData(CmdMergeImpl.INSTANCE.setAlarmClock(tempList));
        } else {

        // One call or write per alarm, in list order, with deleted entries included. On the
        // CmdUtil path the slot index is the alarm's position i in the original list.
        for (int i = 0; i < list.size(); i++) {
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                HuiDingSDKManage.getInstance().setClockReminder(list.get(i));
            } else {
                byte[] ret = CmdUtil.getAlarmClockType(list.get(i), i);
                writeData(ret);
            }

        }
        }
    }

    @Override
    public void getAlarmClockData() {

        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.getAlarmClock());
        }

    }

    @Override
    public void UpHandleScreenOn(boolean open, String upTime, String downTime) {

        // When not connected, nothing is sent to any type.
        if (ProtocolUtil.getInstance().isConnected()) {

            if (ProtocolUtil.getInstance().isWatchForH()) {
                HeTangSDKManage.getInstance().setHandsOnScreenOn(open);
            } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                TJDSdkManage.getInstance().setHandleScreenOn(open);
            } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                HuiDingSDKManage.getInstance().setHandleScreenOn(open);
            } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                String[] tempUpTime = upTime.split(":");
                // Each "HH:mm" string becomes minutes after midnight: "22:30" gives 1350 and
                // "07:05" gives 425. Text without a colon throws ArrayIndexOutOfBoundsException,
                // and non-digits throw NumberFormatException. upTime and downTime are only parsed
                // on this branch.
                int startTime = Integer.parseInt(tempUpTime[0]) * 60 + Integer.parseInt(tempUpTime[1]);

                String[] tempDownTime = downTime.split(":");
                int endTime = Integer.parseInt(tempDownTime[0]) * 60 + Integer.parseInt(tempDownTime[1]);

                writeData(CmdMergeImpl.INSTANCE.handScreenOn(0x54, open, startTime, endTime));
            } else {
                writeData(CmdUtil.getUpHandleScreenOnCmd(open));
            }

        }
    }

    @Override
    public void syncTelCallStatue(String name, String number, boolean b) {

        // TJD receives only the number.
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().sendCallStatues(number);
        } else {
            // b is sent as 1 or 0. The result must hold at least 57 bytes, which go out as three
            // writes of 20, 20 and 17 bytes, in that order.
            byte[] bytes = CmdUtil.getIncallbyteArray(name, number, b ? 1 : 0);
            byte[] temp1 = new byte[20];
            System.arraycopy(bytes, 0, temp1, 0, temp1.length);

            byte[] temp2 = new byte[20];
            System.arraycopy(bytes, 20, temp2, 0, temp2.length);


            byte[] temp3 = new byte[17];
            System.arraycopy(bytes, 40, temp3, 0, temp3.length);


            writeData(temp1);
            writeData(temp2);
            writeData(temp3);
        }
    }

    @Override
    public void syncSleepData() {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only NJY acts on either overload. This one uses the builder with no arguments; the
            // next passes type through.
            writeData(CmdMergeImpl.INSTANCE.syncSleepData());
        }
    }

    //睡眠调整后的 同步 ry
    @Override
    public void syncSleepData(int type) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.syncSleepData(type));
        }
    }

    @Override
    public void disConnect() {
        // No type check, so every type is sent command byte 53 (0x35).
        writeData(CommCmdUtil.createCmdBytes((byte) 53, 0x08, 0));
    }

    @Override
    public void syncWkSportData() {
        // Sent for every type.
        writeData(WatchCmdUtil.getSyncData());
    }

    /**
     * 实时心电测试
     *
     * @param open
     */
    @Override
    public void syncRealTimeECG(boolean open) {
        if(ProtocolUtil.getInstance().isNJYWatch()){
            // NJY uses code 0x1D with the open flag; every other type uses the WatchCmdUtil frame.
            writeData(CmdMergeImpl.INSTANCE.realTimeECG(0x1D, open));
        } else {
            writeData(WatchCmdUtil.getRealTimeECG(open));
        }
    }

    @Override
    public void setUserInfo(SyncUserInfo syncUserInfo) {
        // Only TJD receives user info through this method; see sendUserInfo for NJY.
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().setUserInfo(syncUserInfo);
        }
    }

    /**
     * 设置女性健康喝提醒
     */
    @Override
    public void setFemaleHealth(int openPeriod, int periodInDays, int shortestCycle, int longestCycle, long lastPeriodTime, Date remindperiodBeforeTime, int ovulationSwitch, long ausing) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setFemaleHealthCmd(openPeriod, periodInDays, shortestCycle, longestCycle, lastPeriodTime, remindperiodBeforeTime, ovulationSwitch, ausing));
        }
    }

    @Override
    public void syncWeatherTypeData(List<SyncWeatherData> data) {

        // A null or empty list sends nothing. TJD and NJY get only the first entry, while HuiDing
        // gets the whole list.
        if (null != data && data.size() > 0) {
            if (ProtocolUtil.getInstance().isTJDWatch()) {
                TJDSdkManage.getInstance().syncWeather(data.get(0));
            } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                HuiDingSDKManage.getInstance().setWeather(data);
            } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                writeData(CmdMergeImpl.INSTANCE.setRealWeather(0x53, data.get(0)));
            } else {
                byte[] ret = CmdUtil.getWeatherCmd(null);
                writeData(ret);
            }
        }

    }

    @Override
    public void syncWeekWeatherTypeData(List<SyncWeatherData> data) {
        // No type check and no null check here; the list goes straight to the builder with code
        // 0x52.
        writeData(CmdMergeImpl.INSTANCE.setForecastWeather(0x52, data));
    }

    @Override
    public void setTimeFormat(boolean is24Hour) {

        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            // HuiDing takes the opposite flag, so is24Hour = true becomes setHour12(false).
            HuiDingSDKManage.getInstance().setHour12(!is24Hour);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().setTimeFormat(is24Hour);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setHourFormat(0x44, is24Hour));
        }
    }


    @Override
    public void setUnitFormat(boolean isKm) {
        // Only TJD and NJY act on this; every other type ignores it.
        if (ProtocolUtil.getInstance().isTJDWatch())
            TJDSdkManage.getInstance().setUnitFormat(isKm);
        else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setUnitFormat(0x42, isKm));
        }
    }

    @Override
    public void setTempUnit(boolean isC) {

        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Uses the setHourFormat builder with code 0x45 instead of 0x44, with isC as the flag.
            writeData(CmdMergeImpl.INSTANCE.setHourFormat(0x45, isC));
        }
    }

    @Override
    public void setNotify(int type, int appId, String content) {
        // This overload acts only for TJD, which receives type and content.
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().pushMessage(type, content);
        }
    }

    /**
     * 发送消息
     **/
    @Override
    public void setNotify(int type, String title, String msg) {

        // This overload acts only for NJY. When the builder returns null, nothing is written.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            LogUtil.i("incall info call :" + type+":"+title+":"+msg);
            byte[] bytes = CmdMergeImpl.INSTANCE.sendMessage(type, title, msg);
            if (bytes != null) {
                writeData(bytes);
            }
        }

    }

    @Override
    public void setLyric(String lyric, String album, int current, int totality) {

        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // When the builder returns null, nothing is written; only NJY reaches here.
            byte[] bytes = CmdMergeImpl.INSTANCE.sendLyricMessage(lyric,album, current, totality);
            if (bytes != null) {
                writeData(bytes);
            }
        }

    }


    @Override
    public void syncSleepDetailData(int year, int month, int day) {
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            // Only TJD acts on this, and it requests its sleep history without any date arguments.
            TJDSdkManage.getInstance().getHistorySleep();
        }
    }

    @Override
    public void openTakePhotoCamera(boolean open) {
        if (ProtocolUtil.getInstance().isTJDWatch())
            TJDSdkManage.getInstance().openCloseCamera(open);
        else   if (ProtocolUtil.getInstance().isNJYWatch())
        {
            // NJY uses code 0x64 with the open flag; other types besides TJD get nothing.
            writeData(CmdMergeImpl.INSTANCE.setTakePhoto(0x64,open));
        }
    }

    @Override
    public void switchSpeed(int speed) {
        // This method and the picture, dial and contact methods below build their frames with
        // WatchCmdUtil. They send them for every type through plain writeData.
        writeData(WatchCmdUtil.switchSpeed(speed));
    }

    @Override
    public void sendStyle(int mode, int width, int height, int color, int opacity) {

        writeData(WatchCmdUtil.sendStyle(mode, width, height, color, opacity));

    }

    @Override
    public void startSendPic(int index, int total, int width, int height) {
        writeData(WatchCmdUtil.startSendPic(index, total, width, height));
    }

    @Override
    public void sendImageContent(int index, byte[] content) {
        writeData(WatchCmdUtil.sendImageContent(index, content));
    }

    @Override
    public void startSendDail(int index, int total, int width, int height, int radii) {
        writeData(WatchCmdUtil.startSendDial(index, total, width, height, radii));
    }

    @Override
    public void sendDailContent(int index, byte[] content) {
        writeData(WatchCmdUtil.sendDialContent(index, content));
    }

    @Override
    public void sendContactPhone(int index, String phone) {
        writeData(WatchCmdUtil.sendContactPhone(index, phone));
    }

    @Override
    public void sendContactName(int index, String name) {
        writeData(WatchCmdUtil.sendContactName(index, name));

    }

    @Override
    public void setContactNum(int num, int index) {
        writeData(WatchCmdUtil.setContactNum(num, index));
    }

    @Override
    public void syncSportData(int type) {

        // The int is narrowed to a byte, so 0 to 127 pass through unchanged and larger values
        // wrap. For example, 200 becomes -56 (0xC8).
        writeData(CommCmdUtil.createCmdBytes((byte) type, 0x08, 0));

    }

    @Override
    public void getHomeDistance() {
        // Sent for every type with command byte 35.
        writeData(CommCmdUtil.createCmdBytes((byte) 35, 0x08, 0));
    }

    @Override
    public void setDeviceLanguage(int language) {
        // Checks run TJD, HuiDing, then NJY (code 0x46). NJY logs the language after the write.
        if (ProtocolUtil.getInstance().isTJDWatch())
            TJDSdkManage.getInstance().setLanguage(language);
        else if (ProtocolUtil.getInstance().isHuiDingWatch())
            HuiDingSDKManage.getInstance().setLanguage(language);
        else if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.setLanguage(0x46,language));
            LogUtil.e("ry 设置语言..............."+language);
        }

    }

    @Override
    public void setMotionGameStatus(int status) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only NJY acts on this, logging the status after the write.
            writeData(CmdMergeImpl.INSTANCE.createMotionGame(status));
            LogUtil.e("ry 体感 游戏..............."+status);
        }

    }

    @Override
    public void syncQRCode(int index, String qr) {

        // Checks run TJD, H, NJY, then HuiDing; the first match wins.
        if (ProtocolUtil.getInstance().isTJDWatch())
            TJDSdkManage.getInstance().pushQRCode(index, qr);
        else if (ProtocolUtil.getInstance().isWatchForH())
            HeTangSDKManage.getInstance().pushQRCode(index, qr);
        else if (ProtocolUtil.getInstance().isNJYWatch()) {
            byte[] bytes = CmdMergeImpl.INSTANCE.pushQRCode(index, qr);
            // When the NJY builder returns null, the method returns without writing.
            if (bytes == null) {
                return;
            }
            writeData(bytes);
        }else if(ProtocolUtil.getInstance().isHuiDingWatch()){
            // The limit counts bytes in the platform default charset, not characters. Under UTF-8,
            // 200 three-byte characters make 600 bytes, so the code is only logged and not pushed.
            if (qr.getBytes().length <= 511) {
                HuiDingSDKManage.getInstance().pushQRCode(index, qr);
            } else {
                LogUtil.e("字符过长");
            }
        }
    }

    @Override
    public void targetStepSet(int targetStep) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only NJY acts on this, with code 0x49.
            writeData(CmdMergeImpl.INSTANCE.setTargetSteps(0x49, targetStep));
        }
    }

    @Override
    public void syncHomeData() {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            writeData(CmdMergeImpl.INSTANCE.syncData());
        }
    }


    //给固件发送手机类型，是安卓还是ios
    @Override
    public void setPhoneType() {
        // Sent for every type.
        writeData(CmdMergeImpl.INSTANCE.setPhoneType());
    }

    @Override
    public void getDeviceConfig() {
        // Both config reads go to every type: 0x4E here and 0x66 in getDeviceConfig1.
        writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x4E));
    }

    @Override
    public void getDeviceConfig1() {
        writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x66));
    }


    @Override
    public void writeByteToDevice(byte[] data) {
        // Passes the caller's bytes to writeData without building a frame.
        writeData(data);
    }

    @Override
    public void endObtainRecord(int id) {
    }

    @Override
    public void startPushDial(byte[] data) {
        // Uses dial index 0x01 by default, so this sends the same frame as startPushDial(0x01,
        // data).
        writeStartData(CmdMergeImpl.INSTANCE.startSendDial(data, 0x01));
    }

    @Override
    public void startPushDial(int index,byte[] data) {
        writeStartData(CmdMergeImpl.INSTANCE.startSendDial(data, index));
    }

    @Override
    public void startPushJieLiOTA(byte[] data) {
        // Uses the dial start builder with index 0x0A.
        writeStartData(CmdMergeImpl.INSTANCE.startSendDial(data, 0x0A));
    }

    @Override
    public void startPushContactDial(int index ,byte[] data) {
        writeStartData(CmdMergeImpl.INSTANCE.startSendContactDial(index,data));
    }

    @Override
    public void startNucleic(byte[] data) {
        // Like the dial pushes, these transfer starts are sent through writeStartData rather than
        // writeData.
        writeStartData(CmdMergeImpl.INSTANCE.startNucleic(data));
    }

    @Override
    public void startGame(byte[] data) {
        writeStartData(CmdMergeImpl.INSTANCE.startGame(data));
    }

    @Override
    public void startMusic(byte[] data, byte[] info) {
        writeStartData(CmdMergeImpl.INSTANCE.startMusic(data,info));
    }

    @Override
    public void startAlbum(byte[] data, byte[] info) {
        writeStartData(CmdMergeImpl.INSTANCE.startAlbum(data,info));
    }

    @Override
    public void startNav(byte[] data, byte[] info) {
        writeStartData(CmdMergeImpl.INSTANCE.startNav(data,info));
    }

    @Override
    public void startBook(byte[] data, byte[] info) {
        writeStartData(CmdMergeImpl.INSTANCE.startBook(data,info));
    }

    @Override
    public void startLrc(byte[] data, byte[] info) {
        writeStartData(CmdMergeImpl.INSTANCE.startLrc(data,info));
    }

    @Override
    public void startCharacter(byte[] data) {
        writeStartData(CmdMergeImpl.INSTANCE.startCharacter(data));
    }

    @Override
    public void startLog(byte[] data) {
        writeStartData(CmdMergeImpl.INSTANCE.startLog(data));
    }

    @Override
    public void startThemeBG(int index, byte[] data) {
        writeStartData(CmdMergeImpl.INSTANCE.startThemeBG(index,data));
    }

    @Override
    public void getDeviceFun() {
        LogUtil.e("发送获取设备功能");
        // Reads 0x79 through writeData. deviceInfo sends the same read through writeRYDial.
        writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x79));
    }

    @Override
    public void unbind(BleWriteResponse response) {
        // The only method here that takes a BleWriteResponse; it is passed on to writeUnBind with
        // the frame.
        writeUnBind(CmdMergeImpl.INSTANCE.unbind(), response);
    }


    @Override
    public void getMusic() {
        // This and the list, delete and text methods below have no type check, so every type is
        // sent the CmdMergeImpl frame through writeData.
        writeData(CmdMergeImpl.INSTANCE.getMusic());
    }

    @Override
    public void getBook() {
        writeData(CmdMergeImpl.INSTANCE.getBook());
    }

    @Override
    public void getSoundRecord() {
        writeData(CmdMergeImpl.INSTANCE.getSoundRecord());
    }

    @Override
    public void deleteMusic(int index, String name) {
        writeData(CmdMergeImpl.INSTANCE.deleteMusic(index,name));
    }

    @Override
    public void deleteBook(int index, String name) {
        writeData(CmdMergeImpl.INSTANCE.deleteBook(index,name));
    }

    @Override
    public void deleteRecord(int index, String name) {
        writeData(CmdMergeImpl.INSTANCE.deleteRecord(index,name));
    }

    @Override
    public void sendLogKey() {
        // Reads 0x84 from every type.
        writeData(CmdMergeImpl.INSTANCE.commonControlRead(0x84));
    }

    @Override
    public void sendUserName(String name) {
        writeData(CmdMergeImpl.INSTANCE.sendUserName(name));
    }

    @Override
    public void sendIsSupport(int isSupport) {
        writeData(CmdMergeImpl.INSTANCE.sendIsSupport(isSupport));
    }

    @Override
    public void sendTranslateContent(byte[] content) {
        writeData(CmdMergeImpl.INSTANCE.sendTranslateContent(content));

    }

    @Override
    public void sendSpeechRecognitionContent(byte[] content, int index, int totality) {
        // Logs the index, the total and the content length, or "null" when content is null.
        NJJLog.i(TAG,"id："+index+"count:"+totality+"result:"+(content!=null?content.length:null));
        writeData(CmdMergeImpl.INSTANCE.sendSpeechRecognitionContent(content,index,totality));
    }

    @Override
    public void sendStock(int total, int index, String name, String code, String price, String offSet) {
        writeData(CmdMergeImpl.INSTANCE.sendStock(total,index,name,code,price,offSet));
    }

    @Override
    public void sendLocationAddress(byte[] address) {
        writeData(CmdMergeImpl.INSTANCE.sendLocationAddress(address));
    }

    @Override
    public void sendUserInfo(int sex, int weight, int high, int age, int step, int targetStep, int measure) {

        // Sent only to NJY or JieLi-OTA watches, with code 0x41.
        if (ProtocolUtil.getInstance().isNJYWatch() || ProtocolUtil.getInstance().isJieLiWatchOTA()) {
            writeData(CmdMergeImpl.INSTANCE.sendUserInfo(0x41,sex,weight,high,age,step,targetStep,measure));
        }
    }

    @Override
    public void startObtainRecord(String name) {
        // Unlike the transfer starts above, this goes through plain writeData.
        writeData(CmdMergeImpl.INSTANCE.startObtainRecord(name));
    }

    @Override
    public void confirmRecordSize(int size) {
        writeData(CmdMergeImpl.INSTANCE.confirmRecordSize(size));
    }


    @Override
    public void syncSportRecord() {
        // This method, handUpPhone and deviceInfo send through writeRYDial rather than writeData.
        writeRYDial(CmdMergeImpl.INSTANCE.receiveSportRecord());
    }

    @Override
    public void handUpPhone(int type) {
        writeRYDial(CmdMergeImpl.INSTANCE.handUpPhone(type));
    }

    @Override
    public void deviceInfo() {
        // Same 0x79 read as getDeviceFun, sent through writeRYDial instead of writeData.
        writeRYDial(CmdMergeImpl.INSTANCE.commonControlRead(0x79));
    }


    @Override
    public void syncMedicineData(MedicineInfo medicineInfo) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only NJY acts on this.
            writeData(CmdMergeImpl.INSTANCE.getMedicineByte(medicineInfo));
        }
    }

    /**
     * 发送主动开启运动数据
     * @param type
     * @param mode
     */
    @Override
    public void startGPSStatus(int type, int mode) {

        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Same builder and code 0x7C as sendGPSStatus, but sent through writeData.
            writeData(CmdMergeImpl.INSTANCE.creatBaseGPSData(0x7C,type,mode));
        }
    }

    /**
     *发送多次的GPS数据
     */
    @Override
    public void syncGPSStatus(GPSSportEntity mData) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only NJY acts on this.
            writeData(CmdMergeImpl.INSTANCE.syncGPSData(mData));
        }
    }

    /**
     * 响应手表的指令
     */
    @Override
    public void sendGPSStatus(int type, int mode) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Same bytes as startGPSStatus, sent through writeRYDial.
            writeRYDial(CmdMergeImpl.INSTANCE.creatBaseGPSData(0x7C,type,mode));
        }
    }


    @Override
    public void startGPSData(byte[] data) {
        // GPS transfer start, sent through writeStartData.
        writeStartData(CmdMergeImpl.INSTANCE.startGPS(data));
    }

    /**
     * 发送海拔数据的高度
     */
    @Override
    public void setAltitude(Long altitude) {
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Only NJY acts on this.
            writeData(CmdMergeImpl.INSTANCE.setAltitude(altitude));
        }
    }

    @Override
    public void sendBtState() {
        // Only JieLi-OTA watches receive the Bluetooth state.
        if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
            writeData(CmdMergeImpl.INSTANCE.sendBtState());
        }
    }
    
    @Override
    public void sendMapInfo(int index, int total, int radius, int message, String content) {
    	 // This and the album, worship, information, location and repair methods below send to
    	 // every type.
    	 writeData(CmdMergeImpl.INSTANCE.sendMapInfo(index, total,   radius,  message,  content)); 
    }
    
    @Override
    public void endAlbum() {
    	        writeData(CmdMergeImpl.INSTANCE.endAlbum());
    }
    
    @Override
    public void sendWorshipDirection(float direction) {
    	writeData(CmdMergeImpl.INSTANCE.sendWorshipDirection(direction));
 
    }
    
    @Override
    public void sendWorshipTime(List<WorshipData> times) {
    	    	 writeData(CmdMergeImpl.INSTANCE.sendWorshipTime(times));

    }

    @Override
    public void sendInformation(int valueCount, int typeId, int start, byte[] writeInfo, int headSize) {
        writeData(CmdMergeImpl.INSTANCE.sendInformation(valueCount, typeId, start, writeInfo, headSize));
    }

    @Override
    public void sendLocation(int lastItemPosition, double latitude, double longitude) {
        writeData(CmdMergeImpl.INSTANCE.sendLocation(lastItemPosition, latitude, longitude));
    }

    @Override
    public void sendRepairGPSData(int model) {
        writeData(CmdMergeImpl.INSTANCE.sendRepairGPSData(model));
    }

    @Override
    public void startGPSBle(byte[] paths) {
        writeStartData(CmdMergeImpl.INSTANCE.startGPSBle(paths));
    }

    @Override
    public void sendGPSBLE(int statue, int type) {
        // Nothing is written for an offset outside the file.
        byte[] bytes = CmdMergeImpl.INSTANCE.sendGPSBLE(statue, type);
        // writeRYDial is only reached with a non-null frame from the builder.
        if (bytes != null) {
            writeRYDial(bytes);
        }
    }

    @Override
    public void endGPSBLE(int val) {
        // Sent for every type.
        writeData(CmdMergeImpl.INSTANCE.endGPSBLE(val));
    }

    @Override
    public void startSendSuperBigData(byte[] paths, int type) {
        // Sent through writeStartData, as are the camera preview and GPS BLE starts.
        writeStartData(CmdMergeImpl.INSTANCE.startSendSuperBigData(paths, type));
    }

    @Override
    public void startCameraPreview(byte[] data, byte[] typeByte) {
        writeStartData(CmdMergeImpl.INSTANCE.startCameraPreview(data, typeByte));
    }

    @Override
    public void addSchedule(ScheduleBean data) {
        // Sent for every type.
        writeData(CmdMergeImpl.INSTANCE.addSchedule(data));
    }

    @Override
    public void addScheduleList(List<ScheduleBean> data) {
        // Sends one addSchedule write per bean, in list order. An empty list sends nothing, and a
        // null list throws NullPointerException.
        for (ScheduleBean bean : data) {
            addSchedule(bean);
        }
    }

    @Override
    public void deleteSchedule(int index) {
        // Sent for every type with the given index.
        writeData(CmdMergeImpl.INSTANCE.deleteSchedule(index));
    }

    @Override
    public void modifyBleName(byte[] bleName) {
        // The name bytes go to the builder as given, for every type.
        writeData(CmdMergeImpl.INSTANCE.modifyBleName(bleName));
    }
}
