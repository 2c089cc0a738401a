/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Moves a marker along points, one point a step, so that the whole line takes the total duration. */
public class MovingPointOverlay {
    public interface MoveListener {
        /** @param distance metres left to go */
        void move(double distance);
    }

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalMs = 10000;
    private int index;
    private MoveListener listener;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        index = 0;
        if (!points.isEmpty()) marker.setPosition(points.get(0));
    }

    /** @param seconds the time for the whole line */
    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public void startSmoothMove() {
        handler.removeCallbacksAndMessages(null);
        if (points.size() < 2) return;
        long step = Math.max(1, totalMs / (points.size() - 1));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index >= points.size() - 1) return;
                index++;
                marker.setPosition(points.get(index));
                if (listener != null) listener.move(distanceLeft());
                if (index < points.size() - 1) handler.postDelayed(this, step);
            }
        }, step);
    }

    private double distanceLeft() {
        double d = 0;
        for (int i = index; i < points.size() - 1; i++) d += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        return d;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public int getIndex() {
        return index;
    }
}
