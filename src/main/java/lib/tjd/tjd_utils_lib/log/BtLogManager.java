package lib.tjd.tjd_utils_lib.log;

import android.util.Log;

/**
 * Log of the TJD stack: log for its general steps, logBle for the bytes on the link.
 */
public class BtLogManager {

    private static final String TAG = "TJD_SDK";

    private BtLogManager() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logBle(String msg) {
        Log.d(TAG + "_BLE", msg);
    }
}
