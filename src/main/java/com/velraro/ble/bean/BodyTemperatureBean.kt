/*
 * Immutable value pairing a float temperature reading with its time.
 */
package com.velraro.ble.bean

data class BodyTemperatureBean (val temperature : Float, val time : Long)
