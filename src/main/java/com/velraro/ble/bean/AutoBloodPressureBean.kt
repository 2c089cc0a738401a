/*
 * Immutable value holding low and high blood pressure with a time.
 */
package com.velraro.ble.bean

data class AutoBloodPressureBean(val lowBloodPressure: Int, val highBloodPressure: Int, val time: Long)
