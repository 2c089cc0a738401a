/*
 * isLocationEnabled reports the location switch, and the two list methods turn map points into one
 * text track. Both list methods share append, which writes each point with six decimals and joins
 * points with ';'. An empty list gives "".
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/** the phone's location switch and the text form of a run's track */
public class GPSUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the satellite provider or the network provider being on counts as enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** a GaoDe track as "lat,lng;lat,lng;…" */
    public static String getGpsList(List<com.amap.api.maps.model.LatLng> points) {
        StringBuilder sb = new StringBuilder();
        for (com.amap.api.maps.model.LatLng p : points) {
            append(sb, p.latitude, p.longitude);
        }
        return sb.toString();
    }

    /** a Google track as "lat,lng;lat,lng;…" */
    public static String getGpsList2(List<com.google.android.gms.maps.model.LatLng> points) {
        StringBuilder sb = new StringBuilder();
        for (com.google.android.gms.maps.model.LatLng p : points) {
            append(sb, p.latitude, p.longitude);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, double latitude, double longitude) {
        // A separator goes before every point except the first, so the text never ends with ';'.
        if (sb.length() > 0) {
            sb.append(';');
        }
        // Locale.US keeps '.' as the decimal mark, since a comma locale would clash with the ','
        // between latitude and longitude. For example, (22.5, 113.9) becomes
        // "22.500000,113.900000".
        sb.append(String.format(Locale.US, "%.6f,%.6f", latitude, longitude));
    }
}
