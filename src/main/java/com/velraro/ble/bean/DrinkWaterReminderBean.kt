/*
 * Immutable value holder for a reminder setting: an Int enable flag, a start/end hour-minute
 * window, an interval, and a separate not-disturb hour-minute window.
 */
package com.velraro.ble.bean

data class DrinkWaterReminderBean(
    val enable: Int,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val interval: Int,
    val notDisturbStartHour: Int,
    val notDisturbStartMin: Int,
    val notDisturbEndHour: Int,
    val notDisturbEndMin: Int
)
