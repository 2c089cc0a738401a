/*
 * Collects track points in two separate lists, one per map library, keeping the order in which
 * they are added. getPathline and getPathlineGoogle return the lists themselves, not copies.
 */
package com.syrenor.mactivepro.entity;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The track of a phone-GPS run: AMap points (addpoint) or Google points (addpoint2). */
public class PathRecord {
    /**
     * Both final lists start empty and never affect each other, so a point passed to addpoint does
     * not appear in getPathlineGoogle.
     */
    private final List<LatLng> mPathLinePoints = new ArrayList<>();
    private final List<com.google.android.gms.maps.model.LatLng> mPathLineGoogle = new ArrayList<>();
    private double mDistribution;

    public void addpoint(LatLng point) {
        mPathLinePoints.add(point);
    }

    public void addpoint2(com.google.android.gms.maps.model.LatLng point) {
        mPathLineGoogle.add(point);
    }

    public List<LatLng> getPathline() {
        return mPathLinePoints;
    }

    public List<com.google.android.gms.maps.model.LatLng> getPathlineGoogle() {
        return mPathLineGoogle;
    }

    public void setDistribution(double distribution) {
        mDistribution = distribution;
    }
}
