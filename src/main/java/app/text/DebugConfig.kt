package app.text

/**
 * Debug switch of the velraro BLE stack. BleApplication.setDebugEnable sets debugEnable; the
 * helper's pieces read it under the names debug, enabled and isDebug.
 */
object DebugConfig {

    @JvmStatic
    var debugEnable = false

    val debug: Boolean
        get() = debugEnable

    val enabled: Boolean
        get() = debugEnable

    val isDebug: Boolean
        get() = debugEnable
}
