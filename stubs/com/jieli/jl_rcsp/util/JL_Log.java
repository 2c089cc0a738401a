/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.util;

import android.util.Log;

public class JL_Log {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
