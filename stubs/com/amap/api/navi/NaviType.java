/* Stand-in for the AMap navigation SDK (com.amap.api.navi), written from the app's calls: a route is the straight path between its points. */
package com.amap.api.navi;

public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
