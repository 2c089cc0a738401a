package com.velraro.ble.bean

/**
 * Steps and calories of one segment, between two times in seconds.
 */
data class SegmentStepBean(val step: Int, val calories: Int, val startTime: Long, val endTime: Long)
