package com.velraro.ble.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.Toast
import app.ble.base.gatt.GattInfo
import app.text.DebugConfig
import app.text.HexUtil
import com.velraro.ble.bean.IncomingCallNotificationBean
import com.velraro.ble.bean.MessageBean
import com.velraro.ble.bean.ThirdAppNotificationBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack

class BleConnectHelper : BleApi {
    private lateinit var context: Context
    private var bluetoothGatt: BluetoothGatt? = null
    private val connectTimeout2: Long = 100
    private var pushIncomingCallNotificationIndex = 0
    private var pushMessageIndex = 0
    private var pushQRCodeIndex = 0
    private var pushThirdAppNotificationIndex = 0
    private var stringCallBack2: BleCallBack<String>? = null

    private var mtu: Int = 0
    private val ackDelay: Long = 300
    private lateinit var callbackHandler2: Handler

    /**
     * Discovery results come in on the GATT callback; success is handed to callbackHandler2 so
     * notifyServicesDiscovered runs on that handler's thread, not the binder thread.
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


    companion object {

        //发送地址二维码或电子名片二维码数据
        @SuppressLint("MissingPermission")
        private fun sendQRCode(helper: BleConnectHelper, framType: Int, contentStr: String) {
            // Packet numbers start at 1, so resetting the ack index to 0 keeps an ack left from an
            // earlier transfer from matching the first packet.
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


            // Ceiling division: a 37-byte frame with packageSize 15 gives 3 packets of 15, 15 and
            // 7 bytes.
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
                // Every packet is resent unchanged until its ack arrives, so it must hold the same
                // total and index each time.
                helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                Thread.sleep(10)
                //未收到设备确认则重发
                while (current != helper.pushQRCodeIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushQRCodeIndex=" + helper.pushQRCodeIndex)
                    Thread.sleep(helper.connectTimeout2)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }
                // Sleep calls block the caller for at least 120 ms per packet, so these senders
                // must not run on the main thread.
                Thread.sleep(helper.connectTimeout2)
                //不等于最后一份，则继续发送下一份
                if (current != count) {
                } else { //等于最后一份，预期发送已完成，跳出循环
                    // count is the last value of the range, so this break only ends the loop where
                    // it would end anyway.
                    break
                }
            }
        }
        //发送应用推送
        @SuppressLint("MissingPermission")
        private fun sendThirdAppNotification(helper: BleConnectHelper, bean: ThirdAppNotificationBean) {
            helper.pushThirdAppNotificationIndex = 0
            val header = 3
            val packageSize = helper.mtu - header - 5
            val cmd = byteArrayOf(2)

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
            val timestamp = HexUtil.toFixedBytes(bean.time, 4)
            val content: ByteArray = finalContent.toByteArray(Charsets.UTF_8)
            //0为指令位 1到4时间戳 5到23应用信息 24起为内容
            val frame = ByteArray(1 + 4 + 19 + content.size + 1)
            System.arraycopy(cmd, 0, frame, 0, 1)
            System.arraycopy(timestamp, 0, frame, 1, 4)
            System.arraycopy(app, 0, frame, 5, 19)
            System.arraycopy(content, 0, frame, 24, content.size)
            val count = if (frame.size % packageSize == 0) frame.size / packageSize else frame.size / packageSize + 1
            for (i in 1..count) {
                val current = i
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


                // Same ack wait as the other senders, keyed on pushThirdAppNotificationIndex.
                while (current != helper.pushThirdAppNotificationIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushThirdAppNotificationIndex=" + helper.pushThirdAppNotificationIndex)
                    Thread.sleep(helper.connectTimeout2)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }

                Thread.sleep(helper.connectTimeout2)
                if (current != count) {
                } else {
                    break
                }
                }
        }

        //发送消息
        @SuppressLint("MissingPermission")
        private fun sendMessage(helper: BleConnectHelper, bean: MessageBean) {
            helper.pushMessageIndex = 0
            val header = 3
            val packageSize = helper.mtu - header - 5
            val cmd = byteArrayOf(1)
            val timestamp = HexUtil.toFixedBytes(bean.time, 4)
            val nameStr = HexUtil.truncateString(bean.name, 12)
            val phoneStr = HexUtil.truncateString(bean.phone, 17)

            val sender: ByteArray =nameStr.toByteArray(Charsets.UTF_8)
            val phone: ByteArray = phoneStr.toByteArray(Charsets.UTF_8)

            // With both name and phone blank the sender is empty and the content still starts with
            // ":".
            val realSender = nameStr.ifBlank {
                //如果为空白，使用电话
                phoneStr.ifBlank {
                    ""
                }
            }

            val finalContent: String
            val contentByte0: ByteArray = bean.content.toByteArray(Charsets.UTF_8)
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
            // Name bytes longer than 13 would run into the phone slot, and phone bytes longer than
            // 18 into the content; the copies are not bounded by slot size.
            System.arraycopy(sender, 0, frame, 5, sender.size)
            System.arraycopy(phone, 0, frame, 18, phone.size)
            System.arraycopy(content, 0, frame, 36, content.size)
            val count = if ((frame.size % packageSize == 0)) (frame.size / packageSize) else (frame.size / packageSize + 1)
            for (i in 1..count) {
                val current = i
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
                // Waits on pushMessageIndex; the resend rule matches the QR sender.
                while (current != helper.pushMessageIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushMessageIndex=" + helper.pushMessageIndex)
                    Thread.sleep(helper.connectTimeout2)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }
                Thread.sleep(helper.connectTimeout2)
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
            helper.pushIncomingCallNotificationIndex = 0
            //header占固定 3个字节 主号1号2消息序号或包发送序号
            val header = 3
            //MTU分包
            val packageSize = helper.mtu - header - 5
            val cmd = byteArrayOf(0)
            var timeStamp = HexUtil.toFixedBytes(incomingCallNotificationBean.time, 4)
            val type = byteArrayOf(incomingCallNotificationBean.type.toByte())

            val name0: String =
                HexUtil.truncateString(incomingCallNotificationBean.name, 12)
            val name = name0.toByteArray(charset = Charsets.UTF_8)

            val phone0: String =
                HexUtil.truncateString(incomingCallNotificationBean.phone, 17)
            val phone = phone0.toByteArray(charset = Charsets.UTF_8)



            // Fixed 37-byte record: 0 command, 1-4 timestamp, name from 5, phone from 18, call
            // type in the last byte 36. There is no variable content, so the count depends only on
            // packageSize.
            val message = ByteArray(37)
            System.arraycopy(cmd, 0, message, 0, 1)
            System.arraycopy(timeStamp, 0, message, 1, timeStamp.size)
            System.arraycopy(name, 0, message, 5, name.size)
            System.arraycopy(phone, 0, message, 18, phone.size)
            //将类型增加在数组最后
            System.arraycopy(type, 0, message, 36, type.size)

            // With packageSize 37 or more this is a single packet.
            val count = if ((message.size % packageSize == 0)) (message.size / packageSize) else (message.size / packageSize + 1)

            for (i in 1..count) {
                val current = i

                // The per-packet command byte differs from the record's first byte; both are sent,
                // since the record travels as payload.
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
                // Waits on pushIncomingCallNotificationIndex, resending every 110 ms while
                // connected.
                while (current != helper.pushIncomingCallNotificationIndex && helper.isConnected() && helper.bluetoothGatt != null) {
                    if (DebugConfig.isDebug) Log.i("yy", "index=$current,pushIncomingCallNotificationIndex=" + helper.pushIncomingCallNotificationIndex)
                    Thread.sleep(helper.connectTimeout2)
                    helper.writeGattCharacteristic(GattInfo.TIME_SYNC_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, data)
                    Thread.sleep(10)
                }
                Thread.sleep(helper.connectTimeout2)
                if (current != count) {
                } else {
                    break
                }
            }
        }
    }
}
