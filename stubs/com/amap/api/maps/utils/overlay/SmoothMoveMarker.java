/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

/** A marker of its own that moves along points, as MovingPointOverlay does. */
public class SmoothMoveMarker {
    private final AMap map;
    private BitmapDescriptor descriptor;
    private Marker marker;
    private MovingPointOverlay overlay;
    private int seconds = 10;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    public void setPoints(List<LatLng> points) {
        if (points.isEmpty()) return;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(descriptor).position(points.get(0)));
            overlay = new MovingPointOverlay(map, marker);
            overlay.setTotalDuration(seconds);
        }
        overlay.setPoints(points);
    }

    public void setTotalDuration(int seconds) {
        this.seconds = seconds;
        if (overlay != null) overlay.setTotalDuration(seconds);
    }

    public void startSmoothMove() {
        if (overlay != null) overlay.startSmoothMove();
    }
}
