/*
 * Turns each request from IAppSendCmdToDeviceWrapper into device writes, picking one of three
 * device families by asking the ProtocolUtil singleton on every call: isWatch selects WatchCmdUtil
 * frames, isWatchForH hands the work to HeTangSDKManage, and other devices get CmdUtil or
 * CommCmdUtil byte layouts. Bytes reach the device only through writeData, findMe,
 * getBatterLevelFromDevice and writeDataByDail, all inherited from ConnectManager. Where a
 * non-watch payload is longer than 20 bytes it is split and the pieces are written in order.
 * Several methods send two or three frames back to back, so their order matters, and some methods
 * act for one family only and do nothing for the rest.
 */
package com.example.blesdk.protocol.cmd;

import com.example.blesdk.entity.SyncUserInfo;
import com.example.blesdk.entity.SyncWeatherData;
import com.example.blesdk.manage.ConnectManager;
import com.example.blesdk.manage.HeTangSDKManage;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.protocol.analysis.WatchCmdUtil;
import com.example.blesdk.protocol.cmd.utils.CmdUtil;
import com.example.blesdk.protocol.entity.AlarmClockInfo;
import com.example.blesdk.protocol.entity.CommonSetEntity;
import com.example.blesdk.protocol.entity.EmergencyContact;
import com.example.blesdk.utils.LogUtil;

import java.util.List;

/**
 * The class declares no fields, so a change in the device family reported by ProtocolUtil takes
 * effect on the very next command.
 */
public class AppSendCmdToDeviceWrapper extends ConnectManager implements IAppSendCmdToDeviceWrapper {


    @Override
    public void getFindMe() {
        // Watches get a ready-made frame; other devices get the single byte 2, handed to the
        // inherited findMe instead of writeData.
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getFindMeCmd());
        }else {
            byte startfindme[] = new byte[1];
            startfindme[0] = (byte) 2;
            findMe(startfindme);
        }
    }

    @Override
    public void getDeviceInfo() {
        // Only the HeTang check is made here. Every other device, watches included, gets the bare
        // 8-byte header with extlen 0, so the request carries no payload.
        if (ProtocolUtil.getInstance().isWatchForH()){
            LogUtil.e("HT获取设备信息");
            HeTangSDKManage.getInstance().getWristbandConfig();
        }else {
            LogUtil.e("获取设备信息");
            byte[] cmdBytes = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_SMARTDEVICE_INFO, 8, 0);
            writeData(cmdBytes);
        }
    }

    @Override
    public void stopFindMe() {
        // Unlike getFindMe, there is no device check and the byte goes straight to writeData, so
        // every family receives the one-byte value 0.
        byte stopfindme[] = new byte[1];
        stopfindme[0] = (byte) 0;
        writeData(stopfindme);
    }

    @Override
    public void syncDeviceTime() {
        // The early return keeps the byte layout below for non-watch devices only.
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getSyncTime());
            return;
        }
        // The 20 bytes are the 8 header bytes from createCmdBytes plus the 12 payload bytes
        // declared in extlen, filled at indexes 8 to 19.
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_TIME, 20, 12);
        int time[] = CmdUtil.getNowDate();
        // time[0] is the only value written as two bytes, low byte first: 0x0102 gives
        // data[8]=0x02 and data[9]=0x01. Indexes 1 to 6 keep only their low 8 bits.
        data[8] = (byte) ((time[0] & 0xff));
        data[9] = (byte) ((time[0] >> 8) & 0xff);
        data[10] = (byte) (time[1] & 0xff);
        data[11] = (byte) (time[2] & 0xff);
        data[12] = (byte) (time[3] & 0xff);
        data[13] = (byte) (time[4] & 0xff);
        data[14] = (byte) (time[5] & 0xff);
        data[15] = (byte) (time[6] & 0xff);
        // Bytes 16 to 19 are fixed constants and do not come from the clock.
        data[16] = (byte) 0x12;
        data[17] = (byte) 0x34;
        data[18] = (byte) 0x56;
        data[19] = (byte) 0x78;
        writeData(data);
    }

    @Override
    public void syncHeartRateData() {
        // This and the other payload-free sync and real-time requests in this class are just the
        // 8-byte header with the type byte set and extlen 0. They are sent to every family without
        // a device check.
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_HEART, 8, 0);
        writeData(data);
    }

    @Override
    public void syncRealTimeHeartRateData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.REAL_TIME_HEART, 8, 0);
        writeData(data);
    }

    @Override
    public void getBatteryLevel() {
        // Watches get two frames in a row, battery and then device info. HeTang devices are
        // queried through their SDK, and the rest use the inherited getBatterLevelFromDevice.
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getBatteryCmd());
            writeData(WatchCmdUtil.getDeviceInfoCmd());
            LogUtil.e("WK发送获取电量指令");
        }else if (ProtocolUtil.getInstance().isWatchForH()){
            LogUtil.e("HT发送获取电量指令");
            HeTangSDKManage.getInstance().getBatteryForH();
        }else {
            LogUtil.e("G98发送获取电量指令");
            getBatterLevelFromDevice();
        }
    }

    @Override
    public void syncRealTimeStepData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.REAL_TIME_STEP, 8, 0);
        writeData(data);
    }

    @Override
    public void syncStepData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_STEP, 8, 0);
        writeData(data);
    }

    @Override
    public void syncLongSitNotify(CommonSetEntity entity) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getLongSitCmd(entity));
        }else if (ProtocolUtil.getInstance().isWatchForH()){
            HeTangSDKManage.getInstance().setLongSitData(entity);
        }else {
            // CmdUtil's array must hold at least 23 bytes. It goes out as bytes 0 to 19, then
            // bytes 20 to 22. Both copies run before either write, so a shorter array throws
            // IndexOutOfBoundsException with nothing sent.
            byte data[] = CmdUtil.getLongSitCmd(entity);
            byte temp[] = new byte[20];
            System.arraycopy(data, 0, temp, 0, 20);
            byte temp2[] = new byte[3];
            System.arraycopy(data, 20, temp2, 0, 3);
            writeData(temp);
            writeData(temp2);
        }
    }

    @Override
    public void synDrinkWaterNotify(CommonSetEntity entity) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getDrinkWaterNotify(entity));
        }else {
            // This needs at least 21 bytes. The first 20 go out first, then a 3-byte piece whose
            // first byte is data[20] and whose other two bytes stay zero. Both copies run before
            // either write, so a short array throws with nothing sent.
            byte data[] = CmdUtil.getDrinkWaterNotify(entity);
            byte temp[] = new byte[20];
            System.arraycopy(data, 0, temp, 0, 20);
            byte temp2[] = new byte[3];
            System.arraycopy(data, 20, temp2, 0, 1);
            writeData(temp);
            writeData(temp2);
        }
    }

    @Override
    public void noDisturbSetting(CommonSetEntity entity) {
        if (ProtocolUtil.getInstance().isWatch()){
            // The watch encoder receives only the three entity values read by these getters, while
            // other families pass the whole entity to CmdUtil.
            writeData(WatchCmdUtil.getNoDisturbBytes(entity.getDrinkwaterStatue(), entity.getStepStartTime(), entity.getStepEndTime()));
        }else {
            writeData(CmdUtil.noDisturbSetting(entity));
        }
    }

    @Override
    public void syncHeartMonitor(CommonSetEntity entity) {
        // There is no device check, so every family gets the CmdUtil encoding.
        writeData(CmdUtil.syncHeartMonitor(entity));
    }

    @Override
    public void syncAlarmClockData(List<AlarmClockInfo> alarmClockList) {
        // Each alarm gets one write, and its list index is passed to the encoder along with it. An
        // empty list sends nothing, and a null list throws NullPointerException.
        for (int i = 0; i < alarmClockList.size(); i++) {
            if (ProtocolUtil.getInstance().isWatch()){
                writeData(WatchCmdUtil.getClockInfo(alarmClockList.get(i),i));
            }else {
                writeData(CmdUtil.getAlarmClockType(alarmClockList.get(i), i));
            }

        }
    }

    @Override
    public void UpHandleScreenOn(boolean statue) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getHandScreenOn(statue));
        }else if (ProtocolUtil.getInstance().isWatchForH()){
            HeTangSDKManage.getInstance().setHandsOnScreenOn(statue);
        }else {
            writeData(CmdUtil.getUpHandleScreenOnCmd(statue));
        }
    }

    @Override
    public void syncRunData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_RUN, 8, 0);
        writeData(data);
    }

    @Override
    public void syncOnFootData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_ONFOOT, 8, 0);
        writeData(data);
    }

    @Override
    public void syncMarathonData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_MARATHON, 8, 0);
        writeData(data);
    }

    @Override
    public void syncRopeShipping() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_ROPE_SHIPPING, 8, 0);
        writeData(data);
    }

    @Override
    public void syncSwimmingData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_SWIMMING, 8, 0);
        writeData(data);
    }

    @Override
    public void syncTelCallStatue(String name, String phone, boolean isCall) {
        // The boolean becomes 1 or 0. CmdUtil's array must hold at least 57 bytes, sent as pieces
        // of 20, 20 and 17 in that order. All three copies run before the first write, so a
        // shorter array throws and sends nothing.
        byte[] sms = CmdUtil.getIncallbyteArray(name, phone, isCall == true ? 1 : 0);
        byte[] temp1 = new byte[20];
        System.arraycopy(sms, 0, temp1, 0, 20);
        byte[] temp2 = new byte[20];
        System.arraycopy(sms, 20, temp2, 0, 20);
        byte[] temp3 = new byte[17];
        System.arraycopy(sms, 40, temp3, 0, 17);
        writeData(temp1);
        writeData(temp2);
        writeData(temp3);
    }

    @Override
    public void syncSleepData() {
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_SLEEP, 8, 0);
        writeData(data);
    }

    @Override
    public void disConnect() {
        // This only writes the header-only SYNC_TYPE_DISCONNECT request; the method itself does
        // nothing else.
        byte[] data = CommCmdUtil.createCmdBytes((byte) CmdConst.SYNC_TYPE_DISCONNECT, 8, 0);
        writeData(data);
    }

    @Override
    public void syncWkSportData() {
        // The frame is built by WatchCmdUtil but sent without an isWatch check. The same holds for
        // syncRealTimeECG and for the speed, style, picture, dial and contact methods further
        // down.
        writeData(WatchCmdUtil.getSyncData());
    }

    @Override
    public void syncRealTimeECG(boolean isSync) {
        writeData(WatchCmdUtil.getRealTimeECG(isSync));
    }

    @Override
    public void setUserInfo(SyncUserInfo info) {
        // This acts only on watches, and on every other family the call does nothing. The same
        // holds for each setter below up to openTakePhotoCamera.
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getUserInfo(info));
        }
    }

    @Override
    public void setFemaleHealth(boolean isStart, int days) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getFemaleHealthCmd(isStart,days));
        }
    }

    @Override
    public void syncWeatherTypeData(List<SyncWeatherData> weekData) {
        if (ProtocolUtil.getInstance().isWatch()){
            // Each call sends two frames built from the same list, type before limit.
            writeData(WatchCmdUtil.getWeatherType(weekData));
            writeData(WatchCmdUtil.getWeatherLimit(weekData));
        }
    }

    @Override
    public void setTimeFormat(boolean is24Hour) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getTimeFormat(is24Hour));
        }
    }

    @Override
    public void setNotify(int type, int status, String content) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getNotify(type,status,content));
        }
    }

    @Override
    public void addEmergencyContact(EmergencyContact contact) {
        if (ProtocolUtil.getInstance().isWatch()){
            // Three frames go out in fixed order: count, name, then number.
            writeData(WatchCmdUtil.getContactNum(contact));
            writeData(WatchCmdUtil.getEmergencyContactName(contact));
            writeData(WatchCmdUtil.getEmergencyContactNumber(contact));
        }
    }

    @Override
    public void syncSleepDetailData(int year, int mouth, int day) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getSleepDetail(year,mouth,day));
        }
    }

    @Override
    public void setSleepRange(String startTime, String endTime, boolean isUp) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getSleepRange(startTime,endTime,isUp));
        }
    }

    @Override
    public void openTakePhotoCamera(boolean open) {
        if (ProtocolUtil.getInstance().isWatch()){
            writeData(WatchCmdUtil.getCameraBytes(open));
        }
    }

    @Override
    public void syncDial(byte[] data) {
        // There is no device check, so the dial bytes go through CmdUtil for every family.
        writeData(CmdUtil.syncDial(data));
    }

    @Override
    public void switchSpeed(int speed) {
        writeData(WatchCmdUtil.switchSpeed(speed));
    }

    @Override
    public void sendStyle(int R, int G, int B, int style, int Location) {
        writeData(WatchCmdUtil.sendStyle(R,G,B,style,Location));
    }

    @Override
    public void startSendPic(int mold, int resolutionX, int resolutionY, int batch) {
        // This class keeps no transfer state, so ordering the start frame and numbering the
        // sendImageContent frames is left to the caller.
        writeData(WatchCmdUtil.startSendPic(mold,resolutionX,resolutionY,batch));
    }

    @Override
    public void sendImageContent(int ID, byte[] color) {
        writeData(WatchCmdUtil.sendImageContent(ID,color));
    }

    @Override
    public void writeByteToDevice(byte[] bytes) {
        // This is the only method here that writes through writeDataByDail instead of writeData,
        // and it passes the caller's array directly without building a frame.
        writeDataByDail(bytes);
    }

    @Override
    public void startSendDail(int crc, int Totallength, int dailID, int dailStyle, int widget) {
        // As with pictures, this and sendDailContent each encode their arguments and write one
        // frame. Nothing here tracks progress, packet IDs or the crc.
        writeData(WatchCmdUtil.startSendDial(crc, Totallength,dailID,dailStyle,widget));
    }

    @Override
    public void sendDailContent(int ID, byte[] content) {
        writeData(WatchCmdUtil.sendDialContent(ID,content));
    }

    @Override
    public void sendContactPhone(int location, String phone) {
        writeData(WatchCmdUtil.sendContactPhone(location,phone));
    }

    @Override
    public void sendContactName(int location, String name) {
        writeData(WatchCmdUtil.sendContactName(location,name));
    }

    @Override
    public void setContactNum(int num, int contact) {
        writeData(WatchCmdUtil.setContactNum(num,contact));
    }
}
