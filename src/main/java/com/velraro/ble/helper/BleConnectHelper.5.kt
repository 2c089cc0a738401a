package com.velraro.ble.helper

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.os.Handler
import android.util.Log
import app.ble.core.gatt.GattInfo
import app.text.DebugConfig
import app.text.HexUtil
import app.text.NonZeroBytesDecoder
import com.velraro.ble.bean.CustomDialConfigBean
import com.velraro.ble.bean.DeviceInfoBean
import com.velraro.ble.bean.LastDataBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BlePushDataCallback
import java.io.File
import java.util.UUID
import kotlin.text.Charsets

class BleConnectHelper : BleApi {
    var bluetoothManager: BluetoothManager? = null
    var gattCallback: BleGattCallback? = null
    var bluetoothGatt: BluetoothGatt? = null

    // Value requested as MTU once the connection is established
    val connectTimeout: Int
    val connectTimeout2: Long

    /**
     * Time in ms between resends while waiting for a device acknowledgement.
     */
    val ackDelay: Long
    val pollInterval: Long

    lateinit var mainHandler: Handler
    lateinit var callbackHandler2: Handler

    var stringCallBack: BleCallBack<String>? = null
    var intCallBack: BleCallBack<Int>? = null

    var gattConnected = false
    var mtu: Int
    var intReceived: Boolean = false
    var dialPlateNotifySuccess = false
    /**
     * When true, an ongoing dial background push stops before its next packet or resend.
     */
    var dialPlateNotifyPending = false
    /**
     * Last packet index acknowledged by the device during a dial background push.
     */
    var writeCustomDialIndex = 0

    var customDialConfigAck = false
    var ecgTestAck = false



    /**
     * Status 0 is BluetoothGatt.GATT_SUCCESS. Each characteristic is parsed, then delivered by
     * posting to a handler, so listeners never run on the GATT callback thread.
     */
    fun dispatchCharacteristicData(status: Int, uuid: UUID, data: ByteArray) {
        val hexValue = HexUtil.toHexString(data)
        val message = "读取特征值status=$status,uuid=$uuid,size=${data.size},hexValue=$hexValue"
        if (DebugConfig.isDebug) {
            Log.i("yy", message)
        }

        when (status) {
            0 -> {
                when (uuid) {
                    GattInfo.STRING_ONCE_CHARACTERISTIC -> {
                        val strValue = String(data, Charsets.UTF_8)
                        callbackHandler2.post { notifyStringOnce(strValue) }
                    }

                    GattInfo.STRING_VALUE_CHARACTERISTIC -> {
                        val strValue = String(data, Charsets.UTF_8)
                        callbackHandler2.post { completeStringValue(strValue) }
                    }

                    GattInfo.TEXT_VALUE_CHARACTERISTIC -> {
                        // Only 13-byte packets are decoded, which leaves up to 12 payload bytes of
                        // text. Other sizes are ignored.
                        if (data.size == 13) {
                            val arrayList: ArrayList<Int> = ArrayList()
                            // The first byte is skipped, as are zero bytes
                            data.forEachIndexed { index, b ->
                                if (index > 0 && b != 0x00.toByte()) {
                                    arrayList.add(index - 1, b.toInt())
                                }
                            }
                            val bytes = ByteArray(arrayList.size).apply {
                                var index = 0
                                arrayList.forEach { element ->
                                    this[index++] = element.toByte()
                                }
                            }
                            val strValue = String(bytes, Charsets.UTF_8)
                            callbackHandler2.post { completeTextValue(strValue) }
                        }
                    }

                    GattInfo.DEVICE_INFO_CHARACTERISTIC -> {

                        // The layout adds up to 43 bytes: 1 tag, 4 single bytes, two 2-byte
                        // fields, then text fields of 13 + 9 + 12 bytes starting at offsets 9, 22
                        // and 31. Packets of another size or tag are dropped.
                        if (data.size == 43 && data[0].toInt() == 1) {

                            val deviceType = data[0]
                            val recordType = data[1].toInt() and 0xFF
                            val plateType = data[2].toInt() and 0xFF
                            val languageType = data[3].toInt() and 0xFF
                            val unitType = data[4].toInt() and 0xFF
                            val dialId =
                                (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)
                            val step = (data[7].toInt() and 0xFF shl 8) or (data[8].toInt() and 0xFF)

                            val modelBytes = ByteArray(13)
                            val firmwareVersionBytes = ByteArray(9)
                            val protocolVersionBytes = ByteArray(12)

                            System.arraycopy(data, 9, modelBytes, 0, 13)
                            System.arraycopy(data, 22, firmwareVersionBytes, 0, 9)
                            System.arraycopy(data, 31, protocolVersionBytes, 0, 12)

                            val model =
                                NonZeroBytesDecoder.decodeNonZero(modelBytes)
                            val firmwareVersion =
                                NonZeroBytesDecoder.decodeNonZero(firmwareVersionBytes)
                            val protocolVersion =
                                NonZeroBytesDecoder.decodeNonZero(protocolVersionBytes)

                            val infoLog = "model=$model," +
                                    "firmwareVersion=$firmwareVersion," +
                                    "protocolVersion=$protocolVersion"
                            if (DebugConfig.isDebug) {
                                Log.i("yy", infoLog)

                            }
                            val infoBean =
                                DeviceInfoBean(
                                    recordType,
                                    plateType,
                                    model,
                                    languageType,
                                    unitType,
                                    dialId,
                                    step,
                                    firmwareVersion,
                                    protocolVersion
                                )

                            // Device info is posted to mainHandler. Every other result goes to
                            // callbackHandler2.
                            mainHandler.post { notifyDeviceInfo(infoBean) }

                        }

                    }

                    GattInfo.VALUE_CHARACTERISTIC -> {
                        val strValue = String(data, Charsets.UTF_8)
                        callbackHandler2.post { notifyValue(strValue) }
                    }

                    GattInfo.INT_ONCE_CHARACTERISTIC -> {
                        // The raw signed byte is used with no 0xFF mask, so values run from -128
                        // to 127. An empty packet throws here.
                        val bytevalue = data[0]
                        callbackHandler2.post { notifyIntOnce(bytevalue.toInt()) }

                    }

                    GattInfo.INT_VALUE_CHARACTERISTIC -> {
                        // Only packets tagged 0x02 carry the value, in bytes 1-2 as big-endian
                        // unsigned (0..65535).
                        if (data[0].toInt() == 0x02) {
                            val intValue =
                                data[1].toInt() and 0xFF shl 8 or (data[2].toInt() and 0xFF)
                            callbackHandler2.post { completeIntValue(intValue) }

                        }
                    }

                    GattInfo.LAST_DATA_CHARACTERISTIC -> {
                        val it = data[0].toInt() and 0xFF
                        when (it) {
                            // Record 0x0C needs at least 19 bytes, because indexes up to 18 are
                            // read unconditionally.
                            0x0C -> {
                                val peak =
                                    data[1].toInt() and 0xFF shl 8 or (data[2].toInt() and 0xFF)
                                val amplitudeVariation =
                                    data[3].toInt() and 0xFF shl 8 or (data[4].toInt() and 0xFF)
                                val spo2 = data[5].toInt() and 0xFF
                                val respiratoryRate = data[6].toInt() and 0xFF
                                val bpSystolic = data[7].toInt() and 0xFF
                                val bpDiastolic = data[8].toInt() and 0xFF
                                val bloodSugar = data[9].toInt() and 0xFF
                                val fatigue = data[10].toInt() and 0xFF
                                val heartRate =
                                    data[11].toInt() and 0xFF shl 8 or (data[12].toInt() and 0xFF)
                                val bloodOxygenSystemic =
                                    data[13].toInt() and 0xFF shl 8 or (data[14].toInt() and 0xFF)
                                // Four bytes, big-endian. The top byte is shifted into the sign
                                // bit, so counts of 2^31 or more come out negative.
                                val stepCount =
                                    data[15].toInt() and 0xFF shl 24 or (data[16].toInt() and 0xFF shl 16) or (data[17].toInt() and 0xFF shl 8) or (data[18].toInt() and 0xFF)

                                // Signed 16-bit value, present only in 21-byte packets
                                var bodyTemperature = 0
                                if (data.size == 21) {
                                    bodyTemperature = (data[19].toInt() and 0xFF shl 8 or (data[20].toInt() and 0xFF)).toShort().toInt()
                                }

                                // Tenths of a degree: 0x0172 = 370 gives 37.0, and 0xFFF6 gives
                                // -10, which becomes -1.0. Packets without the extra two bytes
                                // report 0.0.
                                val bodyTemperatureFloat = bodyTemperature.toFloat() / 10

                                val infoLog =
                                    "bodyTemperature=$bodyTemperature,bodyTemperatureFloat=$bodyTemperatureFloat"
                                if (DebugConfig.isDebug) {
                                    Log.i("yy", infoLog)

                                }


                                val lastDataBean = LastDataBean(
                                    peak,
                                    amplitudeVariation,
                                    spo2,
                                    respiratoryRate,
                                    bpSystolic,
                                    bloodSugar,
                                    bpDiastolic,
                                    fatigue,
                                    heartRate,
                                    bloodOxygenSystemic,
                                    stepCount,
                                    bodyTemperatureFloat
                                )
                                callbackHandler2.post { notifyLastData(lastDataBean) }
                            }
                        }
                    }
                }
            }

            BluetoothGatt.GATT_READ_NOT_PERMITTED -> {

                val msg = "无可读权限"
                if (DebugConfig.isDebug) {
                    Log.i("yy", msg)

                }


            }

            else -> {
                //特征读取失败
                val msg = "特征读取失败 status = $status"
                if (DebugConfig.isDebug) {
                    Log.i("yy", msg)

                }

            }
        }
    }

    /**
     * Blocks the calling thread and sends command 0x12 with the low byte of status. It resends
     * every ackDelay ms until ecgTestAck is set or the connection or gatt is gone, so it must not
     * run on the main thread.
     */
    fun runEcgTestEnable(status: Int) {
        ecgTestAck = false
        val startMsg = "setEcgTestEnable start status=$status"
        if (DebugConfig.isDebug) {
            Log.i("yy", startMsg)
        }

        writeGattCharacteristic(
            GattInfo.SEDENTARY_SERVICE,
            GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC,
            byteArrayOf(0x12, status.toByte())
        )

        Thread.sleep(ackDelay)

        while (!ecgTestAck&&isConnected()&& bluetoothGatt!=null) {
            val loopMsg = "setEcgTestEnable loop status=$status"
            if (DebugConfig.isDebug) {
                Log.i("yy", loopMsg)
            }

            writeGattCharacteristic(
                GattInfo.SEDENTARY_SERVICE,
                GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC,
                byteArrayOf(0x12, status.toByte())
            )
            Thread.sleep(ackDelay)

        }
    }

    fun onConnectioStateChanged(status: Int, newState: Int) {

        val logMsg = "Client  status = $status  newState = $newState"

        if (DebugConfig.isDebug) {
            Log.d("yy", logMsg)

        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    gattConnected = true
                    callbackHandler2.post { notifyConnectionSuccess() }
                    // BluetoothGatt.requestMtu exists only from API 21.
                    if (Build.VERSION.SDK_INT >= 21) {
                        bluetoothGatt?.requestMtu(connectTimeout)
                    }

                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    gattConnected = false
                    callbackHandler2.post { notifyConnectionLost() }
                    // Closing releases the GATT client slot. The bluetoothGatt reference itself is
                    // kept.
                    bluetoothGatt?.close()
                }
            }
        } else {
            // A failure status means two different things. After a connection it is a drop, so the
            // link is released. Before one, the connect attempt failed.
            if (gattConnected) {
                gattConnected = false
                bluetoothGatt?.disconnect()
                callbackHandler2.post { notifyDisconnectedListener() }
                bluetoothGatt?.close()
            } else {
                callbackHandler2.post { notifyConnectionFailed() }
            }
        }
    }


    fun startReadLoop(bleCallBack: BleCallBack<Int>) {
        intCallBack = bleCallBack
        // Cleared before reading, so the loop waits for a fresh value rather than an earlier one.
        intReceived = false
        val batBytes = findCharacteristics(GattInfo.INT_ONCE_SERVICE, GattInfo.INT_ONCE_CHARACTERISTIC)
        bluetoothGatt?.readCharacteristic(batBytes)
        Thread.sleep(ackDelay)
        while (!intReceived&&isConnected()) {
            // readCharacteristic returns a non-null Boolean. The elvis branch runs only when
            // bluetoothGatt is null, which ends the loop. A read that fails to start is simply
            // retried.
            bluetoothGatt?.readCharacteristic(batBytes) ?: break
            Thread.sleep(ackDelay)
        }
    }


    fun enableTimeSyncNotify(enable: Boolean) {
        bleSetNotify(
            enable,
            GattInfo.SEDENTARY_SERVICE,
            GattInfo.TIME_SYNC_CHARACTERISTIC,
            GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        )

    }

    fun pushCustomDialConfig2(customDialConfigBean: CustomDialConfigBean) {

        // Cleared before the first write. The loop below resends the same frame every ackDelay ms
        // until the flag is set or the link drops.
        customDialConfigAck = false
        // toHexString drops leading zeros, so the four 2-digit slices need all 8 digits. The alpha
        // byte must be at least 0x10, or substring throws. For example, 0xFF336699 gives alpha
        // 255, red 51, green 102 and blue 153.
        val textColorHexStr = Integer.toHexString(customDialConfigBean.textColor)
        val alpha = textColorHexStr.substring(0,2).toInt(16)
        val red = textColorHexStr.substring(2,4).toInt(16)
        val green = textColorHexStr.substring(4,6).toInt(16)
        val blue = textColorHexStr.substring(6,8).toInt(16)
        val logMsg = "pushCustomDialConfig-->textColorHexStr=${textColorHexStr}," +
                "alpha=$alpha,red=$red,green=$green,blue=$blue"

        if (DebugConfig.isDebug) {
            Log.i("yy", logMsg)
        }

        val data = byteArrayOf(

            0x1C.toByte(),//标志位
            0,

            0x01,
            0x00,
            0x01,

            //文字位置
            customDialConfigBean.timePosition.toByte(),
            customDialConfigBean.timeUpData.toByte(),
            customDialConfigBean.timeDownData.toByte(),

            //Alpha Red Green Blue
            alpha.toByte(),
            red.toByte(),
            green.toByte(),
            blue.toByte(),

            )

        writeGattCharacteristic(
            GattInfo.SEDENTARY_SERVICE,
            GattInfo.TIME_SYNC_CHARACTERISTIC,
            data
        )
        Thread.sleep(ackDelay)
        while (!customDialConfigAck&&isConnected()&& bluetoothGatt!=null) {
            writeGattCharacteristic(
                GattInfo.SEDENTARY_SERVICE,
                GattInfo.TIME_SYNC_CHARACTERISTIC,
                data
            )

            Thread.sleep(ackDelay)

        }

    }




    fun pushCustomDialBg2(path: String, blePushDataCallback: BlePushDataCallback) {
        // Packet acknowledgements arrive through this notification, so the push stops at once if
        // enabling it did not succeed.
        enablePushDialPlateNotify()

        val pushMsg = "pushCustomDialBg-->pushDialPlateNotifySuccess=$dialPlateNotifySuccess"
        if (DebugConfig.isDebug) {
            Log.i("yy", pushMsg)
        }

        if (!dialPlateNotifySuccess) {
            return
        }

        // Each packet loses 3 bytes to the ATT header and 5 to the packet header (0x1A, 2-byte
        // total, 2-byte index). With mtu 247, 239 file bytes fit per packet. mtu must exceed 8, or
        // this divides by zero.
        val maxLength = mtu - 3 - 5
        val fileBytes = File(path).readBytes()
        val length = fileBytes.size
        // Ceiling division. 1000 bytes at 239 per packet gives 5 packets: four full ones and a
        // last one of 44 bytes. An empty file gives 0, so the loop is skipped and only the start
        // notification is sent.
        val total =
            if (length % maxLength == 0) length / maxLength else length / maxLength + 1

        callbackHandler2.post { notifyPushStart(blePushDataCallback) }
        var progressPer = -1

        // Packet indexes start at 1, because the device echoes this index back in
        // writeCustomDialIndex.
        for (i in 1..total) {
            if (!isConnected() || bluetoothGatt == null) {
                callbackHandler2.post { notifyPushDisconnected(blePushDataCallback) }
                return
            }

            if (dialPlateNotifyPending) {
                //停止推表盘
                callbackHandler2.post { notifyPushStopped(blePushDataCallback) }
                return
            }
            val headBytes = HexUtil.intToBytes(total, 2)
            val iBytes = HexUtil.intToBytes(i, 2)
            // Only the last packet is short. It carries the remainder, length - (total - 1) *
            // maxLength.
            val realLength = if (i != total) maxLength else length - (i - 1) * maxLength

            val resultBytes =
                byteArrayOf(0x1A) + headBytes + iBytes + fileBytes.copyOfRange(
                    (i - 1) * maxLength,
                    (i - 1) * maxLength + realLength
                )

            val intProgress = i.toDouble() / total.toDouble() * 100
            val intProgressInt = intProgress.toInt()

            // Progress is reported only when the whole percent changes, so large files do not
            // flood the handler.
            if (intProgressInt != progressPer) {

                callbackHandler2.post { notifyPushProgress(blePushDataCallback, intProgressInt) }

            }
            progressPer = intProgressInt
            //最后一包
            if (i == total) {
                callbackHandler2.post { notifyPushComplete(blePushDataCallback) }
            }


            //发送数据
            val infoMsg = "index=$i,total=$total"
            if (DebugConfig.isDebug) {
                Log.i("yy", infoMsg)
            }

            writeGattCharacteristic(
                GattInfo.SEDENTARY_SERVICE,
                GattInfo.TIME_SYNC_CHARACTERISTIC,
                resultBytes
            )

            Thread.sleep(10L)

            // writeCustomDialIndex holds the packet index the device has acknowledged. Until it
            // matches i, the same packet is resent every connectTimeout2 ms plus 10 ms.
            while (i != writeCustomDialIndex) {
                if (!isConnected() || bluetoothGatt == null) {
                    callbackHandler2.post { notifyPushAborted(blePushDataCallback) }
                    break
                }
                if (dialPlateNotifyPending) {
                    //停止推表盘
                    callbackHandler2.post { notifyPushCancelled(blePushDataCallback) }

                    break
                }
                //等待返回
                val infoMsg = "index=$i,writeCustomDialIndex=$writeCustomDialIndex"
                if (DebugConfig.isDebug) {
                    Log.i("yy", infoMsg)
                }

                Thread.sleep(connectTimeout2)

                writeGattCharacteristic(
                    GattInfo.SEDENTARY_SERVICE,
                    GattInfo.TIME_SYNC_CHARACTERISTIC,
                    resultBytes
                )
                Thread.sleep(10L)
            }
            Thread.sleep(connectTimeout2)
            if (i == total) {
                return
            }
        }

    }

}
