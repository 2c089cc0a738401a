/*
 * Chooses which android.util.Log method BtSDKLog calls; it filters nothing.
 */
package lib.tjd.tjd_sdk_lib.log;

public enum BtSDKLogLevel {
    LEVEL_Verbose,
    LEVEL_Debug,
    LEVEL_Info,
    LEVEL_Warn,
    LEVEL_Error
}
