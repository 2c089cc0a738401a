/*
 * Notification data; content alone is a var, still counted in equality.
 */
package com.velraro.ble.bean

data class ThirdAppNotificationBean(
    val appIndex: Int,
    val sendUser: String,
    val time: Long,
    var content: String
)
