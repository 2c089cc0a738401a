package com.velraro.ble.remote

/**
 * Follows the link to the watch: connected, failed, lost, and services found (ready for commands).
 */
interface BleConnectionListener {
    fun onConnectionSuccess()
    fun onConnectionFail()
    fun disConnection()
    fun discoveredServices()
}
