/*
 * Immutable holder of an Int enable flag and one start/end hour-minute window.
 */
package com.velraro.ble.bean

data class HandScreenBean(
    val enable: Int,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int
)
