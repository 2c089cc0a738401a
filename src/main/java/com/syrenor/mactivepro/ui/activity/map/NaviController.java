/*
 * Registers itself on the given AMapNavi at construction. A successful route calculation starts
 * GPS guidance at once, and a failed one is reported as onNaviCancel. Start, guidance updates and
 * arrival are forwarded to the CallBack. The resume and pause calls go to the navigation view, and
 * onDestroy unregisters and then stops the navigation.
 */
package com.syrenor.mactivepro.ui.activity.map;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.NaviType;
import com.amap.api.navi.model.NaviInfo;

/**
 * Runs one navigation for the navigation screen: once a route is calculated it starts the
 * guidance on the phone's GPS, and hands each guidance update and the arrival to the screen.
 */
public class NaviController implements AMapNaviListener {

    public interface CallBack {
        void onNaviStart();

        void onNaviInfoUpdate(NaviInfo naviInfo);

        void onArriveDestination();

        void onNaviBackClick();

        void onNaviCancel();
    }

    private final AMapNaviView mNaviView;
    private final AMapNavi mMapNavi;
    private final CallBack mCallBack;

    public NaviController(AMapNaviView naviView, AMapNavi mapNavi, CallBack callBack) {
        mNaviView = naviView;
        mMapNavi = mapNavi;
        mCallBack = callBack;
        // Registration happens in the constructor, so events can arrive as soon as the object
        // exists.
        mMapNavi.addAMapNaviListener(this);
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // The route ids are not used; guidance follows the phone's real position, not an
        // emulation.
        mMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // The error code is not passed on; the screen only learns that navigation was cancelled.
        mCallBack.onNaviCancel();
    }

    @Override
    public void onStartNavi(int type) {
        mCallBack.onNaviStart();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
        mCallBack.onNaviInfoUpdate(info);
    }

    @Override
    public void onArriveDestination() {
        mCallBack.onArriveDestination();
    }

    public void onResume() {
        mNaviView.onResume();
    }

    public void onPause() {
        mNaviView.onPause();
    }

    public void onDestroy() {
        // The listener is removed first, so the callback gets nothing further from this navigator.
        mMapNavi.removeAMapNaviListener(this);
        mMapNavi.stopNavi();
    }
}
