package com.velraro.ble.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.os.Handler
import android.util.Log
import com.velraro.ble.bean.SegmentStepBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import sdk.ble.core.gatt.GattInfo
import app.text.DebugConfig
import app.text.HexUtil
import java.util.Date
import java.util.TimeZone
import java.util.UUID

@SuppressLint("MissingPermission")
class BleConnectHelper : BleApi {

    // 蓝牙适配器
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    // 获取连接设备的远程蓝牙设备
    private lateinit var bluetoothDevice: BluetoothDevice
    private var bluetoothManager: BluetoothManager? = null
    // 是否已连接
    var isConnected = false
    // 蓝牙通信的Gatt
    private var bluetoothGatt: BluetoothGatt? = null
    // 是否已开启属性通知
    private var notifyEnabled = false
    // 切换到Boot模式指令是否成功
    private var switchToBootSuccess = false
    // 关闭久坐提醒指令是否成功
    private var sedentaryNotifySuccess = false
    // 同步分段步数数据指令是否成功
    private var segmentStepSyncSuccess = false
    // 推送表盘通知是否开启成功
    private var pushDialPlateNotifySuccess = false
    private var pushDialPlateDone = false

    // 切换到Boot模式指令回调
    private var characteristicWriteCallBack: BleCallBack<Boolean>? = null
    // 分段步数数据回调
    private var segmentStepCallBack: BleCallBack<List<SegmentStepBean>>? = null

    // 循环读指令回调
    private var stringCallBack: BleCallBack<String>? = null

    private val maxReconnectCount: Int
    private var reconnectCount = 0
    private val connectTimeout2: Long
    // 写指令后等待应答的间隔
    private val ackDelay: Long
    // 开启通知的轮询间隔
    private val pollInterval: Long
    private var mainHandler: Handler
    private var callbackHandler2: Handler
    private var callbackHandler: Handler

    /**
     * 连接设备
     */
    @SuppressLint("MissingPermission")
    override fun connection(macAddress: String) {
        if (DebugConfig.debug) Log.i("yy", "connection-->isConnected=${isConnected},macAddress=${macAddress}")
        if (!isConnected) {
            bluetoothDevice = mBluetoothAdapter.getRemoteDevice(macAddress)
            bluetoothGatt?.close()
            mainHandler.post { connectGatt(this) }
        }
    }

    /**
     * 释放资源
     */
    override fun onDestroy() {
        if (DebugConfig.debug) Log.i("yy", "onDestory()")
        mainHandler.removeCallbacksAndMessages(null)
        callbackHandler2.removeCallbacksAndMessages(null)
        callbackHandler.removeCallbacksAndMessages(null)
        if (isConnected) {
            releaseGatt()
        }
    }

    /**
     * 切换到Boot模式
     */
    private fun switchToBoot(
            mGattHelper: BleConnectHelper,
            bleCallBack: BleCallBack<Boolean>
    ) {
        mGattHelper.switchToBootSuccess = false
        mGattHelper.characteristicWriteCallBack = bleCallBack
        val dfuOtaService = GattInfo.dfuOtaService
        val dfuOtaCharacteristic = GattInfo.DFU_OTA_CHARACTERISTIC
        mGattHelper.writeGattCharacteristic(
                dfuOtaService, dfuOtaCharacteristic,
                byteArrayOf()
        )
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.switchToBootSuccess && mGattHelper.isConnected && mGattHelper.bluetoothGatt != null) {
            if (DebugConfig.debug) Log.i("yy", "switchToBoot-->switchToBootSuccess=${mGattHelper.switchToBootSuccess}")
            mGattHelper.writeGattCharacteristic(
                    dfuOtaService,
                    dfuOtaCharacteristic,
                    byteArrayOf()
            )
            Thread.sleep(mGattHelper.ackDelay)
        }
        if (DebugConfig.debug) Log.i("yy", "switchToBoot end-->switchToBootSuccess=${mGattHelper.switchToBootSuccess}")
    }

    /**
     * 校时
     */
    private fun syncDeviceTime(
            mGattHelper: BleConnectHelper
    ) {
        mGattHelper.setDeviceTimeSuccess = false
        val deviceTime = System.currentTimeMillis() / 1000
        val timeZone = TimeZone.getDefault()
        var timeZoneOffset = timeZone.rawOffset
        if (timeZone.inDaylightTime(Date(deviceTime * 1000))) {
            timeZoneOffset += timeZone.dstSavings
        }
        val timeZoneT = timeZoneOffset / 3600000f
        val order = 5.toByte()
        val orderData = byteArrayOf(order)
        val timeStampByte = HexUtil.long2Byte(deviceTime, 4)
        val f = java.lang.Float.floatToIntBits(timeZoneT)
        val timeZoneByte = ByteArray(4)
        for (i in 0 until 4) {
            val offset = (timeZoneByte.size - 1 - i) * 8
            timeZoneByte[i] = (f.ushr(offset)).toByte()
        }
        Log.i("yy", "setDeviceTime--> timeZoneByte=$timeZoneByte")
        val sendMsg = ByteArray(orderData.size + timeStampByte.size + timeZoneByte.size)
        System.arraycopy(orderData, 0, sendMsg, 0, orderData.size)
        System.arraycopy(timeStampByte, 0, sendMsg, orderData.size, timeStampByte.size)
        System.arraycopy(
                timeZoneByte,
                0,
                sendMsg,
                orderData.size + timeStampByte.size,
                timeZoneByte.size
        )
        if (DebugConfig.debug) Log.i("yy", "setDeviceTime start-->setDeviceTimeSuccess=${mGattHelper.setDeviceTimeSuccess}")
        val service = GattInfo.sedentaryService
        val characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        mGattHelper.writeGattCharacteristic(service, characteristic, sendMsg)
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.setDeviceTimeSuccess && mGattHelper.isConnected && mGattHelper.bluetoothGatt != null) {
            if (DebugConfig.debug) Log.i("yy", "setDeviceTime-->setDeviceTimeSuccess=${mGattHelper.setDeviceTimeSuccess}")
            mGattHelper.writeGattCharacteristic(service, characteristic, sendMsg)
            Thread.sleep(mGattHelper.ackDelay)
        }
        if (DebugConfig.debug) Log.i("yy", "setDeviceTime end-->setDeviceTimeSuccess=${mGattHelper.setDeviceTimeSuccess}")
    }

    /**
     * 使能控制总步数特征通知
     */
    fun enableTotalStepsNotify(enable: Boolean) {
        val service = GattInfo.NOTIFY_UPLOAD_SERVICE
        val characteristic = GattInfo.TOTAL_STEPS_MEASUREMENT
        val descriptor = GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        bleSetNotify(enable, service, characteristic, descriptor)
    }

    /**
     * 关闭久坐提醒通知
     */
    private fun disableSedentaryNotify(mGattHelper: BleConnectHelper) {
        mGattHelper.sedentaryNotifySuccess = false
        val service = GattInfo.sedentaryService
        val characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        mGattHelper.writeGattCharacteristic(service, characteristic, byteArrayOf())
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.sedentaryNotifySuccess && mGattHelper.isConnected && mGattHelper.bluetoothGatt != null) {
            mGattHelper.writeGattCharacteristic(service, characteristic, byteArrayOf())
            Thread.sleep(mGattHelper.ackDelay)
        }
    }

    /**
     * 同步分段步数数据
     */
    private fun syncSegmentStepData(
            mGattHelper: BleConnectHelper,
            onReceive: BleCallBack<List<SegmentStepBean>>
    ) {
        mGattHelper.segmentStepSyncSuccess = false
        mGattHelper.segmentStepCallBack = onReceive
        if (DebugConfig.debug) Log.i("yy", "syncSegmentStepData start")
        do {
            mGattHelper.enableNotify(true)
            Thread.sleep(mGattHelper.pollInterval)
        } while (!mGattHelper.segmentStepSyncSuccess && mGattHelper.isConnected && mGattHelper.bluetoothGatt != null)
        if (DebugConfig.debug) Log.i("yy", "syncSegmentStepData end")
    }

    /**
     * 使能推送表盘通知
     */
    fun enablePushDialPlateNotify() {
        pushDialPlateNotifySuccess = false
        pushDialPlateDone = false
        if (DebugConfig.debug) Log.i("yy", "enablePushDialPlateNotify start pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess")
        do {
            enableNotify(true)
            Thread.sleep(pollInterval)
        } while (!pushDialPlateNotifySuccess && isConnected && bluetoothGatt != null)
        if (DebugConfig.debug) Log.i("yy", "enablePushDialPlateNotify end pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess")
    }

    /**
     * 循环读指令
     */
    private fun readUntilSuccess(
            mGattHelper: BleConnectHelper,
            bleCallBack: BleCallBack<String>
    ) {
        mGattHelper.stringCallBack = bleCallBack
        var pollService = GattInfo.pollService
        var pollCharacteristic = GattInfo.pollCharacteristic
        mGattHelper.pendingFlag2 = false
        do {
            mGattHelper.readCharacteristic(pollService, pollCharacteristic)
            Thread.sleep(mGattHelper.ackDelay)
            pollService = GattInfo.pollService
            pollCharacteristic = GattInfo.pollCharacteristic
        } while (!mGattHelper.pendingFlag2 && mGattHelper.isConnected && mGattHelper.bluetoothGatt != null)
    }

    /**
     * 设置温度制式
     */
    private fun setTemperatureSystem2(mGattHelper: BleConnectHelper, index: Int) {
        mGattHelper.setTemperatureSystemSuccess = false
        if (DebugConfig.debug) Log.i("yy", "setTemperatureSystem start setTemperatureSystemSuccess=${mGattHelper.setTemperatureSystemSuccess}")
        val service = GattInfo.sedentaryService
        val characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val sendMsg = byteArrayOf(0x14, index.toByte())
        mGattHelper.writeGattCharacteristic(service, characteristic, sendMsg)
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.setTemperatureSystemSuccess && mGattHelper.isConnected && mGattHelper.bluetoothGatt != null) {
            if (DebugConfig.debug) Log.i("yy", "setTemperatureSystem setTemperatureSystemSuccess=${mGattHelper.setTemperatureSystemSuccess}")
            mGattHelper.writeGattCharacteristic(service, characteristic, byteArrayOf(0x14, index.toByte()))
            Thread.sleep(mGattHelper.ackDelay)
        }
        if (DebugConfig.debug) Log.i("yy", "setTemperatureSystem end setTemperatureSystemSuccess=${mGattHelper.setTemperatureSystemSuccess}")
    }


    //========================读写特征值和属性通知===============================

    /**
     * 根据service和character,enable/disable通知
     */
    fun bleSetNotify(
            enable: Boolean,
            serviceUUID: UUID,
            characterUUID: UUID,
            descriptorUUID: UUID
    ) {
        bluetoothGatt?.let { gatt ->
            val characteristic = findCharacteristic(serviceUUID, characterUUID) ?: return
            val result = gatt.setCharacteristicNotification(characteristic, enable)
            if (DebugConfig.debug) Log.i("yy", "bleSetNotify-->result=$result,characterUUID=$characterUUID")
            val descriptor = characteristic.getDescriptor(descriptorUUID)
            if (descriptor != null) {
                if (enable) {
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                } else {
                    descriptor.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                }
                gatt.writeDescriptor(descriptor)
            }
        }
    }

    /**
     * 写蓝牙通讯的Gatt，service为空时在所有服务中查找该特征
     */
    fun writeGattCharacteristic(serviceUUID: UUID?, characterUUID: UUID, data: ByteArray): Boolean {
        if (bluetoothGatt != null) {
            var characteristic: BluetoothGattCharacteristic? = null
            if (serviceUUID == null) {
                if (bluetoothGatt!!.services.size != 0) {
                    search@ for (service in bluetoothGatt!!.services) {
                        for (item in service.characteristics) {
                            if (item.uuid == characterUUID) {
                                characteristic = item
                                break@search
                            }
                        }
                    }
                }
            } else {
                characteristic = findCharacteristic(serviceUUID, characterUUID)
            }
            if (characteristic != null) {
                characteristic.value = data
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                return bluetoothGatt!!.writeCharacteristic(characteristic)
            }
        }
        return false
    }

    // 循环读指令是否成功
    private var pendingFlag2: Boolean = false

    // 设置温度制式指令是否成功
    private var setTemperatureSystemSuccess = false

}
