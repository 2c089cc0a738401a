package com.velraro.ble.helper

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.os.Handler
import android.util.Log
import app.text.DebugConfig
import app.text.HexUtil
import app.gatt.GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
import app.gatt.GattInfo.MAIN_SERVICE
import app.gatt.GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC
import app.gatt.GattInfo.NOTIFY_UPLOAD_SERVICE
import app.gatt.GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
import app.gatt.GattInfo.SEGMENT_STEPS_MEASUREMENT
import app.gatt.GattInfo.TIME_SYNC_CHARACTERISTIC
import com.velraro.ble.bean.ContactBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BlePushDataCallback
import java.io.File
import kotlin.text.Charsets

class BleConnectHelper : BleApi {

    private lateinit var bluetoothManager: BluetoothManager
    private var bluetoothGatt: BluetoothGatt? = null

    var pushDialPlateNotifySuccess = false
    var dialPlateNotifyPending = false
    var writeDialIndex = 0
    var pushContactsIndex = 0



    fun enableNotifyUpload(enable: Boolean) {
        bleSetNotify(
            enable,
            NOTIFY_UPLOAD_SERVICE,
            NOTIFY_UPLOAD_CHARACTERISTIC,
            DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        )
    }

    fun enableSegmentStepsNotify(enable: Boolean) {
        bleSetNotify(
            enable,
            NOTIFY_UPLOAD_SERVICE,
            SEGMENT_STEPS_MEASUREMENT,
            DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        )
    }

    private var autoReconnect = false
    private val reconnectDelayMs = 3000L
    private val connectTimeout: Int = 8000
    private val connectTimeout2 = 3000L
    private var connected = false
    private var gattCallback: BleGattCallback? = null
    private var stringCallBack: BleCallBack<String>? = null
    private var mtu = 512
    private var setAutoHeartSuccess = false
    private var setHourAndSystemSuccess = false
    private var setClockModeSuccess = false
    private val ackDelay = 10L   // 每条指令发送后等待应答的间隔

    lateinit var callbackHandler2: Handler

    private fun setAutoHeart(state: Int) {
        setAutoHeartSuccess = false
        val frameNumber = byteArrayOf(0x06.toByte())
        val data = HexUtil.intToBytes(state, 2)
        val result = ByteArray(frameNumber.size + data.size)
        // 将两个数组的数据复制到结果数组中
        System.arraycopy(frameNumber, 0, result, 0, frameNumber.size)
        System.arraycopy(data, 0, result, frameNumber.size, data.size)
        if (DebugConfig.enabled) Log.i("yy","setAutoHeart start setAutoHeartSuccess=$setAutoHeartSuccess")
        writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, result)
        Thread.sleep(ackDelay)
        while (!setAutoHeartSuccess && isConnected() && bluetoothGatt != null){
            if (DebugConfig.enabled) Log.i("yy","setAutoHeart setAutoHeartSuccess=$setAutoHeartSuccess")
            writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, result)
            Thread.sleep(ackDelay)
        }
        if (DebugConfig.enabled) Log.i("yy","setAutoHeart end setAutoHeartSuccess=$setAutoHeartSuccess")
    }

    private fun setSedentaryValue(value: Int) {
        autoReconnect = false
        writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x11.toByte(),value.toByte()))
        Thread.sleep(ackDelay)
        while (!autoReconnect && isConnected() && bluetoothGatt != null) {
            writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x11.toByte(),value.toByte()))
            Thread.sleep(ackDelay)
        }
    }


    private fun setHourAndSystem(state: Int) {
        setHourAndSystemSuccess = false
        if (DebugConfig.enabled) Log.i("yy","setHourAndSystem start setHourAndSystemSuccess=$setHourAndSystemSuccess")
        writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x07.toByte(),state.toByte()))
        Thread.sleep(ackDelay)
        while (!setHourAndSystemSuccess && isConnected() && bluetoothGatt != null) {
            if (DebugConfig.enabled) Log.i("yy","setHourAndSystem setHourAndSystemSuccess=$setHourAndSystemSuccess")
            writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x07.toByte(),state.toByte()))
            Thread.sleep(ackDelay)
        }
        if (DebugConfig.enabled) Log.i("yy","setHourAndSystem end setHourAndSystemSuccess=$setHourAndSystemSuccess")
    }

    private fun pushDialPlate(path: String, listener: BlePushDataCallback) {
        enablePushDialPlateNotify()
        if (DebugConfig.enabled) Log.i("yy","pushDialPlate-->pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess")
        if (!pushDialPlateNotifySuccess){
            return
        }
        writeDialIndex = 0
        val chunkSize = mtu - 3 - 5
        val data = File(path).readBytes()
        val total = data.size / chunkSize + if (data.size % chunkSize == 0) 0 else 1
        var p = -1
        callbackHandler2.post { listener.onStart() }
        for (index in 1..total) {
            if (!isConnected() || bluetoothGatt == null) {
                callbackHandler2.post { listener.onFailed() }
                break
            }
            if (dialPlateNotifyPending) {
                callbackHandler2.post { listener.onHalted() }
                break
            }
            val frameNumber = byteArrayOf(0x18.toByte())
            val totalBytes = HexUtil.intToBytes(total, 2)
            val frameSequence = HexUtil.intToBytes(index, 2)
            val frameSize = if (index == total) data.size - (index - 1) * chunkSize else chunkSize
            val frameData = ByteArray(totalBytes.size + frameNumber.size + frameSequence.size + frameSize)
            var offset = 0
            System.arraycopy(frameNumber, 0, frameData, offset, frameNumber.size)
            offset += frameNumber.size
            System.arraycopy(totalBytes, 0, frameData, offset, totalBytes.size)
            offset += totalBytes.size
            System.arraycopy(frameSequence, 0, frameData, offset, frameSequence.size)
            offset += frameSequence.size
            System.arraycopy(data, (index - 1) * chunkSize, frameData, offset, frameSize)
            // 发送进度消息
            val progress = (index.toDouble() / total * 100).toInt()
            if (progress != p) {
                callbackHandler2.post {
                    listener.onProgress(progress)
                }
            }
            p = progress
            if (index == total) {
                callbackHandler2.post { listener.onFinished() } // 表盘发送完成
            }
            if (DebugConfig.enabled) Log.i("yy","index=$index,total=$total")
            writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
            Thread.sleep(10)
            // 重发该帧，直到 writeDialIndex 与当前帧序号一致
            while (index != writeDialIndex) {
                if (!isConnected() || bluetoothGatt == null) {
                    callbackHandler2.post { listener.onPushDropped() }
                    break
                }
                if (dialPlateNotifyPending) {
                    callbackHandler2.post { listener.onPushPaused() }
                    break
                }
                if (DebugConfig.enabled) Log.i("yy","index=$index,writeDialIndex=$writeDialIndex")
                Thread.sleep(connectTimeout2)
                writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
                Thread.sleep(10)
            }
            Thread.sleep(connectTimeout2)
        }
    }

    private fun pushContacts(data: List<ContactBean>) {
        pushContactsIndex = 0
        if (data.size > 10){
            if (DebugConfig.enabled) Log.i("yy","data.size="+data.size+">10,超过最大推送条数")
            return;
        }
        if (DebugConfig.enabled) Log.i("yy","pushContactsIndex 000 datas.size=" + data.size)
        if (data.size == 0){
            writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, byteArrayOf())
            Thread.sleep(ackDelay)
            if (DebugConfig.enabled) Log.i("yy","pushContactsIndex="+pushContactsIndex)
            while (pushContactsIndex != 1 && isConnected() && bluetoothGatt != null) {
                if (DebugConfig.enabled) Log.i("yy","pushContacts size = 0")
                writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, byteArrayOf())
                Thread.sleep(ackDelay)
            }
            return
        }
        val chunkSize = mtu - 3 - 5
        val totalSize = data.size * 31
        val totalData = ByteArray(totalSize)
        data.forEachIndexed { index, contact ->
            val nameBytes = HexUtil.padString(contact.name, 12).toByteArray(Charsets.UTF_8)
            val numberBytes = HexUtil.padString(contact.phone, 17).toByteArray(Charsets.UTF_8)
            val offset = index * 31
            System.arraycopy(nameBytes, 0, totalData, offset, nameBytes.size) // name占12字节
            System.arraycopy(numberBytes, 0, totalData, offset + 13, numberBytes.size) // phone占17字节
        }
        val total = (totalSize + chunkSize - 1) / chunkSize
        for (index in 1..total) {
            val frameNumber = byteArrayOf(0x10.toByte())
            val totalBytes = HexUtil.intToBytes(total, 2)
            val frameSequence = HexUtil.intToBytes(index, 2)
            val frameSize = if (index == total) totalSize - (index - 1) * chunkSize else chunkSize
            val frameData = ByteArray(totalBytes.size + frameNumber.size + frameSequence.size + frameSize)
            var offset = 0
            System.arraycopy(frameNumber, 0, frameData, offset, frameNumber.size)
            offset += frameNumber.size
            System.arraycopy(totalBytes, 0, frameData, offset, totalBytes.size)
            offset += totalBytes.size
            System.arraycopy(frameSequence, 0, frameData, offset, frameSequence.size)
            offset += frameSequence.size
            System.arraycopy(totalData, (index - 1) * chunkSize, frameData, offset, frameSize)
            if (DebugConfig.enabled) Log.i("yy","index=$index")
            writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
            Thread.sleep(10)
            while (index != pushContactsIndex && isConnected() && bluetoothGatt != null) {
                if (DebugConfig.enabled) Log.i("yy","index=$index,pushContactsIndex=$pushContactsIndex")
                Thread.sleep(connectTimeout2)
                writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
                Thread.sleep(10)
            }
            Thread.sleep(connectTimeout2)
        }
    }

    private fun setClockMode(state: Int) {
        setClockModeSuccess = false
        writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x0B.toByte(),state.toByte()))
        Thread.sleep(ackDelay)
        while (!setClockModeSuccess && isConnected() && bluetoothGatt != null) {
            writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x0B.toByte(),state.toByte()))
            Thread.sleep(ackDelay)
        }
    }
}
