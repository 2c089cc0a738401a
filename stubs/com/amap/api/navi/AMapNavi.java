/* Stand-in for the AMap navigation SDK (com.amap.api.navi), written from the app's calls: a route is the straight path between its points. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Plans the straight path from start to end and guides along it: with GPS the distance left comes
 * from the platform's fixes, in the emulator it shrinks at the mode's speed each second.
 */
public class AMapNavi {
    private static AMapNavi instance;
    private static final float DRIVE_SPEED = 40 / 3.6f, RIDE_SPEED = 15 / 3.6f, WALK_SPEED = 5 / 3.6f;
    private static final float ARRIVED_METRES = 20;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng from, to;
    private float speed;
    private AMapLocationClient gps;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One for the application: a new one where the application is another (a new start of the app). */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) instance = new AMapNavi(application);
        return instance;
    }

    public void setIsNaviTravelView(boolean travel) {
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Way points and strategy are ignored in this stub, unlike the AMap SDK: only the first start
     * and the last end are kept, and the route is the straight line between them.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return plan(from == null || from.isEmpty() ? null : from.get(0), to == null || to.isEmpty() ? null : to.get(to.size() - 1), DRIVE_SPEED);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, to, RIDE_SPEED);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, to, WALK_SPEED);
    }

    private boolean plan(NaviLatLng start, NaviLatLng end, float speed) {
        from = start;
        to = end;
        this.speed = speed;
        boolean ok = start != null && end != null;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                // The route id is always 1 and a failure always reports code 2, whatever went
                // wrong.
                if (ok) l.onCalculateRouteSuccess(new int[]{1});
                else l.onCalculateRouteFailure(2);
            }
        });
        return ok;
    }

    public boolean startNavi(int type) {
        if (from == null || to == null) return false;
        stopNavi();
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
        if (type == NaviType.GPS) {
            gps = new AMapLocationClient(context);
            gps.setLocationListener(fix -> {
                if (fix.getErrorCode() == 0) update(distance(fix.getLatitude(), fix.getLongitude()));
            });
            gps.startLocation();
        } else {
            float[] left = {distance(from.getLatitude(), from.getLongitude())};
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The emulator ends its step only after the remaining distance shrinks by the
                    // mode's speed each second, for example driving 40 / 3.6 ≈ 11.1 m, along the
                    // straight line rather than a road.
                    left[0] = Math.max(0, left[0] - speed);
                    if (update(left[0])) handler.postDelayed(this, 1000);
                }
            });
        }
        return true;
    }

    private float distance(double latitude, double longitude) {
        return AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(to.getLatitude(), to.getLongitude()));
    }

    /** Reports the distance left; returns whether the guidance goes on. */
    private boolean update(float left) {
        boolean arrived = left <= ARRIVED_METRES;
        NaviInfo info = new NaviInfo(arrived ? NaviInfo.ICON_ARRIVED : NaviInfo.ICON_STRAIGHT, Math.round(left), "", null);
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onNaviInfoUpdate(info);
            if (arrived) l.onArriveDestination();
        }
        if (arrived) stopNavi();
        return !arrived;
    }

    public void stopNavi() {
        handler.removeCallbacksAndMessages(null);
        if (gps != null) {
            gps.onDestroy();
            gps = null;
        }
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
        }
        instance = null;
    }
}
