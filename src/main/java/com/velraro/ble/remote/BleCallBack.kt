package com.velraro.ble.remote

/**
 * Receives one result of a BleApi call.
 */
fun interface BleCallBack<T> {
    fun result(t: T)
}
