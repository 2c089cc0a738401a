package com.velraro.ble.helper

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import ble.sdk.core.gatt.GattInfo
import app.text.DebugConfig
import app.text.HexUtil
import com.velraro.ble.bean.AutoHeartBean
import com.velraro.ble.bean.ClockReminderBean
import com.velraro.ble.bean.DeviceInfoBean
import com.velraro.ble.bean.DrinkWaterReminderBean
import com.velraro.ble.bean.HandScreenBean
import com.velraro.ble.bean.LastDataBean
import com.velraro.ble.bean.NotDisturbBean
import com.velraro.ble.bean.SedentaryReminderBean
import com.velraro.ble.bean.SegmentStepBean
import com.velraro.ble.bean.SleepBean
import com.velraro.ble.bean.SleepDetailBean
import com.velraro.ble.bean.SleepHeaderBean
import com.velraro.ble.bean.SportBean
import com.velraro.ble.bean.SportDetailBean
import com.velraro.ble.bean.TotalStepBean
import com.velraro.ble.bean.WeatherBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BlePushDataCallback
import java.util.UUID
import kotlin.jvm.internal.Ref

class BleConnectHelper(private var mContext: Context) :
    BleApi {

    private val connectTimeout = 23 + 161
    /**
     * 23 bytes is the default ATT MTU in BLE, which leaves 20 bytes of payload per write.
     */
    private var mtu = 23 //最大传输单元
    private val packetInterval: Long = 20L
    /**
     * Wait between a write and its resend while no acknowledgement has arrived.
     */
    private val ackDelay: Long = 20L //设置命令重发间隔
    private val commandInterval: Long = 150L
    private var bleHandler: Handler
    private var pushHandler: Handler
    private var mainHandler: Handler //UI线程handler

    private var bluetoothGatt: BluetoothGatt? = null

    // 分段步数数据回调
    private var segmentStepCallBack: BleCallBack<List<SegmentStepBean>>? = null
    // 总步数数据回调
    private var totalStepCallback: BleCallBack<List<TotalStepBean>>? = null
    // 自动心率回调
    private var autoHeartCallback: BleCallBack<List<AutoHeartBean>>? = null

    private var pendingVersionCallback: BleCallBack<String>? = null
    private var versionReceived: Boolean = false
    private var stringCallBack: BleCallBack<String>? = null
    private var deviceInfoCallBack: BleCallBack<DeviceInfoBean>? = null
    private var deviceInfoReceived: Boolean = false
    private var valueCallBack: BleCallBack<String>? = null
    private var valueReceived: Boolean = false
    private var intOnceCallBack: BleCallBack<Int>? = null
    private var intReceived: Boolean = false
    private var intCallBack: BleCallBack<Int>? = null
    // 运动数据回调
    private var sportCallback: BleCallBack<SportBean>? = null
    // 上一次数据回调
    private var lastDataCallBack: BleCallBack<LastDataBean>? = null
    private var lastDataReceived: Boolean = false

    // 手环确认设置成功的标志
    private var clockReminderSuccess: Boolean = false
    private var drinkWaterSuccess: Boolean = false
    private var sedentarySuccess: Boolean = false
    private var weatherSuccess: Boolean = false
    private var handScreenSuccess: Boolean = false
    private var notDisturbSuccess: Boolean = false

    /**
     * Handlers are assigned before initBluetooth runs. The list properties and sportInterval below
     * are declared after this block, so they are not yet initialized while initBluetooth executes.
     */
    init {
        // 蓝牙命令与数据推送各用独立线程
        val thread = HandlerThread("BleConnection")
        thread.start()
        bleHandler = Handler(thread.looper)
        val pushThread = HandlerThread("PushHandlerThread")
        pushThread.start()
        pushHandler = Handler(pushThread.looper)
        // Results meant for the UI are posted through the context's main looper.
        mainHandler = Handler(mContext.mainLooper)
        initBluetooth()
    }

    private val segmentStepList: MutableList<SegmentStepBean> = mutableListOf() //分段步数记录列表
    private val totalStepList: MutableList<TotalStepBean> = mutableListOf() //总步数列表
    private val sleepBeans: MutableList<SleepBean> = mutableListOf() //睡眠数据列表
    private val sleepHeaders: MutableList<SleepHeaderBean> = mutableListOf() //睡眠头数据列表
    private val sleepDetails: MutableList<SleepDetailBean> = mutableListOf() //睡眠详情列表
    private var sportInterval = 10 + 170
    private val sportDetailList: MutableList<SportDetailBean> = mutableListOf() //运动详情列表

    // 设置
    /**
     * 设置时钟提醒（单个）
     * @dataParams [id,enable,hour,min,day,null,null,null]
     */
    fun writeClockReminder(clockReminderBean: ClockReminderBean) {

        // Cleared before sending so an acknowledgement from an earlier write cannot end this
        // write's retry loop.
        clockReminderSuccess = false

        // Repeat mask: bit 7 is one-time only, bits 6 to 0 are day1 to day7. With day1 and day7
        // enabled it is 0x40 or 0x01 = 0x41. The "and 0xff" keeps each term within the byte.
        var day = 0x00
        day = day or (((clockReminderBean.oneTimeEnable shl 7) and 0xff)) //仅一次
        day = day or (((clockReminderBean.day1Enable shl 6) and 0xff))
        day = day or (((clockReminderBean.day2Enable shl 5) and 0xff))
        day = day or (((clockReminderBean.day3Enable shl 4) and 0xff))
        day = day or (((clockReminderBean.day4Enable shl 3) and 0xff))
        day = day or (((clockReminderBean.day5Enable shl 2) and 0xff))
        day = day or (((clockReminderBean.day6Enable shl 1) and 0xff))
        day = day or (((clockReminderBean.day7Enable shl 0) and 0xff))

        var data: ByteArray = byteArrayOf()

        // Frame is 9 bytes: command 0x0E, id, enable, hour, min, day mask, then three zero bytes.
        // toByte keeps only the low 8 bits, so 300 is sent as 44.
        data = data.plus(0x0E.toByte())
        data = data.plus(clockReminderBean.id.toByte())
        data = data.plus(clockReminderBean.enable.toByte())
        data = data.plus(clockReminderBean.hour.toByte())
        data = data.plus(clockReminderBean.min.toByte())
        data = data.plus(day.toByte())
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())

        // Every setting in this class goes to the same service and characteristic. The first byte
        // of the frame (0x0E, 0x0D, 0x0C, 0x0A, 0x13, 0x0F) tells the commands apart.
        val clockReminderCharacterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val clockReminderServiceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
        Thread.sleep(ackDelay)
        // 未收到手环确认前重复发送
        while (!clockReminderSuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
            Thread.sleep(ackDelay)
        }
    }

    /**
     * 设置喝水提醒
     */
    fun writeDrinkWaterReminder(drinkWaterReminderBean: DrinkWaterReminderBean) {

        drinkWaterSuccess = false

        var data: ByteArray = byteArrayOf()

        // Frame is 11 bytes: command 0x0D, enable, start and end time, interval, then the
        // do-not-disturb start and end time.
        data = data.plus(0x0D.toByte())
        data = data.plus(drinkWaterReminderBean.enable.toByte())
        data = data.plus(drinkWaterReminderBean.startHour.toByte())
        data = data.plus(drinkWaterReminderBean.startMin.toByte())
        data = data.plus(drinkWaterReminderBean.endHour.toByte())
        data = data.plus(drinkWaterReminderBean.endMin.toByte())
        data = data.plus(drinkWaterReminderBean.interval.toByte())
        data = data.plus(drinkWaterReminderBean.notDisturbStartHour.toByte())
        data = data.plus(drinkWaterReminderBean.notDisturbStartMin.toByte())
        data = data.plus(drinkWaterReminderBean.notDisturbEndHour.toByte())
        data = data.plus(drinkWaterReminderBean.notDisturbEndMin.toByte())

        val clockReminderCharacterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val clockReminderServiceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
        Thread.sleep(ackDelay)
        // Same blocking resend loop as the clock reminder, ended by drinkWaterSuccess.
        while (!drinkWaterSuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
            Thread.sleep(ackDelay)
        }

    }

    /**
     * 久坐提醒
     */
    fun writeSedentaryReminder(sedentaryReminderBean: SedentaryReminderBean) {


        sedentarySuccess = false

        var data: ByteArray = byteArrayOf()

        // Same 11-byte layout as the drink-water frame under command 0x0C.
        data = data.plus(0x0C.toByte())
        data = data.plus(sedentaryReminderBean.enable.toByte())
        data = data.plus(sedentaryReminderBean.startHour.toByte())
        data = data.plus(sedentaryReminderBean.startMin.toByte())
        data = data.plus(sedentaryReminderBean.endHour.toByte())
        data = data.plus(sedentaryReminderBean.endMin.toByte())
        data = data.plus(sedentaryReminderBean.interval.toByte())
        data = data.plus(sedentaryReminderBean.notDisturbStartHour.toByte())
        data = data.plus(sedentaryReminderBean.notDisturbStartMin.toByte())
        data = data.plus(sedentaryReminderBean.notDisturbEndHour.toByte())
        data = data.plus(sedentaryReminderBean.notDisturbEndMin.toByte())

        // The step threshold is appended as 2 bytes, making a 13-byte frame. The byte order is
        // whatever HexUtil.intToBytes produces.
        val step = HexUtil.intToBytes(sedentaryReminderBean.stepThreshold,2)

        val allData = ByteArray(data.size + step.size)
        System.arraycopy(data, 0, allData, 0, data.size)
        System.arraycopy(step, 0, allData, data.size, step.size)

        val clockReminderCharacterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val clockReminderServiceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, allData)
        Thread.sleep(ackDelay)
        // Same blocking resend loop, ended by sedentarySuccess.
        while (!sedentarySuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, allData)
            Thread.sleep(ackDelay)
        }


    }

    /**
     * 设置未来天气
     */
    fun writeWeather(weatherBean: WeatherBean) {

        weatherSuccess = false

        var data: ByteArray = byteArrayOf()

        // Frame is 15 bytes: command 0x0A, today's weather and current, low and high temperature,
        // the next two days' weather with low and high, then four zero bytes. A negative
        // temperature goes out as two's complement, so -5 becomes 0xFB.
        data = data.plus(0x0A.toByte())
        data = data.plus(weatherBean.weather.toByte()) //今天的天气
        data = data.plus(weatherBean.temperature.toByte()) //当前的温度
        data = data.plus(weatherBean.lowTemperature.toByte()) //最低温度
        data = data.plus(weatherBean.highTemperature.toByte()) //最高温度
        data = data.plus(weatherBean.weather1.toByte()) //明天的天气
        data = data.plus(weatherBean.lowTemperature1.toByte()) //最低温度
        data = data.plus(weatherBean.highTemperature1.toByte()) //最高温度
        data = data.plus(weatherBean.weather2.toByte()) //后天的天气
        data = data.plus(weatherBean.lowTemperature2.toByte()) //最低温度
        data = data.plus(weatherBean.highTemperature2.toByte()) //最高温度
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())

        // weatherSuccess was just reset, so this line always logs false.
        val startMsg = "setWeather start setWeatherSuccess=${weatherSuccess}"
        if (DebugConfig.isDebug) {
            Log.i("yy", startMsg)
        }

        val characterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val serviceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(serviceUUID, characterUUID, data)
        Thread.sleep(ackDelay)
        // Same blocking resend loop, ended by weatherSuccess. It logs once per resend when
        // debugging.
        while (!weatherSuccess && isConnected() && bluetoothGatt != null) {

            val loopMsg = "setWeather setWeatherSuccess=${weatherSuccess}"
            if (DebugConfig.isDebug) {
                Log.i("yy", loopMsg)
            }

            writeGattCharacteristic(serviceUUID, characterUUID, data)
            Thread.sleep(ackDelay)
        }
        val endMsg = "setWeather end setWeatherSuccess=${weatherSuccess}"
        if (DebugConfig.isDebug) {
            Log.i("yy", endMsg)
        }
    }

    /**
     * 转屏
     */
    fun writeHandScreen(handScreenBean: HandScreenBean) {

        handScreenSuccess = false

        var data: ByteArray = byteArrayOf()

        // Frame is 6 bytes: command 0x13, enable, start hour and min, end hour and min.
        data = data.plus(0x13.toByte())
        data = data.plus(handScreenBean.enable.toByte())
        data = data.plus(handScreenBean.startHour.toByte())
        data = data.plus(handScreenBean.startMin.toByte())
        data = data.plus(handScreenBean.endHour.toByte())
        data = data.plus(handScreenBean.endMin.toByte())

        val clockReminderCharacterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val clockReminderServiceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
        Thread.sleep(ackDelay)
        while (!handScreenSuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
            Thread.sleep(ackDelay)
        }
    }

    /**
     * 设置勿扰模式
     */
    fun writeNotDisturb(notDisturbBean: NotDisturbBean) {

        notDisturbSuccess = false

        var data: ByteArray = byteArrayOf()

        // Frame is 6 bytes: command 0x0F, enable, start hour and min, end hour and min.
        data = data.plus(0x0F.toByte())
        data = data.plus(notDisturbBean.enable.toByte())
        data = data.plus(notDisturbBean.startHour.toByte())
        data = data.plus(notDisturbBean.startMin.toByte())
        data = data.plus(notDisturbBean.endHour.toByte())
        data = data.plus(notDisturbBean.endMin.toByte())

        val clockReminderCharacterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val clockReminderServiceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
        Thread.sleep(ackDelay)
        while (!notDisturbSuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
            Thread.sleep(ackDelay)
        }
    }

    fun notifySegmentSteps() {
        // The live list itself is handed over, so later changes to segmentStepList are visible to
        // the receiver.
        segmentStepCallBack?.result(segmentStepList)
    }

    fun notifyTotalSteps() {
        totalStepCallback?.result(totalStepList)
    }

    fun notifyAutoHeart(autoHeartBeanList: List<AutoHeartBean>) {
        autoHeartCallback?.result(autoHeartBeanList)
    }

    /**
     * One-shot: marks the reply as received, delivers it once, then drops the callback so a
     * repeated reply is ignored.
     */
    fun notifyStringOnce(value: String) {
        versionReceived = true
        pendingVersionCallback?.result(value)
        pendingVersionCallback = null
    }

    fun notifyDeviceInfo(deviceInfoBean: DeviceInfoBean) {
        deviceInfoReceived = true
        deviceInfoCallBack?.result(deviceInfoBean)
        deviceInfoCallBack = null
    }

    fun notifyValue(value: String) {
        valueReceived = true
        valueCallBack?.result(value)
        valueCallBack = null
    }

    fun notifyIntOnce(value: Int) {
        intReceived = true
        intOnceCallBack?.result(value)
        intOnceCallBack = null
    }

    /**
     * Unlike notifyIntOnce, this callback stays registered and receives every value.
     */
    fun notifyIntCallback(value: Int) {
        intCallBack?.result(value)
    }

    fun notifySport(sportBean: SportBean) {
        sportCallback?.result(sportBean)
    }

    /**
     * One-shot like notifyDeviceInfo: flag set, delivered once, callback cleared.
     */
    fun notifyLastData(lastDataBean: LastDataBean) {
        lastDataReceived = true
        lastDataCallBack?.result(lastDataBean)


        lastDataCallBack = null
    }

    /**
     * 推送数据开始回调
     */
    fun notifyPushStart(blePushDataCallback: BlePushDataCallback) {
        blePushDataCallback.onPushDataStart()
    }

    /**
     * 推送数据进度回调
     */
    fun notifyPushProgress(blePushDataCallback: BlePushDataCallback, progress: Ref.IntRef) {
        // Reads progress.element at call time. The holder is shared, so later increments are not
        // reported until the next call.
        blePushDataCallback.onPushDataProgress(progress.element)
    }

}
