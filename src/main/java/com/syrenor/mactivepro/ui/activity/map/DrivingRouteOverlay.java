package com.syrenor.mactivepro.ui.activity.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/** A drive route; the stand-in search knows no traffic, so the colourful line is one colour. */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, aMap, path, start, end);
        mColor = 0xFF1E90FF;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        mColor = colorful ? 0xFF1E90FF : 0xFF13E57B;
    }
}
