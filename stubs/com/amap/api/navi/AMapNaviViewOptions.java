/* Stand-in for the AMap navigation SDK (com.amap.api.navi), written from the app's calls: a route is the straight path between its points. */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean autoLockCar, afterRouteAutoGray, compass, trafficLine;
    private long lockMapDelayed;

    public void setAutoLockCar(boolean enabled) { autoLockCar = enabled; }

    public void setLockMapDelayed(long delay) { lockMapDelayed = delay; }

    public void setAfterRouteAutoGray(boolean enabled) { afterRouteAutoGray = enabled; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public void setTrafficLine(boolean enabled) { trafficLine = enabled; }
}
