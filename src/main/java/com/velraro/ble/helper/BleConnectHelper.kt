package com.velraro.ble.helper

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.util.Log
import lib.ble.core.gatt.GattInfo
import app.text.HexUtil
import lib.ble.core.util.LogUtil
import com.velraro.ble.bean.AutoBloodOxygenBean
import com.velraro.ble.bean.AutoBloodPressureBean
import com.velraro.ble.bean.AutoHeartBean
import com.velraro.ble.bean.BodyTemperatureBean
import com.velraro.ble.bean.DeviceInfoBean
import com.velraro.ble.bean.EcgBean
import com.velraro.ble.bean.LastDataBean
import com.velraro.ble.bean.SegmentStepBean
import com.velraro.ble.bean.SleepBean
import com.velraro.ble.bean.SleepDetailBean
import com.velraro.ble.bean.SleepHeaderBean
import com.velraro.ble.bean.SportBean
import com.velraro.ble.bean.SportDetailBean
import com.velraro.ble.bean.TotalStepBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BleConnectionListener
import java.util.UUID

class BleConnectHelper : BleApi {

    companion object {
        const val CMD_UPLOAD_DIAL_PLATE = "CMD_UPLOAD_DIAL_PLATE"
        const val CMD_FIND_PHONE = "CMD_FIND_PHONE"
        const val CMD_TAKE_PICTURE = "CMD_TAKE_PICTURE"
        const val CMD_REQUEST_SYNC_TIME = "CMD_REQUEST_SYNC_TIME"

        @JvmStatic
        fun loopSleepInfo(helper: BleConnectHelper, callBack: BleCallBack<DeviceInfoBean>) {
            helper.deviceInfoCallBack = callBack
            helper.deviceInfoReceived = false
            // Blocks the calling thread. Each pass reissues the read and sleeps ackDelay (500 ms),
            // with no retry cap. It ends only when the flag is set, the link is reported down, or
            // bluetoothGatt is null. With no reply, 10 passes take 5 s.
            while (true) {
                helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SLEEP_INFO_CHAR)
                Thread.sleep(helper.ackDelay)
                if (helper.deviceInfoReceived || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
            }
        }

        @JvmStatic
        fun loopDeviceInfo(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            helper.deviceInfoStringCallBack = callBack
            helper.valueReceived = false
            while (true) {
                helper.readCharacteristic(GattInfo.INFO_SERVICE, GattInfo.DEVICE_INFO_CHAR)
                Thread.sleep(helper.ackDelay)
                if (helper.valueReceived || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
            }
        }

        @JvmStatic
        fun loopStepData(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            helper.stringCallBack = callBack
            helper.notifyEnabled = false
            while (true) {
                helper.readCharacteristic(GattInfo.INFO_SERVICE, GattInfo.STEP_DATA_CHAR)
                Thread.sleep(helper.ackDelay)
                if (helper.notifyEnabled || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
            }
        }

        @JvmStatic
        fun loopSegmentSteps(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            helper.intValueReceived = false
            helper.intValueCallback = callBack
            // The first read runs unconditionally, so the flag is never checked before at least
            // one request and one 500 ms wait.
            helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SEGMENT_STEPS_MEASUREMENT)
            Thread.sleep(helper.ackDelay)
            while (!(helper.intValueReceived || !helper.isConnected() || helper.bluetoothGatt == null)) {
                helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SEGMENT_STEPS_MEASUREMENT)
                Thread.sleep(helper.ackDelay)
            }
        }

        @JvmStatic
        fun loopLastData(helper: BleConnectHelper, callBack: BleCallBack<LastDataBean>) {
            helper.lastDataReceived = false
            helper.lastDataCallBack = callBack
            helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC)
            Thread.sleep(helper.ackDelay)
            while (!(helper.lastDataReceived || !helper.isConnected() || helper.bluetoothGatt == null)) {
                helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC)
                Thread.sleep(helper.ackDelay)
            }
        }

        @JvmStatic
        fun getProtocolVersion2(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            Log.i("yy", "getProtocolVersion 00")
            helper.pendingDeviceCallback = callBack
            helper.textReceived = false
            // A single attempt with a fixed 2000 ms wait, not a poll loop. Whatever arrives after
            // the wait is not covered by the empty-string fallback.
            helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.TOTAL_STEPS_MEASUREMENT)
            Thread.sleep(2000)
            Log.i("yy", "getProtocolVersion 11")
            // No answer within the wait: report an empty version
            if (!helper.textReceived) {
                helper.pendingDeviceCallback?.result("")
            }
        }

        @JvmStatic
        fun listenEcgTestData2(helper: BleConnectHelper, callBack: BleCallBack<List<EcgBean>>) {
            helper.ecgNotifyEnabled = false
            helper.ecgCallback = callBack
            if (LogUtil.enabled) Log.i("yy", "listenEcgTestData start")
            // Re-enables notification every pollInterval (800 ms). The loop ends once
            // descriptorWrite sees a successful write for ECG_CHAR and sets ecgNotifyEnabled, or
            // once the connection is gone.
            while (true) {
                helper.enableEcgNotify(true)
                Thread.sleep(helper.pollInterval)
                if (helper.ecgNotifyEnabled || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
                if (LogUtil.enabled) Log.i("yy", "listenEcgTestData loop")
            }
        }
    }

    @JvmField var context: Context? = null

    @JvmField var bluetoothManager: BluetoothManager? = null
    @JvmField var bluetoothAdapter: BluetoothAdapter? = null
    @JvmField var bluetoothDevice: BluetoothDevice? = null
    @JvmField var gattCallback: BleGattCallback? = null
    @JvmField var bluetoothGatt: BluetoothGatt? = null

    @JvmField var mainHandler: Handler? = null
    @JvmField var connected: Boolean = false
    @JvmField var connectionListener: BleConnectionListener? = null

    @JvmField var callbackHandler: Handler? = null
    @JvmField var callbackHandler2: Handler? = null

    /**
     * Milliseconds as Int: 10 * 1000 = 10 s.
     */
    @JvmField val connectTimeout = 10 * 1000
    @JvmField var mtu: Int = 0

    /**
     * Milliseconds as Long: 60 * 1000 = 60 s.
     */
    @JvmField val connectTimeout2 = 60 * 1000L

    /**
     * Delay after readCharacteristic() to wait for the BLE stack to process the request.
     */
    @JvmField val ackDelay = 500L

    /**
     * Polling interval for loops that wait for an async callback to fire.
     */
    @JvmField val pollInterval = 800L

    @JvmField var pendingDeviceCallback: BleCallBack<String>? = null

    // Poll flags: reset before a read, checked after Thread.sleep
    @JvmField var notifyEnabled = false
    @JvmField var intValueReceived = false
    @JvmField var valueReceived = false
    @JvmField var lastDataReceived = false
    @JvmField var deviceInfoReceived = false
    @JvmField var textReceived = false

    @JvmField var stringCallBack: BleCallBack<String>? = null
    @JvmField var deviceInfoStringCallBack: BleCallBack<String>? = null
    @JvmField var intValueCallback: BleCallBack<String>? = null
    @JvmField var lastDataCallBack: BleCallBack<LastDataBean>? = null
    @JvmField var deviceInfoCallBack: BleCallBack<DeviceInfoBean>? = null

    @JvmField var intResultCallBack: BleCallBack<Int>? = null
    @JvmField var intResultReceived = false
    @JvmField var intNotifyCallBack: BleCallBack<Int>? = null
    @JvmField var intNotifyEnabled = false
    @JvmField var resultCallBack: BleCallBack<String>? = null
    @JvmField var resultReceived = false
    @JvmField var uploadStringCallBack: BleCallBack<String>? = null
    @JvmField var uploadNotifyEnabled = false

    // Set when a command on the control characteristic was written successfully
    @JvmField var controlCmd5Done = false
    @JvmField var controlCmd6Done = false
    @JvmField var controlCmd7Done = false
    @JvmField var controlCmd9Done = false
    @JvmField var controlCmd10Done = false
    @JvmField var controlCmd11Done = false
    @JvmField var controlCmd12Done = false
    @JvmField var controlCmd13Done = false
    @JvmField var controlCmd14Done = false
    @JvmField var controlCmd15Done = false
    @JvmField var controlCmd16Done = false
    @JvmField var controlCmd17Done = false
    @JvmField var controlCmd18Done = false
    @JvmField var controlCmd19Done = false
    @JvmField var controlCmd20Done = false

    // Values written with a command on the setting characteristic
    @JvmField var settingCmd16Value = 0
    @JvmField var settingCmd18Value = 0
    @JvmField var settingCmd20Value = 0
    @JvmField var settingCmd22Value = 0
    @JvmField var settingCmd24Value = 0
    @JvmField var settingCmd26Value = 0
    @JvmField var settingCmd28Done = false
    @JvmField var settingCmd29Value = 0

    @JvmField var ecgNotifyEnabled = false
    @JvmField var ecgCallback: BleCallBack<List<EcgBean>>? = null
    @JvmField var ecgListCallBack: BleCallBack<List<EcgBean>>? = null
    @JvmField var ecgListNotifyEnabled = false

    @JvmField val segmentStepList: MutableList<SegmentStepBean> = ArrayList()
    @JvmField var segmentStepCallBack: BleCallBack<List<SegmentStepBean>>? = null
    @JvmField var segmentStepNotifyEnabled = false
    @JvmField var segmentStepReady = false
    @JvmField var totalStepReady = false

    @JvmField val totalStepList: MutableList<TotalStepBean> = ArrayList()
    @JvmField var totalStepCallBack: BleCallBack<List<TotalStepBean>>? = null
    @JvmField var totalStepNotifyEnabled = false

    @JvmField val sleepList: MutableList<SleepBean> = ArrayList()
    @JvmField val sleepHeaderList: MutableList<SleepHeaderBean> = ArrayList()
    @JvmField val sleepDetailList: MutableList<SleepDetailBean> = ArrayList()
    @JvmField var sleepCallBack: BleCallBack<List<SleepBean>>? = null
    @JvmField var sleepNotifyEnabled = false

    @JvmField var autoHeartCallBack: BleCallBack<List<AutoHeartBean>>? = null
    @JvmField var autoHeartNotifyEnabled = false
    @JvmField var autoBloodOxygenCallBack: BleCallBack<List<AutoBloodOxygenBean>>? = null
    @JvmField var autoBloodOxygenNotifyEnabled = false
    @JvmField var autoBloodPressureCallBack: BleCallBack<List<AutoBloodPressureBean>>? = null
    @JvmField var autoBloodPressureNotifyEnabled = false
    @JvmField var bodyTemperatureCallBack: BleCallBack<List<BodyTemperatureBean>>? = null
    @JvmField var bodyTemperatureNotifyEnabled = false

    @JvmField var expectedCount = 0
    @JvmField var receivedCount = 0
    @JvmField var startTime = 0L
    @JvmField var endTime = 0L
    @JvmField var sportMode = 0
    @JvmField var sportDetailTotal = 0
    @JvmField var sportDetailReceived = 0
    @JvmField var sportDetailOffset = 0
    @JvmField val sportDetailList: MutableList<SportDetailBean> = ArrayList()
    @JvmField var sportCallBack: BleCallBack<SportBean>? = null
    @JvmField var sportNotifyEnabled = false

    @JvmField var confirmWritten = false
    @JvmField var confirmCallBack: BleCallBack<Boolean>? = null

    /**
     * Routes a write acknowledgement by characteristic UUID and, for the setting and control
     * characteristics, by the command id in value[0]. Ids not listed are ignored.
     */
    private fun characteristicWrite(status: Int, uuid: UUID?, value: ByteArray) {
        // Status 0 is BluetoothGatt.GATT_SUCCESS. On any other status no flag, value or callback
        // is touched, so a poller waiting on one of them keeps waiting.
        if (status == 0) {
            val msg = "\u7279\u5f81\u5199\u5165\u6210\u529f,uuid=" + uuid + ",value=" + HexUtil.toHexString(value)
            if (LogUtil.enabled) Log.i("yy", msg)
            // confirmWritten is set before the callback runs, so a flag check made from inside the
            // callback already sees true.
            if (uuid == GattInfo.CONFIRM_CHAR) {
                confirmWritten = true
                confirmCallBack?.result(true)
            } else if (uuid == GattInfo.SETTING_CHAR) {
                // bytes 3..4 hold a big-endian 16-bit value
                when (value[0].toInt()) {
                    // Needs at least five bytes, and value[0] needs at least one; a shorter array
                    // throws. Example: value[3] = 0x01 and value[4] = 0x2C give 0x012C = 300.
                    // Masking with 0xff keeps a byte such as 0x80 from turning the result
                    // negative.
                    16 -> settingCmd16Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    18 -> settingCmd18Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    20 -> settingCmd20Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    22 -> settingCmd22Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    24 -> settingCmd24Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    26 -> settingCmd26Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    // Command 28 only records that the write went through; no value is read from
                    // it.
                    28 -> settingCmd28Done = true
                    29 -> settingCmd29Value = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                }
            } else if (uuid == GattInfo.CONTROL_CHAR) {
                when (value[0].toInt()) {
                    5 -> controlCmd5Done = true
                    6 -> controlCmd6Done = true
                    7 -> controlCmd7Done = true
                    9 -> controlCmd9Done = true
                    10 -> controlCmd10Done = true
                    11 -> controlCmd11Done = true
                    12 -> controlCmd12Done = true
                    13 -> controlCmd13Done = true
                    14 -> controlCmd14Done = true
                    15 -> controlCmd15Done = true
                    16 -> controlCmd16Done = true
                    17 -> controlCmd17Done = true
                    18 -> controlCmd18Done = true
                    19 -> controlCmd19Done = true
                    20 -> controlCmd20Done = true
                }
            }
        } else {
            val msg = "\u7279\u5f81\u5199\u5165\u5931\u8d25 status = $status"
            if (LogUtil.enabled) Log.i("yy", msg)
        }
    }

    private fun descriptorRead(status: Int, descriptor: BluetoothGattDescriptor?) {
        if (status != 0) {
            // Status 2 is GATT_READ_NOT_PERMITTED and gets its own message. Every other non-zero
            // status is logged with its number.
            val msg = if (status != 2) {
                "\u8bfb\u53d6\u63cf\u8ff0\u5931\u8d25 status = $status"
            } else {
                "\u65e0\u8bfb\u53d6\u6743\u9650"
            }
            if (LogUtil.enabled) Log.i("yy", msg)
        } else if (descriptor != null) {
            val hex = HexUtil.toHexString(descriptor.value)
            val builder = StringBuilder()
            builder.append("\u63cf\u8ff0\u8bfb\u53d6 DescriptorUUID = " + descriptor.uuid)
                .append(" ,\u63cf\u8ff0\u503c = " + hex)
        }
    }

    private fun descriptorWrite(status: Int, descriptor: BluetoothGattDescriptor?) {
        if (status == 0) {
            if (descriptor != null) {
                val builder = StringBuilder()
                    .append("\u63cf\u8ff0characteristic=" + descriptor.characteristic.uuid)
                val msg = "descriptorWrite-->data=" +
                        builder.append("\u63cf\u8ff0\u5199\u5165 DescriptorUUID = " + descriptor.uuid)
                            .append(" ,\u5199\u5165\u503c = " + HexUtil.toHexString(descriptor.value))
                if (LogUtil.enabled) Log.i("yy", msg)
                // Enable flags are keyed by the characteristic that owns the descriptor, not by
                // the descriptor UUID. They are set only after a successful write.
                val characteristicUuid = descriptor.characteristic.uuid
                if (characteristicUuid == GattInfo.SLEEP_INFO_CHAR) {
                    sleepNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.AUTO_HEART_CHAR) {
                    autoHeartNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.SETTING_CHAR) {
                    autoBloodOxygenNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.CONTROL_CHAR) {
                    autoBloodPressureNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC) {
                    // One successful write here sets three flags at once, so sport, upload and
                    // body-temperature listeners all see notifications as enabled.
                    sportNotifyEnabled = true
                    uploadNotifyEnabled = true
                    bodyTemperatureNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.TOTAL_STEPS_MEASUREMENT) {
                    totalStepNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.SEGMENT_STEPS_MEASUREMENT) {
                    // Both segment-step flags flip together on the same write.
                    segmentStepNotifyEnabled = true
                    segmentStepReady = true
                } else if (characteristicUuid == GattInfo.INT_NOTIFY_CHAR) {
                    intNotifyEnabled = true
                } else if (characteristicUuid == GattInfo.ECG_CHAR) {
                    ecgNotifyEnabled = true
                    ecgListNotifyEnabled = true
                }
            }
        } else {
            // A failed descriptor write sets no enable flag, so a loop polling for that flag keeps
            // retrying.
            val msg = "\u63cf\u8ff0\u5199\u5165\u5931\u8d25 status = $status"
            if (LogUtil.enabled) Log.i("yy", msg)
        }
    }
}
