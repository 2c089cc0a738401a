/*
 * Immutable message record of name, phone and content strings plus a Long time.
 */
package com.velraro.ble.bean

data class MessageBean(val name: String, val phone: String, val time: Long, val content: String)
