/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: a route is the straight path between its points, no server. */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    /** Speeds of the straight-path routes, in metres a second. */
    static final float DRIVE_SPEED = 40 / 3.6f, RIDE_SPEED = 15 / 3.6f, WALK_SPEED = 5 / 3.6f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }

        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, waypoints, avoid polygons and avoid road are all dropped here, so every drive is
         * the straight path; AMap's query plans the route around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    /**
     * This stub ignores the context and never throws, whereas AMap's constructor throws
     * AMapException until the privacy calls to ServiceSettings have been made.
     */
    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        Answers.answer(() -> new DriveRouteResult(ft, new DrivePath(ft, DRIVE_SPEED)), (r, code) -> {
            if (listener != null) listener.onDriveRouteSearched(r, code);
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        Answers.answer(() -> new RideRouteResult(ft, new RidePath(ft, RIDE_SPEED)), (r, code) -> {
            if (listener != null) listener.onRideRouteSearched(r, code);
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        Answers.answer(() -> new WalkRouteResult(ft, new WalkPath(ft, WALK_SPEED)), (r, code) -> {
            if (listener != null) listener.onWalkRouteSearched(r, code);
        });
    }
}
