/*
 * Drives one BLE watch through Android's BluetoothGatt: it connects, asks for a larger MTU,
 * discovers services, and then serves requests by writing command bytes, reading characteristics
 * or enabling notifications. MyBluetoothGattCallback copies each callback's data and posts it to
 * the main thread. There characteristicWrite, descriptorWrite, dispatchCharacteristicData and
 * handleCharacteristicChanged decode it, set the done flag or acknowledged index that a waiting
 * loop polls, and hand results to the stored BleCallBack, mostly through the BleConnection or push
 * thread. Long payloads go out as 15-byte chunks behind a 5-byte header of command byte, 2-byte
 * total and 2-byte index. Each chunk is resent until its index comes back before the next one is
 * sent.
 */
package com.velraro.ble.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.widget.Toast
import app.text.DebugConfig
import app.text.HexUtil
import app.text.NonZeroBytesDecoder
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
import com.velraro.ble.bean.SleepDetailBean
import com.velraro.ble.bean.SleepHeaderBean
import com.velraro.ble.bean.SportBean
import com.velraro.ble.bean.SportDetailBean
import com.velraro.ble.bean.ThirdAppNotificationBean
import com.velraro.ble.bean.TotalStepBean
import com.velraro.ble.bean.WeatherBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import com.velraro.ble.remote.BleConnectionListener
import com.velraro.ble.remote.BlePushDataCallback
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import lib.ble.core.gatt.GattInfo
import lib.ble.core.gatt.GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
import lib.ble.core.gatt.GattInfo.MAIN_SERVICE
import lib.ble.core.gatt.GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC
import lib.ble.core.gatt.GattInfo.NOTIFY_UPLOAD_SERVICE
import lib.ble.core.gatt.GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
import lib.ble.core.gatt.GattInfo.SEGMENT_STEPS_MEASUREMENT
import lib.ble.core.gatt.GattInfo.TIME_SYNC_CHARACTERISTIC
import lib.ble.core.util.LogUtil

/**
 * Implements BleApi over one GATT connection. Each public call posts its work to callbackHandler,
 * so calls run in the order made and the caller returns at once. GATT callbacks are forwarded to
 * mainHandler. Each request stores its callback in a field, then repeatedly re-sends or
 * re-enables a notification until a matching done flag is set, the link drops, or the GATT handle
 * becomes null.
 */
class BleConnectHelper(private var mContext: Context) : BleApi {

    companion object {
        /**
         * Text tokens for commandCallback; notifyFindPhone, notifySyncTimeRequest and the
         * camera-start branch pass the same text as literals instead of using these constants.
         */
        const val CMD_UPLOAD_DIAL_PLATE = "CMD_UPLOAD_DIAL_PLATE"
        const val CMD_FIND_PHONE = "CMD_FIND_PHONE"
        const val CMD_TAKE_PICTURE = "CMD_TAKE_PICTURE"
        const val CMD_REQUEST_SYNC_TIME = "CMD_REQUEST_SYNC_TIME"

        /**
         * Reads SLEEP_INFO_CHAR every ackDelay (500 ms) until deviceInfoReceived becomes true.
         * Only notifyDeviceInfo sets it, after dispatchCharacteristicData accepts a 43-byte
         * DEVICE_INFO_CHARACTERISTIC reply whose first byte is 1. Any other reply leaves the flag
         * false, so the same read is issued again. If the link drops or the handle is null the
         * loop ends and the callback is never called.
         */
        @JvmStatic
        fun loopDeviceInfo(helper: BleConnectHelper, callBack: BleCallBack<DeviceInfoBean>) {
            helper.deviceInfoCallBack = callBack
            // Cleared before the first read so that a true left by an earlier request cannot end
            // this loop after one pass.
            helper.deviceInfoReceived = false
            while (true) {
                helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SLEEP_INFO_CHAR)
                // Gives the read reply time to go from the GATT callback through the main thread
                // before the flag is checked; a slow reply only causes the same read to be issued
                // again.
                Thread.sleep(helper.ackDelay)
                if (helper.deviceInfoReceived || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
            }
        }

        /**
         * Same loop shape against INFO_SERVICE / DEVICE_NAME_CHAR. It ends on valueReceived, which
         * notifyValue sets when a VALUE_CHARACTERISTIC reply is decoded as UTF-8. notifyValue also
         * clears valueCallBack, so a duplicate reply reports nothing.
         */
        @JvmStatic
        fun loopDeviceName(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            helper.valueCallBack = callBack
            helper.valueReceived = false
            while (true) {
                helper.readCharacteristic(GattInfo.INFO_SERVICE, GattInfo.DEVICE_NAME_CHAR)
                Thread.sleep(helper.ackDelay)
                if (helper.valueReceived || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
            }
        }

        /**
         * Reads SOFTWARE_VERSION_CHAR until versionReceived. Both that flag and
         * pendingVersionCallback are handled by notifyStringOnce, which dispatchCharacteristicData
         * calls for STRING_ONCE_CHARACTERISTIC replies.
         */
        @JvmStatic
        fun loopSoftwareVersion(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            helper.pendingVersionCallback = callBack
            helper.versionReceived = false
            while (true) {
                helper.readCharacteristic(GattInfo.INFO_SERVICE, GattInfo.SOFTWARE_VERSION_CHAR)
                Thread.sleep(helper.ackDelay)
                if (helper.versionReceived || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
            }
        }

        /**
         * Reads SEGMENT_STEPS_MEASUREMENT until intValueReceived. completeIntValue sets it only
         * for an INT_VALUE_CHARACTERISTIC reply whose first byte is 0x02, and passes bytes 1 and 2
         * as a big-endian number converted to text: 02 01 2C gives "300".
         */
        @JvmStatic
        fun loopDialPlateId(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            helper.intValueReceived = false
            helper.intValueCallback = callBack
            helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SEGMENT_STEPS_MEASUREMENT)
            Thread.sleep(helper.ackDelay)
            // The same exit test as the do-while loops, written as a negated condition: keep
            // reading while no reply has come, the link is up and a handle exists.
            while (!(helper.intValueReceived || !helper.isConnected() || helper.bluetoothGatt == null)) {
                helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SEGMENT_STEPS_MEASUREMENT)
                Thread.sleep(helper.ackDelay)
            }
        }

        /**
         * Reads NOTIFY_UPLOAD_CHARACTERISTIC until lastDataReceived. notifyLastData sets it only
         * when a LAST_DATA_CHARACTERISTIC reply starts with record type 0x0C, so replies with
         * other record types keep the loop reading.
         */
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

        /**
         * Unlike the other loops, this one issues a single read of TOTAL_STEPS_MEASUREMENT and
         * waits a fixed 2000 ms without retrying. A 13-byte TEXT_VALUE_CHARACTERISTIC reply inside
         * that window goes through completeTextValue, which reports the text and clears
         * protocolVersionCallback. A reply arriving after the window finds the callback null and
         * is dropped.
         */
        @JvmStatic
        fun getProtocolVersion2(helper: BleConnectHelper, callBack: BleCallBack<String>) {
            Log.i("yy", "getProtocolVersion 00")
            helper.protocolVersionCallback = callBack
            helper.textReceived = false
            helper.readCharacteristic(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.TOTAL_STEPS_MEASUREMENT)
            Thread.sleep(2000)
            Log.i("yy", "getProtocolVersion 11")
            // No answer within the wait: report an empty version
            if (!helper.textReceived) {
                helper.protocolVersionCallback?.result("")
                helper.protocolVersionCallback = null
            }
        }

        /**
         * Enables the ECG measurement notification every pollInterval (800 ms) until
         * ecgNotifyEnabled is set, which descriptorWrite does only after a successful descriptor
         * write on ECG_CHAR. The readings arrive later in handleCharacteristicChanged and reach
         * ecgCallback through deliverEcg.
         */
        @JvmStatic
        fun listenEcgTestData2(helper: BleConnectHelper, callBack: BleCallBack<List<EcgBean>>) {
            helper.ecgNotifyEnabled = false
            helper.ecgCallback = callBack
            if (LogUtil.enabled) Log.i("yy", "listenEcgTestData start")
            while (true) {
                helper.enableEcgNotify(true)
                Thread.sleep(helper.pollInterval)
                if (helper.ecgNotifyEnabled || !helper.isConnected() || helper.bluetoothGatt == null) {
                    break
                }
                if (LogUtil.enabled) Log.i("yy", "listenEcgTestData loop")
            }
        }
        /**
         * 找手机
         */
        private const val CMD_DEVICE_FINE_FOR_PHONE = 0x0B

        /**
         * 相机拍照开始
         */
        private const val CMD_TYPE_CAMERA_START = 0x09

        /**
         * 相机命令
         */
        private const val CMD_CAMERA = 0x08

        /**
         * 跑步数据
         */
        private const val CMD_SPORT_DATA = 0x0a

        /**
         * 语言设置
         */
        private const val CMD_LANGUAGE_SET = 0x09

        /**
         * 体温
         */
        private const val CMD_BODY_TEMP = 0x0e

        /**
         * 手表请求同步时间
         */
        private const val CMD_TIME_SYNC = 0x0D


        //发送地址二维码或电子名片二维码数据
        @SuppressLint("MissingPermission")
        private fun sendQRCode(helper: BleConnectHelper, framType: Int, contentStr: String) {
            // Reset so that an acknowledgement left from an earlier QR push cannot match packet 1
            // of this one. characteristicWrite rewrites it from bytes 3–4 of each successful write
            // whose command byte is 29 (0x1D).
            helper.pushQRCodeIndex = 0
            //header占固定 3个字节 主号1号2消息序号或包发送序号
            val header = 3
            //MTU分包
            val packageSize = helper.mtu - header - 5
            val cmd = byteArrayOf(framType.toByte())
            val content = contentStr.toByteArray(charset = Charsets.UTF_8)

            if (DebugConfig.isDebug) {
                Log.i("yy", "pushQRCode-->contentByteLength=" + (content.size + 1))
            }
            // The type byte plus the content. The frame allocated below is one byte longer and
            // that last byte stays zero. The limit of 512 therefore allows at most 511 content
            // bytes; above that, nothing is sent and only a debug line is logged.
            val qrCodeLength = content.size + 1
            //如果二维码长度超过512，则不发送
            if(qrCodeLength > 512){
                if (DebugConfig.isDebug) {
                    Log.i("yy", "code length exceeds the limit of 512"  )
                }
                return
            }
            //第一个字节为二维码类型，其后为内容
            val frame = ByteArray(qrCodeLength + 1)
            System.arraycopy(cmd, 0, frame, 0, 1)
            System.arraycopy(content, 0, frame, 1, content.size)


            // Ceiling division: 20 content bytes give a 22-byte frame and count = 2, sent as 15
            // bytes and then 7.
            val count = (if ((frame.size % packageSize == 0)) (frame.size / packageSize) else (frame.size / packageSize + 1))
            for (i in 1..count) {
                val current = i

                val header = byteArrayOf(0x1d.toByte()) //第一个字节为指令1d
                //总包数2字节
                val total = HexUtil.toFixedBytes(count, 2)
                //当前包序号2字节
                val index = HexUtil.toFixedBytes(current, 2)

                //判断是否为最后一份 并获取 最后一份的大小
                //正常的所有帧是分为同样长度的，但大部分情况发送的字段多是不能牧和一正常发送帧的长度，就需要拆分最后一个长度来发送
                val realPackageSize =
                    if (current == count) frame.size - (current - 1) * packageSize else packageSize

                // Packet layout: 0x1D, total (2 bytes), index (2 bytes), then the chunk.
                // characteristicWrite reads bytes 3–4 back as a big-endian index, and that value
                // is compared with current below.
                val data = ByteArray(header.size + total.size + index.size + realPackageSize)
                System.arraycopy(header, 0, data, 0, header.size)
                System.arraycopy(total, 0, data, header.size, total.size)
                System.arraycopy(index, 0, data, header.size + total.size, index.size)
                System.arraycopy(
                    frame,
                    (current - 1) * packageSize,
                    data,
                    header.size + total.size + index.size,
                    realPackageSize
                )

                if (DebugConfig.isDebug) Log.i("yy", "index=$current")
                // Sent as a no-response write; the 10 ms pause gives the write callback a moment
                // to update the index before the first comparison.
                helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                Thread.sleep(10)
                //未收到设备确认则重发
                while (current != helper.pushQRCodeIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushQRCodeIndex=" + helper.pushQRCodeIndex)
                    Thread.sleep(helper.resendDelay)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }
                // A further 100 ms gap after each confirmed packet before the next one is built
                // and sent.
                Thread.sleep(helper.resendDelay)
                //不等于最后一份，则继续发送下一份
                if (current != count) {
                } else { //等于最后一份，预期发送已完成，跳出循环
                    break
                }
            }
        }
        //发送应用推送
        @SuppressLint("MissingPermission")
        private fun sendThirdAppNotification(helper: BleConnectHelper, bean: ThirdAppNotificationBean) {
            // Reset so the first packet waits for its own confirmation; characteristicWrite sets
            // it from writes whose command byte is 22 (0x16).
            helper.pushThirdAppNotificationIndex = 0
            val header = 3
            // Same 15-byte chunk size as the QR sender.
            val packageSize = helper.mtu - header - 5
            val cmd = byteArrayOf(2)

            // The sender is cut to 18 by HexUtil.truncateString. The content is cut to 150, with
            // "..." appended, only when its UTF-8 form exceeds 150 bytes. A non-blank sender gives
            // "name:content"; otherwise the content is sent alone, with no colon.
            val sendUserStr = HexUtil.truncateString(bean.sendUser, 18)
            //内容超过150个字节，则截断为150
            val finalContent: String = if (sendUserStr.isNotBlank()) {
                //如果用户名不为空，则为 用户名:内容
                val contentByte: ByteArray = bean.content.toByteArray(Charsets.UTF_8)
                if (contentByte.size > 150) {
                    //超过，只截取150
                    sendUserStr + ":" + HexUtil.truncateString(
                        bean.content,
                        150
                    ) + "..."
                } else {
                    sendUserStr + ":" + bean.content
                }
            } else {
                val contentByte: ByteArray = bean.content.toByteArray(Charsets.UTF_8)
                if (contentByte.size > 150) {
                    //超过，只截取150
                    HexUtil.truncateString(bean.content, 150)+"..."
                } else {
                    bean.content
                }
            }
            //应用序号，其后补18个字节0
            val app = byteArrayOf(bean.appIndex.toByte(), 0, 0, 0, 0, 0, 0, 0,0,0,0,0,0,0,0,0,0,0,0)
            // Four-byte timestamp from HexUtil.toFixedBytes, followed in the frame by the 19-byte
            // app block: the app index and 18 zero bytes.
            val timestamp = HexUtil.toFixedBytes(bean.time, 4)
            val content: ByteArray = finalContent.toByteArray(Charsets.UTF_8)
            //0为指令位 1到4时间戳 5到23应用信息 24起为内容
            val frame = ByteArray(1 + 4 + 19 + content.size + 1)
            System.arraycopy(cmd, 0, frame, 0, 1)
            System.arraycopy(timestamp, 0, frame, 1, 4)
            System.arraycopy(app, 0, frame, 5, 19)
            System.arraycopy(content, 0, frame, 24, content.size)
            // The frame is content + 25 bytes, and its last byte stays zero. A 10-byte content
            // gives 35 bytes and count 3, sent as 15, 15 and 5.
            val count = if (frame.size % packageSize == 0) frame.size / packageSize else frame.size / packageSize + 1
            for (i in 1..count) {
                val current = i
                // 0x16 is 22, the case in characteristicWrite that updates
                // pushThirdAppNotificationIndex.
                val commandSend = byteArrayOf(0x16.toByte())
                val sum = HexUtil.toFixedBytes(count, 2)
                val index = HexUtil.toFixedBytes(current, 2)
                val realPackageSize = if (current == count) frame.size - (current - 1) * packageSize else packageSize
                val data = ByteArray(1 + sum.size + index.size + realPackageSize)
                System.arraycopy(commandSend, 0, data, 0, 1)
                System.arraycopy(sum, 0, data, 1, sum.size)
                System.arraycopy(index, 0, data, 1 + sum.size, index.size)
                System.arraycopy(frame, (current - 1) * packageSize, data, 1 + sum.size + index.size, realPackageSize)
                if (DebugConfig.isDebug) Log.i("yy", "index=$current")
                helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                Thread.sleep(10)


                // Same per-packet wait as the QR sender, keyed on pushThirdAppNotificationIndex.
                while (current != helper.pushThirdAppNotificationIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushThirdAppNotificationIndex=" + helper.pushThirdAppNotificationIndex)
                    Thread.sleep(helper.resendDelay)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }

                Thread.sleep(helper.resendDelay)
                if (current != count) {
                } else {
                    break
                }
                }
        }

        //发送消息
        @SuppressLint("MissingPermission")
        private fun sendMessage(helper: BleConnectHelper, bean: MessageBean) {
            // Reset so packet 1 waits for its own confirmation; characteristicWrite sets it from
            // writes whose command byte is 20 (0x14).
            helper.pushMessageIndex = 0
            val header = 3
            val packageSize = helper.mtu - header - 5
            val cmd = byteArrayOf(1)
            val timestamp = HexUtil.toFixedBytes(bean.time, 4)
            // The name is cut to 12 and the phone to 17 by HexUtil.truncateString. The frame
            // reserves the 13 bytes from offset 5 for the name and the 18 bytes from offset 18 for
            // the phone.
            val nameStr = HexUtil.truncateString(bean.name, 12)
            val phoneStr = HexUtil.truncateString(bean.phone, 17)

            val sender: ByteArray =nameStr.toByteArray(Charsets.UTF_8)
            val phone: ByteArray = phoneStr.toByteArray(Charsets.UTF_8)

            // The prefix is the name, or the phone when the name is blank, or otherwise empty. The
            // colon is added in every case, so with neither name nor phone the content goes out as
            // ":content".
            val realSender = nameStr.ifBlank {
                //如果为空白，使用电话
                phoneStr.ifBlank {
                    ""
                }
            }

            val finalContent: String
            val contentByte0: ByteArray = bean.content.toByteArray(Charsets.UTF_8)
            // The 150-byte test looks only at the uncut content; the prefix and colon are not
            // counted toward it.
            if (contentByte0.size > 150) {
                //超过，只截取150
                finalContent =realSender + ":" + HexUtil.truncateString(bean.content,150) +"..."
            } else {
                finalContent = realSender + ":" + bean.content
            }

            val content: ByteArray = finalContent.toByteArray(Charsets.UTF_8)

            //用户数据 包长
            //	36 + message.length + 1；
            val frame = ByteArray(content.size + 1 + 36)
            System.arraycopy(cmd, 0, frame, 0, 1)
            System.arraycopy(timestamp, 0, frame, 1, 4)
            System.arraycopy(sender, 0, frame, 5, sender.size)
            System.arraycopy(phone, 0, frame, 18, phone.size)
            System.arraycopy(content, 0, frame, 36, content.size)
            // The frame is content + 37 bytes: command 1, 4-byte time, name, phone, content from
            // offset 36, then one zero byte. A 5-byte content gives 42 bytes and count 3, sent as
            // 15, 15 and 12.
            val count = if ((frame.size % packageSize == 0)) (frame.size / packageSize) else (frame.size / packageSize + 1)
            for (i in 1..count) {
                val current = i
                // 0x14 is 20, matched in characteristicWrite to update pushMessageIndex.
                val commandSend = byteArrayOf(0x14.toByte())
                val sum = HexUtil.toFixedBytes(count, 2)
                val index = HexUtil.toFixedBytes(current, 2)
                val realPackageSize = if (current == count) frame.size - (current - 1) * packageSize else packageSize
                val data = ByteArray(1 + sum.size + index.size + realPackageSize)
                System.arraycopy(commandSend, 0, data, 0, 1)
                System.arraycopy(sum, 0, data, 1, sum.size)
                System.arraycopy(index, 0, data, 1 + sum.size, index.size)
                System.arraycopy(frame, (current - 1) * packageSize, data, 1 + sum.size + index.size, realPackageSize)

                if (DebugConfig.isDebug) Log.i("yy", "index=$current")
                helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                Thread.sleep(10)
                // Resends until characteristicWrite reports this packet's index, or until the link
                // drops or the handle is null.
                while (current != helper.pushMessageIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushMessageIndex=" + helper.pushMessageIndex)
                    Thread.sleep(helper.resendDelay)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }
                Thread.sleep(helper.resendDelay)
                if (current != count) {
                } else {
                    break
                }
            }
        }

        //发送来电通知
        @SuppressLint("MissingPermission")
        private fun sendIncomingCallNotification(
            helper: BleConnectHelper,
            incomingCallNotificationBean: IncomingCallNotificationBean
        ) {
            // Reset so packet 1 waits for its own confirmation; characteristicWrite sets it from
            // writes whose command byte is 18 (0x12).
            helper.pushIncomingCallNotificationIndex = 0
            //header占固定 3个字节 主号1号2消息序号或包发送序号
            val header = 3
            //MTU分包
            val packageSize = helper.mtu - header - 5
            // Command 0 opens the record; the outer packets carry 0x12 instead.
            val cmd = byteArrayOf(0)
            var timeStamp = HexUtil.toFixedBytes(incomingCallNotificationBean.time, 4)
            val type = byteArrayOf(incomingCallNotificationBean.type.toByte())

            val name0: String =
                HexUtil.truncateString(incomingCallNotificationBean.name, 12)
            val name = name0.toByteArray(charset = Charsets.UTF_8)

            val phone0: String =
                HexUtil.truncateString(incomingCallNotificationBean.phone, 17)
            val phone = phone0.toByteArray(charset = Charsets.UTF_8)


            // Fixed 37-byte record: command 0, time at 1–4, name at 5, phone at 18, call type in
            // the last byte (36). With 15-byte chunks it always goes out as 3 packets of 15, 15
            // and 7 bytes.
            val message = ByteArray(37)
            System.arraycopy(cmd, 0, message, 0, 1)
            System.arraycopy(timeStamp, 0, message, 1, timeStamp.size)
            System.arraycopy(name, 0, message, 5, name.size)
            System.arraycopy(phone, 0, message, 18, phone.size)
            //将类型增加在数组最后
            System.arraycopy(type, 0, message, 36, type.size)

            val count = if ((message.size % packageSize == 0)) (message.size / packageSize) else (message.size / packageSize + 1)

            for (i in 1..count) {
                val current = i

                // 0x12 is 18, the case in characteristicWrite that sets
                // pushIncomingCallNotificationIndex.
                val header = byteArrayOf(0x12.toByte()) //第一个字节为指令12
                //总包数2字节
                val sum = HexUtil.toFixedBytes(count, 2)
                val index = HexUtil.toFixedBytes(current, 2)

                val realPackageSize = if (current == count) message.size - (current - 1) * packageSize else packageSize

                val data = ByteArray(header.size + sum.size + index.size + realPackageSize)
                System.arraycopy(header, 0, data, 0, header.size)
                System.arraycopy(sum, 0, data, header.size, sum.size)
                System.arraycopy(index, 0, data, header.size + sum.size, index.size)
                System.arraycopy(
                    message,
                    (current - 1) * packageSize,
                    data,
                    header.size + sum.size + index.size,
                    realPackageSize
                )

                if (DebugConfig.isDebug) Log.i("yy", "index=$current")
                helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                Thread.sleep(10)
                // Same per-packet resend loop as the other senders, every 110 ms until the index
                // matches.
                while (current != helper.pushIncomingCallNotificationIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushIncomingCallNotificationIndex=" + helper.pushIncomingCallNotificationIndex)
                    Thread.sleep(helper.resendDelay)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }
                Thread.sleep(helper.resendDelay)
                if (current != count) {
                } else {
                    break
                }
            }
        }

        /**
         * Runs on the BleConnection thread, because handleCharacteristicChanged posts it to
         * callbackHandler, so it waits behind any request loop already running there. The camera
         * commands instead call commandCallback straight from the main thread.
         */
        private fun notifyFindPhone(helper: BleConnectHelper) {
            helper.commandCallback?.result("CMD_FIND_PHONE")
        }

        /**
         * Posted the same way as find-phone, so a time-sync request from the watch is reported
         * only after the current request loop ends.
         */
        private fun notifySyncTimeRequest(helper: BleConnectHelper) {
            helper.commandCallback?.result("CMD_REQUEST_SYNC_TIME")
        }

        /**
         * Connection events for connectionListener, posted to the push thread by
         * onConnectioStateChanged, releaseGatt and onServicesDiscovered2. The lost, disconnect and
         * disconnected variants all call disConnection, so the listener cannot tell which path
         * ended the link.
         */
        private fun notifyConnectionSuccess(helper: BleConnectHelper) {
            helper.connectionListener?.onConnectionSuccess()
        }

        private fun notifyConnectionFailed(helper: BleConnectHelper) {
            helper.connectionListener?.onConnectionFail()
        }

        private fun notifyConnectionLost(helper: BleConnectHelper) {
            helper.connectionListener?.disConnection()
        }

        private fun notifyDisconnectListener(helper: BleConnectHelper) {
            helper.connectionListener?.disConnection()
        }

        private fun notifyDisconnectedListener(helper: BleConnectHelper) {
            helper.connectionListener?.disConnection()
        }

        private fun notifyServicesDiscovered(helper: BleConnectHelper) {
            helper.connectionListener?.discoveredServices()
        }

        /**
         * Wrappers around BlePushDataCallback for the dial pushes. Each error variant sends one of
         * two fixed texts: one for a dropped link and one for a stop request sent by the device.
         */
        private fun notifyPushStart2(callback: BlePushDataCallback) {
            callback.onPushDataStart()
        }

        private fun notifyPushComplete(callback: BlePushDataCallback) {
            callback.onPushDataComplete()
        }

        private fun notifyPushFailed(callback: BlePushDataCallback) {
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
            callback.onPushDataProgress(progress.element)
        }

        /**
         * Called on the main thread when the last sleep packet arrives. For each header it builds
         * a window from 20:00 on the header's local day, taken from statisticTime in seconds, to
         * 10:00 the next day. Each detail whose start and end both fall inside that window is
         * attached. Details outside every window are dropped, and headers on the same day receive
         * the same details.
         */
        private fun buildSleepBeans(helper: BleConnectHelper) {
            for (header in helper.sleepHeaders) {
                val details = mutableListOf<SleepDetailBean>()
                val sleepDate = Calendar.getInstance()
                sleepDate.timeInMillis = header.statisticTime * 1000L
                // Hour, minute and second are cleared to reach local midnight; milliseconds are
                // already zero because statisticTime is in whole seconds.
                sleepDate.set(Calendar.HOUR_OF_DAY, 0)
                sleepDate.set(Calendar.MINUTE, 0)
                sleepDate.set(Calendar.SECOND, 0)
                // Details belong to this night if they fall between 20:00 of the statistic day and 10:00 the next day
                val windowStart = sleepDate.timeInMillis / 1000L + 20 * 3600
                // 14 hours after 20:00. With local midnight T in seconds, the window runs from T +
                // 72000 to T + 122400.
                val windowEnd = windowStart + 14 * 3600
                for (detail in helper.sleepDetails) {
                    if (detail.startTime >= windowStart && detail.endTime <= windowEnd) {
                        details.add(detail)
                    }
                }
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
            // A copy is posted so the callback holds a list that a later sync, which clears
            // sleepBeans on its first packet, cannot change. Posting to callbackHandler means the
            // callback runs on the BleConnection thread.
            val beans = ArrayList(helper.sleepBeans)
            helper.callbackHandler.post { helper.sleepCallBack?.result(beans) }
        }

        /**
         * Static forwards to the private instance pollers; the public sync and listen methods call
         * the instance pollers directly.
         */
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

        /**
         * Runs on the main thread, posted by connection. On API 23 and later it asks for the LE
         * transport explicitly. autoConnect is false, so a single direct attempt is made, and a
         * failure comes back through onConnectionStateChange with a non-success status.
         */
        private fun connectGatt(helper: BleConnectHelper) {
            helper.bluetoothGatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.mBluetoothDevice.connectGatt(
                    helper.mContext,
                    false,
                    helper.gattCallback,
                    BluetoothDevice.TRANSPORT_LE
                )
            } else {
                helper.mBluetoothDevice.connectGatt(helper.mContext, false, helper.gattCallback)
            }
        }

        /**
         * These run on the BleConnection thread, posted from handleCharacteristicChanged. The
         * callbacks are kept rather than cleared, so each later notification is delivered too; a
         * null callback drops the list.
         */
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

        /**
         * Both ECG listeners receive the same list: ecgCallback from listenEcgTestData and
         * ecgHistoryCallBack from syncAutoEcgData.
         */
        private fun deliverEcg(helper: BleConnectHelper, ecgList: List<EcgBean>) {
            helper.ecgCallback?.result(ecgList)
            helper.ecgHistoryCallBack?.result(ecgList)
        }

        /**
         * Runs on the push thread. The flag is set before the callback runs, so loopDialPlateId
         * stops at its next check; clearing the callback means a late duplicate reply reports
         * nothing.
         */
        private fun completeIntValue(helper: BleConnectHelper, value: Int) {
            helper.intValueReceived = true
            helper.intValueCallback?.result(value.toString())
            helper.intValueCallback = null
        }

        /**
         * Completes readUntilSuccess, the loop behind getDeviceHardWareVersion.
         */
        private fun completeStringValue(helper: BleConnectHelper, value: String) {
            // completeStringValue sets stringValueReceived, not textReceived, and its callback is
            // likewise one-shot.
            helper.stringValueReceived = true
            helper.stringCallBack?.result(value)
            helper.stringCallBack = null
        }

        /**
         * Completes getProtocolVersion2 only while its 2000 ms window is open; after the window,
         * protocolVersionCallback is null and the value is dropped.
         */
        private fun completeTextValue(helper: BleConnectHelper, value: String) {
            helper.textReceived = true
            helper.protocolVersionCallback?.result(value)
            helper.protocolVersionCallback = null
        }
    }


    @JvmField var bluetoothManager: BluetoothManager? = null
    /**
     * Set by connectGatt and kept after close(): onConnectioStateChanged and releaseGatt close it
     * but never set it to null. Loops that test bluetoothGatt != null therefore depend on
     * connected to stop after a disconnect.
     */
    @JvmField var bluetoothGatt: BluetoothGatt? = null

    /**
     * Written on the main thread by onConnectioStateChanged, releaseGatt and disConnection, and
     * read by every loop on the BleConnection thread as part of its exit test.
     */
    @JvmField var connected: Boolean = false

    fun isConnected(): Boolean = connected
    @JvmField var connectionListener: BleConnectionListener? = null


    /**
     * Delay after readCharacteristic() to wait for the BLE stack to process the request.
     */
    @JvmField val ackDelay = 500L

    /**
     * Polling interval for loops that wait for an async callback to fire.
     */
    @JvmField val pollInterval = 800L

    /**
     * Used only by getProtocolVersion2 and completeTextValue.
     */
    @JvmField var protocolVersionCallback: BleCallBack<String>? = null

    // Poll flags: reset before a read, checked after Thread.sleep
    @JvmField var notifyEnabled = false
    /**
     * Each flag pairs with one loop: intValueReceived with loopDialPlateId, valueReceived with
     * loopDeviceName, lastDataReceived with loopLastData, deviceInfoReceived with loopDeviceInfo
     * and textReceived with getProtocolVersion2.
     */
    @JvmField var intValueReceived = false
    @JvmField var valueReceived = false
    @JvmField var lastDataReceived = false
    @JvmField var deviceInfoReceived = false
    @JvmField var textReceived = false

    /**
     * Set by readUntilSuccess and cleared by completeStringValue after one result.
     */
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

    /**
     * Set by descriptorWrite for ECG_CHAR; only listenEcgTestData2 resets it.
     */
    @JvmField var ecgNotifyEnabled = false
    @JvmField var ecgCallback: BleCallBack<List<EcgBean>>? = null
    @JvmField var ecgListCallBack: BleCallBack<List<EcgBean>>? = null
    @JvmField var ecgListNotifyEnabled = false

    /**
     * Collects SEGMENT_STEP_CHAR records: cleared on package 1, copied out when the package number
     * equals the total.
     */
    @JvmField val segmentStepList: MutableList<SegmentStepBean> = ArrayList()
    @JvmField var segmentStepCallBack: BleCallBack<List<SegmentStepBean>>? = null
    @JvmField var segmentStepNotifyEnabled = false
    @JvmField var segmentStepReady = false
    @JvmField var totalStepReady = false

    @JvmField val totalStepList: MutableList<TotalStepBean> = ArrayList()
    /**
     * Total-step results are delivered through the private totalStepCallback set by pollTotalStep,
     * not through this field.
     */
    @JvmField var totalStepCallBack: BleCallBack<List<TotalStepBean>>? = null
    @JvmField var totalStepNotifyEnabled = false

    /**
     * The sleep parser fills the private sleepBeans, sleepHeaders and sleepDetails lists declared
     * further down, not these.
     */
    @JvmField val sleepList: MutableList<SleepBean> = ArrayList()
    @JvmField val sleepHeaderList: MutableList<SleepHeaderBean> = ArrayList()
    @JvmField val sleepDetailList: MutableList<SleepDetailBean> = ArrayList()
    /**
     * Set by pollSleep and called by buildSleepBeans with the finished night list.
     */
    @JvmField var sleepCallBack: BleCallBack<List<SleepBean>>? = null
    @JvmField var sleepNotifyEnabled = false

    /**
     * notifyAutoHeart calls the private autoHeartCallback set by pollAutoHeart, not this field.
     */
    @JvmField var autoHeartCallBack: BleCallBack<List<AutoHeartBean>>? = null
    @JvmField var autoHeartNotifyEnabled = false
    /**
     * Set by pollBloodOxygen and called by deliverBloodOxygen.
     */
    @JvmField var autoBloodOxygenCallBack: BleCallBack<List<AutoBloodOxygenBean>>? = null
    @JvmField var autoBloodOxygenNotifyEnabled = false
    /**
     * Set by pollBloodPressure and called by deliverBloodPressure.
     */
    @JvmField var autoBloodPressureCallBack: BleCallBack<List<AutoBloodPressureBean>>? = null
    @JvmField var autoBloodPressureNotifyEnabled = false
    /**
     * Set by pollBodyTemperature and called by deliverBodyTemperature.
     */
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
    /**
     * notifySport calls the private sportCallback set by pollSport, not this field.
     */
    @JvmField var sportCallBack: BleCallBack<SportBean>? = null
    @JvmField var sportNotifyEnabled = false

    @JvmField var confirmWritten = false
    @JvmField var confirmCallBack: BleCallBack<Boolean>? = null

    /**
     * Runs on the main thread with a copy of the written bytes and turns a write with status 0
     * into completion: a done flag for single-shot commands, or, for chunked pushes, the index the
     * waiting sender compares with. A failed status is only logged, so the waiting loop resends.
     * All writes use the no-response type, so these flags follow the write callback, not any reply
     * from the device.
     */
    private fun characteristicWrite(status: Int, uuid: UUID?, value: ByteArray) {
        if (status == 0) {
            val msg = "\u7279\u5f81\u5199\u5165\u6210\u529f,uuid=" + uuid + ",value=" + HexUtil.toHexString(value)
            if (LogUtil.enabled) Log.i("yy", msg)
            // switchToBootSuccess is set before the callback runs, so a flag check made from inside
            // the callback already sees true.
            if (uuid == GattInfo.CONFIRM_CHAR) {
                switchToBootSuccess = true
                switchToBootCallBack?.result(true)
            } else if (uuid == GattInfo.SETTING_CHAR) {
                // bytes 3..4 hold a big-endian 16-bit value: the index of the frame written
                when (value[0].toInt()) {
                    // The command byte matches each sender's header: 16 = 0x10 contacts, 18 = 0x12
                    // incoming call, 20 = 0x14 message, 22 = 0x16 app notification, 24 = 0x18
                    // dial, 26 = 0x1A custom dial background, 29 = 0x1D QR code. For example, the
                    // bytes 18 00 07 00 05 set writeDialIndex to 5.
                    16 -> pushContactsIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    18 -> pushIncomingCallNotificationIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    20 -> pushMessageIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    22 -> pushThirdAppNotificationIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    24 -> writeDialIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    26 -> writeCustomDialIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                    // The custom dial config is a single 12-byte write, so only a flag is kept,
                    // whatever its index bytes hold.
                    28 -> customDialConfigAck = true
                    29 -> pushQRCodeIndex = (value[3].toInt() and 0xff) shl 8 or (value[4].toInt() and 0xff)
                }
            } else if (uuid == GattInfo.CONTROL_CHAR && value.isEmpty()) {
                // The empty command that turns the sedentary notification off
                sedentaryNotifySuccess = true
            } else if (uuid == GattInfo.CONTROL_CHAR) {
                // Tested after the empty case, so value[0] is read only when a byte exists. Each
                // number is the first byte written by the matching setter: 5 from syncDeviceTime,
                // 13 (0x0D) from writeDrinkWaterReminder, 20 (0x14) from setTemperatureSystem2,
                // and so on.
                when (value[0].toInt()) {
                    5 -> setDeviceTimeSuccess = true
                    6 -> setAutoHeartSuccess = true
                    7 -> setHourAndSystemSuccess = true
                    9 -> languageSetSuccess = true
                    10 -> weatherSuccess = true
                    11 -> setFindPhoneSuccess = true
                    12 -> sedentarySuccess = true
                    13 -> drinkWaterSuccess = true
                    14 -> clockReminderSuccess = true
                    15 -> notDisturbSuccess = true
                    16 -> controlCmd16Done = true
                    17 -> takePicEnableSuccess = true
                    18 -> ecgTestAck = true
                    19 -> handScreenSuccess = true
                    20 -> setTemperatureSystemSuccess = true
                }
            }
        } else {
            val msg = "\u7279\u5f81\u5199\u5165\u5931\u8d25 status = $status"
            if (LogUtil.enabled) Log.i("yy", msg)
        }
    }

    /**
     * Logs only; no flag or callback depends on descriptor reads. Status 2,
     * BluetoothGatt.GATT_READ_NOT_PERMITTED, gets its own message.
     */
    private fun descriptorRead(status: Int, descriptor: BluetoothGattDescriptor?) {
        if (status != 0) {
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

    /**
     * Marks notification setup as done for the poller that owns the characteristic. The flag is
     * set after any successful descriptor write, whether it enabled or disabled notifications,
     * which is how the null-callback path of pollCommandCallback finishes. A failure only logs, so
     * the poller writes the descriptor again after pollInterval.
     */
    private fun descriptorWrite(status: Int, descriptor: BluetoothGattDescriptor?) {
        if (status == 0) {
            if (descriptor != null) {
                val builder = StringBuilder()
                    .append("\u63cf\u8ff0characteristic=" + descriptor.characteristic.uuid)
                val msg = "descriptorWrite-->data=" +
                        builder.append("\u63cf\u8ff0\u5199\u5165 DescriptorUUID = " + descriptor.uuid)
                            .append(" ,\u5199\u5165\u503c = " + HexUtil.toHexString(descriptor.value))
                if (LogUtil.enabled) Log.i("yy", msg)
                val characteristicUuid = descriptor.characteristic.uuid
                // Each branch serves one poller: SLEEP_INFO_CHAR for pollSleep, AUTO_HEART_CHAR
                // for pollAutoHeart, SETTING_CHAR for pollBloodOxygen, CONTROL_CHAR for
                // pollBloodPressure, INT_NOTIFY_CHAR for pollIntCallback. A poller whose
                // descriptor writes never land in its branch keeps writing until the link drops.
                if (characteristicUuid == GattInfo.SLEEP_INFO_CHAR) {
                    sleepPollDone = true
                } else if (characteristicUuid == GattInfo.AUTO_HEART_CHAR) {
                    autoHeartPollDone = true
                } else if (characteristicUuid == GattInfo.SETTING_CHAR) {
                    autoBloodOxygenPollDone = true
                } else if (characteristicUuid == GattInfo.CONTROL_CHAR) {
                    bloodPressurePollDone = true
                } else if (characteristicUuid == GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC) {
                    // One successful write here sets three flags at once, so sport, command and
                    // body-temperature pollers all see notifications as enabled.
                    sportPollDone = true
                    commandPollDone = true
                    bodyTemperaturePollDone = true
                } else if (characteristicUuid == GattInfo.TOTAL_STEPS_MEASUREMENT) {
                    totalStepPollDone = true
                } else if (characteristicUuid == GattInfo.SEGMENT_STEPS_MEASUREMENT) {
                    // The segment-step sync and the dial push both wait for this notification.
                    segmentStepSyncSuccess = true
                    pushDialPlateNotifySuccess = true
                } else if (characteristicUuid == GattInfo.INT_NOTIFY_CHAR) {
                    intPollDone = true
                } else if (characteristicUuid == GattInfo.ECG_CHAR) {
                    ecgNotifyEnabled = true
                    ecgPollDone = true
                }
            }
        } else {
            val msg = "\u63cf\u8ff0\u5199\u5165\u5931\u8d25 status = $status"
            if (LogUtil.enabled) Log.i("yy", msg)
        }
    }

    // 蓝牙适配器
    private lateinit var mBluetoothAdapter: BluetoothAdapter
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
    private var switchToBootCallBack: BleCallBack<Boolean>? = null


    private val maxReconnectCount: Int
    private var reconnectCount = 0

    /**
     * 连接设备
     */
    @SuppressLint("MissingPermission")
    fun connection(macAddress: String) {
        if (DebugConfig.debug) Log.i("yy", "connection-->isConnected=${isConnected()},macAddress=${macAddress}")
        // Does nothing while connected. Otherwise it resolves the device, closes any earlier
        // handle and posts connectGatt to the main thread. getRemoteDevice throws
        // IllegalArgumentException for a malformed MAC address.
        if (!isConnected()) {
            mBluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress)
            // The old handle is closed so it stops delivering callbacks; the field is replaced
            // when the posted connectGatt runs.
            bluetoothGatt?.close()
            mainHandler.post { connectGatt(this) }
        }
    }

    /**
     * 释放资源
     */
    fun onDestroy() {
        if (DebugConfig.debug) Log.i("yy", "onDestory()")
        // Drops pending posts from all three queues. A loop already running on the BleConnection
        // thread keeps going until releaseGatt clears connected, which every loop checks.
        mainHandler.removeCallbacksAndMessages(null)
        callbackHandler2.removeCallbacksAndMessages(null)
        callbackHandler.removeCallbacksAndMessages(null)
        if (isConnected()) {
            releaseGatt()
        }
        // quitSafely lets messages already due finish and then stops both threads. Later posts to
        // callbackHandler or callbackHandler2 are not run, so the instance cannot be reused
        // afterwards.
        bleHandler.looper.quitSafely()
        pushHandler.looper.quitSafely()
    }

    /**
     * 切换到Boot模式
     */
    private fun switchToBoot(
            mGattHelper: BleConnectHelper,
            bleCallBack: BleCallBack<Boolean>
    ) {
        // Writes an empty value to DFU_OTA_CHARACTERISTIC every ackDelay until switchToBootSuccess
        // is set. characteristicWrite sets that flag, and calls switchToBootCallBack with true,
        // only for a successful write whose uuid is CONFIRM_CHAR. The callback is not called when
        // the loop ends on a disconnect.
        mGattHelper.switchToBootSuccess = false
        mGattHelper.switchToBootCallBack = bleCallBack
        val dfuOtaService = GattInfo.dfuOtaService
        val dfuOtaCharacteristic = GattInfo.DFU_OTA_CHARACTERISTIC
        mGattHelper.writeGattCharacteristic(
                dfuOtaService, dfuOtaCharacteristic,
                byteArrayOf()
        )
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.switchToBootSuccess && mGattHelper.isConnected() && mGattHelper.bluetoothGatt != null) {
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
        // Sends 9 bytes: command 5, the current Unix time in seconds as four bytes from
        // HexUtil.long2Byte, then the UTC offset in hours as a big-endian IEEE float.
        mGattHelper.setDeviceTimeSuccess = false
        val deviceTime = System.currentTimeMillis() / 1000
        val timeZone = TimeZone.getDefault()
        var timeZoneOffset = timeZone.rawOffset
        // Adds the daylight-saving shift while DST is in effect, so the offset sent is the one in
        // force now.
        if (timeZone.inDaylightTime(Date(deviceTime * 1000))) {
            timeZoneOffset += timeZone.dstSavings
        }
        // Half-hour zones survive as a float: +05:30 is 19800000 ms, and 19800000 / 3600000 = 5.5.
        val timeZoneT = timeZoneOffset / 3600000f
        val order = 5.toByte()
        val orderData = byteArrayOf(order)
        val timeStampByte = HexUtil.long2Byte(deviceTime, 4)
        val f = java.lang.Float.floatToIntBits(timeZoneT)
        val timeZoneByte = ByteArray(4)
        // Writes the float bits most significant byte first, since i = 0 shifts by 24. For UTC+8,
        // 8.0f is 0x41000000, giving 41 00 00 00.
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
        // Ends when characteristicWrite records a successful write whose command byte is 5.
        while (!mGattHelper.setDeviceTimeSuccess && mGattHelper.isConnected() && mGattHelper.bluetoothGatt != null) {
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
        // Only requests the descriptor write; whether it worked is learned later in
        // descriptorWrite through totalStepPollDone.
        bleSetNotify(enable, service, characteristic, descriptor)
    }

    /**
     * 关闭久坐提醒通知
     */
    private fun disableSedentaryNotify(mGattHelper: BleConnectHelper) {
        // Writes an empty value to the sedentary characteristic. characteristicWrite treats an
        // empty CONTROL_CHAR write as this command's confirmation. Called by unbind.
        mGattHelper.sedentaryNotifySuccess = false
        val service = GattInfo.sedentaryService
        val characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        mGattHelper.writeGattCharacteristic(service, characteristic, byteArrayOf())
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.sedentaryNotifySuccess && mGattHelper.isConnected() && mGattHelper.bluetoothGatt != null) {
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
        // Only the notification setup is awaited here. The step records arrive afterwards as
        // SEGMENT_STEP_CHAR notifications and reach onReceive through notifySegmentSteps on the
        // BleConnection thread.
        mGattHelper.segmentStepSyncSuccess = false
        mGattHelper.segmentStepCallBack = onReceive
        if (DebugConfig.debug) Log.i("yy", "syncSegmentStepData start")
        do {
            mGattHelper.enableSegmentStepsNotify(true)
            Thread.sleep(mGattHelper.pollInterval)
        } while (!mGattHelper.segmentStepSyncSuccess && mGattHelper.isConnected() && mGattHelper.bluetoothGatt != null)
        if (DebugConfig.debug) Log.i("yy", "syncSegmentStepData end")
    }

    /**
     * 使能推送表盘通知
     */
    fun enablePushDialPlateNotify() {
        // Public but blocking: it loops on the calling thread until descriptorWrite sets
        // pushDialPlateNotifySuccess for SEGMENT_STEPS_MEASUREMENT. dialPushStopped is cleared
        // here so that a stop left from an earlier push does not abort the next one at its first
        // check.
        pushDialPlateNotifySuccess = false
        pushDialPlateDone = false
        dialPushStopped = false
        if (DebugConfig.debug) Log.i("yy", "enablePushDialPlateNotify start pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess")
        do {
            enableSegmentStepsNotify(true)
            Thread.sleep(pollInterval)
        } while (!pushDialPlateNotifySuccess && isConnected() && bluetoothGatt != null)
        if (DebugConfig.debug) Log.i("yy", "enablePushDialPlateNotify end pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess")
    }

    /**
     * 循环读指令
     */
    private fun readUntilSuccess(
            mGattHelper: BleConnectHelper,
            bleCallBack: BleCallBack<String>
    ) {
        // Backs getDeviceHardWareVersion. It reads GattInfo.pollService / pollCharacteristic every
        // ackDelay until completeStringValue, run for a STRING_VALUE_CHARACTERISTIC reply, sets
        // stringValueReceived.
        mGattHelper.stringCallBack = bleCallBack
        var pollService = GattInfo.pollService
        var pollCharacteristic = GattInfo.pollCharacteristic
        mGattHelper.stringValueReceived = false
        do {
            mGattHelper.readCharacteristic(pollService, pollCharacteristic)
            Thread.sleep(mGattHelper.ackDelay)
            // The targets are fetched again after every read, so a change to the GattInfo values
            // takes effect on the next pass.
            pollService = GattInfo.pollService
            pollCharacteristic = GattInfo.pollCharacteristic
        } while (!mGattHelper.stringValueReceived && mGattHelper.isConnected() && mGattHelper.bluetoothGatt != null)
    }

    /**
     * 设置温度制式
     */
    private fun setTemperatureSystem2(mGattHelper: BleConnectHelper, index: Int) {
        // Command 0x14 (20) with the index byte; characteristicWrite's case 20 sets
        // setTemperatureSystemSuccess.
        mGattHelper.setTemperatureSystemSuccess = false
        if (DebugConfig.debug) Log.i("yy", "setTemperatureSystem start setTemperatureSystemSuccess=${mGattHelper.setTemperatureSystemSuccess}")
        val service = GattInfo.sedentaryService
        val characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val sendMsg = byteArrayOf(0x14, index.toByte())
        mGattHelper.writeGattCharacteristic(service, characteristic, sendMsg)
        Thread.sleep(mGattHelper.ackDelay)
        while (!mGattHelper.setTemperatureSystemSuccess && mGattHelper.isConnected() && mGattHelper.bluetoothGatt != null) {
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
        // Both steps are needed: setCharacteristicNotification only makes the local stack deliver
        // onCharacteristicChanged, while the descriptor write tells the device to send. If the
        // characteristic is not found, for example before service discovery, nothing is written
        // and no descriptorWrite follows, so the pollers keep retrying.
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
                // The result of writeDescriptor is ignored; callers learn about success only
                // through descriptorWrite.
                gatt.writeDescriptor(descriptor)
            }
        }
    }

    /**
     * 写蓝牙通讯的Gatt，service为空时在所有服务中查找该特征
     */
    fun writeGattCharacteristic(serviceUUID: UUID?, characterUUID: UUID, data: ByteArray): Boolean {
        // Returns false when there is no handle or no matching characteristic; otherwise returns
        // what BluetoothGatt.writeCharacteristic returns. Every caller shown ignores the result
        // and relies on its resend loop.
        if (bluetoothGatt != null) {
            var characteristic: BluetoothGattCharacteristic? = null
            // With a null service, the first characteristic with this UUID in discovery order is
            // used; with a service, findCharacteristic searches within it.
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
                // The value and write type are set on the shared characteristic object, so each
                // write replaces what the previous one left there. For this reason the GATT
                // callbacks copy the bytes before posting.
                characteristic.value = data
                // With no-response writes the device sends no ATT response, so each command's
                // completion is taken from characteristicWrite.
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                return bluetoothGatt!!.writeCharacteristic(characteristic)
            }
        }
        return false
    }

    // 循环读指令是否成功
    private var stringValueReceived: Boolean = false

    // 设置温度制式指令是否成功
    private var setTemperatureSystemSuccess = false


    /**
     * Runs on the main thread with a copy of the notified bytes and routes by characteristic UUID.
     * Multi-packet streams (segment steps, total steps, sleep, sport) keep state in fields between
     * calls: package 1 resets, and the package whose number equals the total delivers. Results
     * posted to callbackHandler reach the caller only after any loop already running on that
     * thread ends.
     */
    fun handleCharacteristicChanged(characterUUID: UUID, value: ByteArray) {
        val hexValue = HexUtil.bytesToHexString(value)
        LogUtil.i("特征改变,uuid=$characterUUID,value.size=${value.size},hexValue=$hexValue")
        when (characterUUID) {

            GattInfo.DEFAULT_CHARACTERISTIC -> {
                // value[0] is a signed byte, so 0x80 to 0xFF reach intCallBack as −128 to −1; 0xC8
                // gives −56.
                val type = value[0]
                callbackHandler.post { notifyIntCallback(type.toInt()) }
            }

            //分段步数
            GattInfo.SEGMENT_STEP_CHAR -> {
                // Only 19-byte packets tagged 1 are records. A single byte 0x04 on this
                // characteristic is a stop request for a dial push, which pushDialPlate2 and
                // pushCustomDialBg2 check before and while sending.
                if (value.size == 19) {
                    if (value[0].toInt() == 1) {
                        val packageNumber = value[1].toInt() and 0xff
                        // Package number 0xFF is ignored.
                        if (packageNumber == 0xff) return
                        val totalNumber = value[2].toInt() and 0xff
                        // Big-endian 32-bit fields at offsets 3, 7, 11 and 15. `and` and `shl` are
                        // infix functions with equal precedence that group left to right, so `x
                        // and 0xff shl 24` means (x and 0xff) shl 24.
                        val stepCount = (value[3].toInt() and 0xff shl 24) or
                                (value[4].toInt() and 0xff shl 16) or
                                (value[5].toInt() and 0xff shl 8) or
                                (value[6].toInt() and 0xff)
                        val startTime = ((value[7].toInt() and 0xff shl 24) or
                                (value[8].toInt() and 0xff shl 16) or
                                (value[9].toInt() and 0xff shl 8) or
                                (value[10].toInt() and 0xff)).toLong()
                        val endTime = ((value[11].toInt() and 0xff shl 24) or
                                (value[12].toInt() and 0xff shl 16) or
                                (value[13].toInt() and 0xff shl 8) or
                                (value[14].toInt() and 0xff)).toLong()
                        val calory = (value[15].toInt() and 0xff shl 24) or
                                (value[16].toInt() and 0xff shl 16) or
                                (value[17].toInt() and 0xff shl 8) or
                                (value[18].toInt() and 0xff)
                        val segmentStepBean = SegmentStepBean(
                            stepCount,
                            calory,
                            startTime,
                            endTime
                        )
                        // A new sequence starts at package 1 and clears the old list; packets
                        // arriving without a package 1 are appended to whatever is already there.
                        if (packageNumber == 1) {
                            segmentStepList.clear()
                        }
                        segmentStepList.add(segmentStepBean)
                        if (packageNumber == totalNumber) {
                            // A copy goes to the callback so that later packets, handled on the
                            // main thread, cannot change the list it holds.
                            val segmentSteps = ArrayList(segmentStepList)
                            callbackHandler.post { notifySegmentSteps(segmentSteps) }
                        }
                    }
                } else if (value.size == 1 && value[0].toInt() == 0x04) {
                    dialPushStopped = true
                }
            }

            //累计步数
            GattInfo.TOTAL_STEP_CHAR -> {
                // Only 18-byte packets are parsed: package number, total, steps (2–5), time (6–9),
                // calories (10–13) and distance (14–17). A first byte of 0xFF, which reads as −1
                // as a signed byte, is ignored.
                if (value.size == 18) {
                    if (value[0].toInt() == -1) return
                    val packageNumber = value[0].toInt() and 0xff
                    val totalNumber = value[1].toInt() and 0xff
                    val time = ((value[6].toInt() and 0xff shl 24) or
                            (value[7].toInt() and 0xff shl 16) or
                            (value[8].toInt() and 0xff shl 8) or
                            (value[9].toInt() and 0xff)).toLong()

                    val allSteps = (value[2].toInt() and 0xff shl 24) or
                            (value[3].toInt() and 0xff shl 16) or
                            (value[4].toInt() and 0xff shl 8) or
                            (value[5].toInt() and 0xff)
                    val allCalories = (value[10].toInt() and 0xff shl 24) or
                            (value[11].toInt() and 0xff shl 16) or
                            (value[12].toInt() and 0xff shl 8) or
                            (value[13].toInt() and 0xff)
                    val allDistance = (value[14].toInt() and 0xff shl 24) or
                            (value[15].toInt() and 0xff shl 16) or
                            (value[16].toInt() and 0xff shl 8) or
                            (value[17].toInt() and 0xff)
                    val totalStepBean = TotalStepBean(time, allSteps, allCalories, allDistance)
                    if (packageNumber == 1) {
                        totalStepList.clear()
                    }
                    totalStepList.add(totalStepBean)
                    if (packageNumber == totalNumber) {
                        val totalSteps = ArrayList(totalStepList)
                        // Goes to notifyTotalSteps, which calls the totalStepCallback stored by
                        // pollTotalStep.
                        callbackHandler.post { notifyTotalSteps(totalSteps) }
                    }
                }
            }

            //历史睡眠
            GattInfo.SLEEP_INFO_CHAR -> {
                // A first byte of 0xFF is ignored. Byte 0 is the package number, byte 1 the total
                // and byte 2 the item type, 0 for a detail and 1 for a header; other types are
                // skipped but still count toward completion.
                if (value[0].toInt() == -1) return
                val packageNumber = value[0].toInt() and 0xff
                val totalNumber = value[1].toInt() and 0xff
                val itemType = value[2].toInt() and 0xff
                // Package 1 clears details, headers and built beans together, so each sync starts
                // from empty lists.
                if (packageNumber == 1) {
                    sleepDetails.clear()
                    sleepHeaders.clear()
                    sleepBeans.clear()
                }
                when (itemType) {
                    //详情
                    0 -> {
                        // Detail: state in byte 3, then start and end as big-endian seconds at
                        // offsets 4 and 8.
                        val state = value[3].toInt() and 0xff
                        val startTime = ((value[4].toInt() and 0xff shl 24) or
                                (value[5].toInt() and 0xff shl 16) or
                                (value[6].toInt() and 0xff shl 8) or
                                (value[7].toInt() and 0xff)).toLong()
                        val endTime = ((value[8].toInt() and 0xff shl 24) or
                                (value[9].toInt() and 0xff shl 16) or
                                (value[10].toInt() and 0xff shl 8) or
                                (value[11].toInt() and 0xff)).toLong()
                        sleepDetails.add(
                            SleepDetailBean(startTime, endTime, state)
                        )
                    }
                    //头部
                    1 -> {
                        // Header: single bytes at 3–6, 16-bit values at 7–14, and a 4-byte value
                        // at 15–18 that is passed to SleepHeaderBean first.
                        val tag = value[3].toInt() and 0xff
                        val deepSleep = value[4].toInt() and 0xff
                        val moveTime = value[5].toInt() and 0xff
                        val totalTime = value[6].toInt() and 0xff
                        val dayGroup = (value[7].toInt() and 0xff shl 8) +
                                (value[8].toInt() and 0xff)
                        val dayIndex = (value[9].toInt() and 0xff shl 8) +
                                (value[10].toInt() and 0xff)
                        val timezoneOffset = (value[11].toInt() and 0xff shl 8) +
                                (value[12].toInt() and 0xff)
                        val sunday = ((value[13].toInt() and 0xff shl 8) +
                                (value[14].toInt() and 0xff))
                        val time = (value[15].toInt() and 0xff shl 24) or
                                (value[16].toInt() and 0xff shl 16) or
                                (value[17].toInt() and 0xff shl 8) or
                                (value[18].toInt() and 0xff)
                        val headerBean = SleepHeaderBean(
                            time.toLong(),
                            tag,
                            deepSleep,
                            moveTime,
                            totalTime,
                            dayGroup,
                            dayIndex,
                            timezoneOffset,
                            sunday
                        )
                        sleepHeaders.add(headerBean)
                    }
                }
                // The last package triggers buildSleepBeans, which groups the details under their
                // headers and posts the list.
                if (packageNumber == totalNumber) {
                    //完成 构建睡眠数据
                    buildSleepBeans(this)
                }
            }

            //历史自动心率
            GattInfo.AUTO_HEART -> {
                // Layout: count (byte 0), end time in seconds (1–4), interval in minutes (5–6),
                // then one byte per reading from 7. Times count back from the end: count 3, end
                // 10000 and interval 10 give start 8800 and times 8800, 9400 and 10000.
                if (value.size < 7) return
                val times = value[0].toInt() and 0xff
                val end = ((value[1].toInt() and 0xff shl 24) or
                        (value[2].toInt() and 0xff shl 16) or
                        (value[3].toInt() and 0xff shl 8) or
                        (value[4].toInt() and 0xff)).toLong()
                val minuteInterval = ((value[5].toInt() and  0xff shl 8) + (value[6].toInt() and 0xff))
                val start = end - 60 * minuteInterval * (times - 1)
                val autoHeartBeanList = ArrayList<AutoHeartBean>()
                if (times > 0) {
                    // Takes no more readings than both the count and the bytes actually present
                    // allow; a count of 0 gives an empty list.
                    for (index in 0 until minOf(times, value.size - 7)) {
                        autoHeartBeanList.add(
                            AutoHeartBean(
                                value[index + 7].toInt() and 0xff,
                                start + index * minuteInterval * 60
                            )
                        )
                    }
                }
                // Delivered through notifyAutoHeart to autoHeartCallback, the callback stored by
                // pollAutoHeart.
                callbackHandler.post { notifyAutoHeart(autoHeartBeanList) }
            }

            //历史自动血氧
            GattInfo.AUTO_BLOOD_OXYGEN -> {
                // Same layout and timing as the heart-rate branch, with one byte per reading.
                if (value.size < 7) return
                val times = value[0].toInt() and 0xff
                val end = ((value[1].toInt() and 0xff shl 24) or
                        (value[2].toInt() and 0xff shl 16) or
                        (value[3].toInt() and 0xff shl 8) or
                        (value[4].toInt() and 0xff)).toLong()
                val minuteInterval =  ((value[5].toInt() and  0xff shl 8) + (value[6].toInt() and 0xff))
                val start = end   - 60 * minuteInterval * (times - 1)
                val bloodOxygens = ArrayList<AutoBloodOxygenBean>()
                if (times > 0) {
                    for (index in 0 until minOf(times, value.size - 7)) {
                        bloodOxygens.add(
                            AutoBloodOxygenBean(
                                value[index + 7].toInt() and 0xff,
                                start + index * minuteInterval * 60
                            )
                        )
                    }
                }
                callbackHandler.post { deliverBloodOxygen(this, bloodOxygens) }
            }

            //历史自动血压
            GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC -> {
                // Same header as the heart-rate branch but two bytes per reading, so the count is
                // capped at (size − 7) / 2. Each pair goes to AutoBloodPressureBean in byte order.
                if (value.size < 7) return
                val times = value[0].toInt() and 0xff
                val end = ((value[1].toInt() and 0xff shl 24) or
                        (value[2].toInt() and 0xff shl 16) or
                        (value[3].toInt() and 0xff shl 8) or
                        (value[4].toInt() and 0xff)).toLong()
                val minuteInterval = ((value[5].toInt() and  0xff shl 8) + (value[6].toInt() and 0xff))
                val start = end  - 60 * minuteInterval * (times - 1)
                val bloodPressures = ArrayList<AutoBloodPressureBean>()
                if (times > 0) {
                    for (index in 0 until minOf(times, (value.size - 7) / 2)) {
                        bloodPressures.add(
                            AutoBloodPressureBean(
                                value[index * 2 + 7].toInt() and 0xff,
                                value[index * 2 + 8].toInt() and 0xff,
                                start + index * minuteInterval * 60
                            )
                        )
                    }
                }
                callbackHandler.post { deliverBloodPressure(this, bloodPressures) }
            }

            //心电
            GattInfo.ECG_MEASUREMENT_CHARACTERISTIC -> {
                // Unlike the other histories, the interval is used directly in seconds, without
                // ×60: count 4, end 1000 and interval 2 give times 994, 996, 998 and 1000.
                if (value.size < 7) return
                val times = value[0].toInt() and 0xff
                val end = ((value[1].toInt() and 0xff shl 24) or
                        (value[2].toInt() and 0xff shl 16) or
                        (value[3].toInt() and 0xff shl 8) or
                        (value[4].toInt() and 0xff)).toLong()
                val interval = ((value[5].toInt() and  0xff shl 8) + (value[6].toInt() and 0xff))
                val start = end - (times - 1) * interval
                val ecgBeans = ArrayList<EcgBean>()
                if (times > 0) {
                    for (index in 0 until minOf(times, value.size - 7)) {
                        ecgBeans.add(
                            EcgBean(
                                value[index + 7].toInt() and 0xff,
                                start + index * interval
                            )
                        )
                    }
                }
                callbackHandler.post { deliverEcg(this, ecgBeans) }
            }

            //设备命令
            GattInfo.COMMAND_CHAR -> {
                // Commands started by the device, keyed by the first byte. CMD_TYPE_CAMERA_START
                // and CMD_LANGUAGE_SET share 0x09, but only the former is tested here.
                val commandType = value[0].toInt() and 0xff
                when (commandType) {
                    //跑步
                    CMD_SPORT_DATA -> {
                        if (value[0].toInt() == -1) return
                        val packageNumber = value[1].toInt() and 0xff
                        val totalNumber = value[2].toInt() and 0xff
                        LogUtil.i("SPORT_DATA START curIndex=$packageNumber,totalNumber=$totalNumber")
                        // Package 1 is the summary: type (3), start and end times (4–11), steps,
                        // calories and distance as 16-bit values (12–17), and the detail count
                        // (18–19). It also clears the detail list.
                        if (packageNumber == 1) {
                            sportDetailTotal = ((value[18].toInt() and 0xff) shl 8) + (value[19].toInt() and 0xff)
                            sportType = value[3].toInt() and 0xff
                            sportStartTime = ((value[4].toInt() and 0xff shl 24) or
                                    (value[5].toInt() and 0xff shl 16) or
                                    (value[6].toInt() and 0xff shl 8) or
                                    (value[7].toInt() and 0xff)).toLong()
                            sportEndTime = ((value[8].toInt() and 0xff shl 24) or
                                    (value[9].toInt() and 0xff shl 16) or
                                    (value[10].toInt() and 0xff shl 8) or
                                    (value[11].toInt() and 0xff)).toLong()
                            sportSteps = (value[12].toInt() and 0xff shl 8) + (value[13].toInt() and 0xff)
                            sportCalories = (value[14].toInt() and 0xff shl 8) + (value[15].toInt() and 0xff)
                            sportDistance = (value[16].toInt() and 0xff shl 8) + (value[17].toInt() and 0xff)
                            sportDetailList.clear()
                        } else {
                            // Later packages carry up to four 4-byte details from offset 4; the
                            // last one carries sportDetailTotal % 4, where 0 means a full four.
                            // With 10 details, packages 2 and 3 carry 4 each and package 4 carries
                            // 2.
                            var sportDetailSize = 4
                            if (packageNumber == totalNumber)  {
                                sportDetailSize = sportDetailTotal % 4
                                if (sportDetailSize == 0) {
                                    sportDetailSize = 4
                                }
                            }
                            // Each detail holds a heart rate (1 byte), a 12-bit step count (byte 1
                            // plus the high nibble of byte 2) and a 12-bit distance (low nibble of
                            // byte 2 plus byte 3): 48 12 34 56 gives 72, 291 and 1110. Its time is
                            // start + (package − 2) × 4 × 180 + 180 × index, so package 3, index 1
                            // is start + 900.
                            for (index in 0 until minOf(sportDetailSize, (value.size - 4) / 4)) {
                                val sportDetailBean = SportDetailBean(
                                    time = sportStartTime + (packageNumber - 2) * 4 * sportInterval + sportInterval * index,
                                    heartRate = value[4 + index * 4].toInt() and 0xff,
                                    step = ((value[4 + index * 4 + 1].toInt() and 0xff) shl 4) or ((value[4 + index * 4 + 2].toInt() and 0xf0) shr 4),
                                    distance = ((value[4 + index * 4 + 2].toInt() and 0xf) shl 8) or (value[4 + index * 4 + 3].toInt() and 0xff)
                                )
                                LogUtil.i("sportDetailBean=$sportDetailBean")
                                sportDetailList.add(sportDetailBean)
                            }
                        }
                        LogUtil.i("SPORT_DATA END curIndex=$packageNumber,totalNumber=$totalNumber")
                        if (packageNumber == totalNumber) {
                            val sportData = SportBean(
                                type = sportType,
                                startTime = sportStartTime,
                                endTime = sportEndTime,
                                totalStep = sportSteps,
                                totalCalories = sportCalories,
                                totalDistance = sportDistance,
                                sportDetailList = ArrayList(sportDetailList)
                            )
                            // Delivered through notifySport to sportCallback, which pollSport
                            // sets.
                            callbackHandler.post { notifySport(sportData) }
                        }
                    }

                    CMD_DEVICE_FINE_FOR_PHONE -> {
                        callbackHandler.post { notifyFindPhone(this) }
                    }

                    CMD_CAMERA -> {
                        // CMD_CAMERA and CMD_TYPE_CAMERA_START call commandCallback directly on
                        // the main thread, unlike find-phone and time-sync, which are posted to
                        // callbackHandler. CMD_CAMERA passes the whole packet as hex.
                        commandCallback?.result(HexUtil.bytesToHexString(value))
                    }

                    CMD_TYPE_CAMERA_START -> {
                        commandCallback?.result("CMD_TAKE_PICTURE")
                    }

                    //同步时间
                    CMD_TIME_SYNC -> {
                        callbackHandler.post { notifySyncTimeRequest(this) }
                    }

                    //体温
                    CMD_BODY_TEMP -> {
                        // Layout: count in byte 1, then 6-byte records from offset 2, each a
                        // signed 16-bit temperature in tenths and a 4-byte time. 01 6D gives 36.5
                        // and FF F6 gives −1.0.
                        if (value.size < 2) return
                        val count = value[1].toInt() and 0xff
                        val deliverBodyTemperatureBeans = ArrayList<BodyTemperatureBean>()
                        if (count > 0) {
                            for (index in 0 until minOf(count, (value.size - 2) / 6)) {
                                val temp = (((value[2 + index * 6].toInt() and 0xff shl 8) + (value[3 + index * 6].toInt() and 0xff)).toShort()) / 10f
                                val time = ((value[4 + index * 6].toInt() and 0xff shl 24) or
                                        (value[5 + index * 6].toInt() and 0xff shl 16) or
                                        (value[6 + index * 6].toInt() and 0xff shl 8) or
                                        (value[7 + index * 6].toInt() and 0xff)).toLong()
                                deliverBodyTemperatureBeans.add(
                                    BodyTemperatureBean(
                                        temperature = temp,
                                        time = time
                                    )
                                )
                            }
                        }
                        // Delivered to bodyTemperatureCallBack, which pollBodyTemperature sets.
                        callbackHandler.post { deliverBodyTemperature(this, deliverBodyTemperatureBeans) }
                    }
                }
            }
        }
    }

    fun enableDefaultNotify(enable: Boolean) {
        // Used by pollIntCallback; notifications on DEFAULT_CHARACTERISTIC reach intCallBack
        // through handleCharacteristicChanged.
        bleSetNotify(enable, GattInfo.DEFAULT_SERVICE, GattInfo.DEFAULT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    //开启自动心率通知
    fun enableAutoHeartNotify(enable: Boolean) {
        bleSetNotify(enable, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.AUTO_HEART, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    fun enableEcgNotify(enable: Boolean) {
        // Used by listenEcgTestData2 and pollEcg.
        bleSetNotify(enable, GattInfo.SEDENTARY_SERVICE, GattInfo.ECG_MEASUREMENT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    fun setLanguage2(language: Int) {
        // Command 0x09 plus the language byte, resent every ackDelay until characteristicWrite's
        // case 9 sets languageSetSuccess. The method is public, so a direct call blocks the
        // calling thread.
        languageSetSuccess = false
        LogUtil.i("setLanguage start setLanguageSuccess=${languageSetSuccess}")
        writeGattCharacteristic(GattInfo.SEDENTARY_SERVICE, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(CMD_LANGUAGE_SET.toByte(), language.toByte()))
        Thread.sleep(ackDelay)
        while (!languageSetSuccess && isConnected() && bluetoothGatt != null) {
            LogUtil.i("setLanguage setLanguageSuccess=${languageSetSuccess}")
            writeGattCharacteristic(GattInfo.SEDENTARY_SERVICE,
                GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC,
                byteArrayOf(CMD_LANGUAGE_SET.toByte(), language.toByte()))
            Thread.sleep(ackDelay)
        }
        LogUtil.i("setLanguage end setLanguageSuccess=${languageSetSuccess}")
    }

    /**
     * 开启数据通知
     */
    fun enableSedentaryNotify(enable: Boolean) {
        // Used by pollBloodPressure; notifications on this characteristic are parsed as the
        // blood-pressure history.
        bleSetNotify(enable, GattInfo.SEDENTARY_SERVICE, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    /**
     * 开启睡眠信息的通知
     */
    fun enableSleepInfoNotify(enable: Boolean) {
        // Used by pollSleep.
        bleSetNotify(enable, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SLEEP_INFO_CHAR, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }


    /**
     * Set in init to the BleConnection thread handler. Every BleApi call and every result posted
     * from handleCharacteristicChanged runs there, in order.
     */
    var callbackHandler: Handler

    /**
     * Set by pollCommandCallback, which listenSettingInfo posts; receives commands from the device
     * as text.
     */
    var commandCallback: BleCallBack<String>? = null


    var languageSetSuccess = false

    /**
     * Set by a one-byte 0x04 notification on SEGMENT_STEP_CHAR; only enablePushDialPlateNotify
     * clears it.
     */
    var dialPushStopped = false


    /**
     * Summary from sport package 1, held until the last package builds the SportBean.
     */
    var sportType = 0
    var sportStartTime = 0L
    var sportEndTime = 0L
    var sportSteps = 0
    var sportCalories = 0
    var sportDistance = 0


    /**
     * Last confirmed dial packet index, taken from characteristicWrite for command 24 (0x18).
     */
    var writeDialIndex = 0
    /**
     * Last confirmed contacts packet index, taken from characteristicWrite for command 16 (0x10).
     */
    var pushContactsIndex = 0


    /**
     * Shared by pollSport, pollBodyTemperature and pollCommandCallback.
     */
    fun enableNotifyUpload(enable: Boolean) {
        bleSetNotify(
            enable,
            NOTIFY_UPLOAD_SERVICE,
            NOTIFY_UPLOAD_CHARACTERISTIC,
            DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        )
    }

    /**
     * Used both by the segment-step sync and by the dial pushes.
     */
    fun enableSegmentStepsNotify(enable: Boolean) {
        bleSetNotify(
            enable,
            NOTIFY_UPLOAD_SERVICE,
            SEGMENT_STEPS_MEASUREMENT,
            DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        )
    }

    private var takePicEnableSuccess = false
    private val reconnectDelayMs = 3000L
    private var setAutoHeartSuccess = false
    private var setHourAndSystemSuccess = false
    private var setFindPhoneSuccess = false

    /**
     * Push-thread handler, used for connection events, push progress and most read results.
     */
    lateinit var callbackHandler2: Handler

    private fun applyAutoHeart(state: Int) {
        // Command 0x06 followed by the state as two bytes from HexUtil.intToBytes; resent until
        // characteristicWrite's case 6.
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

    private fun applyTakePicEnable(value: Int) {
        // Command 0x11 (17) plus the value; completed by characteristicWrite's case 17.
        takePicEnableSuccess = false
        writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x11.toByte(),value.toByte()))
        Thread.sleep(ackDelay)
        while (!takePicEnableSuccess && isConnected() && bluetoothGatt != null) {
            writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x11.toByte(),value.toByte()))
            Thread.sleep(ackDelay)
        }
    }


    private fun applyHourSystem(state: Int) {
        // Command 0x07 plus the state; completed by characteristicWrite's case 7.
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

    /**
     * Sends a dial file as 0x18 frames. It first waits for the segment-steps notification and
     * returns without any callback if that never succeeds. Each frame is resent until
     * writeDialIndex matches it. A dropped link or a stop request ends the push with
     * onPushDataError, and progress is reported as a whole percentage only when it changes.
     */
    private fun pushDialPlate2(path: String, listener: BlePushDataCallback) {
        enablePushDialPlateNotify()
        if (DebugConfig.enabled) Log.i("yy","pushDialPlate-->pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess")
        if (!pushDialPlateNotifySuccess){
            return
        }
        // Reset so that a confirmation left from an earlier push cannot count for frame 1.
        writeDialIndex = 0
        val chunkSize = mtu - 3 - 5
        // The whole file is read into memory at once; readBytes throws if the file cannot be read.
        val data = File(path).readBytes()
        // Ceiling division: a 100-byte file gives 7 frames (six of 15 bytes and one of 10). An
        // empty file gives 0 frames, so only the start callback fires.
        val total = data.size / chunkSize + if (data.size % chunkSize == 0) 0 else 1
        var lastProgress = -1
        callbackHandler2.post { notifyPushStart2(listener) }
        for (index in 1..total) {
            if (!isConnected() || bluetoothGatt == null) {
                callbackHandler2.post { notifyPushFailed(listener) }
                break
            }
            if (dialPushStopped) {
                callbackHandler2.post { notifyPushInterrupted(listener) }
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
            // The percentage is truncated: with 7 frames, frame 1 gives 14 and frame 7 gives 100.
            // With more than 100 frames several frames share a value, and this test keeps repeats
            // out.
            if (progress != lastProgress) {
                callbackHandler2.post {
                    notifyPushProgress(listener, progress)
                }
            }
            lastProgress = progress
            if (DebugConfig.enabled) Log.i("yy","index=$index,total=$total")
            writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
            Thread.sleep(10)
            // 重发该帧，直到 writeDialIndex 与当前帧序号一致
            while (index != writeDialIndex) {
                // Checked inside the wait as well, so a drop or stop ends the push instead of
                // resending endlessly.
                if (!isConnected() || bluetoothGatt == null) {
                    callbackHandler2.post { notifyPushDropped(listener) }
                    return
                }
                if (dialPushStopped) {
                    callbackHandler2.post { notifyPushPaused(listener) }
                    return
                }
                if (DebugConfig.enabled) Log.i("yy","index=$index,writeDialIndex=$writeDialIndex")
                Thread.sleep(resendDelay)
                writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
                Thread.sleep(10)
            }
            Thread.sleep(resendDelay)
            // Completion is reported only after the last frame's index has been confirmed.
            if (index == total) {
                callbackHandler2.post { notifyPushFinished(listener) } // 表盘发送完成
            }
        }
    }

    /**
     * Sends at most 10 contacts as 0x10 frames; a longer list is dropped with only a log line.
     * There is no callback, so the caller does not learn when the push ends.
     */
    private fun deliverContacts(data: List<ContactBean>) {
        pushContactsIndex = 0
        if (data.size > 10){
            if (DebugConfig.enabled) Log.i("yy","data.size="+data.size+">10,超过最大推送条数")
            return;
        }
        if (DebugConfig.enabled) Log.i("yy","pushContactsIndex 000 datas.size=" + data.size)
        if (data.size == 0){
            // An empty list goes as one contacts frame (total 1, index 1, no entries); its
            // acknowledgement sets pushContactsIndex to 1
            val emptyFrame = byteArrayOf(0x10, 0x00, 0x01, 0x00, 0x01)
            writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, emptyFrame)
            Thread.sleep(ackDelay)
            if (DebugConfig.enabled) Log.i("yy","pushContactsIndex="+pushContactsIndex)
            while (pushContactsIndex != 1 && isConnected() && bluetoothGatt != null) {
                if (DebugConfig.enabled) Log.i("yy","pushContacts size = 0")
                writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, emptyFrame)
                Thread.sleep(ackDelay)
            }
            return
        }
        val chunkSize = mtu - 3 - 5
        // 31 bytes per contact: the name from offset 0, a byte left zero at 12, the phone from 13,
        // and a final zero at 30. Three contacts give 93 bytes.
        val totalSize = data.size * 31
        val totalData = ByteArray(totalSize)
        data.forEachIndexed { index, contact ->
            val nameBytes = HexUtil.padString(contact.name, 12).toByteArray(Charsets.UTF_8)
            val numberBytes = HexUtil.padString(contact.phone, 17).toByteArray(Charsets.UTF_8)
            val offset = index * 31
            System.arraycopy(nameBytes, 0, totalData, offset, nameBytes.size) // name占12字节
            System.arraycopy(numberBytes, 0, totalData, offset + 13, numberBytes.size) // phone占17字节
        }
        // Ceiling division in one expression: (93 + 14) / 15 = 7 frames, the last holding 3 bytes.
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
            // Resends this frame every 110 ms until characteristicWrite reports its index, or
            // until the link drops.
            while (index != pushContactsIndex && isConnected() && bluetoothGatt != null) {
                if (DebugConfig.enabled) Log.i("yy","index=$index,pushContactsIndex=$pushContactsIndex")
                Thread.sleep(resendDelay)
                writeGattCharacteristic(MAIN_SERVICE, TIME_SYNC_CHARACTERISTIC, frameData)
                Thread.sleep(10)
            }
            Thread.sleep(resendDelay)
        }
    }

    private fun applyFindPhone(state: Int) {
        // Command 0x0B (11) plus the state; completed by characteristicWrite's case 11.
        setFindPhoneSuccess = false
        writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x0B.toByte(),state.toByte()))
        Thread.sleep(ackDelay)
        while (!setFindPhoneSuccess && isConnected() && bluetoothGatt != null) {
            writeGattCharacteristic(MAIN_SERVICE, SEDENTARY_MEASUREMENT_CHARACTERISTIC, byteArrayOf(0x0B.toByte(),state.toByte()))
            Thread.sleep(ackDelay)
        }
    }


    /**
     * Last confirmed custom-dial background packet, taken from characteristicWrite for command 26
     * (0x1A).
     */
    var writeCustomDialIndex = 0

    /**
     * Set by characteristicWrite for command 28 (0x1C); ends pushCustomDialConfig2.
     */
    var customDialConfigAck = false
    /**
     * Set by characteristicWrite for command 18 (0x12); ends runEcgTestEnable.
     */
    var ecgTestAck = false


    /**
     * Runs on the main thread for each read reply and routes by UUID to the completion the
     * matching loop waits for. Most results go to the push thread through callbackHandler2; device
     * info goes to the main thread. Unknown UUIDs and failed reads are only logged, and the loop
     * then reads again.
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
                        callbackHandler2.post { completeStringValue(this, strValue) }
                    }

                    GattInfo.TEXT_VALUE_CHARACTERISTIC -> {
                        // Only 13-byte replies are used. Byte 0 is dropped and every zero byte is
                        // removed, wherever it sits, before the rest is decoded as UTF-8. A tag
                        // byte, four text bytes and eight zeros therefore yield the four-byte
                        // text.
                        if (data.size == 13) {
                            val arrayList: ArrayList<Int> = ArrayList()
                            // The first byte is skipped, as are zero bytes
                            data.forEachIndexed { index, b ->
                                if (index > 0 && b != 0x00.toByte()) {
                                    arrayList.add(b.toInt())
                                }
                            }
                            val bytes = ByteArray(arrayList.size).apply {
                                var index = 0
                                arrayList.forEach { element ->
                                    this[index++] = element.toByte()
                                }
                            }
                            val strValue = String(bytes, Charsets.UTF_8)
                            callbackHandler2.post { completeTextValue(this, strValue) }
                        }
                    }

                    GattInfo.DEVICE_INFO_CHARACTERISTIC -> {

                        // Accepted only at exactly 43 bytes with a first byte of 1: 9 bytes of
                        // fields, then model (13), firmware version (9) and protocol version (12),
                        // so 9 + 13 + 9 + 12 = 43. NonZeroBytesDecoder decodes each text field.
                        if (data.size == 43 && data[0].toInt() == 1) {

                            val deviceType = data[0]
                            val recordType = data[1].toInt() and 0xFF
                            val plateType = data[2].toInt() and 0xFF
                            val languageType = data[3].toInt() and 0xFF
                            val unitType = data[4].toInt() and 0xFF
                            // 16-bit big-endian values at offsets 5–6 and 7–8.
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

                            // Posted to the main thread, not the push thread, so
                            // deviceInfoCallBack runs on the main thread.
                            mainHandler.post { notifyDeviceInfo(infoBean) }

                        }

                    }

                    GattInfo.VALUE_CHARACTERISTIC -> {
                        val strValue = String(data, Charsets.UTF_8)
                        // Completes loopDeviceName on the push thread.
                        callbackHandler2.post { notifyValue(strValue) }
                    }

                    GattInfo.INT_ONCE_CHARACTERISTIC -> {
                        val bytevalue = data[0]
                        // Passes the signed first byte to intOnceCallBack, which ends
                        // startReadLoop; a byte above 0x7F arrives as a negative number.
                        callbackHandler2.post { notifyIntOnce(bytevalue.toInt()) }

                    }

                    GattInfo.INT_VALUE_CHARACTERISTIC -> {
                        // Only replies tagged 0x02 complete loopDialPlateId; other tags are
                        // ignored and the loop reads again.
                        if (data[0].toInt() == 0x02) {
                            val intValue =
                                data[1].toInt() and 0xFF shl 8 or (data[2].toInt() and 0xFF)
                            callbackHandler2.post { completeIntValue(this, intValue) }

                        }
                    }

                    GattInfo.LAST_DATA_CHARACTERISTIC -> {
                        // Only record type 0x0C is decoded, and its fixed offsets need at least 19
                        // bytes.
                        val recordType = data[0].toInt() and 0xFF
                        when (recordType) {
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
                                // 32-bit big-endian step count at offsets 15–18.
                                val stepCount =
                                    data[15].toInt() and 0xFF shl 24 or (data[16].toInt() and 0xFF shl 16) or (data[17].toInt() and 0xFF shl 8) or (data[18].toInt() and 0xFF)

                                // Signed 16-bit value, present only in 21-byte packets
                                var bodyTemperature = 0
                                if (data.size == 21) {
                                    bodyTemperature = (data[19].toInt() and 0xFF shl 8 or (data[20].toInt() and 0xFF)).toShort().toInt()
                                }

                                // Tenths of a degree: 01 6E (366) gives 36.6, and a 19- or 20-byte
                                // packet reports 0.0.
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
                                // Completes loopLastData on the push thread.
                                callbackHandler2.post { notifyLastData(lastDataBean) }
                            }
                        }
                    }
                }
            }

            // A read failure is only logged; the waiting loop's next read is the retry.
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
     * Command 0x12 (18) plus the status, resent every ackDelay until characteristicWrite's case 18
     * sets ecgTestAck.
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

    /**
     * Runs on the main thread. With a success status, CONNECTED marks the link up, tells the
     * listener and asks for a 184-byte MTU, which starts the chain onMtuChanged, discoverServices,
     * onServicesDiscovered2. DISCONNECTED marks the link down and closes the handle. A non-success
     * status counts as a drop when the link was up and as a failed connect otherwise.
     */
    fun onConnectioStateChanged(status: Int, newState: Int) {

        val logMsg = "Client  status = $status  newState = $newState"

        if (DebugConfig.isDebug) {
            Log.d("yy", logMsg)

        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    connected = true
                    callbackHandler2.post { notifyConnectionSuccess(this) }
                    // requestMtu exists from API 21. discoverServices is called only from
                    // onMtuChanged, so below that level services are not discovered here.
                    if (Build.VERSION.SDK_INT >= 21) {
                        bluetoothGatt?.requestMtu(requestedMtu)
                    }

                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    // Cleared before the listener is told, so any running loop ends at its next
                    // check.
                    connected = false
                    callbackHandler2.post { notifyConnectionLost(this) }
                    // close() leaves bluetoothGatt set; loops stop through connected.
                    bluetoothGatt?.close()
                }
            }
        } else {
            if (connected) {
                connected = false
                bluetoothGatt?.disconnect()
                callbackHandler2.post { notifyDisconnectedListener(this) }
                bluetoothGatt?.close()
            } else {
                callbackHandler2.post { notifyConnectionFailed(this) }
            }
        }
    }


    /**
     * Backs getBatteryLevel. It reads INT_ONCE_CHARACTERISTIC every ackDelay until notifyIntOnce
     * sets intReceived. The characteristic is looked up once before the loop, so every retry reads
     * the same object.
     */
    fun startReadLoop(bleCallBack: BleCallBack<Int>) {
        intOnceCallBack = bleCallBack
        intReceived = false
        val batteryCharacteristic = findCharacteristics(GattInfo.INT_ONCE_SERVICE, GattInfo.INT_ONCE_CHARACTERISTIC)
        bluetoothGatt?.readCharacteristic(batteryCharacteristic)
        Thread.sleep(ackDelay)
        while (!intReceived&&isConnected()) {
            // The elvis break ends the loop when bluetoothGatt is null.
            bluetoothGatt?.readCharacteristic(batteryCharacteristic) ?: break
            Thread.sleep(ackDelay)
        }
    }


    /**
     * Used by pollBloodOxygen.
     */
    fun enableTimeSyncNotify(enable: Boolean) {
        bleSetNotify(
            enable,
            GattInfo.SEDENTARY_SERVICE,
            GattInfo.TIME_SYNC_CHARACTERISTIC,
            GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR
        )

    }

    /**
     * Sends one 12-byte 0x1C frame whose header says total 1, index 1, followed by the three
     * text-position bytes and the ARGB colour. It is resent every ackDelay until
     * characteristicWrite's case 28 sets customDialConfigAck.
     */
    fun pushCustomDialConfig2(customDialConfigBean: CustomDialConfigBean) {

        customDialConfigAck = false
        // toHexString drops leading zeros, so the string is padded to the 8 digits the four 2-digit
        // slices need. An alpha byte below 0x10 gets a leading zero. For example, 0xFF336699 gives
        // alpha 255, red 51, green 102 and blue 153.
        val textColorHexStr = Integer.toHexString(customDialConfigBean.textColor).padStart(8, '0')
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


    /**
     * Same flow as pushDialPlate2 but with command 0x1A, confirmed through writeCustomDialIndex
     * (case 26). It returns right after reporting completion, and drops or stop requests end it
     * with onPushDataError.
     */
    fun pushCustomDialBg2(path: String, blePushDataCallback: BlePushDataCallback) {
        enablePushDialPlateNotify()

        val pushMsg = "pushCustomDialBg-->pushDialPlateNotifySuccess=$pushDialPlateNotifySuccess"
        if (DebugConfig.isDebug) {
            Log.i("yy", pushMsg)
        }

        if (!pushDialPlateNotifySuccess) {
            return
        }

        val maxLength = mtu - 3 - 5
        val fileBytes = File(path).readBytes()
        val length = fileBytes.size
        // Ceiling division of the file length by the 15-byte chunk.
        val total =
            if (length % maxLength == 0) length / maxLength else length / maxLength + 1

        callbackHandler2.post { notifyPushStart(blePushDataCallback) }
        var progressPer = -1

        for (i in 1..total) {
            if (!isConnected() || bluetoothGatt == null) {
                callbackHandler2.post { notifyPushDisconnected(blePushDataCallback) }
                return
            }

            if (dialPushStopped) {
                //停止推表盘
                callbackHandler2.post { notifyPushStopped(blePushDataCallback) }
                return
            }
            val headBytes = HexUtil.intToBytes(total, 2)
            val iBytes = HexUtil.intToBytes(i, 2)
            // Every frame except the last is full: 40 bytes give frames of 15, 15 and 10.
            val realLength = if (i != total) maxLength else length - (i - 1) * maxLength

            // Layout: 0x1A, total (2 bytes), index (2 bytes), chunk.
            val resultBytes =
                byteArrayOf(0x1A) + headBytes + iBytes + fileBytes.copyOfRange(
                    (i - 1) * maxLength,
                    (i - 1) * maxLength + realLength
                )

            // Percentage of frames sent, truncated; it is posted only when it differs from the
            // last value.
            val intProgress = i.toDouble() / total.toDouble() * 100
            val intProgressInt = intProgress.toInt()

            if (intProgressInt != progressPer) {

                callbackHandler2.post { notifyPushProgress(blePushDataCallback, intProgressInt) }

            }
            progressPer = intProgressInt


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
            // matches i, the same packet is resent every resendDelay ms plus 10 ms.
            while (i != writeCustomDialIndex) {
                if (!isConnected() || bluetoothGatt == null) {
                    callbackHandler2.post { notifyPushAborted(blePushDataCallback) }
                    return
                }
                if (dialPushStopped) {
                    //停止推表盘
                    callbackHandler2.post { notifyPushCancelled(blePushDataCallback) }

                    return
                }
                //等待返回
                val infoMsg = "index=$i,writeCustomDialIndex=$writeCustomDialIndex"
                if (DebugConfig.isDebug) {
                    Log.i("yy", infoMsg)
                }

                Thread.sleep(resendDelay)

                writeGattCharacteristic(
                    GattInfo.SEDENTARY_SERVICE,
                    GattInfo.TIME_SYNC_CHARACTERISTIC,
                    resultBytes
                )
                Thread.sleep(10L)
            }
            Thread.sleep(resendDelay)
            //最后一包
            if (i == total) {
                callbackHandler2.post { notifyPushComplete(blePushDataCallback) }
                return
            }
        }

    }

    private lateinit var context: Context
    /**
     * 100 ms between resends of a chunk, and again after each confirmed chunk.
     */
    private val resendDelay: Long = 100
    /**
     * Last confirmed index for each chunked push. characteristicWrite sets these, and each sender
     * resets its own to 0 when it starts.
     */
    private var pushIncomingCallNotificationIndex = 0
    private var pushMessageIndex = 0
    private var pushQRCodeIndex = 0
    private var pushThirdAppNotificationIndex = 0
    private var stringCallBack2: BleCallBack<String>? = null


    /**
     * Runs on the main thread. Success tells the listener on the push thread; failure shows a
     * toast and reports nothing to the listener.
     */
    fun onServicesDiscovered2(status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callbackHandler2.post(Runnable {
                notifyServicesDiscovered(this)
            })
        } else {
            //取消上一个提示后再显示
            HexUtil.toast?.cancel()
            HexUtil.toast = Toast.makeText(context, "发现服务失败", Toast.LENGTH_SHORT)
            HexUtil.toast?.show()
        }
    }


    /**
     * 184 bytes are asked for on connect, but the chunk sizes use mtu.
     */
    private val requestedMtu = 23 + 161
    /**
     * Every chunked sender therefore uses 23 − 3 − 5 = 15 payload bytes per frame.
     */
    private var mtu = 23 //最大传输单元
    private val packetInterval: Long = 20L
    private val commandInterval: Long = 150L
    private var bleHandler: Handler
    private var pushHandler: Handler
    private var mainHandler: Handler //UI线程handler


    // 总步数数据回调
    private var totalStepCallback: BleCallBack<List<TotalStepBean>>? = null
    // 自动心率回调
    private var autoHeartCallback: BleCallBack<List<AutoHeartBean>>? = null

    /**
     * Set by loopSoftwareVersion and cleared by notifyStringOnce after one result.
     */
    private var pendingVersionCallback: BleCallBack<String>? = null
    private var versionReceived: Boolean = false
    /**
     * Set by loopDeviceName and cleared by notifyValue.
     */
    private var valueCallBack: BleCallBack<String>? = null
    /**
     * Set by startReadLoop and cleared by notifyIntOnce.
     */
    private var intOnceCallBack: BleCallBack<Int>? = null
    private var intReceived: Boolean = false
    /**
     * Set by pollIntCallback. notifyIntCallback never clears it, so every later notification
     * reaches it.
     */
    private var intCallBack: BleCallBack<Int>? = null
    // 运动数据回调
    private var sportCallback: BleCallBack<SportBean>? = null

    // 手环确认设置成功的标志
    private var clockReminderSuccess: Boolean = false
    private var drinkWaterSuccess: Boolean = false
    private var sedentarySuccess: Boolean = false
    private var weatherSuccess: Boolean = false
    private var handScreenSuccess: Boolean = false
    private var notDisturbSuccess: Boolean = false


    /**
     * Filled by the sleep branch of handleCharacteristicChanged; all three lists are cleared on
     * package 1.
     */
    private val sleepBeans: MutableList<SleepBean> = mutableListOf() //睡眠数据列表
    private val sleepHeaders: MutableList<SleepHeaderBean> = mutableListOf() //睡眠头数据列表
    private val sleepDetails: MutableList<SleepDetailBean> = mutableListOf() //睡眠详情列表
    /**
     * Seconds between sport detail samples (180), used to time each SportDetailBean.
     */
    private var sportInterval = 10 + 170

    // 设置
    /**
     * 设置时钟提醒（单个）
     * @dataParams [id,enable,hour,min,day,null,null,null]
     */
    fun writeClockReminder(clockReminderBean: ClockReminderBean) {

        // 9-byte frame: 0x0E, id, enable, hour, minute, day mask, then three zero bytes. Confirmed
        // by characteristicWrite's case 14.
        clockReminderSuccess = false

        var day = 0x00
        // Day mask: bit 7 means one time only, and bits 6 to 0 are day1 to day7. Each flag is
        // expected to be 0 or 1; day1 and day7 on give 0x41.
        day = day or (((clockReminderBean.oneTimeEnable shl 7) and 0xff)) //仅一次
        day = day or (((clockReminderBean.day1Enable shl 6) and 0xff))
        day = day or (((clockReminderBean.day2Enable shl 5) and 0xff))
        day = day or (((clockReminderBean.day3Enable shl 4) and 0xff))
        day = day or (((clockReminderBean.day4Enable shl 3) and 0xff))
        day = day or (((clockReminderBean.day5Enable shl 2) and 0xff))
        day = day or (((clockReminderBean.day6Enable shl 1) and 0xff))
        day = day or (((clockReminderBean.day7Enable shl 0) and 0xff))

        var data: ByteArray = byteArrayOf()

        data = data.plus(0x0E.toByte())
        data = data.plus(clockReminderBean.id.toByte())
        data = data.plus(clockReminderBean.enable.toByte())
        data = data.plus(clockReminderBean.hour.toByte())
        data = data.plus(clockReminderBean.min.toByte())
        data = data.plus(day.toByte())
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())
        data = data.plus(0x00.toByte())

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

        // 0x0D followed by ten setting bytes, 11 bytes in all; confirmed by case 13.
        drinkWaterSuccess = false

        var data: ByteArray = byteArrayOf()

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
        while (!drinkWaterSuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, data)
            Thread.sleep(ackDelay)
        }

    }

    /**
     * 久坐提醒
     */
    fun writeSedentaryReminder(sedentaryReminderBean: SedentaryReminderBean) {


        // 0x0C, ten setting bytes, then the step threshold as two bytes from HexUtil.intToBytes,
        // 13 bytes in all; confirmed by case 12.
        sedentarySuccess = false

        var data: ByteArray = byteArrayOf()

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

        val step = HexUtil.intToBytes(sedentaryReminderBean.stepThreshold,2)

        val allData = ByteArray(data.size + step.size)
        System.arraycopy(data, 0, allData, 0, data.size)
        System.arraycopy(step, 0, allData, data.size, step.size)

        val clockReminderCharacterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val clockReminderServiceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, allData)
        Thread.sleep(ackDelay)
        while (!sedentarySuccess && isConnected() && bluetoothGatt != null) {

            writeGattCharacteristic(clockReminderServiceUUID, clockReminderCharacterUUID, allData)
            Thread.sleep(ackDelay)
        }


    }

    /**
     * 设置未来天气
     */
    fun writeWeather(weatherBean: WeatherBean) {

        // 0x0A, three days of weather codes with low and high temperatures (today also carries the
        // current temperature), then four zero bytes: 15 bytes. Each temperature is one byte via
        // toByte, so −5 goes out as 0xFB. Confirmed by case 10.
        weatherSuccess = false

        var data: ByteArray = byteArrayOf()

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

        val startMsg = "setWeather start setWeatherSuccess=${weatherSuccess}"
        if (DebugConfig.isDebug) {
            Log.i("yy", startMsg)
        }

        val characterUUID: UUID = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC
        val serviceUUID: UUID = GattInfo.SEDENTARY_SERVICE

        writeGattCharacteristic(serviceUUID, characterUUID, data)
        Thread.sleep(ackDelay)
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

        // 0x13 plus five bytes; confirmed by case 19.
        handScreenSuccess = false

        var data: ByteArray = byteArrayOf()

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

        // 0x0F plus five bytes; confirmed by case 15.
        notDisturbSuccess = false

        var data: ByteArray = byteArrayOf()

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

    /**
     * Runs on the BleConnection thread. The callback is kept, so every later segment-step delivery
     * also reaches it.
     */
    fun notifySegmentSteps(segmentSteps: List<SegmentStepBean>) {
        segmentStepCallBack?.result(segmentSteps)
    }

    fun notifyTotalSteps(totalSteps: List<TotalStepBean>) {
        totalStepCallback?.result(totalSteps)
    }

    fun notifyAutoHeart(autoHeartBeanList: List<AutoHeartBean>) {
        autoHeartCallback?.result(autoHeartBeanList)
    }

    /**
     * Completes loopSoftwareVersion and clears the callback so that it fires once.
     */
    fun notifyStringOnce(value: String) {
        versionReceived = true
        pendingVersionCallback?.result(value)
        pendingVersionCallback = null
    }

    /**
     * Runs on the main thread and completes loopDeviceInfo; the callback is cleared after one
     * result.
     */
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
     * Runs on the BleConnection thread, after any request loop that was running when the
     * notification arrived.
     */
    fun notifyIntCallback(value: Int) {
        intCallBack?.result(value)
    }

    fun notifySport(sportBean: SportBean) {
        sportCallback?.result(sportBean)
    }

    /**
     * Completes loopLastData; the callback fires once.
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
    fun notifyPushProgress(blePushDataCallback: BlePushDataCallback, progress: Int) {
        blePushDataCallback.onPushDataProgress(progress)
    }




    private var intCallBackC: BleCallBack<Int>? = null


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


    /**
     * Does nothing unless connected. It clears connected before disconnecting so loops stop, tells
     * the listener on the push thread, and closes the handle at once. The later state-change
     * callback for this disconnect may not arrive, because a closed handle gets no further
     * callbacks.
     */
    fun releaseGatt() {
        if (connected) {
            connected = false
            bluetoothGatt?.disconnect()
            callbackHandler2.post { notifyDisconnectListener(this) }
            bluetoothGatt?.close()
        }
    }

    /**
     * Returns false when there is no handle or the characteristic is not found, for example before
     * discovery; the loops ignore the result and read again.
     */
    fun readCharacteristic(
        serviceUUID: UUID,
        characterUUID: UUID
    ): Boolean {
        if (bluetoothGatt != null) {
            val findCharacteristic = findCharacteristic(serviceUUID, characterUUID)

            if (findCharacteristic != null) {
                return bluetoothGatt!!.readCharacteristic(findCharacteristic)
            }
        }
        return false
    }

    /**
     * Scans every service. If two services share serviceUUID, the match in the later one wins,
     * because break leaves only the inner loop.
     */
    fun findCharacteristic(serviceUUID: UUID, characteristicUUID: UUID): BluetoothGattCharacteristic? {
        var findCharacteristic: BluetoothGattCharacteristic? = null
        if (bluetoothGatt != null) {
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
        return findCharacteristic
    }

    /**
     * Enables NOTIFY_UPLOAD_CHARACTERISTIC until sportPollDone; the sport data then arrives as
     * CMD_SPORT_DATA packets on COMMAND_CHAR.
     */
    private fun pollSport(callBack: BleCallBack<SportBean>?) {
        sportPollDone = false
        sportCallback = callBack
        do {
            enableNotifyUpload(true)
            Thread.sleep(pollInterval)
        } while (!sportPollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Waits for totalStepPollDone, which descriptorWrite sets for TOTAL_STEPS_MEASUREMENT.
     */
    private fun pollTotalStep(callBack: BleCallBack<List<TotalStepBean>>?) {
        totalStepPollDone = false
        totalStepCallback = callBack
        do {
            enableTotalStepsNotify(true)
            Thread.sleep(pollInterval)
        } while (!totalStepPollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Waits for sleepPollDone, which descriptorWrite sets for SLEEP_INFO_CHAR.
     */
    private fun pollSleep(callBack: BleCallBack<List<SleepBean>>?) {
        sleepPollDone = false
        sleepCallBack = callBack
        do {
            enableSleepInfoNotify(true)
            Thread.sleep(pollInterval)
        } while (!sleepPollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Shares its notification and its completion with pollSport: one successful descriptor write
     * ends both.
     */
    private fun pollBodyTemperature(callBack: BleCallBack<List<BodyTemperatureBean>>?) {
        bodyTemperaturePollDone = false
        bodyTemperatureCallBack = callBack
        do {
            enableNotifyUpload(true)
            Thread.sleep(pollInterval)
        } while (!bodyTemperaturePollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Enables the sedentary characteristic and waits for bloodPressurePollDone, which
     * descriptorWrite sets only in its CONTROL_CHAR branch.
     */
    private fun pollBloodPressure(callBack: BleCallBack<List<AutoBloodPressureBean>>?) {
        bloodPressurePollDone = false
        autoBloodPressureCallBack = callBack
        do {
            enableSedentaryNotify(true)
            Thread.sleep(pollInterval)
        } while (!bloodPressurePollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Waits for autoHeartPollDone, which descriptorWrite sets in its AUTO_HEART_CHAR branch.
     */
    private fun pollAutoHeart(callBack: BleCallBack<List<AutoHeartBean>>?) {
        autoHeartPollDone = false
        autoHeartCallback = callBack
        do {
            enableAutoHeartNotify(true)
            Thread.sleep(pollInterval)
        } while (!autoHeartPollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Enables TIME_SYNC_CHARACTERISTIC and waits for autoBloodOxygenPollDone, which
     * descriptorWrite sets only in its SETTING_CHAR branch.
     */
    private fun pollBloodOxygen(callBack: BleCallBack<List<AutoBloodOxygenBean>>?) {
        autoBloodOxygenPollDone = false
        autoBloodOxygenCallBack = callBack
        do {
            enableTimeSyncNotify(true)
            Thread.sleep(pollInterval)
        } while (!autoBloodOxygenPollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * Waits for ecgPollDone, set together with ecgNotifyEnabled for ECG_CHAR.
     */
    private fun pollEcg(callBack: BleCallBack<List<EcgBean>>?) {
        ecgPollDone = false
        ecgHistoryCallBack = callBack
        do {
            enableEcgNotify(true)
            Thread.sleep(pollInterval)
        } while (!ecgPollDone && isConnected() && bluetoothGatt != null)
    }

    /**
     * A null callback disables notifications instead. In both cases the loop waits for
     * commandPollDone, which descriptorWrite sets on any successful write to
     * NOTIFY_UPLOAD_CHARACTERISTIC's descriptor.
     */
    private fun pollCommandCallback(back: BleCallBack<String>?) {
        commandCallback = back
        commandPollDone = false
        if (back == null) {
            do {
                enableNotifyUpload(false)
                Thread.sleep(pollInterval)
            } while (commandPollDone.not() && isConnected() && bluetoothGatt != null)
        } else {
            do {
                enableNotifyUpload(true)
                Thread.sleep(pollInterval)
            } while (commandPollDone.not() && isConnected() && bluetoothGatt != null)
        }
    }

    /**
     * Same pattern on DEFAULT_CHARACTERISTIC; it waits for intPollDone, which descriptorWrite sets
     * only for INT_NOTIFY_CHAR.
     */
    private fun pollIntCallback(back: BleCallBack<Int>?) {
        intCallBack = back
        intPollDone = false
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
     * Set by characteristicWrite for command 5 and polled by syncDeviceTime.
     */
    var setDeviceTimeSuccess = false
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private lateinit var mBluetoothDevice: BluetoothDevice
    private lateinit var mBluetoothManager: BluetoothManager
    /**
     * Created in initBluetooth and passed to every connectGatt call.
     */
    private var gattCallback: MyBluetoothGattCallback? = null

    /**
     * mtu never changes after construction. negotiatedMtu is overwritten with the value the device reports
     * in onMtuChanged.
     */
    private var negotiatedMtu: Int
    private val readTimeout: Long
    private val writeTimeout: Long
    private var workHandler: Handler

    /**
     * Called once from init: takes the adapter from the system BluetoothManager and creates the
     * callback object that connectGatt registers.
     */
    fun initBluetooth() {
        mBluetoothManager = mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = mBluetoothManager.adapter
        gattCallback= MyBluetoothGattCallback()

    }

    /**
     * Does nothing while connected is false, even if bluetoothGatt is set.
     */
    fun disConnection() {
        if(connected){
            connected=false
            // Only disconnects. The handle stays open until the resulting DISCONNECTED event
            // reaches onConnectioStateChanged, which tells the listener and closes it.
            bluetoothGatt?.disconnect()
        }

    }

    /**
     * Same search as findCharacteristic, used by startReadLoop.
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
     * Queues disableSedentaryNotify behind any work already on the BleConnection thread.
     */
    override fun unbind(){
        callbackHandler.post {
            disableSedentaryNotify(this)
        }
    }


    /**
     * Reads the value once per ackDelay until it arrives; see startReadLoop.
     */
    override fun getBatteryLevel(bleCallBack: BleCallBack<Int>) {
        callbackHandler.post{ startReadLoop(bleCallBack) }
    }

    /**
     * Throws UninitializedPropertyAccessException until connection has run, because
     * mBluetoothDevice is lateinit.
     */
    fun getConnectionBleMacAddress(): String {
        return mBluetoothDevice.address
    }

    /**
     * Each getter below only queues its loop, so results come back later on the push or main
     * thread.
     */
    override fun getDeviceHardWareVersion(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ readUntilSuccess(this, bleCallBack) }
    }

    override fun getDeviceInfo(bleCallBack: BleCallBack<DeviceInfoBean>) {
        callbackHandler.post{ loopDeviceInfo(this, bleCallBack) }
    }

    override fun getDeviceName(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ loopDeviceName(this, bleCallBack) }
    }

    override fun getDeviceSoftWareVersion(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ loopSoftwareVersion(this, bleCallBack) }
    }

    override fun getDialPlateId(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ loopDialPlateId(this, bleCallBack) }
    }

    override fun getLastData(bleCallBack: BleCallBack<LastDataBean>) {
        callbackHandler.post{ loopLastData(this, bleCallBack) }
    }

    /**
     * Unlike the other getters, this one gives up after 2000 ms and then reports an empty string.
     */
    override fun getProtocolVersion(bleCallBack: BleCallBack<String>) {
        callbackHandler.post{ getProtocolVersion2(this, bleCallBack) }
    }

    /**
     * A null callback disables the DEFAULT_CHARACTERISTIC notification and clears intCallBack.
     */
    override fun listenBatteryLevel(bleCallBack: BleCallBack<Int>?) {
        callbackHandler.post{ pollIntCallback(bleCallBack) }
    }

    override fun listenEcgTestData(bleCallBack: BleCallBack<List<EcgBean>>) {
        callbackHandler.post{ listenEcgTestData2(this, bleCallBack) }
    }

    /**
     * A null callback disables NOTIFY_UPLOAD_CHARACTERISTIC notifications and sets commandCallback
     * to null.
     */
    override fun listenSettingInfo(bleCallBack: BleCallBack<String>?) {
        callbackHandler.post{ pollCommandCallback(bleCallBack) }
    }

    /**
     * Lists longer than 10 are dropped on the BleConnection thread without a callback.
     */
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
        callbackHandler.post{ sendIncomingCallNotification(this, incomingCallNotificationBean) }
    }

    override fun pushMessage(messageBean: MessageBean) {
        callbackHandler.post{ sendMessage(this, messageBean) }
    }

    /**
     * id becomes the first byte of the QR frame.
     */
    override fun pushQRCode(id: Int, content: String) {
        callbackHandler.post{ sendQRCode(this, id, content) }
    }

    override fun pushThirdAppNotification(thirdAppNotificationBean: ThirdAppNotificationBean) {
        callbackHandler.post{ sendThirdAppNotification(this, thirdAppNotificationBean) }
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
        callbackHandler.post{ syncDeviceTime(this) }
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
        callbackHandler.post{ setTemperatureSystem2(this, temperatureSystem) }
    }

    override fun setWeather(weatherBean: WeatherBean) {
        callbackHandler.post{ writeWeather(weatherBean) }
    }

    /**
     * Resolves to the private two-argument switchToBoot, which runs on the BleConnection thread.
     */
    override fun switchToBoot(bleCallBack: BleCallBack<Boolean>) {
        callbackHandler.post{ switchToBoot(this, bleCallBack) }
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
        callbackHandler.post{ syncSegmentStepData(this, bleCallBack) }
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
     * The Bluetooth stack calls these methods off the main thread. Each one copies what it needs
     * and posts the work to mainHandler, so all flag and field updates from callbacks happen on
     * one thread, in arrival order.
     */
    inner class MyBluetoothGattCallback : BluetoothGattCallback() {
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            val msg="onMtuChanged-->status=$status,mtu=$mtu"
            LogUtil.i(msg)
            // Service discovery starts once the MTU exchange ends. On failure the status is
            // logged, negotiatedMtu keeps its value, and services are still discovered.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The senders size their frames from mtu, not from this value.
                negotiatedMtu = mtu
            }
            bluetoothGatt?.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            val msg="发现服务回调status=$status"
            LogUtil.i(msg)
            // Handled on the main thread, where onServicesDiscovered2 shows its toast.
            mainHandler.post {
                onServicesDiscovered2(status)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
            characteristic?.let {  characteristic2->
                val uuid = characteristic2.uuid
                // Copied before posting because a later operation, such as writeGattCharacteristic
                // setting value on the same object, can replace the bytes before the posted work
                // runs.
                val len = characteristic2.value.size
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
            // The descriptor is posted by reference, so descriptorWrite reads its value and
            // characteristic when it runs on the main thread.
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
            mainHandler.post {
                onConnectioStateChanged(status,newState)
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
                val bs = ByteArray(characteristic2.value.size)
                System.arraycopy(characteristic2.value, 0, bs, 0, len)
                mainHandler.post {
                    handleCharacteristicChanged(uuid, bs)
                }
            }
        }


    }


    /**
     * Handlers are assigned before initBluetooth runs. This block stands after every property, so
     * their initializers have run when it does.
     */
    init {
        // 蓝牙命令与数据推送各用独立线程
        val thread = HandlerThread("BleConnection")
        thread.start()
        bleHandler = Handler(thread.looper)
        val pushThread = HandlerThread("PushHandlerThread")
        pushThread.start()
        pushHandler = Handler(pushThread.looper)
        // Main-thread handler: it receives every GATT callback and runs connectGatt.
        mainHandler = Handler(mContext.mainLooper)
        // API calls queue on the command thread; their results are handed on from the push thread.
        callbackHandler = bleHandler
        callbackHandler2 = pushHandler
        workHandler = pushHandler
        // context is used by the failure toast in onServicesDiscovered2.
        context = mContext
        maxReconnectCount = 3
        // Starts at 23, the value of mtu.
        negotiatedMtu = mtu
        readTimeout = ackDelay
        writeTimeout = ackDelay
        // Creates gattCallback here, so it exists before any connection call.
        initBluetooth()
    }
}
