/*
 * Checks the currently active network and reports whether it declares internet capability.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkStateUtil {

    /** whether the phone has a network that reaches the internet */
    public static boolean isNetworkAvailableAndConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // The INTERNET capability only says the network claims to reach the internet, not that a
        // connection has been validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
