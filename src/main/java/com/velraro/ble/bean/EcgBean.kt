/*
 * Immutable pair of an Int ecg value and the Long time it belongs to.
 */
package com.velraro.ble.bean

data class EcgBean(val ecg: Int, val time: Long)
