package lib.ble.core.util

import android.util.Log
import app.text.DebugConfig

/**
 * Log of the velraro BLE stack, on while BleApplication.setDebugEnable(true) is in force.
 */
object LogUtil {

    val enabled: Boolean
        get() = DebugConfig.debugEnable

    fun i(msg: String) {
        if (enabled) Log.i("yy", msg)
    }
}
