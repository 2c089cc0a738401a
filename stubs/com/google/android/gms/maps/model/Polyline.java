/* Stand-in for Google Maps (com.google.android.gms.maps), written from the app's calls: a plain map, no tiles, no server. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final GoogleMap map;
    private final List<LatLng> points;
    private int color;
    private float width;
    private boolean geodesic;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() { return points; }

    public int getColor() { return color; }

    public void setColor(int color) {
        this.color = color;
        map.redraw();
    }

    public float getWidth() { return width; }

    public void setWidth(float width) {
        this.width = width;
        map.redraw();
    }

    /**
     * This stub keeps the flag but draws straight lines, whereas Google Maps draws each segment
     * along a great circle.
     */
    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public void remove() {
        map.remove(this);
    }
}
