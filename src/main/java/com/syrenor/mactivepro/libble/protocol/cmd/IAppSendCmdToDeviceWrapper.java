/*
 * Declares the commands the phone app can send to a connected BLE wearable: syncs of health and
 * sport data, device settings, notifications, and bulk transfers such as dials, images, music,
 * books and GPS data. Every method returns void, so no reply from the device comes back through
 * these calls. The only callback parameter is the BleWriteResponse on unbind. Callers hand over
 * plain values, entity objects or prepared byte arrays, and the implementing class turns them into
 * writes. The interface fixes no call order, so nothing here makes a start method such as
 * startAlbum precede its end method.
 */
package com.syrenor.mactivepro.libble.protocol.cmd;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libble.entity.SyncUserInfo;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.entity.WorshipData;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.MedicineInfo;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;

import java.util.Date;
import java.util.List;

/**
 * Several names come as overloads or near-twins: startPushDial, setNotify, syncSleepData,
 * getDeviceConfig with getDeviceConfig1, and startGPSStatus with sendGPSStatus, which take
 * identical parameters. Each is a separate method, so changing one leaves the others as they are.
 */
public interface IAppSendCmdToDeviceWrapper {

    //发送数据
    void writeByteToDevice(byte[] values);

    void sendLogKey();

    void syncTelCallStatue(String phoneName, String callName, boolean ischeck);

    void sendInformation(int valueCount, int typeId, int start, byte[] writeInfo, int headSize);

    void deviceInfo();

    void syncHeartRateData();

    void syncHeartMonitor(int currentHeartRate, CommonSetEntity data);

    void sendBtState();

    void syncBloodPressure();

    void sendContactPhone(int index, String phone);

    void sendDailContent(int index, byte[] data);

    void sendUserInfo(int step, int step1, int step2, int step3, int step4, int step5, int step6);

    void syncRealTimeStepData();

    void syncDeviceTime();

    void sendWorshipDirection(float val);

    void syncOxData();

    void shutdown();

    void disConnect();

    /**
     * This is the only method that takes a BleWriteResponse, so it is the one call through which a
     * caller can learn how the write turned out.
     */
    void unbind(BleWriteResponse response);

    void syncAlarmClockData(List<AlarmClockInfo> data);

    /**
     * The no-argument form is separate from syncSleepData(int day) below, and overload resolution
     * picks by argument count.
     */
    void syncSleepData();

    void noDisturbSetting(CommonSetEntity data);

    void getMusic();

    void getFindMe();

    void stopFindMe();

    void getHomeDistance();

    void syncHomeData();

    void targetStepSet(int data);

    void sendUserName(String val);

    void syncStepData();

    void syncWkSportData();

    void sendTranslateContent(byte[] values);

    void sendWorshipTime(List<WorshipData> dailList);

    void getBook();

    void sendContactName(int index, String val);

    void sendImageContent(int index, byte[] values);

    void sendSpeechRecognitionContent(byte[] values, int type, int size);

    void sendLocation(int lastItemPosition, double latitude, double longitude);

    void sendLocationAddress(byte[] byteArray);

    void setDualTimeZone(float data);

    void syncRealTimeHeartRateData();

    void sendRepairGPSData(int model);

    void sendMapInfo(int zoom, int width, int heigh, int size, String paList);

    void getSoundRecord();

    void handUpPhone(int num);

    void setTimeFormat(boolean timeSystem);

    void getDeviceFun();

    void setPhoneType();

    void setDeviceLanguage(int index);

    void getAlarmClockData();

    void setTempUnit(boolean isC);

    void synDrinkWaterNotify(CommonSetEntity data);

    void openTakePhotoCamera(boolean has);

    void startThemeBG(int i, byte[] data);

    void syncSportRecord();

    void syncSportData(int day);

    void syncWeekWeatherTypeData(List<SyncWeatherData> data);

    void setMotionGameStatus(int val);

    void syncWeatherTypeData(List<SyncWeatherData> data);

    void setUnitFormat(boolean unitSystem);

    void sendGPSBLE(int statue, int type);

    void UpHandleScreenOn(boolean hasOff, String name, String type);

    void startAlbum(byte[] data, byte[] typeByte);

    void getDeviceInfo();

    void switchSpeed(int val);

    void getDeviceConfig();

    void getDeviceConfig1();

    void getBatteryLevel();

    void startCharacter(byte[] paths);

    void startLog(byte[] paths);

    void syncLongSitNotify(CommonSetEntity data);

    void startPushDial(byte[] paths);

    /**
     * A call with only a byte array resolves to the overload above, and adding the int index
     * selects this one.
     */
    void startPushDial(int index, byte[] paths);

    void sendStyle(int model, int red, int green, int blue, int type);

    void startPushContactDial(int index, byte[] paths);

    void startPushJieLiOTA(byte[] data);

    void sendIsSupport(int way);

    void startBook(byte[] paths, byte[] values);

    void startSendDail(int index, int serialNumber, int realGap, int size, int dailId);

    void syncQRCode(int type, String phnoeQrCode);

    void startSendPic(int index, int serialNumber, int realGap, int size);

    void deleteBook(int way, String name);

    void startGPSStatus(int size, int status);

    /**
     * It has the same (int, int) signature as startGPSStatus, so the compiler cannot catch a call
     * to the wrong one of the two.
     */
    void sendGPSStatus(int size, int status);

    void syncGPSStatus(GPSSportEntity val);

    void startGPSBle(byte[] paths);

    void sendStock(int way, int index, String code, String orgName, String newPrice, String changeValue);

    void startSendSuperBigData(byte[] paths, int type);

    /**
     * The parameter is a boxed Long, so null compiles here, and what happens then is up to the
     * implementation.
     */
    void setAltitude(Long val);

    void startGame(byte[] paths);

    void startObtainRecord(String name);

    void syncSleepData(int day);

    void syncMedicineData(MedicineInfo data);

    void syncSleepDetailData(int serialNumber, int start, int realGay);

    /**
     * birthdate and account are long values while periodTime is a Date, so the two kinds of time
     * are passed in different forms.
     */
    void setFemaleHealth(int period, int updatatime, int interval, int lastTime, long birthdate, Date periodTime, int status, long account);

    void addSchedule(ScheduleBean data);

    void setNotify(int type, String title, String msg);

    /**
     * Java picks this overload over setNotify(int, String, String) by its middle argument, an int
     * appId instead of a title string.
     */
    void setNotify(int type, int appId, String content);

    void deleteSchedule(int index);

    void addScheduleList(List<ScheduleBean> data);

    void endAlbum();

    void setLyric(String musicName, String singerName, int prefixSizeTotal, int times);

    void startMusic(byte[] paths, byte[] values);

    void startLrc(byte[] paths, byte[] values);

    void getSDCardSize();

    void modifyBleName(byte[] bleName);

    void syncRealTimeECG(boolean isOpen);

    void startNav(byte[] data, byte[] typeByte);

    void startNucleic(byte[] verifyInfo);

    /**
     * The capitalisation differs from startGPSBle, and Java names are case-sensitive, so
     * implementations must match each spelling exactly.
     */
    void endGPSBLE(int val);

    void startGPSData(byte[] p);

    void endObtainRecord(int startSendRecordData);

    void startCameraPreview(byte[] data, byte[] typeByte);

    void confirmRecordSize(int size);

    void setContactNum(int Id, int totalNum);

    void setUserInfo(SyncUserInfo data);

    void deleteRecord(int Id, String name);

    void deleteMusic(int index, String text);

}
