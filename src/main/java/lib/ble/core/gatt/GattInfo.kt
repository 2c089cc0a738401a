package lib.ble.core.gatt

import java.util.UUID

/**
 * The GATT layout of the velraro watches. One characteristic can carry several jobs: a read gives
 * one record and its notifications another (the data characteristic of the notify-upload service
 * reads the last data and notifies the watch's commands), so several names below share one UUID.
 */
object GattInfo {

    private fun uuid16(short: Int): UUID =
        UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", short))

    private fun vendor(short: Int): UUID =
        UUID.fromString(String.format("6e40%04x-b5a3-f393-e0a9-e50e24dcca9e", short))

    /** Client characteristic configuration: turns notifications on and off. */
    @JvmField val DEFAULT_NOTIFY_ENABLE_DESCRIPTOR: UUID = uuid16(0x2902)

    /** Battery: read once, or notified when the level changes. */
    @JvmField val DEFAULT_SERVICE: UUID = uuid16(0x180F)
    @JvmField val INT_ONCE_SERVICE: UUID = DEFAULT_SERVICE
    @JvmField val DEFAULT_CHARACTERISTIC: UUID = uuid16(0x2A19)
    @JvmField val INT_ONCE_CHARACTERISTIC: UUID = DEFAULT_CHARACTERISTIC
    @JvmField val INT_NOTIFY_CHAR: UUID = DEFAULT_CHARACTERISTIC

    /** Device information: name, software version, hardware version. */
    @JvmField val INFO_SERVICE: UUID = uuid16(0x180A)
    @JvmField val DEVICE_NAME_CHAR: UUID = uuid16(0x2A24)
    @JvmField val VALUE_CHARACTERISTIC: UUID = DEVICE_NAME_CHAR
    @JvmField val SOFTWARE_VERSION_CHAR: UUID = uuid16(0x2A28)
    @JvmField val STRING_ONCE_CHARACTERISTIC: UUID = SOFTWARE_VERSION_CHAR
    @JvmField val pollService: UUID = INFO_SERVICE
    @JvmField val pollCharacteristic: UUID = uuid16(0x2A27)
    @JvmField val STRING_VALUE_CHARACTERISTIC: UUID = pollCharacteristic

    /** Records the watch uploads. */
    @JvmField val NOTIFY_UPLOAD_SERVICE: UUID = vendor(0x0100)
    /** Reads the device info record (43 bytes); notifies the sleep history. */
    @JvmField val SLEEP_INFO_CHAR: UUID = vendor(0x0101)
    @JvmField val DEVICE_INFO_CHARACTERISTIC: UUID = SLEEP_INFO_CHAR
    /** Reads the dial id; notifies the segment steps and the watch's stop of a dial push. */
    @JvmField val SEGMENT_STEPS_MEASUREMENT: UUID = vendor(0x0102)
    @JvmField val SEGMENT_STEP_CHAR: UUID = SEGMENT_STEPS_MEASUREMENT
    @JvmField val INT_VALUE_CHARACTERISTIC: UUID = SEGMENT_STEPS_MEASUREMENT
    /** Reads the protocol version; notifies the total steps. */
    @JvmField val TOTAL_STEPS_MEASUREMENT: UUID = vendor(0x0103)
    @JvmField val TOTAL_STEP_CHAR: UUID = TOTAL_STEPS_MEASUREMENT
    @JvmField val TEXT_VALUE_CHARACTERISTIC: UUID = TOTAL_STEPS_MEASUREMENT
    /** Reads the last data; notifies the watch's commands (sport, find phone, camera, time, body temperature). */
    @JvmField val NOTIFY_UPLOAD_CHARACTERISTIC: UUID = vendor(0x0104)
    @JvmField val LAST_DATA_CHARACTERISTIC: UUID = NOTIFY_UPLOAD_CHARACTERISTIC
    @JvmField val COMMAND_CHAR: UUID = NOTIFY_UPLOAD_CHARACTERISTIC
    /** Notifies the automatic heart rate history. */
    @JvmField val AUTO_HEART: UUID = vendor(0x0105)
    @JvmField val AUTO_HEART_CHAR: UUID = AUTO_HEART

    /** Settings the app writes, and the larger pushes. */
    @JvmField val SEDENTARY_SERVICE: UUID = vendor(0x0200)
    @JvmField val sedentaryService: UUID = SEDENTARY_SERVICE
    @JvmField val MAIN_SERVICE: UUID = SEDENTARY_SERVICE
    @JvmField val TIME_SYNC_SERVICE: UUID = SEDENTARY_SERVICE
    /** Setting commands (first byte the command id); notifies the blood pressure history. */
    @JvmField val SEDENTARY_MEASUREMENT_CHARACTERISTIC: UUID = vendor(0x0201)
    @JvmField val CONTROL_CHAR: UUID = SEDENTARY_MEASUREMENT_CHARACTERISTIC
    /** Framed pushes (command, total, index, data); notifies the blood oxygen history. */
    @JvmField val TIME_SYNC_CHARACTERISTIC: UUID = vendor(0x0202)
    @JvmField val SETTING_CHAR: UUID = TIME_SYNC_CHARACTERISTIC
    @JvmField val AUTO_BLOOD_OXYGEN: UUID = TIME_SYNC_CHARACTERISTIC
    /** Notifies the ECG values. */
    @JvmField val ECG_MEASUREMENT_CHARACTERISTIC: UUID = vendor(0x0203)
    @JvmField val ECG_CHAR: UUID = ECG_MEASUREMENT_CHARACTERISTIC

    /** Switch to the bootloader for a firmware update. */
    @JvmField val dfuOtaService: UUID = vendor(0x0300)
    @JvmField val DFU_OTA_CHARACTERISTIC: UUID = vendor(0x0301)
    @JvmField val CONFIRM_CHAR: UUID = DFU_OTA_CHARACTERISTIC
}
