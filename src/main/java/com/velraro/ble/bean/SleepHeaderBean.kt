package com.velraro.ble.bean

/**
 * The summary record of one night, as the watch sends it before that night's stages.
 */
data class SleepHeaderBean(
    val statisticTime: Long,
    val startSleepHour: Int,
    val startSleepMinute: Int,
    val endSleepHour: Int,
    val endSleepMinute: Int,
    val totalTimes: Int,
    val deepSleepTimes: Int,
    val lightSleepTimes: Int,
    val wakeupTimes: Int
)
