/*
 * Immutable value pairing a blood oxygen reading with its time.
 */
package com.velraro.ble.bean

data class AutoBloodOxygenBean(val bloodOxygen: Int, val time: Long)
