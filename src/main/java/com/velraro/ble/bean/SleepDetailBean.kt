package com.velraro.ble.bean

/**
 * One sleep stage between two times in seconds.
 */
data class SleepDetailBean(val startTime: Long, val endTime: Long, val sleepType: Int)
