/*
 * Reports whether the active network is connected, treating a missing ConnectivityManager as
 * offline.
 */
package com.syrenor.mactivepro.libnetwork.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

/**
 * The phone's network state.
 */
public class NetworkUtils {

    /** true when a network is connected */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which also reads as
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
