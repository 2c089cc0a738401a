/*
 * Immutable device description: numeric identifiers, dial shape and size, plus firmware and
 * protocol version strings.
 */
package com.velraro.ble.bean

data class DeviceInfoBean(val projectIndex: Int, val source: Int, val model: String,
                          val area: Int, val dialShape: Int, val dialWidth: Int, val dialHeight: Int,
                          val firmwareVersion: String, val protocolVersion: String)
