/*
 * One timestamped record of heart rate, step and distance values.
 */
package com.velraro.ble.bean

data class SportDetailBean(
    val time: Long,
    val heartRate: Int,
    val step: Int,
    val distance: Int
)
