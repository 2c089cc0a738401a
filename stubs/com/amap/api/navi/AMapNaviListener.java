/* Stand-in for the AMap navigation SDK (com.amap.api.navi), written from the app's calls: a route is the straight path between its points. */
package com.amap.api.navi;

import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int type);

    void onNaviInfoUpdate(NaviInfo info);

    void onArriveDestination();
}
