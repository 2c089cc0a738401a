package com.velraro.ble.bean

/**
 * An incoming call: caller, number, time in seconds and call type.
 */
data class IncomingCallNotificationBean(val name: String, val phone: String, val time: Long, val type: Int)
