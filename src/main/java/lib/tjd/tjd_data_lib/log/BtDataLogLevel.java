package lib.tjd.tjd_data_lib.log;

/**
 * Selects which android.util.Log method BtDataLog uses; LEVEL_Error is the default.
 */
public enum BtDataLogLevel {
    LEVEL_Verbose,
    LEVEL_Debug,
    LEVEL_Info,
    LEVEL_Warn,
    LEVEL_Error
}
