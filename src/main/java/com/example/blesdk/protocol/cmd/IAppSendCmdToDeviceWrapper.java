package com.example.blesdk.protocol.cmd;

import com.example.blesdk.entity.SyncUserInfo;
import com.example.blesdk.entity.SyncWeatherData;
import com.example.blesdk.protocol.entity.AlarmClockInfo;
import com.example.blesdk.protocol.entity.CommonSetEntity;
import com.example.blesdk.protocol.entity.EmergencyContact;

import java.util.List;

/**
 * Each method only writes commands to the device and returns nothing. Implementations may rename
 * parameters: AppSendCmdToDeviceWrapper names setFemaleHealth's int days and syncTelCallStatue's
 * boolean isCall. Whether a call does anything depends on the protocol the implementation detects.
 */
public interface IAppSendCmdToDeviceWrapper {

    /**
     * 获取查找手机指令
     */
    void getFindMe();

    /**
     * 获取设备信息
     */
    void getDeviceInfo();

    /**
     * 停止手机查找
     */
    void stopFindMe();

    /**
     * 同步设备时间
     */
    void syncDeviceTime();
    /**
     * 同步心率数据
     */
    void syncHeartRateData();

    /**
     * 获取实时心率数据
     */
    void syncRealTimeHeartRateData();

    /**
     * 同步电量
     */
    void getBatteryLevel();
    /**
     * 同步实时步数数据
     */
    void syncRealTimeStepData();
    /**
     * 同步步数数据
     */
    void syncStepData();

    /**
     * 同步运动跑步
     */
    void syncRunData();
    /**
     * 同步徒步数据
     */
    void syncOnFootData();
    /**
     * 同步马拉松数据
     */
    void syncMarathonData();
    /**
     * 同步跳绳数据
     */
    void syncRopeShipping();
    /**
     * 同步游泳数据
     */
    void syncSwimmingData();

    /**
     * 同步来电状态
     *
     * @param name
     * @param number
     * @param type
     */
    void syncTelCallStatue(String name, String number, boolean type);

    /**
     * 同步睡眠数据
     */
    void syncSleepData();


    /**
     * 手机断开连接
     */
    void disConnect();

    /**
     * 同步运动数据
     */
    void syncWkSportData();

    /**
     * 实时获取心电
     */
    void syncRealTimeECG(boolean isSync);

    /**
     * 写入用户信息
     *
     * @param info
     */
    void setUserInfo(SyncUserInfo info);

    /**
     * 女性健康产期实时
     *
     * @param isOpen
     * @param timestamp
     */
    void setFemaleHealth(boolean isOpen, int timestamp);

    /**
     * 同步每日天气类型及限制
     * @param weekData
     */
    void syncWeatherTypeData(List<SyncWeatherData> weekData);

    /**
     * 设置时间显示格式
     */
    void setTimeFormat(boolean is24Hour);

    /**
     * 设置通知
     * @param type
     * @param status
     * @param content
     */
    void setNotify(int type, int status, String content);

    /**
     * 添加联系人
     */
    void addEmergencyContact(EmergencyContact contact);
    /**
     * AppSendCmdToDeviceWrapper sends this only for the watch protocol. The arguments go out in
     * year, mouth, day order.
     */
    void syncSleepDetailData(int year, int mouth, int day);
    /**
     * Both times pass as strings to the watch encoder together with isUp. Other protocols send
     * nothing.
     */
    void setSleepRange(String startTiem, String endTime, boolean isUp);
    /**
     * Only the watch protocol sends a camera command. Other protocols send nothing.
     */
    void openTakePhotoCamera(boolean open);
    /**
     * app发送到设备的表盘
     *
     * @param data
     */
    void syncDial(byte[] data);
    /**
     * 长坐提醒
     *
     * @param entity
     */
    void syncLongSitNotify(CommonSetEntity entity);
    /**
     * 喝水提醒
     *
     * @param entity
     */
    void synDrinkWaterNotify(CommonSetEntity entity);
    /**
     * 勿扰模式(夜间模式，睡眠模式)
     *
     * @param entity
     */
    void noDisturbSetting(CommonSetEntity entity);
    /**
     * 心率监测设置
     *
     * @param entity
     */
    void syncHeartMonitor(CommonSetEntity entity);

    /**
     * 设置闹钟
     *
     * @param alarmClockList
     */
    void syncAlarmClockData(List<AlarmClockInfo> alarmClockList);
    /**
     * 上手亮屏功能
     *
     * @param isStart 是否开启
     */
    void UpHandleScreenOn(boolean isStart);

    /**
     * 切换语速
     * @param speed
     */
    void switchSpeed(int speed);

    /**
     * 发送具体参数UI
     * @param R     车道线颜色R
     * @param G      车道线颜色G
     * @param B      车道线颜色B
     * @param Style   风格样式
     * @param Location 在蓝牙板中的存放位置
     */
    void sendStyle(int R, int G, int B, int Style, int Location);

    /**
     *  开始发送图片
     * @param mold   1代表圆形 2代表方形
     * @param resolutionX 发送过来的图片的分辨率 X
     * @param resolutionY  发送过来的图片的分辨率 Y
     * @param batch      图片总共分为多少块包过来
     */
    void startSendPic(int mold, int resolutionX, int resolutionY, int batch);

    /**
     * 发送图片内容
     * @param ID 包序号
     * @param color 图片内容
     */
    void sendImageContent(int ID, byte color[]);
    /**
     * 写数据
     * @param ota
     */
    void writeByteToDevice(byte[] ota);

    /**
     *  开始发送表盘
     * @param crc 校验数据
     * @param Totallength 图片总长度
     * @param dailID   表盘id
     * @param dailStyle 表盘类型
     * @param widget    可变小部件
     */
    void startSendDail(int crc, int Totallength,int dailID, int dailStyle, int widget);
    /**
     * 发送图片内容
     * @param ID 包序号
     * @param color 图片内容
     */
    void sendDailContent(int ID, byte color[]);

    /**
     * Sent with the watch encoding on every protocol. location is passed through unchanged with
     * the phone string.
     */
    void sendContactPhone(int location, String phone);

    /**
     * Sent with the watch encoding on every protocol. location is passed through unchanged with
     * the name string.
     */
    void sendContactName(int location, String name);

    /**
     * Sent with the watch encoding on every protocol, passing num and contact in that order.
     */
    void setContactNum(int num, int contact);
}
