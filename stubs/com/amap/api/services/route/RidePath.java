/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: a route is the straight path between its points, no server. */
package com.amap.api.services.route;

public class RidePath extends Path {
    RidePath(RouteSearch.FromAndTo ft, float speed) {
        super(ft, speed);
    }
}
