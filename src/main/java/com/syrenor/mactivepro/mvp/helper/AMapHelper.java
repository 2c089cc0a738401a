/*
 * Draws a sports track on an AMap map, either all at once or as an animation that grows the line
 * one point at a time. The constructor sets up the map, its UI and the smoothing tool; callers
 * then append points through the setters and call addLocpath for a static drawing or pathOptimize
 * for the animated one. The animation runnable shares mLatLngLists, resultList, currentIndex and
 * tagMarker: each step appends one point and moves the tag marker, and after the last point it
 * adds the end marker and runs the callback from setMapMarkerRunnable. setMapZoom fits the camera
 * to a point list, and moveMarker slides an icon along the separate move list.
 */
package com.syrenor.mactivepro.mvp.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mcwear.view.activity.map.PathSmoothTool;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * AMap地图帮助类
 */
public class AMapHelper {


    private AMap mAMap;
    private TextureMapView mapView;
    private Activity activity;

    /**
     * Track points for the static or animated drawing; pathOptimize may replace this list with a
     * smoothed copy.
     */
    private List<LatLng> mLatLngLists = new ArrayList<>();
    /**
     * Separate point list used only by moveMarker.
     */
    private List<LatLng> mLatLngLists_move = new ArrayList<>();

    private PolylineOptions mPolylineOptions;
    private PathSmoothTool mpathSmoothTool;
    private Runnable mapMarkerRunnable;

    private UiSettings uiSettings;
    /**
     * Bound to the main looper, so the animation steps run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    //轨迹移动的标记点
    private Marker tagMarker;
    //最大缩放级别
    private final int maxZoomLevel = 18;
    //默认  纬度不一样的地图，缩放的级别不一样
    private final int defaultZoomLevel = 15;
    private final int defaultZoomLevelMin = 14;

    // 已绘制的轨迹点
    private final List<LatLng> resultList = new ArrayList<>();
    /**
     * Index in mLatLngLists of the next point the animation appends.
     */
    private int currentIndex;


    public AMapHelper(TextureMapView mapView, Activity activity) {
        this.mapView = mapView;
        this.activity = activity;
        // Runs before setUpMap, so mAMap is already set when setUpMap checks it for null.
        setMapSetting();

        setUpMap();

        currentIndex = 0;
    }


    //设置地图参数
    private void setMapSetting() {
        mAMap = mapView.getMap();
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        mAMap.setMaxZoomLevel(maxZoomLevel);
        mAMap.setMapTextZIndex(2);

        //设置缩放级别
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(maxZoomLevel));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        mAMap.setMyLocationStyle(myLocationStyle);
        //设置Ui
        setMapUiSetting();
    }

    private void setMapUiSetting() {
        uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
        uiSettings.setCompassEnabled(false);     // 设置指南针是否显示
        uiSettings.setScrollGesturesEnabled(true); // 设置地图可滑动
        uiSettings.setZoomGesturesEnabled(true); // 设置地图可缩放
        uiSettings.setTiltGesturesEnabled(true); // 设置地图可倾斜
        uiSettings.setRotateGesturesEnabled(true); // 设置地图可旋转
    }

    public void setmLatLngLists(List<LatLng> list) {
        LogUtil.e("Dimon setLatLngLists : " + list.size());
        // Appends rather than replaces, so repeated calls build up one track; a null list fails at
        // size() in the log line above.
        mLatLngLists.addAll(list);
    }

    public void addmLatLngLists_move(List<LatLng> list) {
        mLatLngLists_move.addAll(list);
    }

    /**
     * Returns the live list, so the caller's changes affect later drawing.
     */
    public List<LatLng> getmLatLngLists() {
        return mLatLngLists;
    }

    public List<LatLng> getmLatLngLists_move() {
        return mLatLngLists_move;
    }

    //设置地图数据
    private void setUpMap() {

        if (mAMap == null) {
            // 初始化地图
            mAMap = mapView.getMap();
        }
        // 初始化工具
        mpathSmoothTool = new PathSmoothTool();
        //初始化
        mpathSmoothTool.setIntensity(5);// 设置平滑处理的程度

    }


    private PolylineOptions initPolyline(List<LatLng> latLngs) {
        // Builds new options on each call and keeps them in mPolylineOptions, which addLocpath
        // reads right after calling this.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(0xFF13E57B);//线条颜色
        mPolylineOptions.width(20);//线条宽度

        mPolylineOptions.useGradient(false); // 设置是否使用渐变色，默认否

        mPolylineOptions.addAll(latLngs);

        // 擦除颜色设为白色
        mPolylineOptions.setEraseColor(true, Color.WHITE);


        return mPolylineOptions;

    }


    //轨迹优化
    public void pathOptimize(int markTag) {
        // With markTag 0 the track is replaced by its smoothed version before drawing; any other
        // value draws the raw points.
        if (markTag == 0) { //是否需要平滑线路
            mLatLngLists = mpathSmoothTool.pathOptimize(mLatLngLists);
        }
        // resultList and currentIndex are not reset here, so a second call resumes from where the
        // previous animation stopped.
        mAMap.addPolyline(initPolyline(resultList));

        // When this is called on the main thread, the posted step runs only in a later looper
        // turn, so setStartEndPoint below has already created the tagMarker that each step moves.
        handler.postDelayed(runnable, 5);

        if (mLatLngLists != null && mLatLngLists.size() > 0) {
            setStartEndPoint();
        }


    }

    public void setMapMarkerRunnable(Runnable runnable) {
        this.mapMarkerRunnable = runnable;
    }

    /**
     * 绘制开始点和移动标记点的图标
     *
     */
    private void setStartEndPoint() {

        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.icon(getIconBitmap(0))
                .position(mLatLngLists.get(0));

        // The start marker stays on the map; the tag marker added next starts at the same point
        // and is later moved by the animation.
        mAMap.addMarker(startMarkerOptions);

        MarkerOptions iconMarkerOptions = new MarkerOptions();
        iconMarkerOptions.anchor(0.5f, 0.5f)
                .icon(getIconBitmapTag())
                .position(mLatLngLists.get(0));
        tagMarker = mAMap.addMarker(iconMarkerOptions);
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The enclosing run already executes on the main looper, so this block runs right
            // away; inside the lambda, this still refers to the runnable.
            activity.runOnUiThread(() -> {
                //结束
                if (currentIndex >= mLatLngLists.size()) {
                    handler.removeCallbacks(this);
                    if (tagMarker != null) {
                        tagMarker.remove();
                    }
                    // A track that drew only one point gets no end marker.
                    if (resultList.size() > 1) {
                        MarkerOptions endMarkerOptions = new MarkerOptions();
                        endMarkerOptions.icon(getIconBitmap(1))
                                .position(mLatLngLists.get(mLatLngLists.size() - 1));
                        mAMap.addMarker(endMarkerOptions);
                    }

                    //通知结束
                    if (mapMarkerRunnable != null) {
                        mapMarkerRunnable.run();
                    }

                } else {
                    // Each step adds a new polyline holding every point drawn so far, rather than
                    // extending the earlier one.
                    resultList.add(mLatLngLists.get(currentIndex));
                    currentIndex++;
                    PolylineOptions polylineOptions = initPolyline(resultList);
                    mAMap.addPolyline(polylineOptions);

                    tagMarker.setPosition((resultList.get(resultList.size() - 1)));

                    // Reposts itself 2 ms later; for 100 points the whole drawing takes about 100
                    // steps.
                    handler.postDelayed(this, 2);
                }

            });
        }
    };


    public void removeAll() {
        handler.removeCallbacksAndMessages(null);
        // Once this is null, pathOptimize and the animation runnable can no longer post.
        handler = null;

    }

    public BitmapDescriptor getIconBitmap(int position) {

        // Index 0 gives the start icon, 1 gives the end icon, and any other value falls back to
        // the start icon.
        if (position == 0) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start);
        } else if (position == 1) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end);
        } else {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start);
        }

    }

    public BitmapDescriptor getIconBitmapTag() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_tag);

    }


    //不需要动画效果的时候
    public void addLocpath(int markTag) {

        // An empty or null track draws nothing; a one-point track puts the start and end markers
        // on the same point.
        if (mLatLngLists == null || mLatLngLists.isEmpty())
            return;

        initPolyline(mLatLngLists);
        mAMap.addPolyline(mPolylineOptions);


        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.icon(getIconBitmap(0))
                .position(mLatLngLists.get(0));
        mAMap.addMarker(startMarkerOptions);

        mAMap.addMarker(new MarkerOptions().icon(getIconBitmap(1)).position(mLatLngLists.get(mLatLngLists.size() - 1)));

    }


    //设置运动轨迹
    public void moveMarker() {
        // Throws IndexOutOfBoundsException when the move list is empty.
        LatLng startPoint = mLatLngLists_move.get(0);
        SmoothMoveMarker smoothMoveMarker = new SmoothMoveMarker(mAMap);
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.heart4));

        Pair<Integer, LatLng> locIndexPair = SpatialRelationUtil.calShortestDistancePoint(mLatLngLists_move, startPoint);
        // The closest track point to the start point is overwritten with the start point, and the
        // slide runs from that index to the end.
        mLatLngLists_move.set(locIndexPair.first, startPoint);

        // subList is a view backed by mLatLngLists_move, not a copy.
        List<LatLng> subList = mLatLngLists_move.subList(locIndexPair.first, mLatLngLists_move.size());

        smoothMoveMarker.setPoints(subList);

        smoothMoveMarker.setTotalDuration(20);
        smoothMoveMarker.startSmoothMove();

    }



    class MapRenderer implements CustomRenderer {
        /**
         *
         * @param latLng
         * @param markTag 0 首次  其他值 非首次
         */
        public MapRenderer(LatLng latLng , int markTag) {
            CameraUpdate cameraUpdate = null;
            // markTag 0 (first display) centres at zoom 15; any other value centres at zoom 14.
            if ( markTag == 0){
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, defaultZoomLevel);
            }else {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,defaultZoomLevelMin);
            }
            // 地图中心设置到该点
            mAMap.moveCamera(cameraUpdate);
        }
        @Override
        public void OnMapReferencechanged() {

        }

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int i, int i1) {
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
        }
    }


    /**
     * 依据轨迹点范围调整地图缩放级别
     */
    public void setMapZoom(List<LatLng> mLatLngLists) {

        // The parameter shadows the field, and at least two points are needed to form bounds.
        if (mLatLngLists == null || mLatLngLists.size() <= 1) {
            LogUtil.e("缩放数据的大小小于1.....");
            return;
        }


        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng b : mLatLngLists) {
            builder.include(b);
        }
        // Bounds enclose every point; two points, for example, give the rectangle spanning both.
        LatLngBounds bounds = builder.build();
        // 最后一个参数为边距
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));

    }

}
