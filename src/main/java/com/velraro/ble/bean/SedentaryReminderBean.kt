package com.velraro.ble.bean

/**
 * The drink-water reminder's fields and the step count under which sitting counts as sedentary.
 */
data class SedentaryReminderBean(
    val enable: Int,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val interval: Int,
    val notDisturbStartHour: Int,
    val notDisturbStartMin: Int,
    val notDisturbEndHour: Int,
    val notDisturbEndMin: Int,
    val stepThreshold: Int
)
