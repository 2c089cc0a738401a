/*
 * Formats location fixes as one-line log text: the short form gives latitude and longitude, and
 * the AMap form adds accuracy, provider and fix time to it.
 */
package com.syrenor.mactivepro.util.map;

import android.location.Location;

import com.amap.api.location.AMapLocation;

/** A location fix as a line for the log. */
public class Utils {

    public static String getLocationStr(AMapLocation location) {
        // Null input gives null rather than text, here and in the short form.
        if (location == null) return null;
        return getLocationStrShort(location) + " accuracy: " + location.getAccuracy()
                + " provider: " + location.getProvider() + " time: " + location.getTime();
    }

    public static String getLocationStrShort(Location location) {
        if (location == null) return null;
        return "latitude: " + location.getLatitude() + " longitude: " + location.getLongitude();
    }
}
