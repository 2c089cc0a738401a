/*
 * Immutable clock reminder storing id, hour, minute, a one-time flag and seven per-day flags as
 * Ints.
 */
package com.velraro.ble.bean

data class ClockReminderBean(val id: Int, val enable: Int, val hour: Int, val min: Int,
                             val oneTimeEnable: Int, val day1Enable: Int, val day2Enable: Int, val day3Enable: Int, val day4Enable: Int,
                             val day5Enable: Int, val day6Enable: Int, val day7Enable: Int)
