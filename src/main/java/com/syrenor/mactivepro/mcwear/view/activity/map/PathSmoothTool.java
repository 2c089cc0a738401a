package com.syrenor.mactivepro.mcwear.view.activity.map;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a recorded track: each pass moves every inner point to the mean of itself and its two
 * neighbours; the intensity is the number of passes. The first and last points stay.
 */
public class PathSmoothTool {
    private int mIntensity = 3;

    public void setIntensity(int intensity) {
        mIntensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> points) {
        if (points == null || points.size() < 3) return points;
        List<LatLng> result = new ArrayList<>(points);
        for (int pass = 0; pass < mIntensity; pass++) {
            List<LatLng> next = new ArrayList<>(result.size());
            next.add(result.get(0));
            for (int i = 1; i < result.size() - 1; i++) {
                LatLng a = result.get(i - 1), b = result.get(i), c = result.get(i + 1);
                next.add(new LatLng((a.latitude + b.latitude + c.latitude) / 3,
                        (a.longitude + b.longitude + c.longitude) / 3));
            }
            next.add(result.get(result.size() - 1));
            result = next;
        }
        return result;
    }
}
