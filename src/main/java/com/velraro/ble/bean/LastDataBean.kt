/*
 * Immutable snapshot of twelve health and activity readings; every field is Int except
 * bodyTemperature, a Float.
 */
package com.velraro.ble.bean

data class LastDataBean(
    val step: Int,
    val sleepTime: Int,
    val ecg: Int,
    val heartRate: Int,
    val bloodOxygen: Int,
    val bloodHighPressure: Int,
    val bloodLowPressure: Int,
    val sportType: Int,
    val distance: Int,
    val totalCalorie: Int,
    val totalDistance: Int,
    val bodyTemperature: Float
)
