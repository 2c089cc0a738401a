/*
 * Both methods walk a list of points and add up the line distance of each neighbouring pair.
 * Google points are first converted into AMap points, so AMapUtils measures every segment. A null
 * list, an empty list or a single point gives 0.
 */
package com.syrenor.mactivepro.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Track lengths for the sport screens: the sum of the straight pieces between successive points,
 * in metres, for AMap and for Google points.
 */
public class MapUtil {

    public static float calDistance(List<LatLng> points) {
        float distance = 0;
        if (points == null) return distance;
        // Starting at 1 pairs each point with the one before it. Three points give two segments,
        // from 0 to 1 and from 1 to 2.
        for (int i = 1; i < points.size(); i++) {
            distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        return distance;
    }

    public static double calGoogleDistance(List<com.google.android.gms.maps.model.LatLng> points) {
        double distance = 0;
        if (points == null) return distance;
        for (int i = 1; i < points.size(); i++) {
            distance += calculateLineDistance(points.get(i - 1), points.get(i));
        }
        return distance;
    }

    public static double calculateLineDistance(com.google.android.gms.maps.model.LatLng from,
                                               com.google.android.gms.maps.model.LatLng to) {
        // Copies the coordinates into AMap points because AMapUtils only takes its own LatLng
        // type. The float result is widened to double.
        return AMapUtils.calculateLineDistance(new LatLng(from.latitude, from.longitude),
                new LatLng(to.latitude, to.longitude));
    }
}
