/*
 * Immutable value pairing a heart rate reading with its time.
 */
package com.velraro.ble.bean

data class AutoHeartBean (val heartRate : Int, val time : Long)
