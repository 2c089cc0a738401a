package com.velraro.ble.remote

import com.velraro.ble.bean.AutoBloodOxygenBean
import com.velraro.ble.bean.AutoBloodPressureBean
import com.velraro.ble.bean.AutoHeartBean
import com.velraro.ble.bean.BodyTemperatureBean
import com.velraro.ble.bean.ClockReminderBean
import com.velraro.ble.bean.ContactBean
import com.velraro.ble.bean.CustomDialConfigBean
import com.velraro.ble.bean.DeviceInfoBean
import com.velraro.ble.bean.DrinkWaterReminderBean
import com.velraro.ble.bean.EcgBean
import com.velraro.ble.bean.HandScreenBean
import com.velraro.ble.bean.IncomingCallNotificationBean
import com.velraro.ble.bean.LastDataBean
import com.velraro.ble.bean.MessageBean
import com.velraro.ble.bean.NotDisturbBean
import com.velraro.ble.bean.SedentaryReminderBean
import com.velraro.ble.bean.SegmentStepBean
import com.velraro.ble.bean.SleepBean
import com.velraro.ble.bean.SportBean
import com.velraro.ble.bean.ThirdAppNotificationBean
import com.velraro.ble.bean.TotalStepBean
import com.velraro.ble.bean.WeatherBean

/**
 * Contract for talking to one bound device. Queries never return a value: results arrive through
 * the BleCallBack passed in; only the two listeners take null, to stop listening. Most set and push methods
 * return Unit and take no callback, so the caller gets no confirmation. Int flags use the device
 * encoding given in the method docs. For setFindPhone, setBleTakePicEnable and setEcgTestEnable,
 * 0x00 turns the feature on and 0x01 turns it off. That is the reverse of the usual boolean
 * mapping, so passing 1 to mean true disables the feature. setLanguage uses 0x00 for Chinese and
 * 0x01 for English, setHourAndSystem uses 0x00 for 24-hour time, and setTemperatureSystem uses
 * 0x00 for Celsius. The sync methods deliver lists of records, except syncSportData and
 * getLastData, which deliver a single bean. The listen methods take a callback for values the
 * device reports later. File pushes take a path and report through BlePushDataCallback.
 */
interface BleApi {
    /**
     * 取消连接
     */
    fun unbind()

    /**
     * 获取设备信息，包括电量、软件版本（有需求可以自行解析）
     */
    fun getDeviceInfo(bleCallBack: BleCallBack<DeviceInfoBean>)

    /**
     * 获取设备蓝牙名称
     */
    fun getDeviceName(bleCallBack: BleCallBack<String>)

    /**
     * 获取设备硬件版本<br>
     */
    fun getDeviceHardWareVersion(bleCallBack: BleCallBack<String>)

    /**
     * 获取设备软件版本<br>
     */
    fun getDeviceSoftWareVersion(bleCallBack: BleCallBack<String>)

    /**
     * 获取设备表盘ID<br>
     */
    fun getDialPlateId(bleCallBack: BleCallBack<String>)

    /**
     * 获取当前蓝牙协议版本<br>
     */
    fun getProtocolVersion(bleCallBack: BleCallBack<String>)

    /**
     * 设置当前设备语言：0x00-中文/0x01-英文<br>
     */
    fun setLanguage(language: Int)

    /**
     * 设置当前设置设备系统相关信息（时制）：0x00-24小时制/0x01-12小时制<br>
     */
    fun setHourAndSystem(hourSystem: Int)

    /**
     * 设置测量温度单位：0x00-摄氏度/0x01-华氏度<br>
     */
    fun setTemperatureSystem(temperatureSystem: Int)

    /**
     * 设置自动心率测量<br>
     */
    fun setAutoHeart(time: Int)

    /**
     * 同步设备时间<br>
     */
    fun setDeviceTime()

    /**
     * 设置手机查找设备功能：0x00-开启/0x01-关闭<br>
     */
    fun setFindPhone(status: Int)

    /**
     * 设置蓝牙拍照功能：0x00-开启/0x01-关闭<br>
     */
    fun setBleTakePicEnable(status: Int)

    /**
     * 设置ECG测试功能：0x00-开启/0x01-关闭<br>
     */
    fun setEcgTestEnable(status: Int)

    /**
     * 获取睡眠数据<br>
     */
    fun syncSleepData(bleCallBack: BleCallBack<List<SleepBean>>)

    /**
     * 获取运动数据<br>
     */
    fun syncSportData(bleCallBack: BleCallBack<SportBean>)

    /**
     * 获取ECG数据<br>
     */
    fun syncAutoEcgData(bleCallBack: BleCallBack<List<EcgBean>>)

    /**
     * 获取BP数据<br>
     */
    fun syncAutoBloodPressureData(bleCallBack: BleCallBack<List<AutoBloodPressureBean>>)

    /**
     * 同步最新数据<br>
     */
    fun getLastData(bleCallBack: BleCallBack<LastDataBean>)

    /**
     * 获取分段步数<br>
     */
    fun syncSegmentStepData(bleCallBack: BleCallBack<List<SegmentStepBean>>)

    /**
     * 获取总步数<br>
     */
    fun syncTotalStepData(bleCallBack: BleCallBack<List<TotalStepBean>>)

    /**
     * 获取自动心率<br>
     */
    fun syncAutoHeartData(bleCallBack: BleCallBack<List<AutoHeartBean>>)

    /**
     * 获取自动血氧<br>
     */
    fun syncAutoBloodOxygenData(bleCallBack: BleCallBack<List<AutoBloodOxygenBean>>)

    /**
     * 获取体温<br>
     */
    fun syncBodyTemperatureData(bleCallBack: BleCallBack<List<BodyTemperatureBean>>)


    /**
     * 获取当前电量<br>
     */
    fun getBatteryLevel(bleCallBack: BleCallBack<Int>)


    /**
     * 监听电量<br>
     */
    fun listenBatteryLevel(bleCallBack: BleCallBack<Int>?)


    /**
     * 监听ECG测试数据<br>
     */
    fun listenEcgTestData(bleCallBack: BleCallBack<List<EcgBean>>)

    /**
     * 监听设备状态<br>
     */
    fun listenSettingInfo(bleCallBack: BleCallBack<String>?)

    /**
     * 推送天气<br>
     */
    fun setWeather(weatherBean: WeatherBean)

    /**
     * 推送联系人<br>
     */
    fun pushContacts(datas: List<ContactBean>)

    /**
     * 推送消息<br>
     */
    fun pushMessage(messageBean: MessageBean)

    /**
     * 推送来电提醒<br>
     */
    fun pushIncomingCallNotification(incomingCallNotificationBean: IncomingCallNotificationBean)

    /**
     * 推送其他应用提醒<br>
     */
    fun pushThirdAppNotification(thirdAppNotificationBean: ThirdAppNotificationBean)

    /**
     * 设置闹铃<br>
     */
    fun setClockReminder(clockReminderBean: ClockReminderBean)

    /**
     * 推送QRCode<br>
     */
    fun pushQRCode(id: Int, content: String)

    /**
     * 设置喝水提醒<br>
     */
    fun setDrinkWaterReminder(drinkWaterReminderBean: DrinkWaterReminderBean)

    /**
     * 设置久坐提醒<br>
     */
    fun setSedentaryReminder(sedentaryReminderBean: SedentaryReminderBean)

    /**
     * 设置抬手亮屏配置<br>
     */
    fun setHandScreenConfig(handScreenBean: HandScreenBean)

    /**
     * 切换到bootloader<br>
     */
    fun switchToBoot(bleCallBack: BleCallBack<Boolean>)

    /**
     * 自定义表盘配置<br>
     */
    fun pushCustomDialConfig(customDialConfigBean: CustomDialConfigBean)

    /**
     * 推送自定义表盘背景<br>
     */
    fun pushCustomDialBg(path: String, blePushDataCallback: BlePushDataCallback)

    /**
     * 推送表盘<br>
     */
    fun pushDialPlate(path: String, blePushDataCallback: BlePushDataCallback)

    /**
     * 设置免打扰<br>
     */
    fun setNotDisturbMode(notDisturbBean: NotDisturbBean)
}
