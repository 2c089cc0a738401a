package com.syrenor.mactivepro.ui.activity.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.syrenor.mactivepro.R;

import java.util.ArrayList;
import java.util.List;

/** A searched route on the map: its line with a start and an end marker. */
class RouteOverlay {
    protected final Context mContext;
    protected final AMap mAMap;
    private final Path mPath;
    private final LatLng mStart, mEnd;
    /**
     * Holds only Polylines and Markers; removeFromMap treats anything that is not a Polyline as a
     * Marker.
     */
    private final List<Object> mOverlays = new ArrayList<>();
    /**
     * The ARGB line colour, read only when addToMap draws.
     */
    protected int mColor = 0xFF13E57B;
    /**
     * Read only in addToMap, so changing it after drawing has no effect until the route is drawn
     * again.
     */
    protected boolean mNodeIconVisible = true;

    RouteOverlay(Context context, AMap aMap, Path path, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = aMap;
        mPath = path;
        mStart = toLatLng(start);
        mEnd = toLatLng(end);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Rebuilt on each call: the start, every point of the path's polyline, then the end, each
     * converted to LatLng.
     */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        points.add(mStart);
        for (LatLonPoint p : mPath.getPolyline()) points.add(toLatLng(p));
        points.add(mEnd);
        return points;
    }

    public void addToMap() {
        Polyline line = mAMap.addPolyline(new PolylineOptions().addAll(points()).color(mColor).width(18));
        // Calling addToMap twice draws a second set, but each piece is tracked, so one
        // removeFromMap clears both.
        mOverlays.add(line);
        if (mNodeIconVisible) {
            mOverlays.add(mAMap.addMarker(new MarkerOptions().position(mStart)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start))));
            mOverlays.add(mAMap.addMarker(new MarkerOptions().position(mEnd)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end))));
        }
    }

    public void removeFromMap() {
        for (Object overlay : mOverlays) {
            if (overlay instanceof Polyline) ((Polyline) overlay).remove();
            else ((Marker) overlay).remove();
        }
        // Clearing after removal makes a second call do nothing.
        mOverlays.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng p : points()) builder.include(p);
        // The bounds always hold at least the start and end; the camera leaves 100 pixels of
        // padding around them.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
