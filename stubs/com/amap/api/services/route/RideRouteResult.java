/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: a route is the straight path between its points, no server. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class RideRouteResult {
    private final RouteSearch.FromAndTo fromAndTo;
    private final List<RidePath> paths;

    RideRouteResult(RouteSearch.FromAndTo fromAndTo, RidePath path) {
        this.fromAndTo = fromAndTo;
        paths = Collections.singletonList(path);
    }

    public List<RidePath> getPaths() { return paths; }

    public LatLonPoint getStartPos() { return fromAndTo.getFrom(); }

    public LatLonPoint getTargetPos() { return fromAndTo.getTo(); }
}
