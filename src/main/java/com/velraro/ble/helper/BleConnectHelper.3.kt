package com.velraro.ble.helper

import ble.sdk.core.gatt.GattInfo
import android.bluetooth.BluetoothGatt
import android.os.Handler
import app.text.HexUtil
import ble.sdk.core.util.LogUtil
import com.velraro.ble.bean.AutoBloodOxygenBean
import com.velraro.ble.bean.AutoBloodPressureBean
import com.velraro.ble.bean.AutoHeartBean
import com.velraro.ble.bean.BodyTemperatureBean
import com.velraro.ble.bean.EcgBean
import com.velraro.ble.bean.SegmentStepBean
import com.velraro.ble.bean.SleepBean
import com.velraro.ble.bean.SleepDetailBean
import com.velraro.ble.bean.SleepHeaderBean
import com.velraro.ble.bean.SportBean
import com.velraro.ble.bean.SportDetailBean
import com.velraro.ble.bean.TotalStepBean
import com.velraro.ble.remote.BleApi
import com.velraro.ble.remote.BleCallBack
import java.util.ArrayList
import java.util.UUID

class BleConnectHelper : BleApi {



    fun handleCharacteristicChanged(characterUUID: UUID, value: ByteArray) {
        val hexValue = HexUtil.bytesToHexString(value)
        LogUtil.i("特征改变,uuid=$characterUUID,value.size=${value.size},hexValue=$hexValue")
        when (characterUUID) {

            GattInfo.DEFAULT_CHARACTERISTIC -> {
                val type = value[0]
                callbackHandler.post { notifyIntCallback(type.toInt()) }
            }

            //分段步数
            GattInfo.SEGMENT_STEP_CHAR -> {
                if (value.size == 19) {
                    if (value[0].toInt() == 1) {
                        val packageNumber = value[1].toInt() and 0xff
                        if (packageNumber == 0xff) return
                        val totalNumber = value[2].toInt() and 0xff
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
                        if (packageNumber == 1) {
                            segmentStepList.clear()
                        }
                        segmentStepList.add(segmentStepBean)
                        if (packageNumber == totalNumber) {
                            callbackHandler.post { notifySegmentSteps() }
                        }
                    }
                } else if (value.size == 1 && value[0].toInt() == 0x04) {
                    dialPlateNotifyPending = true
                }
            }

            //累计步数
            GattInfo.TOTAL_STEP_CHAR -> {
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
                        callbackHandler.post { notifyTotalSteps() }
                    }
                }
            }

            //历史睡眠
            GattInfo.SLEEP_INFO_CHAR -> {
                if (value[0].toInt() == -1) return
                val packageNumber = value[0].toInt() and 0xff
                val totalNumber = value[1].toInt() and 0xff
                val itemType = value[2].toInt() and 0xff
                if (packageNumber == 1) {
                    sleepDetails.clear()
                    sleepHeaders.clear()
                    sleepBeans.clear()
                }
                when (itemType) {
                    //详情
                    0 -> {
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
                if (packageNumber == totalNumber) {
                    //完成 构建睡眠数据
                    callbackHandler.post { buildSleepBeans() }
                }
            }

            //历史自动心率
            GattInfo.AUTO_HEART -> {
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
                    for (index in 0 until minOf(times, value.size - 7)) {
                        autoHeartBeanList.add(
                            AutoHeartBean(
                                value[index + 7].toInt() and 0xff,
                                start + index * minuteInterval * 60
                            )
                        )
                    }
                }
                callbackHandler.post { notifyAutoHeart(autoHeartBeanList) }
            }

            //历史自动血氧
            GattInfo.AUTO_BLOOD_OXYGEN -> {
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
                callbackHandler.post { deliverBloodOxygen(bloodOxygens) }
            }

            //历史自动血压
            GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC -> {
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
                callbackHandler.post { deliverBloodPressure(bloodPressures) }
            }

            //心电
            GattInfo.ECG_MEASUREMENT_CHARACTERISTIC -> {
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
                callbackHandler.post { deliverEcg(ecgBeans) }
            }

            //设备命令
            GattInfo.COMMAND_CHAR -> {
                val commandType = value[0].toInt() and 0xff
                when (commandType) {
                    //跑步
                    CMD_SPORT_DATA -> {
                        if (value[0].toInt() == -1) return
                        val packageNumber = value[1].toInt() and 0xff
                        val totalNumber = value[2].toInt() and 0xff
                        LogUtil.i("SPORT_DATA START curIndex=$packageNumber,totalNumber=$totalNumber")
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
                            var sportDetailSize = 4
                            if (packageNumber == totalNumber)  {
                                sportDetailSize = sportDetailTotal % 4
                                if (sportDetailSize == 0) {
                                    sportDetailSize = 4
                                }
                            }
                            for (index in 0 until minOf(sportDetailSize, (value.size - 4) / 4)) {
                                val sportDetailBean = SportDetailBean(
                                    time = sportStartTime + (packageNumber - 2) * 4 * sportInterval + sportInterval * index,
                                    type = value[4 + index * 4].toInt() and 0xff,
                                    steps = ((value[4 + index * 4 + 1].toInt() and 0xff) shl 4) or ((value[4 + index * 4 + 2].toInt() and 0xf0) shr 4),
                                    duration = ((value[4 + index * 4 + 2].toInt() and 0xf) shl 8) or (value[4 + index * 4 + 3].toInt() and 0xff)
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
                                stopTime = sportEndTime,
                                totalStep = sportSteps,
                                calory = sportCalories,
                                distance = sportDistance,
                                sportStepBeans = sportDetailList
                            )
                            callbackHandler.post { notifySport(sportData) }
                        }
                    }

                    CMD_DEVICE_FINE_FOR_PHONE -> {
                        callbackHandler.post { notifyFindPhone() }
                    }

                    CMD_CAMERA -> {
                        commandCallback?.result(HexUtil.bytesToHexString(value))
                    }

                    CMD_TYPE_CAMERA_START -> {
                        commandCallback?.result("CMD_TAKE_PICTURE")
                    }

                    //同步时间
                    CMD_TIME_SYNC -> {
                        callbackHandler.post { notifySyncTimeRequest() }
                    }

                    //体温
                    CMD_BODY_TEMP -> {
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
                        callbackHandler.post { deliverBodyTemperature(deliverBodyTemperatureBeans) }
                    }
                }
            }
        }
    }

    fun enableDefaultNotify(enable: Boolean) {
        bleSetNotify(enable, GattInfo.DEFAULT_SERVICE, GattInfo.DEFAULT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    //开启自动心率通知
    fun enableAutoHeartNotify(enable: Boolean) {
        bleSetNotify(enable, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.AUTO_HEART, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    fun enableEcgNotify(enable: Boolean) {
        bleSetNotify(enable, GattInfo.SEDENTARY_SERVICE, GattInfo.ECG_MEASUREMENT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    fun setLanguage2(language: Int) {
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
        bleSetNotify(enable, GattInfo.SEDENTARY_SERVICE, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    /**
     * 开启睡眠信息的通知
     */
    fun enableSleepInfoNotify(enable: Boolean) {
        bleSetNotify(enable, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SLEEP_INFO_CHAR, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
    }

    companion object {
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

    }

    var callbackHandler: Handler

    var commandCallback: BleCallBack<String>? = null

    var bluetoothGatt: BluetoothGatt? = null

    val ackDelay: Long

    var languageSetSuccess = false

    var dialPlateNotifyPending = false

    val segmentStepList = mutableListOf<SegmentStepBean>()

    val totalStepList = mutableListOf<TotalStepBean>()

    val sleepBeans = mutableListOf<SleepBean>()

    val sleepHeaders = mutableListOf<SleepHeaderBean>()

    val sleepDetails = mutableListOf<SleepDetailBean>()


    var sportType = 0
    var sportStartTime = 0L
    var sportEndTime = 0L
    var sportSteps = 0
    var sportCalories = 0
    var sportDistance = 0
    val sportDetailList = ArrayList<SportDetailBean>()
    var sportDetailTotal = 0
    var sportInterval: Int

}
