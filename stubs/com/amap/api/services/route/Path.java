/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: a route is the straight path between its points, no server. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

/** The straight path from start to end: its great-circle length, and the time at the mode's speed. */
public class Path {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final long duration;

    Path(RouteSearch.FromAndTo ft, float speed) {
        polyline = Arrays.asList(ft.from, ft.to);
        double lat1 = Math.toRadians(ft.from.getLatitude()), lat2 = Math.toRadians(ft.to.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(ft.to.getLongitude() - ft.from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        distance = (float) (2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a))));
        duration = Math.round(distance / speed);
    }

    /** In metres. */
    public float getDistance() { return distance; }

    /** In seconds. */
    public long getDuration() { return duration; }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
