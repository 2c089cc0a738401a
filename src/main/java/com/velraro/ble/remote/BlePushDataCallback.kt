package com.velraro.ble.remote

/**
 * Follows a file push (dial, custom dial background): start, progress in percent, end or error.
 */
interface BlePushDataCallback {
    fun onPushDataStart()
    fun onPushDataProgress(progress: Int)
    fun onPushDataComplete()
    fun onPushDataError(error: String)
}
