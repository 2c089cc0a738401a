/*
 * A ride route drawn with RouteOverlay's line and markers; only the line colour differs from the
 * base default.
 */
package com.syrenor.mactivepro.ui.activity.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;

public class RideRouteOverlay extends RouteOverlay {

    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, path, start, end);
        // An ARGB colour set after super and read later by addToMap.
        mColor = 0xFFFF8C00;
    }
}
