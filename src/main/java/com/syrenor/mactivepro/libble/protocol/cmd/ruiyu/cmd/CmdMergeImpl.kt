package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd

import com.syrenor.mactivepro.libble.entity.GPSSportEntity
import com.syrenor.mactivepro.libble.entity.SyncWeatherData
import com.syrenor.mactivepro.libble.entity.WorshipData
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.BLE_CTRL_READ
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.BLE_CTRL_WRITE
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.AlarmCycleImpl
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.LanguageTypeImpl
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.MessageIdImpl
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.WeatherTypeImpl
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity
import com.syrenor.mactivepro.libble.protocol.entity.MedicineInfo
import com.syrenor.mactivepro.libble.protocol.utils.CommonUtils
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.text.Charsets

/**
 * Builds the commands the app sends to a watch of its own protocol. A frame is the header 0xAB,
 * the command, the control code (read, write), the payload length, the payload and a checksum:
 * the low 8 bits of the payload's sum. The watch answers in the same layout, which
 * [ReceiveDataImpl] reads. Numbers are little-endian; times of day go as hour and minute.
 *
 * Files go as a start frame ([startSendDial] and the other start builders) naming the file's type,
 * size and checksum, then numbered packets of [PACKAGE_SIZE] bytes ([sendDialData]), then an end
 * frame.
 */
object CmdMergeImpl {
    private const val HEADER = 0xAB
    private const val CONTROL = 0x61
    private const val PHONE_TYPE = 0x47
    private const val HEART_MONITOR = 0x58
    private const val MEDICINE = 0x59
    private const val ALARM = 0x5A
    private const val QR_CODE = 0x6C
    private const val CALL = 0x6F
    private const val MESSAGE = 0x70
    private const val LYRIC = 0x72
    private const val FEMALE_HEALTH = 0x73
    private const val USER_NAME = 0x74
    private const val ALTITUDE = 0x7B
    private const val GPS_SYNC = 0x7D
    private const val MOTION_GAME = 0x7E
    private const val MUSIC = 0x7F
    private const val BOOK = 0x80
    private const val RECORD = 0x82
    private const val SUPPORT = 0x85
    private const val MAP = 0x86
    private const val LOCATION = 0x87
    private const val BT_STATE = 0x88
    private const val WORSHIP = 0x89
    private const val STOCK = 0x8A
    private const val TRANSLATE = 0x8B
    private const val SPEECH = 0x8C
    private const val ALBUM_END = 0x8D
    private const val FILE_START = 0xC8
    private const val FILE_DATA = 0xC9
    private const val FILE_END = 0xCA
    private const val RECORD_START = 0xCB
    private const val RECORD_SIZE = 0xCC
    private const val BLE_NAME = 0x3A
    private const val UNBIND = 0x62
    private const val COORDINATES = 0x8E
    private const val INFORMATION = 0x8F
    private const val GPS_REPAIR = 0x90
    private const val AGPS_DATA = 0x91
    private const val AGPS_START = 0x92
    private const val AGPS_END = 0x93
    private const val SCHEDULE = 0x94
    private const val FILE_BIG_DATA = 0xCF

    /** Data bytes in one file packet. */
    const val PACKAGE_SIZE = 230

    /** File types named in the start frame, as PushRyDataHelper tells them apart. */
    private const val FILE_CONTACT = 2
    private const val FILE_MUSIC = 3
    private const val FILE_GAME = 4
    private const val FILE_NUCLEIC = 5
    private const val FILE_GPS = 6
    private const val FILE_ALBUM = 7
    private const val FILE_BOOK = 8
    private const val FILE_CHARACTER = 9
    private const val FILE_LRC = 11
    private const val FILE_LOG = 12
    private const val FILE_NAV = 13
    private const val FILE_THEME = 14

    private var pushData: ByteArray? = null
    private var agpsData: ByteArray? = null
    private var nextPackage = 0

    private fun frame(cmd: Int, ctrl: Int, payload: ByteArray = ByteArray(0)): ByteArray {
        val length = minOf(payload.size, 255)
        val frame = ByteArray(length + 5)
        frame[0] = HEADER.toByte()
        frame[1] = cmd.toByte()
        frame[2] = ctrl.toByte()
        frame[3] = length.toByte()
        System.arraycopy(payload, 0, frame, 4, length)
        var sum = 0
        for (i in 0 until length) sum += payload[i]
        frame[frame.size - 1] = sum.toByte()
        return frame
    }

    private fun write(cmd: Int, vararg values: Int): ByteArray = frame(cmd, BLE_CTRL_WRITE, bytes(*values))

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    private fun u16(value: Int) = bytes(value, value shr 8)

    private fun u32(value: Int) = bytes(value, value shr 8, value shr 16, value shr 24)

    private fun flag(value: Boolean) = if (value) 1 else 0

    /** Minutes of the day as hour and minute. */
    private fun hourMinute(minutes: Int) = bytes(minutes / 60, minutes % 60)

    private fun text(value: String?, max: Int): ByteArray {
        val data = (value ?: "").toByteArray(Charsets.UTF_8)
        return if (data.size > max) data.copyOf(max) else data
    }

    /** Seconds of the local time now, and the zone in quarter hours. */
    private fun localTime(): ByteArray {
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        return u32((System.currentTimeMillis() / 1000).toInt() + offset) + bytes(offset / 900)
    }

    /** Asks for the watch's data of a command; the byte names the record, 0 the latest. */
    fun commonControlRead(cmd: Int): ByteArray = frame(cmd, BLE_CTRL_READ, bytes(0))

    /** Control codes: 0 rings the watch (find the watch), 0x21 shuts it down. */
    fun commonControlWrite(code: Int): ByteArray = write(CONTROL, code)

    fun setTime(cmd: Int): ByteArray = frame(cmd, BLE_CTRL_WRITE, localTime() + bytes(0))

    /** The time with a second zone, given in hours. */
    fun setDualTimeZone(cmd: Int, timezone: Float): ByteArray =
        frame(cmd, BLE_CTRL_WRITE, localTime() + bytes(1, (timezone * 4).toInt()))

    fun getSDCardSize(cmd: Int): ByteArray = commonControlRead(cmd)

    /** Sedentary (0x56) or drink-water (0x57) reminder: on, interval, start and end. */
    fun setCommonNotify(cmd: Int, data: CommonSetEntity): ByteArray {
        val on = if (cmd == 0x56) data.longSitStatue else data.drinkwaterStatue
        return frame(cmd, BLE_CTRL_WRITE, bytes(on, data.notifyRate) + hourMinute(data.stepStartTime) + hourMinute(data.stepEndTime))
    }

    fun noDisturb(cmd: Int, open: Boolean): ByteArray = write(cmd, flag(open))

    fun setSynsHeat(type: Int, data: CommonSetEntity): ByteArray = write(HEART_MONITOR, type, data.heartRateFunc)

    /** Raise-to-wake: on, then start and end in minutes of the day. */
    fun handScreenOn(cmd: Int, open: Boolean, startTime: Int, endTime: Int): ByteArray =
        frame(cmd, BLE_CTRL_WRITE, bytes(flag(open), 0) + hourMinute(startTime) + hourMinute(endTime))

    /**
     * Four alarm slots after a count: on, type (0 for an empty slot), week days in the watch's
     * order, hour and minute. Alarms past the fourth are not sent.
     */
    fun setAlarmClock(list: List<AlarmClockInfo>): ByteArray {
        val payload = ByteArray(21)
        val count = minOf(list.size, 4)
        payload[0] = count.toByte()
        for (i in 0 until count) {
            val alarm = list[i]
            val type = if (alarm.type != 0) alarm.type else 1
            bytes(flag(alarm.isAlarmState), type, AlarmCycleImpl.getRYAlarmCycle(alarm.alarmCycle),
                alarm.alarmTime / 3600, alarm.alarmTime % 3600 / 60).copyInto(payload, 1 + i * 5)
        }
        return frame(ALARM, BLE_CTRL_WRITE, payload)
    }

    fun getAlarmClock(): ByteArray = commonControlRead(ALARM)

    fun syncSleepData(): ByteArray = commonControlRead(0x4F)

    /** The sleep of the day type days back. */
    fun syncSleepData(type: Int): ByteArray = frame(0x4F, BLE_CTRL_READ, bytes(type))

    fun realTimeECG(cmd: Int, open: Boolean): ByteArray = write(cmd, flag(open))

    fun setFemaleHealthCmd(openPeriod: Int, periodInDays: Int, shortestCycle: Int, longestCycle: Int, lastPeriodTime: Long,
                           remindperiodBeforeTime: Date, ovulationSwitch: Int, ausing: Long): ByteArray {
        val remind = Calendar.getInstance()
        remind.time = remindperiodBeforeTime
        return frame(FEMALE_HEALTH, BLE_CTRL_WRITE, bytes(openPeriod, periodInDays, shortestCycle, longestCycle) +
                u32(lastPeriodTime.toInt()) + bytes(remind[Calendar.HOUR_OF_DAY], remind[Calendar.MINUTE], ovulationSwitch) +
                u32(ausing.toInt()))
    }

    private fun weather(data: SyncWeatherData) =
        bytes(WeatherTypeImpl.getWeatherType(data.weatherType), data.tempData, data.highestTemp, data.minimumTemp, data.humidity)

    fun setRealWeather(cmd: Int, data: SyncWeatherData): ByteArray = frame(cmd, BLE_CTRL_WRITE, weather(data))

    /** Up to seven days, after their count. */
    fun setForecastWeather(cmd: Int, data: List<SyncWeatherData>): ByteArray {
        var payload = bytes(minOf(data.size, 7))
        for (day in data.take(7)) payload += weather(day)
        return frame(cmd, BLE_CTRL_WRITE, payload)
    }

    fun setHourFormat(cmd: Int, value: Boolean): ByteArray = write(cmd, flag(value))

    fun setUnitFormat(cmd: Int, isKm: Boolean): ByteArray = write(cmd, flag(isKm))

    fun setLanguage(cmd: Int, language: Int): ByteArray = write(cmd, LanguageTypeImpl.getLanguageType(language))

    fun setTargetSteps(cmd: Int, steps: Int): ByteArray = frame(cmd, BLE_CTRL_WRITE, u32(steps))

    fun setPhoneType(): ByteArray = write(PHONE_TYPE, 0)

    fun setTakePhoto(cmd: Int, open: Boolean): ByteArray = write(cmd, flag(open))

    fun setAltitude(altitude: Long?): ByteArray = frame(ALTITUDE, BLE_CTRL_WRITE, u32((altitude ?: 0L).toInt()))

    fun syncData(): ByteArray = commonControlRead(0x69)

    fun receiveSportRecord(): ByteArray = commonControlRead(0x50)

    fun sendUserInfo(cmd: Int, sex: Int, weight: Int, high: Int, age: Int, step: Int, targetStep: Int, measure: Int): ByteArray =
        frame(cmd, BLE_CTRL_WRITE, bytes(sex, weight, high, age, step) + u32(targetStep) + bytes(measure))

    fun sendUserName(name: String?): ByteArray = frame(USER_NAME, BLE_CTRL_WRITE, text(name, 32))

    /**
     * A notification, call or SMS: the watch's message type, the title, a zero byte and the text,
     * cut to fit one frame. Null when there is nothing to show.
     */
    fun sendMessage(type: Int, content: String?, content1: String?): ByteArray? {
        if (content.isNullOrEmpty() && content1.isNullOrEmpty()) return null
        val title = text(content, 64)
        val body = text(content1, 250 - title.size)
        return frame(MESSAGE, BLE_CTRL_WRITE, bytes(MessageIdImpl.translateMessageId(type)) + title + bytes(0) + body)
    }

    fun handUpPhone(type: Int): ByteArray = write(CALL, type)

    fun sendLyricMessage(lyric: String?, album: String?, current: Int, totality: Int): ByteArray? {
        if (lyric.isNullOrEmpty() && album.isNullOrEmpty()) return null
        val name = text(album, 60)
        return frame(LYRIC, BLE_CTRL_WRITE, u16(current) + u16(totality) + name + bytes(0) + text(lyric, 180 - name.size))
    }

    fun createMotionGame(status: Int): ByteArray = write(MOTION_GAME, status)

    fun pushQRCode(index: Int, qr: String?): ByteArray = frame(QR_CODE, BLE_CTRL_WRITE, bytes(index) + text(qr, 250))

    /** The medicine reminder: on, week days, then three times "HH:mm" (missing ones as 0:00). */
    fun getMedicineByte(info: MedicineInfo): ByteArray {
        var payload = bytes(flag(info.isState), AlarmCycleImpl.getRYAlarmCycle(info.medicineCycle))
        for (i in 0 until 3) {
            val time = info.times?.getOrNull(i)?.split(":")
            payload += if (time != null && time.size == 2) bytes(time[0].trim().toInt(), time[1].trim().toInt()) else bytes(0, 0)
        }
        return frame(MEDICINE, BLE_CTRL_WRITE, payload)
    }

    fun creatBaseGPSData(cmd: Int, type: Int, mode: Int): ByteArray = write(cmd, type, mode)

    fun syncGPSData(data: GPSSportEntity): ByteArray = frame(GPS_SYNC, BLE_CTRL_WRITE, getGPSData(data))

    /** A GPS sport's values, as the GPS sync and the track picture carry them. */
    fun getGPSData(data: GPSSportEntity): ByteArray =
        bytes(data.sportType, data.sportHr, data.sportValid) + u32(data.sportTime) + u32(data.sportSteps) + u32(data.sportKcal) +
                u32(data.sportDistance) + u32(data.sportSpeed) + u16(data.sportCadence) + u16(data.sportStride)

    /** The header of a track picture: line colours, then the totals and the scale. */
    fun getOther(lineColor: List<Int>, totalSpotNumber: Int, totalDistance: Int, totalTime: Int, pixelLength: Int, merdian: Int,
                 paceLineWidth: Int): ByteArray {
        var payload = bytes(lineColor.size)
        for (color in lineColor) payload += u32(color)
        return payload + u32(totalSpotNumber) + u32(totalDistance) + u32(totalTime) + u16(pixelLength) + u16(merdian) + bytes(paceLineWidth)
    }

    fun sendIsSupport(isSupport: Int): ByteArray = write(SUPPORT, isSupport)

    fun sendTranslateContent(content: ByteArray): ByteArray = frame(TRANSLATE, BLE_CTRL_WRITE, content)

    fun sendSpeechRecognitionContent(content: ByteArray?, index: Int, totality: Int): ByteArray =
        frame(SPEECH, BLE_CTRL_WRITE, bytes(index, totality) + (content ?: ByteArray(0)))

    fun sendStock(total: Int, index: Int, code: String?, name: String?, price: String?, offSet: String?): ByteArray =
        frame(STOCK, BLE_CTRL_WRITE, bytes(total, index) + text(name, 60) + bytes(0) + text(code, 20) + bytes(0) +
                text(price, 20) + bytes(0) + text(offSet, 20))

    fun sendLocationAddress(address: ByteArray): ByteArray = frame(LOCATION, BLE_CTRL_WRITE, address)

    fun sendBtState(): ByteArray = write(BT_STATE, 1)

    fun sendMapInfo(index: Int, total: Int, radius: Int, message: Int, content: String?): ByteArray =
        frame(MAP, BLE_CTRL_WRITE, bytes(index, total, radius) + u32(message) + text(content, 240))

    fun sendWorshipTime(times: List<WorshipData>): ByteArray {
        var payload = bytes(0, times.size)
        for (time in times) payload += bytes(time.id) + u32(time.timestamp)
        return frame(WORSHIP, BLE_CTRL_WRITE, payload)
    }

    /** The direction in tenths of a degree. */
    fun sendWorshipDirection(direction: Float): ByteArray = frame(WORSHIP, BLE_CTRL_WRITE, bytes(1) + u16((direction * 10).toInt()))

    fun getMusic(): ByteArray = commonControlRead(MUSIC)

    fun getBook(): ByteArray = commonControlRead(BOOK)

    fun getSoundRecord(): ByteArray = commonControlRead(RECORD)

    private fun delete(cmd: Int, index: Int, name: String?) =
        frame(cmd, BLE_CTRL_WRITE, u16(index) + (name ?: "").toByteArray(Charsets.UTF_16LE))

    fun deleteMusic(index: Int, name: String?): ByteArray = delete(MUSIC, index, name)

    fun deleteBook(index: Int, name: String?): ByteArray = delete(BOOK, index, name)

    fun deleteRecord(index: Int, name: String?): ByteArray = delete(RECORD, index, name)

    fun startObtainRecord(name: String?): ByteArray = frame(RECORD_START, BLE_CTRL_WRITE, (name ?: "").toByteArray(Charsets.UTF_16LE))

    fun confirmRecordSize(size: Int): ByteArray = frame(RECORD_SIZE, BLE_CTRL_WRITE, u32(size))

    fun endAlbum(): ByteArray = write(ALBUM_END, 0)

    /**
     * Keeps the file for the packets that follow and builds its start frame: type, size, CRC-16
     * and, for named files, the name.
     */
    private fun startFile(type: Int, data: ByteArray, info: ByteArray = ByteArray(0)): ByteArray {
        pushData = data
        nextPackage = 0
        return frame(FILE_START, BLE_CTRL_WRITE, bytes(type) + u32(data.size) + u16(CommonUtils.crcTable(data)) + info.take(240).toByteArray())
    }

    fun startSendDial(data: ByteArray, index: Int): ByteArray = startFile(index, data)

    fun startSendContactDial(index: Int, data: ByteArray): ByteArray = startFile(FILE_CONTACT, data, bytes(index))

    fun startNucleic(data: ByteArray): ByteArray = startFile(FILE_NUCLEIC, data)

    fun startGame(data: ByteArray): ByteArray = startFile(FILE_GAME, data)

    fun startMusic(data: ByteArray, info: ByteArray): ByteArray = startFile(FILE_MUSIC, data, info)

    fun startAlbum(data: ByteArray, info: ByteArray): ByteArray = startFile(FILE_ALBUM, data, info)

    fun startNav(data: ByteArray, info: ByteArray): ByteArray = startFile(FILE_NAV, data, info)

    fun startBook(data: ByteArray, info: ByteArray): ByteArray = startFile(FILE_BOOK, data, info)

    fun startLrc(data: ByteArray, info: ByteArray): ByteArray = startFile(FILE_LRC, data, info)

    fun startCharacter(data: ByteArray): ByteArray = startFile(FILE_CHARACTER, data)

    fun startLog(data: ByteArray): ByteArray = startFile(FILE_LOG, data)

    fun startGPS(data: ByteArray): ByteArray = startFile(FILE_GPS, data)

    fun startThemeBG(index: Int, data: ByteArray): ByteArray = startFile(FILE_THEME, data, bytes(index))

    /**
     * The next packet of the file, numbered from 1: with isAdd 1 the sending goes back to packet
     * mPkg + 1 (mPkg counts the packets the watch already has). Null once every packet is sent.
     */
    private fun nextPacket(isAdd: Int, mPkg: Int, big: Boolean): ByteArray? {
        val data = pushData ?: return null
        if (isAdd == 1) nextPackage = mPkg
        val start = nextPackage * PACKAGE_SIZE
        if (start >= data.size) return null
        nextPackage++
        val chunk = data.copyOfRange(start, minOf(start + PACKAGE_SIZE, data.size))
        return if (big) frame(FILE_BIG_DATA, BLE_CTRL_WRITE, u32(nextPackage) + chunk)
        else frame(FILE_DATA, BLE_CTRL_WRITE, u16(nextPackage) + chunk)
    }

    fun sendDialData(isAdd: Int, mPkg: Int): ByteArray? = nextPacket(isAdd, mPkg, false)

    fun sendDialBigData(isAdd: Int, mPkg: Int): ByteArray? = nextPacket(isAdd, mPkg, true)

    /** Ends a file push; state 1 means the phone stops it. */
    fun endSendDialData(state: Int): ByteArray {
        pushData = null
        return write(FILE_END, state)
    }

    private fun color(colors: String?): Int = (colors ?: "0").removePrefix("#").toLong(16).toInt()

    /** The 17-byte header of a custom watch face: slot, colour, picture and preview sizes, picture count. */
    private fun faceHeader(position: Int, colors: String?, width: Int, height: Int, smallWidth: Int, smallHeight: Int, count: Int) =
        bytes(position) + u32(color(colors)) + u16(width) + u16(height) + u16(smallWidth) + u16(smallHeight) + bytes(count, 0, 0, 0)

    fun getDefaultByte(position: Int, colors: String?, width: Int, height: Int, smallWidth: Int, smallHeight: Int): ByteArray =
        faceHeader(position, colors, width, height, smallWidth, smallHeight, 1)

    fun getVedioByte(position: Int, colors: String?, width: Int, height: Int, smallWidth: Int, smallHeight: Int, count: Int): ByteArray =
        faceHeader(position, colors, width, height, smallWidth, smallHeight, count)

    fun getPhotoByte(position: Int, colors: String?, width: Int, height: Int, smallWidth: Int, smallHeight: Int, count: Int): ByteArray =
        faceHeader(position, colors, width, height, smallWidth, smallHeight, count)

    fun getLogByte(screenWidth: Int, screenHeight: Int, borderColor: Int): ByteArray =
        u16(screenWidth) + u16(screenHeight) + u32(borderColor)

    fun getThemeBGByte(screenWidth: Int, screenHeight: Int): ByteArray = u16(screenWidth) + u16(screenHeight)
    fun unbind(): ByteArray = write(UNBIND, 1)

    /** A new name for the watch; the watch answers with its name. */
    fun modifyBleName(name: ByteArray): ByteArray = frame(BLE_NAME, BLE_CTRL_WRITE, name)

    /** The phone's place for the watch: its zone in hours, then latitude and longitude as doubles. */
    fun sendLocation(zone: Int, latitude: Double, longitude: Double): ByteArray {
        val lat = java.lang.Double.doubleToLongBits(latitude)
        val lon = java.lang.Double.doubleToLongBits(longitude)
        return frame(COORDINATES, BLE_CTRL_WRITE, bytes(zone) + ByteArray(8) { (lat shr (8 * it)).toByte() } +
                ByteArray(8) { (lon shr (8 * it)).toByte() })
    }

    /** One news item or a part of it: the count, the item, the category, the header size and the text. */
    fun sendInformation(valueCount: Int, typeId: Int, start: Int, info: ByteArray, headSize: Int): ByteArray =
        frame(INFORMATION, BLE_CTRL_WRITE, bytes(valueCount, typeId, start) + u16(headSize) + info.take(240).toByteArray())

    /** Asks the watch again for the GPS track packet at this offset. */
    fun sendRepairGPSData(offset: Int): ByteArray = frame(GPS_REPAIR, BLE_CTRL_WRITE, u32(offset))

    /** Keeps the GPS assistance file for the chunks the watch asks for and tells the watch its size. */
    fun startGPSBle(data: ByteArray): ByteArray {
        agpsData = data
        return frame(AGPS_START, BLE_CTRL_WRITE, u32(data.size))
    }

    /** The chunk of the GPS assistance file the watch asked for: from offset, at most max bytes. */
    fun sendGPSBLE(offset: Int, max: Int): ByteArray? {
        val data = agpsData ?: return null
        if (offset < 0 || offset >= data.size) return null
        val end = minOf(data.size, offset + minOf(max, 240))
        return frame(AGPS_DATA, BLE_CTRL_WRITE, u32(offset) + data.copyOfRange(offset, end))
    }

    fun endGPSBLE(size: Int): ByteArray {
        agpsData = null
        return frame(AGPS_END, BLE_CTRL_WRITE, u32(size))
    }

    fun startSendSuperBigData(data: ByteArray, type: Int): ByteArray = startFile(type, data)

    /** A camera preview picture, sent as a file of the type its first byte names. */
    fun startCameraPreview(data: ByteArray, typeByte: ByteArray): ByteArray = startFile(typeByte[0].toInt() and 0xFF, data)

    /** A schedule: added (0) with its id, type, start (seconds), title and details, or deleted (1) by id. */
    fun addSchedule(bean: ScheduleBean): ByteArray {
        val title = text(bean.title, 60)
        return frame(SCHEDULE, BLE_CTRL_WRITE, bytes(0) + u16(bean.id) + bytes(bean.type) + u32(bean.startTime.toInt()) +
                title + bytes(0) + text(bean.details, 180 - title.size))
    }

    fun deleteSchedule(id: Int): ByteArray = frame(SCHEDULE, BLE_CTRL_WRITE, bytes(1) + u16(id))
}
