package com.velraro.ble.helper

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.os.Build
import android.os.Handler
import com.velraro.ble.bean.AutoBloodOxygenBean
import com.velraro.ble.bean.AutoBloodPressureBean
import com.velraro.ble.bean.AutoHeartBean
import com.velraro.ble.bean.BodyTemperatureBean
import com.velraro.ble.bean.EcgBean
import com.velraro.ble.bean.SleepBean
import com.velraro.ble.bean.SleepDetailBean
import com.velraro.ble.bean.SleepHeaderBean
import com.velraro.ble.bean.SportBean
import com.velraro.ble.bean.TotalStepBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BleConnectionListener
import com.velraro.ble.remote.BlePushDataCallback
import java.util.Calendar
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Runs one BluetoothGatt connection. Each request stores its callback in a field, then repeatedly
 * re-enables a notification until a matching done flag is set, the link drops, or the GATT handle
 * becomes null.
 */
class BleConnectHelper : BleApi {

    private val connectTimeout: Int
    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var mBluetoothDevice: BluetoothDevice
    private var bluetoothGatt: BluetoothGatt? = null

    private lateinit var mGattCallback: BleGattCallback

    private var mtu: Int

    private val connectTimeout2: Long

    private val ackDelay: Long

    private val pollInterval: Long

    private var commandCallback: BleCallBack<String>? = null

    private var intCallBackC: BleCallBack<Int>? = null

    private var intValueCallback: BleCallBack<String>? = null

    private var intValueReceived = false

    private var totalStepCallback: BleCallBack<List<TotalStepBean>>? = null

    private var sleepCallBack: BleCallBack<List<SleepBean>>? = null

    private var sportCallback: BleCallBack<SportBean>? = null

    private var connectionListener: BleConnectionListener? = null

    private var autoHeartCallback: BleCallBack<List<AutoHeartBean>>? = null

    private var autoBloodOxygenCallBack: BleCallBack<List<AutoBloodOxygenBean>>? = null

    private var autoBloodPressureCallBack: BleCallBack<List<AutoBloodPressureBean>>? = null

    private var bodyTemperatureCallBack: BleCallBack<List<BodyTemperatureBean>>? = null

    private var stringCallBack: BleCallBack<String>? = null

    private var pendingDeviceCallback: BleCallBack<String>? = null

    private var textReceived = false

    private var pendingVersionCallback: BleCallBack<String>? = null

    private var pendingFlag2 = false

    private var connected: Boolean = false

    private var ecgCallback: BleCallBack<List<EcgBean>>? = null

    private var sportPollDone = false

    private var totalStepPollDone = false

    private var sleepPollDone = false

    private var intPollDone = false

    private var autoHeartPollDone = false

    private var autoBloodOxygenPollDone = false

    private var bloodPressurePollDone = false

    private var bodyTemperaturePollDone = false

    private var ecgHistoryCallBack: BleCallBack<List<EcgBean>>? = null

    private var commandPollDone = false

    private var ecgPollDone = false

    private lateinit var mainHandler: Handler

    private lateinit var callbackHandler: Handler

    private lateinit var callbackHandler2: Handler

    private val sleepBeans: MutableList<SleepBean>

    private val sleepHeaders: MutableList<SleepHeaderBean>

    private val sleepDetails: MutableList<SleepDetailBean>

    fun releaseGatt() {
        // Clearing connected first makes a second call do nothing, so disconnect and close run at
        // most once per connection.
        if (connected) {
            connected = false
            bluetoothGatt?.disconnect()
            // The listener call is queued on callbackHandler2 rather than run inline, so it can
            // run after close() below has already happened.
            callbackHandler2.post { notifyDisconnectListener(this) }
            bluetoothGatt?.close()
        }
    }

    fun readCharacteristic(
        serviceUUID: UUID,
        characterUUID: UUID
    ): Boolean {
        if (bluetoothGatt != null) {
            val findCharacteristic = findCharacteristic(serviceUUID, characterUUID)

            if (findCharacteristic != null) {
                // The result only says whether the platform accepted the read request. The value
                // itself arrives later through the GATT callback.
                return bluetoothGatt!!.readCharacteristic(findCharacteristic)
            }
        }
        // Returns false both when there is no GATT handle and when the characteristic is not
        // found, so callers cannot tell these cases apart.
        return false
    }

    fun findCharacteristic(serviceUUID: UUID, characteristicUUID: UUID): BluetoothGattCharacteristic? {
        var findCharacteristic: BluetoothGattCharacteristic? = null
        if (bluetoothGatt != null) {
            // The break only leaves the inner loop. If a service UUID appears more than once, the
            // match from the last such service is returned.
            for (bluetoothGattService: BluetoothGattService in bluetoothGatt!!.services) {
                if (bluetoothGattService.uuid == serviceUUID) {
                    for (bluetoothGattCharacteristic: BluetoothGattCharacteristic in bluetoothGattService.characteristics) {
                        if (characteristicUUID == bluetoothGattCharacteristic.uuid) {
                            findCharacteristic = bluetoothGattCharacteristic
                            break
                        }
                    }
                }
            }
        }
        // Null when there is no GATT handle or no service holds the characteristic.
        return findCharacteristic
    }

    private fun pollSport(callBack: BleCallBack<SportBean>?) {
        // The flag is reset before the first attempt, so a true left over from an earlier request
        // cannot end this loop early.
        sportPollDone = false
        sportCallback = callBack
        do {
            enableCommandNotify(true)
            // Thread.sleep blocks the caller for every interval until the loop ends, so this must
            // not run on a thread that delivers the completion.
            Thread.sleep(pollInterval)
        } while (!sportPollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollTotalStep(callBack: BleCallBack<List<TotalStepBean>>?) {
        totalStepPollDone = false
        totalStepCallback = callBack
        do {
            enableTotalStepsNotify(true)
            Thread.sleep(pollInterval)
        } while (!totalStepPollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollSleep(callBack: BleCallBack<List<SleepBean>>?) {
        sleepPollDone = false
        sleepCallBack = callBack
        do {
            enableSleepInfoNotify(true)
            Thread.sleep(pollInterval)
        } while (!sleepPollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollBodyTemperature(callBack: BleCallBack<List<BodyTemperatureBean>>?) {
        bodyTemperaturePollDone = false
        bodyTemperatureCallBack = callBack
        do {
            enableCommandNotify(true)
            Thread.sleep(pollInterval)
        } while (!bodyTemperaturePollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollBloodPressure(callBack: BleCallBack<List<AutoBloodPressureBean>>?) {
        bloodPressurePollDone = false
        autoBloodPressureCallBack = callBack
        do {
            enableSedentaryNotify(true)
            Thread.sleep(pollInterval)
        } while (!bloodPressurePollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollAutoHeart(callBack: BleCallBack<List<AutoHeartBean>>?) {
        autoHeartPollDone = false
        autoHeartCallback = callBack
        do {
            enableAutoHeartNotify(true)
            Thread.sleep(pollInterval)
        } while (!autoHeartPollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollBloodOxygen(callBack: BleCallBack<List<AutoBloodOxygenBean>>?) {
        autoBloodOxygenPollDone = false
        autoBloodOxygenCallBack = callBack
        do {
            enableTimeSyncNotify(true)
            Thread.sleep(pollInterval)
        } while (!autoBloodOxygenPollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollEcg(callBack: BleCallBack<List<EcgBean>>?) {
        ecgPollDone = false
        ecgHistoryCallBack = callBack
        do {
            enableEcgNotify(true)
            Thread.sleep(pollInterval)
        } while (!ecgPollDone && isConnected() && bluetoothGatt != null)
    }

    private fun pollCommandCallback(back: BleCallBack<String>?) {
        commandCallback = back
        commandPollDone = false
        // A null callback makes every attempt pass false to enableCommandNotify; a non-null one
        // passes true. Both loops end on the same conditions.
        if (back == null) {
            do {
                enableCommandNotify(false)
                Thread.sleep(pollInterval)
            } while (commandPollDone.not() && isConnected() && bluetoothGatt != null)
        } else {
            do {
                enableCommandNotify(true)
                Thread.sleep(pollInterval)
            } while (commandPollDone.not() && isConnected() && bluetoothGatt != null)
        }
    }

    private fun pollIntCallback(back: BleCallBack<Int>?) {
        intCallBackC = back
        intPollDone = false
        // A null callback makes every attempt pass false to enableDefaultNotify; a non-null one
        // passes true.
        if (back == null) {
            do {
                enableDefaultNotify(false)
                Thread.sleep(pollInterval)
            } while (intPollDone.not() && isConnected() && bluetoothGatt != null)
        } else {
            do {
                enableDefaultNotify(true)
                Thread.sleep(pollInterval)
            } while (intPollDone.not() && isConnected() && bluetoothGatt != null)
        }
    }

    /**
     * Static helpers take the helper explicitly and reach its private fields and methods.
     */
    companion object {

        private fun notifyFindPhone(helper: BleConnectHelper) {
            helper.commandCallback?.result("CMD_FIND_PHONE")
        }

        private fun notifySyncTimeRequest(helper: BleConnectHelper) {
            helper.commandCallback?.result("CMD_REQUEST_SYNC_TIME")
        }

        private fun notifyConnectionSuccess(helper: BleConnectHelper) {
            helper.connectionListener?.onConnectionSuccess()
        }

        private fun notifyConnectionFailed(helper: BleConnectHelper) {
            helper.connectionListener?.onConnectionFail()
        }

        private fun notifyConnectionLost(helper: BleConnectHelper) {
            helper.connectionListener?.disConnection()
        }

        /**
         * notifyConnectionLost, notifyDisconnectListener and notifyDisconnectedListener all end in
         * the same disConnection() call.
         */
        private fun notifyDisconnectListener(helper: BleConnectHelper) {
            helper.connectionListener?.disConnection()
        }

        private fun notifyDisconnectedListener(helper: BleConnectHelper) {
            helper.connectionListener?.disConnection()
        }

        private fun notifyServicesDiscovered(helper: BleConnectHelper) {
            helper.connectionListener?.discoveredServices()
        }

        private fun notifyPushStart2(callback: BlePushDataCallback) {
            callback.onPushDataStart()
        }

        private fun notifyPushComplete(callback: BlePushDataCallback) {
            callback.onPushDataComplete()
        }

        private fun notifyPushFailed(callback: BlePushDataCallback) {
            // Several of these helpers pass the same fixed message text. Only the function name
            // tells the cases apart.
            callback.onPushDataError("连接已断开")
        }

        private fun notifyPushAborted(callback: BlePushDataCallback) {
            callback.onPushDataError("连接已断开")
        }

        private fun notifyPushDropped(callback: BlePushDataCallback) {
            callback.onPushDataError("连接已断开")
        }

        private fun notifyPushStopped(callback: BlePushDataCallback) {
            callback.onPushDataError("接收到设备端停止发送数据指令，停止发送数据")
        }

        private fun notifyPushDisconnected(callback: BlePushDataCallback) {
            callback.onPushDataError("连接已断开")
        }

        private fun notifyPushCancelled(callback: BlePushDataCallback) {
            callback.onPushDataError("接收到设备端停止发送数据指令，停止发送数据")
        }

        private fun notifyPushInterrupted(callback: BlePushDataCallback) {
            callback.onPushDataError("接收到设备端停止发送数据指令，停止发送数据")
        }

        private fun notifyPushPaused(callback: BlePushDataCallback) {
            callback.onPushDataError("接收到设备端停止发送数据指令，停止发送数据")
        }

        private fun notifyPushFinished(callback: BlePushDataCallback) {
            callback.onPushDataComplete()
        }

        private fun notifyPushStart2Progress(
            callback: BlePushDataCallback,
            progress: Ref.IntRef
        ) {
            // Reads element when this runs, so it reports whatever the shared ref holds then, not
            // its value when the ref was captured.
            callback.onPushDataProgress(progress.element)
        }

        private fun buildSleepBeans(helper: BleConnectHelper) {
            // Every detail is tested against every header, so the cost is headers times details.
            for (header in helper.sleepHeaders) {
                val details = mutableListOf<SleepDetailBean>()
                val sleepDate = Calendar.getInstance()
                // statisticTime is in seconds, and Calendar works in milliseconds. Fields are set
                // in the device's default time zone.
                sleepDate.timeInMillis = header.statisticTime * 1000L
                sleepDate.set(Calendar.HOUR_OF_DAY, 0)
                sleepDate.set(Calendar.MINUTE, 0)
                // MILLISECOND is not reset, but the integer division by 1000 below drops it.
                sleepDate.set(Calendar.SECOND, 0)
                // Details belong to this night if they fall between 20:00 of the statistic day and 10:00 the next day
                val windowStart = sleepDate.timeInMillis / 1000L + 20 * 3600
                // If local midnight of the statistic day is T seconds, the window runs from T +
                // 72000 to T + 122400. Windows for consecutive days do not overlap.
                val windowEnd = windowStart + 14 * 3600
                for (detail in helper.sleepDetails) {
                    // A detail that starts before or ends after the window is dropped entirely,
                    // not clipped.
                    if (detail.startTime >= windowStart && detail.endTime <= windowEnd) {
                        details.add(detail)
                    }
                }
                // Appends to sleepBeans and never clears it here, so the callback receives
                // everything accumulated so far.
                helper.sleepBeans.add(
                    SleepBean(
                        header.statisticTime,
                        header.startSleepHour,
                        header.startSleepMinute,
                        header.endSleepHour,
                        header.endSleepMinute,
                        header.totalTimes,
                        header.deepSleepTimes,
                        header.lightSleepTimes,
                        header.wakeupTimes,
                        details
                    )
                )
            }
            helper.sleepCallBack?.result(helper.sleepBeans)
        }

        private fun pollSport(helper: BleConnectHelper, callBack: BleCallBack<SportBean>) {
            helper.pollSport(callBack)
        }

        private fun pollTotalStep(helper: BleConnectHelper, callBack: BleCallBack<List<TotalStepBean>>) {
            helper.pollTotalStep(callBack)
        }

        private fun pollSleep(helper: BleConnectHelper, callBack: BleCallBack<List<SleepBean>>) {
            helper.pollSleep(callBack)
        }

        private fun pollBodyTemperature(
            helper: BleConnectHelper,
            callBack: BleCallBack<List<BodyTemperatureBean>>
        ) {
            helper.pollBodyTemperature(callBack)
        }

        private fun pollBloodPressure(
            helper: BleConnectHelper,
            callBack: BleCallBack<List<AutoBloodPressureBean>>
        ) {
            helper.pollBloodPressure(callBack)
        }

        private fun pollAutoHeart(helper: BleConnectHelper, callBack: BleCallBack<List<AutoHeartBean>>) {
            helper.pollAutoHeart(callBack)
        }

        private fun pollBloodOxygen(
            helper: BleConnectHelper,
            callBack: BleCallBack<List<AutoBloodOxygenBean>>
        ) {
            helper.pollBloodOxygen(callBack)
        }

        private fun pollEcg(helper: BleConnectHelper, callBack: BleCallBack<List<EcgBean>>) {
            helper.pollEcg(callBack)
        }

        private fun pollCommandCallback(helper: BleConnectHelper, back: BleCallBack<String>?) {
            helper.pollCommandCallback(back)
        }

        private fun pollIntCallback(helper: BleConnectHelper, back: BleCallBack<Int>?) {
            helper.pollIntCallback(back)
        }

        private fun connectGatt(helper: BleConnectHelper) {
            // From API 23, TRANSPORT_LE forces a Bluetooth LE link for dual-mode devices.
            // autoConnect false asks for a direct connection rather than a background one.
            helper.bluetoothGatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.mBluetoothDevice.connectGatt(
                    helper.mContext,
                    false,
                    helper.mGattCallback,
                    BluetoothDevice.TRANSPORT_LE
                )
            } else {
                helper.mBluetoothDevice.connectGatt(helper.mContext, false, helper.mGattCallback)
            }
        }

        private fun deliverBloodPressure(
            helper: BleConnectHelper,
            beanList: List<AutoBloodPressureBean>
        ) {
            helper.autoBloodPressureCallBack?.result(beanList)
        }

        private fun deliverBloodOxygen(
            helper: BleConnectHelper,
            beanList: List<AutoBloodOxygenBean>
        ) {
            helper.autoBloodOxygenCallBack?.result(beanList)
        }

        private fun deliverBodyTemperature(
            helper: BleConnectHelper,
            beanList: List<BodyTemperatureBean>
        ) {
            helper.bodyTemperatureCallBack?.result(beanList)
        }

        private fun deliverEcg(helper: BleConnectHelper, ecgList: List<EcgBean>) {
            // Both the live and the history callback get the same list instance.
            helper.ecgCallback?.result(ecgList)
            helper.ecgHistoryCallBack?.result(ecgList)
        }

        private fun completeIntValue(helper: BleConnectHelper, value: Int) {
            // The flag is set even when no callback is waiting, so a poller can stop without
            // anyone receiving the value.
            helper.intValueReceived = true
            helper.intValueCallback?.result(value.toString())
            // One-shot: values arriving after the first are dropped until a new callback is
            // stored.
            helper.intValueCallback = null
        }

        private fun completeStringValue(helper: BleConnectHelper, value: String) {
            // completeStringValue sets pendingFlag2, not textReceived, and its callback is
            // likewise one-shot.
            helper.pendingFlag2 = true
            helper.stringCallBack?.result(value)
            helper.stringCallBack = null
        }

        private fun completeTextValue(helper: BleConnectHelper, value: String) {
            helper.textReceived = true
            helper.pendingDeviceCallback?.result(value)
            // One-shot, like the callbacks above.
            helper.pendingDeviceCallback = null
        }
    }
}
