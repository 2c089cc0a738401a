package com.velraro.ble.helper

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import app.ble.debug.log.btLog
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
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BleConnectionListener
import com.velraro.ble.remote.BlePushDataCallback
import java.util.UUID

/**
 * Implements BleApi over one GATT connection. Each public call posts its work to callbackHandler,
 * so calls run in the order made and the caller returns at once. GATT callbacks are forwarded to
 * mainHandler.
 */
class BleConnectHelper:BleApi {
    var setDeviceTimeSuccess = false
    private var autoReconnect: Boolean = false
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private lateinit var mBluetoothDevice: BluetoothDevice
    private lateinit var mBluetoothManager: BluetoothManager
    /**
     * Cleared by disConnection() before disconnect() is called, so code that checks it sees the
     * link as down straight away.
     */
    var isConnected = false
    private var gattCallback: MyBluetoothGattCallback? = null

    private var bluetoothGatt: BluetoothGatt? = null
    private  var connectionListener: BleConnectionListener?=null
    private var pendingVersionCallback:BleCallBack<String>?=null
    private var notifyEnabled = false
    private var stringCallBack:BleCallBack<String>?=null
    private var pendingFlag2=false
    private var pendingDeviceCallback:BleCallBack<String>?=null
    var mContext: Context
    /**
     * mtu never changes after construction. mtu2 is overwritten with the value the device reports
     * in onMtuChanged.
     */
    private val mtu: Int
    private var mtu2: Int
    private val connectTimeout: Long
    private val readTimeout: Long
    private val writeTimeout: Long
    private var mainHandler: Handler
    private var callbackHandler: Handler
    private var workHandler: Handler

    /**
     * Must run before anything touches bluetoothAdapter or mBluetoothManager, because reading a
     * lateinit property that has not been set throws. gattCallback stays null until this runs.
     */
    fun initBluetooth() {
        mBluetoothManager = mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = mBluetoothManager.adapter
        gattCallback= MyBluetoothGattCallback()

    }

    /**
     * Does nothing while isConnected is false, even if bluetoothGatt is set.
     */
    fun disConnection() {
        if(isConnected){
            isConnected=false
            bluetoothGatt?.disconnect()
        }

    }

    /**
     * Returns null when there is no GATT, when services have not been discovered yet (empty list),
     * or when nothing matches. break only leaves the inner loop and forEach keeps scanning
     * services. If two services share serviceUUID and both hold the characteristic, the later
     * service's match is returned.
     */
    fun findCharacteristics(
        serviceUUID: UUID,
        characteristicsUUID: UUID
    ): BluetoothGattCharacteristic? {
        var characteristic: BluetoothGattCharacteristic? = null
        bluetoothGatt?.let {
            it.services.forEach { service ->
                if (service.uuid == serviceUUID) {
                    for (characteristic1 in service.characteristics) {
                        if (characteristic1.uuid == characteristicsUUID) {
                            characteristic = characteristic1
                            break
                        }
                    }
                }
            }
        }
        return characteristic
    }

    fun setBleConnectionListener(listener: BleConnectionListener) {
        connectionListener = listener
    }

    /**
     * Posted like every other call, so it runs after any work already queued on callbackHandler.
     */
    override fun unbind(){
        callbackHandler.post {
            disableSedentaryNotify()
        }
    }


    override fun getBatteryLevel(bleCallBack: BleCallBack<Int>) {
        callbackHandler.post{ startReadLoop(bleCallBack) }
    }

    /**
     * Throws if mBluetoothDevice was never assigned (lateinit).
     */
    fun getConnectionBleMacAddress(): String {
        return mBluetoothDevice.address
    }

    override fun getDeviceHardWareVersion(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ readUntilSuccess(bleCallBack) }
    }

    override fun getDeviceInfo(bleCallBack: BleCallBack<DeviceInfoBean>) {
        callbackHandler.post{ loopSleepInfo(bleCallBack) }
    }

    override fun getDeviceName(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ loopDeviceInfo(bleCallBack) }
    }

    override fun getDeviceSoftWareVersion(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ loopStepData(bleCallBack) }
    }

    override fun getDialPlateId(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ loopSegmentSteps(bleCallBack) }
    }

    override fun getLastData(bleCallBack: BleCallBack<LastDataBean>) {
        callbackHandler.post{ loopLastData(bleCallBack) }
    }

    override fun getProtocolVersion(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ getProtocolVersion2(bleCallBack) }
    }

    override fun listenBatteryLevel(bleCallBack: BleCallBack<Int>?) {
        callbackHandler.post{ pollIntCallback(bleCallBack) }
    }

    override fun listenEcgTestData(bleCallBack: BleCallBack<List<EcgBean>>) {
        callbackHandler.post{ listenEcgTestData2(bleCallBack) }
    }

    override fun listenSettingInfo(bleCallBack: BleCallBack<String>?) {
        callbackHandler.post{ pollCommandCallback(bleCallBack) }
    }

    override fun pushContacts(datas: List<ContactBean>) {
        callbackHandler.post{ deliverContacts(datas) }
    }

    override fun pushCustomDialBg(path: String, blePushDataCallback: BlePushDataCallback) {
        callbackHandler.post{ pushCustomDialBg2(path, blePushDataCallback) }
    }

    override fun pushCustomDialConfig(customDialConfigBean: CustomDialConfigBean) {
        callbackHandler.post{ pushCustomDialConfig2(customDialConfigBean) }
    }

    override fun pushDialPlate(path: String, blePushDataCallback: BlePushDataCallback) {
        callbackHandler.post{ pushDialPlate2(path, blePushDataCallback) }
    }

    override fun pushIncomingCallNotification(incomingCallNotificationBean: IncomingCallNotificationBean) {
        callbackHandler.post{ sendIncomingCallNotification(incomingCallNotificationBean) }
    }

    override fun pushMessage(messageBean: MessageBean) {
        callbackHandler.post{ sendMessage(messageBean) }
    }

    override fun pushQRCode(id: Int, content: String) {
        callbackHandler.post{ sendQRCode(id, content) }
    }

    override fun pushThirdAppNotification(thirdAppNotificationBean: ThirdAppNotificationBean) {
        callbackHandler.post{ sendThirdAppNotification(thirdAppNotificationBean) }
    }

    override fun setAutoHeart(time: Int) {
        callbackHandler.post{ applyAutoHeart(time) }
    }

    override fun setBleTakePicEnable(status: Int) {
        callbackHandler.post{ applyTakePicEnable(status) }
    }

    override fun setClockReminder(clockReminderBean: ClockReminderBean) {
        callbackHandler.post{ writeClockReminder(clockReminderBean) }
    }

    override fun setDeviceTime() {
        callbackHandler.post{ syncDeviceTime() }
    }

    override fun setDrinkWaterReminder(drinkWaterReminderBean: DrinkWaterReminderBean) {
        callbackHandler.post{ writeDrinkWaterReminder(drinkWaterReminderBean) }
    }

    override fun setEcgTestEnable(status: Int) {
        callbackHandler.post{ runEcgTestEnable(status) }
    }

    override fun setFindPhone(status: Int) {
        callbackHandler.post{ applyFindPhone(status) }
    }

    override fun setHandScreenConfig(handScreenBean: HandScreenBean) {
        callbackHandler.post{ writeHandScreen(handScreenBean) }
    }

    override fun setHourAndSystem(hourSystem: Int) {
        callbackHandler.post{ applyHourSystem(hourSystem) }
    }

    override fun setLanguage(language: Int) {
        callbackHandler.post{ setLanguage2(language) }
    }

    override fun setNotDisturbMode(notDisturbBean: NotDisturbBean) {
        callbackHandler.post{ writeNotDisturb(notDisturbBean) }
    }

    override fun setSedentaryReminder(sedentaryReminderBean: SedentaryReminderBean) {
        callbackHandler.post{ writeSedentaryReminder(sedentaryReminderBean) }
    }

    override fun setTemperatureSystem(temperatureSystem: Int) {
        callbackHandler.post{ setTemperatureSystem2(temperatureSystem) }
    }

    override fun setWeather(weatherBean: WeatherBean) {
        callbackHandler.post{ writeWeather(weatherBean) }
    }

    override fun switchToBoot(bleCallBack: BleCallBack<Boolean>) {
        callbackHandler.post{ switchToBoot2(bleCallBack) }
    }

    override fun syncAutoBloodOxygenData(bleCallBack: BleCallBack<List<AutoBloodOxygenBean>>) {
        callbackHandler.post{ pollBloodOxygen(bleCallBack) }
    }

    override fun syncAutoBloodPressureData(bleCallBack: BleCallBack<List<AutoBloodPressureBean>>) {
        callbackHandler.post{ pollBloodPressure(bleCallBack) }
    }

    override fun syncAutoEcgData(bleCallBack: BleCallBack<List<EcgBean>>) {
        callbackHandler.post{ pollEcg(bleCallBack) }
    }

    override fun syncAutoHeartData(bleCallBack: BleCallBack<List<AutoHeartBean>>) {
        callbackHandler.post{ pollAutoHeart(bleCallBack) }
    }

    override fun syncBodyTemperatureData(bleCallBack: BleCallBack<List<BodyTemperatureBean>>) {
        callbackHandler.post{ pollBodyTemperature(bleCallBack) }
    }

    override fun syncSegmentStepData(bleCallBack: BleCallBack<List<SegmentStepBean>>) {
        callbackHandler.post{ syncSegmentStepData2(bleCallBack) }
    }

    override fun syncSleepData(bleCallBack: BleCallBack<List<SleepBean>>) {
        callbackHandler.post{ pollSleep(bleCallBack) }
    }

    override fun syncSportData(bleCallBack: BleCallBack<SportBean>) {
        callbackHandler.post{ pollSport(bleCallBack) }
    }

    override fun syncTotalStepData(bleCallBack: BleCallBack<List<TotalStepBean>>) {
        callbackHandler.post{ pollTotalStep(bleCallBack) }
    }



    /**
     * Runs on the Bluetooth binder thread. Every handler here posts to mainHandler, so the
     * handling runs on one thread in the order the callbacks arrived and never blocks the binder
     * thread.
     */
    inner class MyBluetoothGattCallback : BluetoothGattCallback() {
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            val msg="onMtuChanged-->status=$status,mtu=$mtu"
            btLog(msg)
            // Service discovery starts only once the MTU change succeeds. On failure the status is
            // logged and discoverServices() is not called from here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The parameter mtu shadows the field of the same name, so this stores the
                // negotiated value from the callback, not the configured field.
                mtu2 = mtu
                bluetoothGatt?.discoverServices()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            val msg="发现服务回调status=$status"
            btLog(msg)
            // status is forwarded unchanged. Failed discoveries reach onServicesDiscovered(status)
            // too.
            mainHandler.post {
                onServicesDiscovered(status)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
            // A null characteristic is dropped without posting anything, so no read result is
            // delivered for that callback.
            characteristic?.let {  characteristic2->
                val uuid = characteristic2.uuid
                val len = characteristic2.value.size
                // The bytes are copied here, on the callback thread, so the posted runnable does
                // not read characteristic.value later, after a newer read, write or notification
                // may have replaced it. An empty value gives an empty copy.
                val bs = ByteArray(characteristic2.value.size)
                System.arraycopy(characteristic2.value, 0, bs, 0, len)
                mainHandler.post {
                    dispatchCharacteristicData(status, uuid, bs)
                }
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            // Same copy rule as reads: the bytes written are captured before posting.
            characteristic?.let {  characteristic2->
                val uuid = characteristic2.uuid
                val len = characteristic2.value.size
                val bs = ByteArray(characteristic2.value.size)
                System.arraycopy(characteristic2.value, 0, bs, 0, len)
                mainHandler.post {
                    characteristicWrite(status, uuid, bs)
                }
            }
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorRead(gatt, descriptor, status)
            // The descriptor object is passed as it is, not copied, unlike characteristic values.
            // It may be null.
            mainHandler.post {
                descriptorRead(status, descriptor)
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            mainHandler.post {
                descriptorWrite(status, descriptor)
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // Connection changes go through the same mainHandler queue as data callbacks, so they
            // stay in order with reads, writes and notifications.
            mainHandler.post {
                onConnectionStateChanged(status,newState)
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            characteristic?.let {  characteristic2->
                val uuid = characteristic2.uuid
                val len = characteristic2.value.size
                // Notifications can arrive back to back on the same characteristic, so each one is
                // copied at once to keep its own payload.
                val bs = ByteArray(characteristic2.value.size)
                System.arraycopy(characteristic2.value, 0, bs, 0, len)
                mainHandler.post {
                    handleCharacteristicChanged(uuid, bs)
                }
            }
        }



    }

    companion object

}
