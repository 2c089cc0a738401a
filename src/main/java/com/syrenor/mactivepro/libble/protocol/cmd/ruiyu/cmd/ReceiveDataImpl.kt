/*
 * Decodes frames received from a watch and passes most recognised payloads to a static callback,
 * to BLESDKLocalData as JSON, or to the database. handleReceiveData drops frames whose length byte
 * at index 3 does not fit or whose trailing checksum fails checkData. It then copies the payload
 * that starts at index 4 into srcData and calls dispatchReceiveData, which picks a decoder by the
 * command byte at index 1. Decoders read little-endian fields at fixed offsets, some from the full
 * frame and some from srcData, which holds the same bytes shifted down by four. Real-time ECG and
 * step values are carried between frames as JSON in BLESDKLocalData, so each ECG frame builds on
 * the record the previous frame stored. handleGPSData and convertBytesToDouble are separate
 * helpers that turn GPS buffers into a StepInfo.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd

import android.util.Log

import com.syrenor.mactivepro.libble.BLESDKLocalData
import com.syrenor.mactivepro.libble.callback.BatteryCallBack
import com.syrenor.mactivepro.libble.callback.BleNameCallback
import com.syrenor.mactivepro.libble.callback.BleSportCallback
import com.syrenor.mactivepro.libble.callback.ClockInfoCallback
import com.syrenor.mactivepro.libble.callback.DeviceConfigCallBack
import com.syrenor.mactivepro.libble.callback.DeviceFunctionCallBack
import com.syrenor.mactivepro.libble.callback.DeviceInfoCallBack
import com.syrenor.mactivepro.libble.callback.FindPhoneCallback
import com.syrenor.mactivepro.libble.callback.GPSBleCallBack
import com.syrenor.mactivepro.libble.callback.GPSCallback
import com.syrenor.mactivepro.libble.callback.HistoryBloodPressureCallBack
import com.syrenor.mactivepro.libble.callback.HistoryHeartRateCallBack
import com.syrenor.mactivepro.libble.callback.HistoryOxyCallBack
import com.syrenor.mactivepro.libble.callback.HistorySleepInfoCallBack
import com.syrenor.mactivepro.libble.callback.HistoryStepCallBack
import com.syrenor.mactivepro.libble.callback.InformationCallback
import com.syrenor.mactivepro.libble.callback.KeyLogCallback
import com.syrenor.mactivepro.libble.callback.Mac3CallBack
import com.syrenor.mactivepro.libble.callback.MapReceivedCallback
import com.syrenor.mactivepro.libble.callback.MoodRecordingCallBack
import com.syrenor.mactivepro.libble.callback.MusicAndBookCallback
import com.syrenor.mactivepro.libble.callback.PhoneCallback
import com.syrenor.mactivepro.libble.callback.PushDialCallback
import com.syrenor.mactivepro.libble.callback.PushQRCodeCallback
import com.syrenor.mactivepro.libble.callback.RealTimeBloodPressureCallBack
import com.syrenor.mactivepro.libble.callback.RealTimeECGCallBack
import com.syrenor.mactivepro.libble.callback.RealTimeHeartRateCallBack
import com.syrenor.mactivepro.libble.callback.RealTimeOxyDataCallBack
import com.syrenor.mactivepro.libble.callback.RealTimeStepCallBack
import com.syrenor.mactivepro.libble.callback.RecordingDataCallback
import com.syrenor.mactivepro.libble.callback.RequestLocationCallback
import com.syrenor.mactivepro.libble.callback.SDCardCallback
import com.syrenor.mactivepro.libble.callback.SomatosensoryGameCallback
import com.syrenor.mactivepro.libble.callback.SoundRecordCallback
import com.syrenor.mactivepro.libble.callback.StockCallback
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback
import com.syrenor.mactivepro.libble.callback.WorshipCallback
import com.syrenor.mactivepro.libble.entity.BleBigFileEntity
import com.syrenor.mactivepro.libble.entity.BleDeviceFun
import com.syrenor.mactivepro.libble.entity.BleSportDetailsData
import com.syrenor.mactivepro.libble.entity.DisturbEntity
import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity
import com.syrenor.mactivepro.libble.entity.GPSSportEntity
import com.syrenor.mactivepro.libble.entity.LongSitEntity
import com.syrenor.mactivepro.libble.entity.MedicineEntity
import com.syrenor.mactivepro.libble.entity.RecordingDataEntity
import com.syrenor.mactivepro.libble.entity.SoundRecordEntity
import com.syrenor.mactivepro.libble.entity.WashHandEntity
import com.syrenor.mactivepro.libble.entity.WristScreenEntity
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.data.AnalysisData
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.TimeUtil
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo
import com.syrenor.mactivepro.libble.protocol.entity.SomatosensoryGame
import com.syrenor.mactivepro.libble.protocol.entity.StepInfo
import com.syrenor.mactivepro.libble.protocol.utils.Utils
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil
import com.syrenor.mactivepro.libble.utils.FormateUtil
import com.syrenor.mactivepro.libcommon.utils.GsonUtils
import com.syrenor.mactivepro.libcommon.utils.DateUtil
import com.syrenor.mactivepro.libcommon.utils.LogUtil
import com.syrenor.mactivepro.libcommon.utils.NJJLog
import com.syrenor.mactivepro.libdatabase.DbHelper
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure
import com.syrenor.mactivepro.libdatabase.entity.EcgData
import com.syrenor.mactivepro.libdatabase.entity.HeartData
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo
import com.syrenor.mactivepro.libdatabase.entity.StepData

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone

import kotlin.text.Charsets

/**
 * Holds no fields. Anything that must last from one frame to the next is written to
 * BLESDKLocalData or DbHelper, so this object needs no setup before the first frame.
 */
object ReceiveDataImpl {

    /**
     * Takes one complete frame. As read here, byte 1 is the command, byte 3 the payload length,
     * the payload starts at byte 4 and the last byte is a checksum. A frame that fails any check
     * is logged and dropped without reaching a callback.
     */
    fun handleReceiveData(byteArray: ByteArray) {
        // Fewer than five bytes cannot hold the four header bytes plus the trailing byte that
        // checkData compares against.
        if (byteArray.size < 5) {
            LogUtil.e("数据长度错误")
            return
        }
        val cmd = byteArray[1].toInt() and 0xFF
        val length = byteArray[3].toInt() and 0xFF
        // The length byte must fit after the header, so a 10-byte frame accepts lengths 0 to 6.
        // Without this check the arraycopy below would throw on an overlong length.
        if (length > byteArray.size - 4) {
            LogUtil.e("数据长度错误")
            return
        }
        // srcData[k] is byteArray[k + 4], so payload byte 0 is frame byte 4. Decoders below use
        // both bases, and an offset moved from one base to the other must shift by four. The
        // checksum that follows is computed over the whole frame, not over srcData.
        val srcData = ByteArray(length)
        System.arraycopy(byteArray, 4, srcData, 0, length)
        // 校验数据
        if (!checkData(byteArray)) {
            LogUtil.e("数据校验错误")
            return
        }
        // Decoders read fixed offsets, so a frame shorter than its command expects throws one of
        // these two exceptions. Catching them here logs the frame as too short instead of passing
        // the exception to the caller; any other exception type still propagates.
        try {
            dispatchReceiveData(byteArray, cmd, length, srcData)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.e("数据长度错误: " + e.message)
        } catch (e: NegativeArraySizeException) {
            LogUtil.e("数据长度错误: " + e.message)
        }
    }

    /**
     * Selects a decoder by command number; an unknown command reaches the empty else and is
     * ignored. Multi-byte integers are little-endian throughout: the byte at offset n is the
     * lowest and the byte at n + 3 is shifted left by 24, so 0x10 0x27 0x00 0x00 reads as 10000.
     */
    private fun dispatchReceiveData(byteArray: ByteArray, cmd: Int, length: Int, srcData: ByteArray) {
        when (cmd) {
            // 同步天数据
            74 -> {
                // Hour i, counted 1 to 24, occupies frame bytes 4i to 4i + 3 as a 2-byte step
                // count followed by a 2-byte calorie count, so hour 24 ends at byte 99. Each hour
                // is stamped at the value from TimeUtil.getCurrentDate plus (i - 1) hours; for
                // example, hour 3 lands 7200 s later.
                val timestamp = TimeUtil.getCurrentDate().toLong()
                val stepCount = ArrayList<StepData>()
                for (i in 1 until 25) {
                    val step = (byteArray[i * 4].toInt() and 0xFF) + ((byteArray[i * 4 + 1].toInt() and 0xFF) shl 8)
                    val calorie = (byteArray[i * 4 + 2].toInt() and 0xFF) + ((byteArray[i * 4 + 3].toInt() and 0xFF) shl 8)
                    val bigDecimal = BigDecimal(calorie).divide(BigDecimal(10)).setScale(2, RoundingMode.DOWN)
                    val cal = bigDecimal.toDouble()
                    val time = timestamp + (i - 1) * 60 * 60
                    val distance = step * 0.6 // 按步长60cm计算
                    // Hours with no steps are left out even when they carry calories, so the list
                    // can hold fewer than 24 entries or none at all.
                    if (step != 0) {
                        val stepData = StepData()
                        stepData.setTimeMill(time.toInt())
                        stepData.setStepNum(step.toString())
                        stepData.setCalData(cal.toString())
                        // Distance is cut to a whole number: 1234 steps give 740.4, which is
                        // stored as 740.
                        stepData.setDistance(distance.toInt().toString())
                        stepData.setDuration((60 * 60).toString())
                        stepCount.add(stepData)
                        LogUtil.e("--------" + stepData)
                    }
                }
                HistoryStepCallBack.onStepDataData(stepCount)
            }
            // 同步7天数据
            75 -> {
                // A valid frame is exactly 121 bytes: a 4-byte day time at byte 4, four 4-byte day
                // totals at bytes 8 to 23, 24 hourly step counts at bytes 24 to 71, 24 hourly
                // calorie counts at bytes 72 to 119, and the checksum at byte 120. Any other size
                // is only logged and nothing is reported.
                if (byteArray.size != 121) {
                    LogUtil.e("七天数据不正常长度不正确...")
                } else {
                    val dayTime = (byteArray[4].toInt() and 0xFF) + ((byteArray[5].toInt() and 0xFF) shl 8) +
                            ((byteArray[6].toInt() and 0xFF) shl 16) + ((byteArray[7].toInt() and 0xFF) shl 24)
                    // Formatting the device time as yyyy-MM-dd and parsing it back drops the time
                    // of day. After dividing by 1000, the result is the day base in seconds that
                    // the hourly stamps are built on.
                    val timeStamp = DateUtil.String2YYLong(DateUtil.long2String(dayTime * 1000L, "yyyy-MM-dd")) / 1000L
                    LogUtil.e("运动时间戳=$timeStamp")
                    val totalSteps = (byteArray[8].toInt() and 0xFF) + ((byteArray[9].toInt() and 0xFF) shl 8) +
                            ((byteArray[10].toInt() and 0xFF) shl 16) + ((byteArray[11].toInt() and 0xFF) shl 24)
                    LogUtil.e("全天总步数=$totalSteps")
                    // Totals other than steps are in tenths, and integer division truncates them:
                    // raw 18005 becomes 1800.
                    val distance = ((byteArray[12].toInt() and 0xFF) + ((byteArray[13].toInt() and 0xFF) shl 8) +
                            ((byteArray[14].toInt() and 0xFF) shl 16) + ((byteArray[15].toInt() and 0xFF) shl 24)) / 10
                    LogUtil.e("全天总距离=$distance")
                    val totalCal = ((byteArray[16].toInt() and 0xFF) + ((byteArray[17].toInt() and 0xFF) shl 8) +
                            ((byteArray[18].toInt() and 0xFF) shl 16) + ((byteArray[19].toInt() and 0xFF) shl 24)) / 10
                    LogUtil.e("全天总卡路里=$totalCal")
                    val totalDuration = ((byteArray[20].toInt() and 0xFF) + ((byteArray[21].toInt() and 0xFF) shl 8) +
                            ((byteArray[22].toInt() and 0xFF) shl 16) + ((byteArray[23].toInt() and 0xFF) shl 24)) / 10
                    LogUtil.e("全天运动总时长=$totalDuration")
                    val stepCountData = ArrayList<StepData>()
                    var timeMill: Long
                    // i walks the even offsets 24 to 70, and (i - 23) / 2 turns them into hours 0
                    // to 23. Offset 24 is hour 0 and offset 70 is hour 23, and each hour adds 3600
                    // s to the day base. The matching calorie count always sits 48 bytes further
                    // on.
                    for (i in 24..70 step 2) {
                        val step = byteArray[i].toInt().and(0xFF) + ((byteArray[i + 1].toInt().and(0xFF)) shl 8)
                        if (step != 0) {
                            val calorie = byteArray[i + 48].toInt().and(0xFF) + ((byteArray[i + 49].toInt().and(0xFF)) shl 8)
                            // Hourly calories are cut to whole units by integer division: raw 57
                            // becomes 5.
                            val cal = calorie / 10
                            timeMill = timeStamp + (i - 23) / 2 * 60 * 60
                            val stepData = StepData()
                            stepData.setTimeMill(timeMill.toInt())
                            stepData.setStepNum(step.toString())
                            stepData.setCalData(cal.toString())
                            // The frame holds only the day's distance: each hour gets its steps'
                            // share of it (1000 of 3000 steps and 1800 m give 600), so the hours
                            // add up to the day and none exceeds it.
                            stepData.setDistance((distance.toLong() * step / maxOf(totalSteps, step)).toString())
                            stepCountData.add(stepData)
                        }
                    }
                    HistoryStepCallBack.onStepDataData(stepCountData)
                }
            }
            // 设备设置信息
            78 -> {
                // The settings reply is only logged, field by field, from frame bytes 18 to 25;
                // nothing is stored or passed to a callback.
                LogUtil.d("languageId=" + (byteArray[18].toInt() and 0xFF) + ", currentDialID=" + (byteArray[19].toInt() and 0xFF) + ",totalDialCount=" + (byteArray[20].toInt() and 0xFF) + " ,timeFormat=" + (byteArray[22].toInt() and 0xFF) + ",unitFormat=" + (byteArray[23].toInt() and 0xFF) + ", tempFormat=" + (byteArray[24].toInt() and 0xFF) + ",displayTime=" + (byteArray[25].toInt() and 0xFF))
            }
            // 同步睡眠数据
            79 -> {
                // Byte 3 is the payload length, and a length of 1 is the empty reply. Otherwise
                // bytes 16 to 19 and 20 to 23 hold the sleep start and wake times in seconds, each
                // reduced by DateUtil.getOffset. Stage pairs follow from byte 24.
                val sleepLength = byteArray[3].toInt() and 0xFF
                if (sleepLength == 1) {
                    LogUtil.i("no sleep data")
                } else {
                    val beginTime = (byteArray[16].toInt() and 0xFF) + ((byteArray[17].toInt() and 0xFF) shl 8) +
                            ((byteArray[18].toInt() and 0xFF) shl 16) + ((byteArray[19].toInt() and 0xFF) shl 24) -
                            DateUtil.getOffset()
                    LogUtil.d("ry 入睡时间:  beginTime=$beginTime")
                    val endTime = (byteArray[20].toInt() and 0xFF) + ((byteArray[21].toInt() and 0xFF) shl 8) +
                            ((byteArray[22].toInt() and 0xFF) shl 16) + ((byteArray[23].toInt() and 0xFF) shl 24) -
                            DateUtil.getOffset()
                    LogUtil.d("ry 醒来时间： endTime=$endTime")
                    val calendar = Calendar.getInstance(TimeZone.getDefault())
                    val begin = beginTime.toLong()
                    calendar.timeInMillis = 1000L * begin
                    // 22点以后入睡的记到第二天
                    val timeStamp = if (calendar.get(Calendar.HOUR_OF_DAY) > 21) 36000L + begin else begin
                    LogUtil.d("ry 醒来时间 timeStamp： timeStamp=$timeStamp")
                    calendar.timeInMillis = timeStamp
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    val sleepInfo = SleepInfo()
                    sleepInfo.setEnd_time(endTime)
                    var start = 0L
                    val details = ArrayList<SleepDetail>()
                    var light = 0
                    var deep = 0
                    var wake = 0
                    // Each stage is a status byte followed by a minute count. Pairs run from byte
                    // 24 to the last payload byte, which is at length + 3. With length 30, pairs
                    // start at 24, 26, 28, 30 and 32, and the last one reads byte 33.
                    for (i in 24..sleepLength + 3 step 2) {
                        val status = byteArray[i].toInt() and 0xFF
                        val duration = byteArray[i + 1].toInt() and 0xFF
                        // Stage times chain from the sleep start, with each stage beginning where
                        // the previous one ended. Leading wake stages are skipped before start
                        // advances, so the first recorded stage is stamped at the sleep start
                        // itself.
                        if (start <= 0L) {
                            start = begin
                        }
                        // 开头的清醒段不记录
                        if (status == 0 && details.isEmpty()) {
                            continue
                        }
                        // Statuses 0, 1 and 2 add to the wake, light and deep totals. Any other
                        // status still produces a detail but adds to no total.
                        when (status) {
                            0 -> wake += duration
                            1 -> light += duration
                            2 -> deep += duration
                        }
                        val detail = SleepDetail()
                        detail.setStartTime(start)
                        start += (duration * 60).toLong()
                        detail.setEndTime(start)
                        detail.setStatus(status)
                        detail.setIsUpload(false)
                        detail.setDuration(duration)
                        detail.setTimeMill(timeStamp.toInt())
                        details.add(detail)
                        // Stops at the first stage whose end reaches the wake time. That stage is
                        // kept whole and later pairs are dropped. For example, a start at 01:00
                        // with stages of 60 and 90 minutes and a wake time of 02:30 keeps both
                        // stages and ignores any third.
                        if (detail.endTime >= endTime.toLong()) {
                            break
                        }
                    }
                    sleepInfo.setUser_key(beginTime.toString())
                    val dateStr = DateUtil.long2String(endTime * 1000L, "yyyy-MM-dd")
                    // The date string comes from the wake time, so a night that crosses midnight
                    // is dated by the morning it ends.
                    sleepInfo.setDate(DateUtil.String2long(dateStr, "yyyy-MM-dd").toInt().toString())
                    sleepInfo.setDeep_sleep_time(deep)
                    sleepInfo.setLight_sleep_time(light)
                    // Wake minutes are written both to weekTimes and, as text, to the sleep
                    // quality field. Sleep time counts only light and deep minutes.
                    sleepInfo.setWeekTimes(wake)
                    sleepInfo.setTimeMill(timeStamp.toInt())
                    sleepInfo.setSleep_quality(wake.toString())
                    sleepInfo.setIsUpload(false)
                    sleepInfo.setSleep_time(deep + light)
                    HistorySleepInfoCallBack.onSleepInfoData(sleepInfo)
                    // Every night goes to both HistorySleepInfoCallBack calls, the summary first
                    // and the stage list after. Only a night whose timeMill formats to today's
                    // date is also cached as the real-time sleep JSON.
                    val sleepDate = Utils.long2String(sleepInfo.timeMill * 1000L, "yyyy-MM-dd")
                    if (TimeUtil.formatTime("yyyy-MM-dd").toString() == sleepDate) {
                        LogUtil.e("瑞昱准备添加睡眠数据时间$dateStr")
                        BLESDKLocalData.getInstance().setRealTimeSleep(GsonUtils.toJsonString(sleepInfo))
                    }
                    HistorySleepInfoCallBack.onSleepDetailData(details)
                }
            }
            // 运动记录
            80 -> {
                LogUtil.i("sport record : " + Arrays.toString(byteArray))
                // A payload length of 1 means the device holds no sport record.
                if ((byteArray[3].toInt() and 0xFF) == 1) {
                    LogUtil.i("no Sport data！")
                } else {
                    val model = byteArray[4].toInt() and 0xFF
                    val heartRate = byteArray[6].toInt() and 0xFF
                    // The start time is the device's 4-byte value less 28800 seconds. Duration
                    // sits at byte 16 and steps at byte 20. Calories and distance, at bytes 24 and
                    // 28, are in tenths and truncated by integer division.
                    val timeMill = (byteArray[8].toInt() and 0xFF) + ((byteArray[9].toInt() and 0xFF) shl 8) +
                            ((byteArray[10].toInt() and 0xFF) shl 16) + ((byteArray[11].toInt() and 0xFF) shl 24) - 28800
                    val duration = (byteArray[16].toInt() and 0xFF) + ((byteArray[17].toInt() and 0xFF) shl 8) +
                            ((byteArray[18].toInt() and 0xFF) shl 16) + ((byteArray[19].toInt() and 0xFF) shl 24)
                    val steps = (byteArray[20].toInt() and 0xFF) + ((byteArray[21].toInt() and 0xFF) shl 8) +
                            ((byteArray[22].toInt() and 0xFF) shl 16) + ((byteArray[23].toInt() and 0xFF) shl 24)
                    val kcal = ((byteArray[24].toInt() and 0xFF) + ((byteArray[25].toInt() and 0xFF) shl 8) +
                            ((byteArray[26].toInt() and 0xFF) shl 16) + ((byteArray[27].toInt() and 0xFF) shl 24)) / 10
                    val distance = ((byteArray[28].toInt() and 0xFF) + ((byteArray[29].toInt() and 0xFF) shl 8) +
                            ((byteArray[30].toInt() and 0xFF) shl 16) + ((byteArray[31].toInt() and 0xFF) shl 24)) / 10
                    var heartRateArr = ""
                    if (byteArray.size > 32) {
                        // 每分钟一个心率，最多120个
                        var count = duration / 60
                        if (count > 120) {
                            count = 120
                        }
                        for (i in 0 until count) {
                            if (i == 0) {
                                heartRateArr = (byteArray[32 + i].toInt() and 0xFF).toString()
                            } else {
                                heartRateArr = heartRateArr + "," + (byteArray[32 + i].toInt() and 0xFF)
                            }
                        }
                    }
                    val sportData = BleSportDetailsData()
                    sportData.setHeartRateArr(heartRateArr)
                    sportData.setHeartRate(heartRate)
                    sportData.setDuration(duration)
                    sportData.setDate(DateUtil.long2String(timeMill * 1000L, "yyyy-MM-dd HH:mm:ss"))
                    sportData.setTimeMill(timeMill)
                    // Device type numbers are shifted: types below 15 add one, types 15 and above
                    // add two, and types 140 to 142 keep their number. For example, 3 becomes 4,
                    // 20 becomes 22 and 141 stays 141.
                    if (model < 15) {
                        sportData.setModel(model + 1)
                    } else {
                        sportData.setModel(model + 2)
                    }
                    if (model in 140..142) {
                        sportData.setModel(model)
                    }
                    // Steps and distance start at zero and are filled only for the listed models.
                    // Those lists are checked against the shifted number in m, not against the raw
                    // byte.
                    sportData.setStepNum(0)
                    sportData.setKcal(kcal)
                    sportData.setDistance(0)
                    val m = sportData.model
                    // 只有计步类运动才有步数
                    if (m in 1..3 || m in 6..10 || m == 13 || m in 18..19 || m == 22 || m == 45 ||
                        m in 49..50 || m == 76 || m in 97..102 || m in 104..107 || m in 126..127 || m in 140..142
                    ) {
                        sportData.setStepNum(steps)
                    }
                    // 只有带距离的运动才有里程
                    if (m in 1..3 || m == 45 || m in 49..50 || m == 76 || m in 126..128 || m in 140..142) {
                        sportData.setDistance(distance)
                    }
                    LogUtil.i("Neo 数据解析：（model：" + model + ",xl:" + sportData.heartRate + ",bs:" + sportData.stepNum + ",kcal:" + sportData.kcal + ",lc:" + sportData.distance + ",hs:" + sportData.duration + ",date:" + sportData.date + ",timeMill:" + sportData.timeMill + ")")
                    BleSportCallback.onSportSync(sportData)
                }
            }
            81 -> {
                // A size other than 21 is only logged, and decoding continues at the same offsets:
                // steps at byte 4, distance in tenths at byte 8, calories in tenths at byte 12 and
                // a raw duration at byte 16.
                if (byteArray.size != 21) {
                    LogUtil.e("运动数据不正常")
                }
                val steps = (byteArray[4].toInt() and 0xFF) + ((byteArray[5].toInt() and 0xFF) shl 8) +
                        ((byteArray[6].toInt() and 0xFF) shl 16) + ((byteArray[7].toInt() and 0xFF) shl 24)
                LogUtil.e("运动步数为$steps")
                val distanceValue = (byteArray[8].toInt() and 0xFF) + ((byteArray[9].toInt() and 0xFF) shl 8) +
                        ((byteArray[10].toInt() and 0xFF) shl 16) + ((byteArray[11].toInt() and 0xFF) shl 24)
                // Distance keeps its tenths: raw 1234 becomes 123.4.
                val distanceDouble = BigDecimal(distanceValue).divide(BigDecimal(10)).setScale(2, RoundingMode.DOWN).toDouble()
                LogUtil.e("运动距离为$distanceDouble")
                val cal = ((byteArray[12].toInt() and 0xFF) + ((byteArray[13].toInt() and 0xFF) shl 8) +
                        ((byteArray[14].toInt() and 0xFF) shl 16) + ((byteArray[15].toInt() and 0xFF) shl 24)) / 10
                LogUtil.e("卡路里$cal")
                val time = (byteArray[16].toInt() and 0xFF) + ((byteArray[17].toInt() and 0xFF) shl 8) +
                        ((byteArray[18].toInt() and 0xFF) shl 16) + ((byteArray[19].toInt() and 0xFF) shl 24)
                // Duration is raw / 1000 * 30 before FormateUtil formats it, so raw 4000 gives
                // 120.0.
                val duration = FormateUtil.formatedDoubleNum((time).toDouble() / 1000 * 30)
                LogUtil.e("运动时长为$duration")
                val stepData = StepData()
                // The record is stamped with the phone clock at receipt, cached in BLESDKLocalData
                // first and then passed to RealTimeStepCallBack.
                stepData.setTimeMill((System.currentTimeMillis() / 1000).toInt())
                stepData.setStepNum(steps.toString())
                stepData.setDistance(distanceDouble.toString())
                stepData.setCalData(cal.toString())
                stepData.setDuration(duration.toString())
                val stepStr = GsonUtils.toJsonString(stepData)
                BLESDKLocalData.getInstance().setRealTimeStep(stepStr)
                RealTimeStepCallBack.onStepData(stepData)
            }
            // 同步一次数据
            105 -> {
                // Frame bytes 4 to 20 hold a snapshot of current totals and vitals: steps,
                // calories and distance (the last two in tenths and truncated), then one byte each
                // for heart rate, oxygen, systolic, diastolic and ECG. Every value is stored in
                // BLESDKLocalData with the phone's current time. SyncDataCallBack.SyncEnd is the
                // only callback this command raises.
                val sportStep = (byteArray[4].toInt() and 0xFF) + ((byteArray[5].toInt() and 0xFF) shl 8) +
                        ((byteArray[6].toInt() and 0xFF) shl 16) + ((byteArray[7].toInt() and 0xFF) shl 24)
                val cal = ((byteArray[8].toInt() and 0xFF) + ((byteArray[9].toInt() and 0xFF) shl 8) +
                        ((byteArray[10].toInt() and 0xFF) shl 16) + ((byteArray[11].toInt() and 0xFF) shl 24)) / 10
                val distance = ((byteArray[12].toInt() and 0xFF) + ((byteArray[13].toInt() and 0xFF) shl 8) +
                        ((byteArray[14].toInt() and 0xFF) shl 16) + ((byteArray[15].toInt() and 0xFF) shl 24)) / 10
                val beatRate = byteArray[16].toInt().and(0xFF)
                val ox = byteArray[17].toInt().and(0xFF)
                val highBlood = byteArray[18].toInt().and(0xFF)
                val lowBlood = byteArray[19].toInt().and(0xFF)
                val ecg = byteArray[20].toInt().and(0xFF)
                val timeMill = (System.currentTimeMillis() / 1000).toInt()
                // A cached ECG record is reused and only its value is replaced, so its time stamps
                // stay those of the cached measurement. A new record stamped now is created only
                // when the cache is empty.
                val realTimeEcgStr = BLESDKLocalData.getInstance().realTimeEcg
                val mEcgData: EcgData
                if (realTimeEcgStr.isEmpty()) {
                    mEcgData = EcgData()
                    mEcgData.setTimeMill(timeMill)
                    mEcgData.setTestTimeMill(timeMill)
                } else {
                    mEcgData = GsonUtils.parserJsonToArrayBean(realTimeEcgStr, EcgData::class.java)
                }
                mEcgData.setEcgval(ecg.toString())
                val ecgStr = GsonUtils.toJsonString(mEcgData)
                LogUtil.e("心电$ecg  时间 $timeMill ecgData$ecgStr")
                BLESDKLocalData.getInstance().realTimeEcg = ecgStr
                val heartData = HeartData()
                heartData.setHeartRate(beatRate.toString())
                heartData.setTimeMill((System.currentTimeMillis() / 1000).toInt())
                val heartStr = GsonUtils.toJsonString(heartData)
                BLESDKLocalData.getInstance().setRealTimeHeart(heartStr)
                val oxData = BloodOxyData()
                oxData.setBloodOxy(ox.toString())
                oxData.setTimeMill((System.currentTimeMillis() / 1000).toInt())
                val oxStr = GsonUtils.toJsonString(oxData)
                BLESDKLocalData.getInstance().setRealTimeOXData(oxStr)
                val bloodPre = BloodPressure()
                bloodPre.setDiastolicPressure(lowBlood.toString())
                bloodPre.setSystolicPressure(highBlood.toString())
                bloodPre.setTimeMill((System.currentTimeMillis() / 1000).toInt())
                val preStr = GsonUtils.toJsonString(bloodPre)
                BLESDKLocalData.getInstance().setRealTimePressure(preStr)

                // 上传步数   显示热量 里程   运动时长
                val stepData = StepData()
                stepData.setCalData(cal.toString())
                stepData.setStepNum(sportStep.toString())
                stepData.setDistance(distance.toString())
                // Duration is derived from distance as distance / 1000 * 15 + 0.5 before
                // formatting, so a distance of 2000 gives 30.5.
                stepData.setDuration(FormateUtil.formatedDoubleNum(distance.toString().toDouble() / 1000 * 15 + 0.5))
                stepData.setTimeMill((System.currentTimeMillis() / 1000).toInt())
                val stepStr = GsonUtils.toJsonString(stepData)
                BLESDKLocalData.getInstance().setRealTimeStep(stepStr)
                SyncDataCallBack.SyncEnd()
                LogUtil.d("ry step $stepData")
            }
            // 同步全天心率 / 血氧
            95, 96 -> {
                // 48 half-hour slots sit at frame bytes 4 to 51, which makes 53 bytes with the
                // header and checksum. Any other size is only logged, and the slots are still
                // read.
                if (byteArray.size != 53) {
                    LogUtil.e("全天心率长度不正确...")
                }
                val timestamp = TimeUtil.getCurrentDate()
                val heartRateData = ArrayList<HeartData>()
                val oxyDataData = ArrayList<BloodOxyData>()
                for (i in 1 until 49) {
                    val heart = byteArray[i + 3].toInt().and(0xFF)
                    // Slot i is stamped (i - 1) * 1800 s after the base, so slot 3 lands one hour
                    // in. A zero byte marks an empty slot, which is skipped.
                    val timeMill = timestamp + (i - 1) * 60 * 30 // 半小时一次
                    when (cmd) {
                        95 -> {
                            if (heart != 0) {
                                val heartData = HeartData()
                                heartData.setTimeMill(timeMill)
                                heartData.setHeartRate(heart.toString())
                                heartRateData.add(heartData)
                            }
                        }
                        96 -> {
                            if (heart != 0) {
                                val mBloodOxyData = BloodOxyData()
                                mBloodOxyData.setTimeMill(timeMill)
                                mBloodOxyData.setBloodOxy(heart.toString())
                                oxyDataData.add(mBloodOxyData)
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Both history callbacks fire for either command. For command 95 the oxygen list
                // is empty, and for command 96 the heart-rate list is empty.
                HistoryHeartRateCallBack.onHeartRateData(heartRateData)
                HistoryOxyCallBack.onOxyData(oxyDataData)
                LogUtil.d("ry 分段数据获取完成....")
            }
            // Frame bytes 4 to 9 become a colon-joined hex string in the order they were received.
            122 -> Mac3CallBack.onSuccess(ByteAndStringUtil.bytesToHexString(byteArray[4]) + ":" + ByteAndStringUtil.bytesToHexString(byteArray[5]) + ":" + ByteAndStringUtil.bytesToHexString(byteArray[6]) + ":" + ByteAndStringUtil.bytesToHexString(byteArray[7]) + ":" + ByteAndStringUtil.bytesToHexString(byteArray[8]) + ":" + ByteAndStringUtil.bytesToHexString(byteArray[9]))
            // 设备名称
            58 -> BleNameCallback.onReceiveData(String(srcData, Charsets.UTF_8))
            /*** 保存设备固件版本号  */
            60 -> {
                // The payload's raw bytes are stored as a hex string in a new DeviceInfo, which is
                // serialised and saved through setDeviceInfo; no callback is raised.
                val info = DeviceInfo()
                info.rawVersion = ByteAndStringUtil.bytesToHexString(srcData)
                val jsonStr = GsonUtils.toJsonString(info)
                BLESDKLocalData.getInstance().setDeviceInfo(jsonStr)
            }
            62 -> {
                // The payload is converted to hex and back through ByteAndStringUtil to form the
                // version text. That text is stored before DeviceInfoCallBack is signalled, and
                // the callback itself carries null.
                val deviceVersion = ByteAndStringUtil.hexStringToString(ByteAndStringUtil.bytesToHexString(srcData))
                BLESDKLocalData.getInstance().setDeviceVersion(deviceVersion)
                DeviceInfoCallBack.onSuccess(null)
                LogUtil.e("瑞昱的固件版本$deviceVersion")
            }
            // 同步时间
            67 -> ProtocolUtil.getInstance().syncTime()
            // 实时心率数据回调
            92 -> {
                val timeMill = System.currentTimeMillis() / 1000
                // The byte is read unsigned, so readings above 127 stay positive.
                val heart = byteArray[4].toInt() and 0xFF
                val heartData = HeartData()
                heartData.setTimeMill(timeMill.toInt())
                heartData.setHeartRate(heart.toString())
                RealTimeHeartRateCallBack.onHeartRateData(heart.toInt())
            }
            // 实时血氧数据回调
            94 -> {
                val timeMill = System.currentTimeMillis() / 1000
                val bloodOxy = byteArray[4]
                val mBloodOxyData = BloodOxyData()
                mBloodOxyData.setTimeMill(timeMill.toInt())
                mBloodOxyData.setBloodOxy(bloodOxy.toString())
                RealTimeOxyDataCallBack.onOxyData(bloodOxy.toInt())
            }
            // 实时血压数据回调
            93 -> {
                val timeMill = System.currentTimeMillis() / 1000
                val systolicPressure = byteArray[4].toInt() and 0xFF
                val diastolicPressure = byteArray[5]
                val bloodPressure = BloodPressure()
                bloodPressure.setTimeMill(timeMill.toInt())
                bloodPressure.setDiastolicPressure(diastolicPressure.toString())
                bloodPressure.setSystolicPressure(systolicPressure.toString())
                RealTimeBloodPressureCallBack.onBloodPressureData(systolicPressure.toInt(), diastolicPressure.toInt())
            }
            72 -> {
                // 同步手表基本信息 电量
                val batteryLevel = AnalysisData.getBatteryData(byteArray)
                BLESDKLocalData.getInstance().setBatteryLevel(batteryLevel)
                LogUtil.d("ry battery level：$batteryLevel")
                BatteryCallBack.onSuccess(batteryLevel)
            }
            100 -> {
                LogUtil.d("ry 拍照")
                // The camera control byte means: 0 closes the page, 1 takes a photo, 2 opens the
                // page. Other values are ignored.
                when (byteArray[4].toInt().and(0xFF)) {
                    0 -> TakePhotoCallback.onClosePage()
                    1 -> TakePhotoCallback.onTakePhoto()
                    2 -> TakePhotoCallback.onOpenPage()
                    else -> {
                    }
                }
            }
            // 表盘传输开始
            200, 206 -> {
                // Reply to the start of a dial push; frame byte 4 is passed to onPushStart as an
                // unsigned value.
                PushDialCallback.onPushStart(byteArray[4].toInt().and(0xFF))
                Log.i("TAG", "Observable start startCameraPreview: received" + System.currentTimeMillis())
            }
            // 数据响应
            201, 207 -> {
                // Progress replies are only logged; nothing reaches PushDialCallback.
                val state = byteArray[4].toInt() and 0xFF
                val mSize = ((byteArray[8].toInt() shl 24) + (byteArray[7].toInt() shl 16) +
                        (byteArray[6].toInt() shl 8) + byteArray[5]) and 0xFF
                if (state == 1) {
                    LogUtil.d("已接收的数据大小: $mSize")
                } else {
                    LogUtil.d("已接收的数据大小: $mSize")
                }
            }
            // 表盘传输结束
            202, 208 -> {
                // The end-of-push status is at frame byte 4. Status 0 is success. Status 1 is an
                // error that carries a 2-byte count at bytes 5 and 6, so 0x10 0x01 gives 272. Any
                // other status is an error reported with a count of 0.
                val mPkg = byteArray[4].toInt() and 0xFF
                LogUtil.e("mPkg=：$mPkg")
                when (mPkg) {
                    0 -> {
                        Log.i("TAG", "Observable start startCameraPreview: end" + System.currentTimeMillis())
                        PushDialCallback.onPushSuccess()
                    }
                    1 -> {
                        val finishCount = (byteArray[5].toInt() and 0xFF) + ((byteArray[6].toInt() and 0xFF) shl 8)
                        PushDialCallback.onPushError(mPkg, finishCount)
                        LogUtil.e("mPkg=$finishCount")
                        LogUtil.e("mPkg= " + ByteAndStringUtil.bytesToHexString(byteArray))
                    }
                    else -> {
                        NJJLog.e("mPkg=：$mPkg")
                        PushDialCallback.onPushError(mPkg, 0)
                    }
                }
                LogUtil.d("接收到结束指令：$mPkg")
            }
            /********************** 小说广播包处理  */
            127 -> {
                // The payload is a 2-byte current id, a 2-byte total, then the name as UTF-16LE
                // from payload byte 4. A length of 12 leaves 8 name bytes, which are four UTF-16
                // code units. The command number is passed on as the type.
                val id = (srcData[0].toInt() and 0xFF) + ((srcData[1].toInt() and 0xFF) shl 8)
                val total = (srcData[2].toInt() and 0xFF) + ((srcData[3].toInt() and 0xFF) shl 8)
                val nameData = ByteArray(length - 4)
                System.arraycopy(srcData, 4, nameData, 0, nameData.size)
                val name = String(nameData, Charsets.UTF_16LE)
                val entity = BleBigFileEntity()
                entity.setCurId(id)
                entity.setTotalId(total)
                entity.setName(name)
                MusicAndBookCallback.onReceivedData(127, entity)
            }
            128 -> {
                // Same layout as command 127; only the type passed to MusicAndBookCallback
                // differs.
                val id = (srcData[0].toInt() and 0xFF) + ((srcData[1].toInt() and 0xFF) shl 8)
                val total = (srcData[2].toInt() and 0xFF) + ((srcData[3].toInt() and 0xFF) shl 8)
                val nameData = ByteArray(length - 4)
                System.arraycopy(srcData, 4, nameData, 0, nameData.size)
                val name = String(nameData, Charsets.UTF_16LE)
                val entity = BleBigFileEntity()
                entity.setCurId(id)
                entity.setTotalId(total)
                entity.setName(name)
                MusicAndBookCallback.onReceivedData(128, entity)
            }
            130 -> {
                val id = (srcData[0].toInt() and 0xFF) + ((srcData[1].toInt() and 0xFF) shl 8)
                val total = (srcData[2].toInt() and 0xFF) + ((srcData[3].toInt() and 0xFF) shl 8)
                // Like command 127 but with a 4-byte time at payload bytes 4 to 7, so the UTF-16LE
                // name starts at byte 8 and takes length - 8 bytes.
                val time = (srcData[4].toInt() and 0xFF) + ((srcData[5].toInt() and 0xFF) shl 8) +
                        ((srcData[6].toInt() and 0xFF) shl 16) + ((srcData[7].toInt() and 0xFF) shl 24)
                val nameData = ByteArray(length - 8)
                System.arraycopy(srcData, 8, nameData, 0, nameData.size)
                val name = String(nameData, Charsets.UTF_16LE)
                val entity = BleBigFileEntity()
                entity.setCurId(id)
                entity.setTotalId(total)
                entity.setName(name)
                entity.setTime(time)
                LogUtil.e(entity.toString())
                MusicAndBookCallback.onReceivedData(130, entity)
            }
            // 设备当前正在搜寻手机
            106 -> if ((byteArray[4].toInt() and 0xFF) == 1) FindPhoneCallback.onReceiveData()
            90 -> {// 同步闹钟返回包
                // A valid frame is 26 bytes: four 5-byte alarm slots starting at byte 5, and a
                // checksum at byte 25. Each slot holds on/off, type, repeat cycle, hour and
                // minute, and alarmFlag records the slot index 0 to 3. Any other size asks the
                // device for the alarms again instead of reporting.
                if (byteArray.size == 26) {
                    val dataList = ArrayList<AlarmClockInfo>(4)
                    val clock1 = AlarmClockInfo()
                    clock1.alarmState = (byteArray[5] == 1.toByte())
                    clock1.alarmFlag = "0"
                    clock1.type = byteArray[6].toInt()
                    clock1.alarmCycle = (byteArray[7].toInt().and(0xFF))
                    // The time of day is stored in seconds: 07:30 gives (7 * 60 + 30) * 60 =
                    // 27000. A type byte of 0 marks the slot as deleted.
                    clock1.alarmTime = ((byteArray[8].toInt().and(0xFF)) * 60 + (byteArray[9].toInt().and(0xFF))) * 60
                    clock1.isDeleteFlag = (byteArray[6].toInt().and(0xFF)) == 0
                    dataList.add(clock1)
                    val clock2 = AlarmClockInfo()
                    clock2.alarmState = (byteArray[10] == 1.toByte())
                    clock2.alarmFlag = "1"
                    clock2.type = byteArray[11].toInt()
                    clock2.alarmCycle = (byteArray[12].toInt().and(0xFF))
                    clock2.alarmTime = ((byteArray[13].toInt().and(0xFF)) * 60 + (byteArray[14].toInt().and(0xFF))) * 60
                    clock2.isDeleteFlag = (byteArray[11].toInt().and(0xFF)) == 0
                    dataList.add(clock2)
                    val clock3 = AlarmClockInfo()
                    clock3.alarmState = (byteArray[15] == 1.toByte())
                    clock3.alarmFlag = "2"
                    clock3.type = byteArray[16].toInt()
                    clock3.alarmCycle = (byteArray[17].toInt().and(0xFF))
                    clock3.alarmTime = ((byteArray[18].toInt().and(0xFF)) * 60 + (byteArray[19].toInt().and(0xFF))) * 60
                    clock3.isDeleteFlag = (byteArray[16].toInt().and(0xFF)) == 0
                    dataList.add(clock3)
                    val clock4 = AlarmClockInfo()
                    clock4.alarmState = (byteArray[20] == 1.toByte())
                    clock4.alarmFlag = "3"
                    clock4.type = byteArray[21].toInt()
                    clock4.alarmCycle = (byteArray[22].toInt().and(0xFF))
                    clock4.alarmTime = ((byteArray[23].toInt().and(0xFF)) * 60 + (byteArray[24].toInt().and(0xFF))) * 60
                    clock4.isDeleteFlag = (byteArray[21].toInt().and(0xFF)) == 0
                    dataList.add(clock4)
                    ClockInfoCallback.onAlarmClockInfo(dataList)
                } else {
                    ProtocolUtil.getInstance().getAlarmClockInfo()
                    LogUtil.e("ry 闹钟数据长度不对...")
                }
            }
            102 -> {
                LogUtil.e("数据==" + ByteAndStringUtil.bytesToHexString(byteArray))
                // 长坐
                val longSitStatus = srcData[88]
                var longSitInterval = srcData[89] // 时间间隔
                // Times become minutes of the day: hour 22 and minute 30 give 1350. The bytes are
                // used as signed values, which is exact for any value below 128.
                val longSitBeginTime = srcData[90] * 60 + srcData[91] // 开始时间
                val longSitEndTime = srcData[92] * 60 + srcData[93] // 结束时间
                // Every block replaces an interval of 0 with 5.
                if (longSitInterval.toInt() == 0) {
                    longSitInterval = 5
                }
                // 长坐信息
                val longSitEntity = LongSitEntity()
                longSitEntity.longSitStatus = longSitStatus.toInt()
                longSitEntity.longSitInterval = longSitInterval.toInt() // 时间间隔
                longSitEntity.longSitBeginTime = longSitBeginTime
                longSitEntity.longSitEndTime = longSitEndTime

                // 循环喝水
                val drinkWaterStatus = srcData[96]
                var drinkWaterInterval = srcData[97] // 时间间隔
                val drinkWaterBeginTime = srcData[98] * 60 + srcData[99] // 开始时间
                val drinkWaterEndTime = srcData[100] * 60 + srcData[101] // 结束时间
                if (drinkWaterInterval.toInt() == 0) {
                    drinkWaterInterval = 5
                }
                // 循环喝水信息
                val drinkWaterEntity = DrinkWaterEntity()
                drinkWaterEntity.drinkWaterStatus = drinkWaterStatus.toInt()
                drinkWaterEntity.drinkWaterInterval = drinkWaterInterval.toInt()
                drinkWaterEntity.drinkWaterBeginTime = drinkWaterBeginTime
                drinkWaterEntity.drinkWaterEndTime = drinkWaterEndTime

                // 洗手
                val washHandStatus = srcData[104]
                var washHandInterval = srcData[105] // 时间间隔
                val washHandBeginTime = srcData[106] * 60 + srcData[107] // 开始时间
                val washHandEndTime = srcData[108] * 60 + srcData[109] // 结束时间
                if (washHandInterval.toInt() == 0) {
                    washHandInterval = 5
                }
                // 洗手信息
                val washHandEntity = WashHandEntity()
                washHandEntity.washHandStatus = washHandStatus
                washHandEntity.washHandInterval = washHandInterval
                washHandEntity.washHandBeginTime = washHandBeginTime
                washHandEntity.washHandEndTime = washHandEndTime

                // 亮屏设置
                val wristScreenStatus = srcData[112]
                var wristScreenInterval = srcData[113] // 时间间隔
                val wristScreenBeginTime = srcData[114] * 60 + srcData[115] // 开始时间
                val wristScreenEndTime = srcData[116] * 60 + srcData[117] // 结束时间
                if (wristScreenInterval.toInt() == 0) {
                    wristScreenInterval = 5
                }

                // 亮屏设置开关
                val wristScreenEntity = WristScreenEntity()
                wristScreenEntity.wristScreenStatus = wristScreenStatus.toInt()
                wristScreenEntity.wristScreenInterval = wristScreenInterval
                wristScreenEntity.wristScreenBeginTime = wristScreenBeginTime
                wristScreenEntity.wristScreenEndTime = wristScreenEndTime

                // 勿扰
                val disturbStatus = srcData[118]
                var disturbInterval = srcData[119] // 时间间隔
                val disturbBeginTime = srcData[120] * 60 + srcData[121] // 开始时间
                val disturbEndTime = srcData[122] * 60 + srcData[123] // 结束时间
                if (disturbInterval.toInt() == 0) {
                    disturbInterval = 5
                }

                val disturbEntity = DisturbEntity()
                disturbEntity.disturbStatus = disturbStatus
                disturbEntity.disturbInterval = disturbInterval
                disturbEntity.disturbBeginTime = disturbBeginTime
                disturbEntity.disturbEndTime = disturbEndTime

                //用药
                val medicineEntity = MedicineEntity()
                // Medicine settings are read only when payload byte 131 exists; otherwise the
                // callback receives a MedicineEntity with no field set here. Its three times are
                // minutes of the day like the other blocks, and the week byte is read unsigned.
                if (length > 131) {
                    val medicineStatus = srcData[124]
                    val medicineWeek = srcData[125].toInt() and 0xFF
                    val medicineTime1 = srcData[126] * 60 + srcData[127]
                    val medicineTime2 = srcData[128] * 60 + srcData[129]
                    val medicineTime3 = srcData[130] * 60 + srcData[131]
                    medicineEntity.medicineStatus = medicineStatus.toInt()
                    medicineEntity.medicineWeek = medicineWeek
                    medicineEntity.medicineTime1 = medicineTime1
                    medicineEntity.medicineTime2 = medicineTime2
                    medicineEntity.medicineTime3 = medicineTime3
                }

                DeviceConfigCallBack.onSuccess(longSitEntity, drinkWaterEntity, washHandEntity, wristScreenEntity, disturbEntity, medicineEntity)
            }
            121 -> {
                LogUtil.e("获取设备功能")
                // The video and no-time bytes are cached in BLESDKLocalData as raw ints before the
                // function info is built.
                BLESDKLocalData.getInstance().setKeyIsNoTime(byteArray[19].toInt())
                BLESDKLocalData.getInstance().setIsPhotoVedio(byteArray[18].toInt())
                val info = BleDeviceFun()
                // Screen and preview sizes are 2-byte little-endian values at bytes 4 to 11, so
                // 0xF0 0x00 gives 240. Flags set from byte 18 onward are true for any non-zero
                // byte, while setters given a raw Byte keep the device's value.
                info.setLcdHeight((byteArray[4].toInt().and(0xFF)) + (byteArray[5].toInt().and(0xFF) shl 8))
                info.setLcdWidth((byteArray[6].toInt().and(0xFF)) + (byteArray[7].toInt().and(0xFF) shl 8))
                info.setPreviewHeight((byteArray[8].toInt().and(0xFF)) + (byteArray[9].toInt().and(0xFF) shl 8))
                info.setPreviewWidth((byteArray[10].toInt().and(0xFF)) + (byteArray[11].toInt().and(0xFF) shl 8))
                info.setLcdType(byteArray[12])
                info.setSupportMap(byteArray[13])
                info.setSupportLyric(byteArray[14])
                info.setVideo(byteArray[18].toInt() != 0)
                info.setNoTime(byteArray[19].toInt() != 0)

                info.setSupportCustomDial(byteArray[20].toInt() != 0)
                info.setSupportDialLibrary(byteArray[21].toInt() != 0)
                info.setSupportBtPhone(byteArray[22].toInt() != 0)
                info.setSupportFindPhone(byteArray[23].toInt() != 0)
                info.setSupportFindWatch(byteArray[24].toInt() != 0)
                info.setSupportHr(byteArray[25])
                info.setSupportBp(byteArray[26])
                info.setSupportBo2(byteArray[27])
                info.setSupportEcg(byteArray[28])
                info.setSupportTemp(byteArray[29])

                info.setSupportAlarm(byteArray[30])
                info.setSupportSchedule(byteArray[31])
                info.setSupportLongSit(byteArray[32].toInt() != 0)
                info.setSupportDrinkWater(byteArray[33].toInt() != 0)
                info.setSupportWashHand(byteArray[34].toInt() != 0)
                info.setSupportWeather(byteArray[35].toInt() != 0)
                info.setSupportWomenHealth(byteArray[36].toInt() != 0)
                info.setSupportMedic(byteArray[37].toInt() != 0)

                info.setHealthQrcode(byteArray[38].toInt() != 0)

                // Trailing fields depend on frame size, so shorter replies still decode. GPS sport
                // needs byte 39 and the head logo needs byte 40. Games are read from byte 44 up to
                // the byte before the checksum, so a 48-byte frame gives games from bytes 44, 45
                // and 46.
                val size = byteArray.size
                if (size > 39) {
                    info.setSupportGpsSport(byteArray[39].toInt() != 0)
                }
                if (size > 40) {
                    info.setSupportUserHeadLogo(byteArray[40])
                }
                if (size > 44) {
                    val games = ArrayList<Int>()
                    for (index in 44..size - 2) {
                        games.add(byteArray[index].toInt())
                    }
                    info.setGames(games)
                }

                DeviceFunctionCallBack.onSuccess(info)
                LogUtil.e(info.toString())
            }
            // Success is signalled when the payload length byte is 1; no payload byte is read.
            108 -> if ((byteArray[3].toInt() and 0xFF) == 1) PushQRCodeCallback.onSuccess()
            109 -> if ((byteArray[3].toInt() and 0xFF) == 1) PushQRCodeCallback.onSuccess()

            // Frame byte 4 is also payload byte 0. States 0 to 2 are passed on. State 3 carries a
            // motion sample whose 2-byte fields are cut to Short, so 0xFF 0xFF reads as -1; bytes
            // 13 and 14 are single-byte fields.
            126 -> when (byteArray[4].toInt()) {
                0 -> SomatosensoryGameCallback.onReceiveStatus(0)
                1 -> SomatosensoryGameCallback.onReceiveStatus(1)
                2 -> SomatosensoryGameCallback.onReceiveStatus(2)
                3 -> {
                    val rntSpeedData = SomatosensoryGame()
                    rntSpeedData.x = ((srcData[1].toInt().and(0xFF)) + (srcData[2].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.y = ((srcData[3].toInt().and(0xFF)) + (srcData[4].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Speed = ((srcData[5].toInt().and(0xFF)) + (srcData[6].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.X_Throw = ((srcData[7].toInt().and(0xFF)) + (srcData[8].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Y_Throw = ((srcData[9].toInt().and(0xFF)) + (srcData[10].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Speed_Throw = ((srcData[11].toInt().and(0xFF)) + (srcData[12].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Count_Throw = (srcData[13].toInt().and(0xFF)).toShort()
                    rntSpeedData.test = (srcData[14].toInt().and(0xFF)).toShort()
                    rntSpeedData.X_Move_Distance = ((srcData[15].toInt().and(0xFF)) + (srcData[16].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Y_Move_Distance = ((srcData[17].toInt().and(0xFF)) + (srcData[18].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.X_gravity = ((srcData[19].toInt().and(0xFF)) + (srcData[20].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Y_gravity = ((srcData[21].toInt().and(0xFF)) + (srcData[22].toInt().and(0xFF) shl 8)).toShort()
                    rntSpeedData.Z_gravity = ((srcData[23].toInt().and(0xFF)) + (srcData[24].toInt().and(0xFF) shl 8)).toShort()
                    SomatosensoryGameCallback.onReceiveData(rntSpeedData)
                }
                else -> {
                }
            }
            // Payload bytes 0 to 3 form one little-endian value.
            129 -> SDCardCallback.onReceiveData((srcData[0].toInt() and 0xFF) + ((srcData[1].toInt() and 0xFF) shl 8) + ((srcData[2].toInt() and 0xFF) shl 16) + ((srcData[3].toInt() and 0xFF) shl 24))
            132 -> {
                // The key code is payload bytes 0 to 3, little-endian, passed on without further
                // checks.
                val keyCode = (srcData[0].toInt() and 0xFF) + ((srcData[1].toInt() and 0xFF) shl 8) +
                        ((srcData[2].toInt() and 0xFF) shl 16) + ((srcData[3].toInt() and 0xFF) shl 24)
                KeyLogCallback.onReceiveData(keyCode)
            }
            133 -> {
                val recording = RecordingDataEntity()
                // Payload byte 0 selects the layout. Type 1 carries status and session, type 2 an
                // id plus audio bytes from payload byte 2 (length - 2 of them), and type 5 two
                // language bytes. Other types are reported with only the type set.
                recording.setType(srcData[0])
                when (srcData[0].toInt()) {
                    1 -> {
                        recording.setStatus(srcData[1])
                        recording.setSession(srcData[2])
                    }
                    2 -> {
                        recording.setId(srcData[1])
                        val voice = ByteArray(length - 2)
                        System.arraycopy(srcData, 2, voice, 0, voice.size)
                        recording.setVoiceData(voice)
                    }
                    5 -> {
                        recording.setLang1(srcData[1])
                        recording.setLang2(srcData[2])
                    }
                    else -> {
                    }
                }
                RecordingDataCallback.onReceiveData(recording)
            }
            // Only a zero first payload byte is reported; any other value is ignored.
            134 -> if (srcData[0] == 0x00.toByte()) MapReceivedCallback.onReceiveData()
            135 -> RequestLocationCallback.onReceiveData()
            // Payload bytes 0 and 1 are passed as signed values.
            139 -> InformationCallback.onReceiveData(srcData[0].toInt(), srcData[1].toInt())
            136 -> {
                // The time is payload bytes 0 to 3 less 28800 seconds, as in the sport record. The
                // two type bytes are passed on as raw Byte values.
                val timeMill = (srcData[0].toInt() and 0xFF) + ((srcData[1].toInt() and 0xFF) shl 8) +
                        ((srcData[2].toInt() and 0xFF) shl 16) + ((srcData[3].toInt() and 0xFF) shl 24) - 28800
                val type = srcData[4]
                val mindfulType = srcData[5]
                LogUtil.e("心情记录==type==" + type + "  mindfulType==" + mindfulType)
                MoodRecordingCallBack.onReceiveData(timeMill, type, mindfulType)
            }
            // Payload byte 0 is passed as a signed value.
            137 -> WorshipCallback.onReceiveData(srcData[0].toInt())
            138 -> StockCallback.onReceiveData()

            // 录音数据
            203 -> {
                // Start of a recording transfer: the size is payload bytes 1 to 4, and state 203
                // tags the entity for SoundRecordCallback.
                val size = (srcData[1].toInt().and(0xFF)) + (srcData[2].toInt().and(0xFF) shl 8) + (srcData[3].toInt().and(0xFF) shl 16) + (srcData[4].toInt().and(0xFF) shl 24)
                val soundRecordEntity = SoundRecordEntity()
                soundRecordEntity.setState(203)
                soundRecordEntity.setSize(size)
                SoundRecordCallback.onReceiveData(soundRecordEntity)
            }
            204 -> {
                // Each chunk carries its 4-byte start offset followed by audio. The reported
                // offset is the chunk's end: offset 1000 with length 204 gives 200 audio bytes and
                // a reported offset of 1200.
                val offset = (srcData[0].toInt().and(0xFF)) + (srcData[1].toInt().and(0xFF) shl 8) + (srcData[2].toInt().and(0xFF) shl 16) + (srcData[3].toInt().and(0xFF) shl 24)
                val voiceData = ByteArray(length - 4)
                System.arraycopy(srcData, 4, voiceData, 0, voiceData.size)
                val soundRecordEntity = SoundRecordEntity()
                soundRecordEntity.setState(204)
                soundRecordEntity.setOffset(offset + length - 4)
                soundRecordEntity.setVoiceData(voiceData)
                SoundRecordCallback.onReceiveData(soundRecordEntity)
            }
            205 -> {
                // The error byte is passed on raw, with state 205.
                val errorCode = srcData[0]
                val soundRecordEntity = SoundRecordEntity()
                soundRecordEntity.setState(205)
                soundRecordEntity.setError(errorCode)
                SoundRecordCallback.onReceiveData(soundRecordEntity)
            }
            107 -> {
                // 48 half-hour slots of a systolic byte then a diastolic byte. Slot i sits at
                // frame bytes 2i + 2 and 2i + 3, so slot 1 is at 4 and 5 and slot 48 at 98 and 99.
                // A slot is kept only when both values are non-zero, and it is stamped (i - 1) *
                // 1800 s after the base.
                val currentDate = TimeUtil.getCurrentDate()
                val bloodPressureData = ArrayList<BloodPressure>()
                for (i in 1 until 49) {
                    val systolicPressure = byteArray[i * 2 + 2].toInt().and(0xFF) // 收缩压
                    val diastolicPressure = byteArray[i * 2 + 3].toInt().and(0xFF) // 舒张压
                    val timeMill = currentDate + (i - 1) * 60 * 30 // 半小时一次
                    if (diastolicPressure != 0 && systolicPressure != 0) {
                        val pressure = BloodPressure()
                        pressure.setTimeMill(timeMill)
                        pressure.setDiastolicPressure(diastolicPressure.toString())
                        pressure.setSystolicPressure(systolicPressure.toString())
                        bloodPressureData.add(pressure)
                    }
                }
                // 上报
                HistoryBloodPressureCallBack.onBloodPressureData(bloodPressureData)
                LogUtil.d("ry 分段血压获取完成....")
            }

            // 心电
            120 -> {
                // Frame byte 4 is the ECG state and byte 5 the value. State 0 is a live sample,
                // states 1 and 3 end the measurement, and state 2 is the final result.
                val ecgVal = byteArray[5].toInt().and(0xFF)
                val time = System.currentTimeMillis() / 1000L
                when (byteArray[4].toInt()) {
                    0 -> {
                        // The cached record decides where this sample belongs. An empty cache
                        // yields a record stamped 0, so the first branch below starts a new
                        // measurement.
                        val ecgDataStr = BLESDKLocalData.getInstance().realTimeEcg
                        val ecgData: EcgData
                        if (ecgDataStr.isEmpty()) {
                            ecgData = EcgData()
                            ecgData.setTimeMill(0)
                            ecgData.setTestTimeMill(0)
                        } else {
                            ecgData = GsonUtils.parserJsonToArrayBean(ecgDataStr, EcgData::class.java)
                        }
                        // A zero timeMill starts the first measurement. Otherwise a sample within
                        // 70 s of timeMill joins the record, and timeMill is set only when a
                        // measurement starts. The window therefore counts from the first sample: a
                        // sample 75 s after the start opens a new record even if samples arrived
                        // every second.
                        if (ecgData.timeMill == 0) {
                            val timeMill = time.toInt()
                            ecgData.setTimeMill(timeMill)
                            val items = ArrayList<Int>()
                            items.add(ecgVal)
                            ecgData.setEcgItems(items)
                            ecgData.setTestTimeMill(timeMill)
                            ecgData.setEcgval(ecgVal.toString())
                        } else if (time - ecgData.timeMill < 70L) {
                            // 70秒内的数据归为同一次测量
                            if (ecgData.ecgItems == null) {
                                ecgData.setEcgItems(ArrayList<Int>())
                            }
                            ecgData.ecgItems.add(ecgVal)
                            // The stored value is the integer mean of all samples: 80, 90 and 85
                            // give 255 / 3 = 85, and 80 and 81 give 80.
                            ecgData.setEcgval((ecgData.ecgItems.asSequence().filterIsInstance<Int>().sum() / ecgData.ecgItems.size).toString())
                        } else {
                            // A new measurement takes the next id, or 1 when none was set, and
                            // starts a fresh sample list.
                            if (ecgData.id == null) {
                                ecgData.setId(1L)
                            } else {
                                ecgData.setId(ecgData.id + 1L)
                            }
                            val timeMill = time.toInt()
                            ecgData.setTimeMill(timeMill)
                            val items = ArrayList<Int>()
                            items.add(ecgVal)
                            ecgData.setEcgItems(items)
                            ecgData.setTestTimeMill(timeMill)
                            ecgData.setEcgval(ecgVal.toString())
                        }
                        RealTimeECGCallBack.onReceiveECGData(ecgVal)
                        // Each live sample is reported first, then the record is written to the
                        // database and to the cache, which the next frame reads back.
                        DbHelper.getInstance().addECGData(ecgData)
                        // 本地保存最后的心电数据
                        BLESDKLocalData.getInstance().realTimeEcg = GsonUtils.toJsonString(ecgData)
                    }
                    1 -> {
                        LogUtil.e("瑞昱未佩戴")
                        RealTimeECGCallBack.onECGReceiveEnd()
                    }
                    // The final result is appended and averaged into the cached record, which is
                    // then cached again; unlike state 0, this state does not write through
                    // DbHelper.
                    2 -> {
                        val timeMill = (System.currentTimeMillis() / 1000).toInt()
                        val ecgDataStr = BLESDKLocalData.getInstance().realTimeEcg
                        val ecgData: EcgData
                        if (ecgDataStr.isEmpty()) {
                            ecgData = EcgData()
                            ecgData.setTimeMill(timeMill)
                            ecgData.setTestTimeMill(timeMill)
                        } else {
                            ecgData = GsonUtils.parserJsonToArrayBean(ecgDataStr, EcgData::class.java)
                        }
                        ecgData.setEcgval(ecgVal.toString())
                        val ecgStr = GsonUtils.toJsonString(ecgData)
                        LogUtil.e("瑞昱测量完成结果")
                        LogUtil.e("心电" + ecgVal + "  时间 " + timeMill + " ecgData" + ecgStr)

                        if (ecgData.ecgItems == null) {
                            ecgData.setEcgItems(ArrayList<Int>())
                        }
                        ecgData.ecgItems.add(ecgVal)
                        ecgData.setEcgval((ecgData.ecgItems.asSequence().filterIsInstance<Int>().sum() / ecgData.ecgItems.size).toString())
                        // 本地保存最后的心电数据
                        BLESDKLocalData.getInstance().realTimeEcg = GsonUtils.toJsonString(ecgData)
                        RealTimeECGCallBack.onDeviceWrist(true)
                    }
                    3 -> {
                        LogUtil.e("瑞昱主动结束")
                        RealTimeECGCallBack.onECGReceiveEnd()
                    }
                    else -> {
                    }
                }
            }

            124 -> {
                // The GPS sport state is at payload byte 0. States 1, 2 and 4 to 7 pass payload
                // byte 1 as an unsigned value, and state 3 carries a live sample.
                when (srcData[0].toInt()) {
                    0 -> {
                        // 设备要求权限
                        GPSCallback.onGPSPermission()
                    }
                    1 -> {
                        // 设备倒计时
                        GPSCallback.onGPSCountdown(srcData[1].toInt().and(0xFF))
                    }
                    2 -> GPSCallback.onGPSStart(srcData[1].toInt().and(0xFF))
                    3 -> {
                        // Live sample fields are at payload offsets: type at 2 and heart rate at
                        // 4, then 4-byte little-endian time, steps, calories, distance and speed
                        // from 9 to 28, all passed on unscaled.
                        val sportType = srcData[2].toInt().and(0xFF)
                        val heart = srcData[4].toInt().and(0xFF)
                        val time = (srcData[9].toInt().and(0xFF)) + (srcData[10].toInt().and(0xFF) shl 8) + (srcData[11].toInt().and(0xFF) shl 16) + (srcData[12].toInt().and(0xFF) shl 24)
                        val step = (srcData[13].toInt().and(0xFF)) + (srcData[14].toInt().and(0xFF) shl 8) + (srcData[15].toInt().and(0xFF) shl 16) + (srcData[16].toInt().and(0xFF) shl 24)
                        val cal = (srcData[17].toInt().and(0xFF)) + (srcData[18].toInt().and(0xFF) shl 8) + (srcData[19].toInt().and(0xFF) shl 16) + (srcData[20].toInt().and(0xFF) shl 24)
                        val dlc = (srcData[21].toInt().and(0xFF)) + (srcData[22].toInt().and(0xFF) shl 8) + (srcData[23].toInt().and(0xFF) shl 16) + (srcData[24].toInt().and(0xFF) shl 24)
                        val speed = (srcData[25].toInt().and(0xFF)) + (srcData[26].toInt().and(0xFF) shl 8) + (srcData[27].toInt().and(0xFF) shl 16) + (srcData[28].toInt().and(0xFF) shl 24)
                        val entity = GPSSportEntity()
                        entity.sportType = sportType
                        entity.sportHr = heart
                        entity.sportTime = time
                        entity.sportSteps = step
                        entity.sportKcal = cal
                        entity.sportDistance = dlc
                        entity.sportSpeed = speed
                        GPSCallback.onGPSSync(entity)
                    }
                    4 -> GPSCallback.onGPSPause(srcData[1].toInt().and(0xFF))
                    5 -> GPSCallback.onGPSContinue(srcData[1].toInt().and(0xFF))
                    6 -> GPSCallback.onGPSEnd(srcData[1].toInt().and(0xFF))
                    7 -> GPSCallback.onBusy(srcData[1].toInt().and(0xFF))
                    else -> {
                    }
                }
            }
            141 -> {
                // The state here is at payload byte 1, not 0. States 1, 2 and 4 read a 4-byte
                // little-endian value from payload byte 2. State 1 adds an unsigned byte at 6, and
                // state 4 adds a second 4-byte value at 6 to 9.
                when (srcData[1].toInt()) {
                    0 -> GPSBleCallBack.onReceive(0)
                    1 -> GPSBleCallBack.onOffset(srcData[2].toInt().and(0xFF) + ((srcData[3].toInt().and(0xFF)) shl 8) + ((srcData[4].toInt().and(0xFF)) shl 16) + ((srcData[5].toInt().and(0xFF)) shl 24), srcData[6].toInt().and(0xFF))
                    2 -> GPSBleCallBack.onComplete((srcData[2]).toInt().and(0xFF) + ((srcData[3]).toInt().and(0xFF) shl 8) + ((srcData[4]).toInt().and(0xFF) shl 16) + ((srcData[5]).toInt().and(0xFF) shl 24))
                    3 -> GPSBleCallBack.onLocation()
                    4 -> GPSBleCallBack.onPrepareData((srcData[2]).toInt().and(0xFF) + ((srcData[3]).toInt().and(0xFF) shl 8) + ((srcData[4]).toInt().and(0xFF) shl 16) + ((srcData[5]).toInt().and(0xFF) shl 24), (srcData[6]).toInt().and(0xFF) + ((srcData[7]).toInt().and(0xFF) shl 8) + ((srcData[8]).toInt().and(0xFF) shl 16) + ((srcData[9]).toInt().and(0xFF) shl 24))
                    5 -> {
                        // The chunk data length is payload bytes 2 and 3. The gpsData buffer is
                        // sized from payload byte 0 minus 3 and filled from payload byte 4.
                        val dataLength = (srcData[2].toInt().and(0xFF)) + ((srcData[3].toInt().and(0xFF)) shl 8)
                        val gpsData = ByteArray(srcData[0].toInt().and(0xFF) - 3)
                        System.arraycopy(srcData, 4, gpsData, 0, gpsData.size - 1)
                        GPSBleCallBack.onGPSData(dataLength, gpsData)
                    }
                    else -> {
                    }
                }
            }
            // Any value other than zero at frame byte 4 is ignored.
            111 -> {
                // 手机来电响应
                if (byteArray[4].toInt() == 0x00) {
                    // 接收手表端的挂断电话
                    NJJLog.i("接收手表端的挂断电话")
                    PhoneCallback.onEndCall()
                }
            }
            else -> {}
        }
    }

    /**
     * An 8-bit additive checksum: bytes from index 4 through the second-to-last are summed with
     * wraparound and compared with the last byte, so header bytes 0 to 3 are not covered. For
     * example, 0x80, 0x90 and 0x05 sum to 0x115, which is kept as 0x15. A 5-byte frame has nothing
     * to sum and passes only when its last byte is 0.
     */
    fun checkData(byteArray: ByteArray): Boolean {
        var sum: Byte = 0
        run {
            var i = 4
            val max = byteArray.size - 2
            // The guard skips the loop when the range is empty. The do-while then runs until it
            // has added the byte at max, the second-to-last index.
            if (i <= max) {
                do {
                    val c = i
                    i++
                    sum = (sum + byteArray[c]).toByte()
                } while (c != max)
            }
        }
        return sum == byteArray[byteArray.size - 1]
    }

    /**
     * 分析GPS 数据
     * @param data
     * @param laloData 经纬度数据
     * @return
     */
    fun handleGPSData(data: ByteArray, laloData: ByteArray): StepInfo {
        // As read here, data holds a time less 28800 s in bytes 0 to 3, a count of the cadence
        // bytes that follow in byte 4, and at byte 125 a byte count for the 2-byte pace values
        // that start at 126. laloData is a run of 16-byte coordinate records. Each list is
        // comma-joined, and the minOf bounds let a short buffer yield fewer values instead of
        // throwing.
        var pos = 0
        val timeStamp = (data[pos].toLong() and 0xFF) + (data[pos + 1].toLong() and 0xFF shl 8) + (data[pos + 2].toLong() and 0xFF shl 16) + (data[pos + 3].toLong() and 0xFF shl 24) - 28800
        pos += 4
        val copySize = data[pos].toInt() and 0xFF
        pos += 1
        var tempStr = ""
        var cadenceStr = ""
        var coordinateStr = ""
        // A copySize of 3 reads bytes 5, 6 and 7 into the string "a,b,c".
        for (i in 0 until minOf(copySize, data.size - pos)) {
            if (cadenceStr.isEmpty()) {
                cadenceStr = (data[i + pos].toInt() and 0xFF).toString()
            } else {
                cadenceStr = "$cadenceStr,${data[i + pos].toInt() and 0xFF}"
            }
        }
        // laloEnd counts bytes, so laloEnd 6 gives three pace values from bytes 126 to 131. A
        // 130-byte buffer caps that at two values, read from 126 to 129. A buffer with no byte 125
        // gives none.
        val laloEnd = if (data.size > 125) data[125].toInt() and 0xFF else 0
        for (i in 0 until minOf(laloEnd, data.size - 127) step 2) {
            val speed = (data[i + 126].toInt() and 0xFF) + (data[i + 126 + 1].toInt() and 0xFF shl 8)
            if (tempStr.isEmpty()) {
                tempStr = speed.toString()
            } else {
                tempStr = "$tempStr,$speed"
            }
        }
        // 每16字节一组坐标
        var i = 0
        // Only whole 16-byte records are read: 40 bytes give records at 0 and 16, and bytes 32 to
        // 39 are ignored. Each record is longitude then latitude, as 8-byte little-endian doubles.
        while (i + 15 <= laloData.size - 1) {
            val long_byte = byteArrayOf(laloData[i], laloData[i + 1], laloData[i + 2], laloData[i + 3], laloData[i + 4], laloData[i + 5],
                laloData[i + 6], laloData[i + 7])
            val lati_byte = byteArrayOf(laloData[i + 8], laloData[i + 9], laloData[i + 10], laloData[i + 11], laloData[i + 12], laloData[i + 13],
                laloData[i + 14], laloData[i + 15])

            // A record is skipped when the latitude's most significant byte is zero, which
            // includes a latitude of 0.0. Kept pairs are written latitude first, as "lat|lon".
            if (lati_byte[7] != 0x00.toByte()) {
                val lon = convertBytesToDouble(long_byte)
                val lat = convertBytesToDouble(lati_byte)
                if (coordinateStr.isEmpty()) {
                    coordinateStr = "$lat|$lon"
                } else {
                    coordinateStr = "$coordinateStr,$lat|$lon"
                }
            }
            i += 16
        }
        val info = StepInfo()
        info.setTime(timeStamp.toInt())
        info.setCadenceArr(cadenceStr) // 步频
        info.setPaceArr(tempStr)
        info.setCoordinateArr(coordinateStr) // 坐标
        return info
    }

    // 将8字节的byte数组转换为double
    fun convertBytesToDouble(data: ByteArray): Double {
        // Rebuilds the 64-bit pattern with byte 0 as the lowest byte and reads it as an IEEE 754
        // double, so 00 00 00 00 00 00 F0 3F gives 1.0. Any size other than 8 throws
        // IllegalArgumentException.
        if (data.size != 8) {
            throw IllegalArgumentException("Data must be 8 bytes long")
        }

        var longValue: Long = 0
        for (i in 0..7) {
            longValue = longValue or (data[i].toLong() and 0xFF shl 8 * i)
        }

        return java.lang.Double.longBitsToDouble(longValue)
    }
}
