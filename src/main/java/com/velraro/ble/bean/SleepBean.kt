package com.velraro.ble.bean

/**
 * One night: the summary of its header and the stages that fall in its window.
 */
data class SleepBean(
    val statisticTime: Long,
    val startSleepHour: Int,
    val startSleepMinute: Int,
    val endSleepHour: Int,
    val endSleepMinute: Int,
    val totalTimes: Int,
    val deepSleepTimes: Int,
    val lightSleepTimes: Int,
    val wakeupTimes: Int,
    val sleepDetailList: List<SleepDetailBean>
)
