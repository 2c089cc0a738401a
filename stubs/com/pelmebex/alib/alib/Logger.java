/* Stand-in for the MgMobi short-play SDK's logger (com.pelmebex.alib; not served), written from the app's calls. */
package com.pelmebex.alib.alib;

import android.util.Log;

public class Logger {
    private static final String TAG = "alib";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
