/*
 * Replays a recorded route on an AMap satellite view that has its on-screen controls and gestures
 * turned off. Callers add points with setmLatLngLists, then call addLocpath or addLocpathRecord.
 * Both fit the camera to the route, tilt it onto the first point, place the start marker and call
 * moveMarker. moveMarker slides a marker along the route with MovingPointOverlay. On each step it
 * draws one more line segment, moves the camera ahead if the last camera move has finished, and
 * adds a bouncing milestone icon when the total distance reaches a milestone. At the end it places
 * the end marker, and one second later the main-thread handler fits the whole route and calls
 * RunCompleteListener.showComplete.
 */
package com.syrenor.mactivepro.mvp.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.MapUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图帮助类
 */
public class RecordAMapHelper {

    private AMap mAMap;
    private PolylineOptions mPolylineOptions;
    private MapView mapView;
    private UiSettings uiSettings;
    /**
     * Zoom level for the tilted follow camera. addLocpath sets it from the route length; until
     * then it keeps the float default of 0.
     */
    private float zoom;
    private Marker tagMarker;  //当前移动点的marker
    private Marker iconMarker;
    private Polyline mPolyline;  //画完之前走过的轨迹
    private MovingPointOverlay movingPointOverlay;  //沿轨迹平滑移动的点

    private Marker startMarker;

    private Activity activity;

    /**
     * Milestone markers, one per level from drawMarke. Levels 6 to 10 are stored in marker10 to
     * marker30.
     */
    private Marker marker1;

    private Marker marker2;
    private Marker marker3;
    private Marker marker4;
    private Marker marker5;
    private Marker marker10;
    private Marker marker15;
    private Marker marker20;
    private Marker marker25;
    private Marker marker30;

    /**
     * Highest milestone level that drawMarke may place. A value of 0 turns off milestone markers
     * completely.
     */
    private int maxTag;
    private double sportTotalDis;

    //相机跟随动画是否已结束，结束后才能再次移动
    boolean isStart = true;

    private int currentIndex;
    /**
     * Used both as the map's maximum zoom and as the zoom that initMapSize moves to.
     */
    private int maxZoomLevel = 17;

    private RunCompleteListener runCompleteListener;

    /**
     * setMapSetting must run first because it assigns mAMap, and every later map call uses it.
     */
    public RecordAMapHelper(MapView mapView, int maxTag, Activity activity, double sportTotalDis, RunCompleteListener runCompleteListener) {
        this.mapView = mapView;
        this.activity = activity;
        this.maxTag = maxTag;
        this.runCompleteListener = runCompleteListener;
        this.sportTotalDis = sportTotalDis;
        setMapSetting();
        setUpMap();
        currentIndex = 0;
    }

    public RunCompleteListener getRunCompleteListener() {
        return runCompleteListener;
    }

    public void setRunCompleteListener(RunCompleteListener runCompleteListener) {
        this.runCompleteListener = runCompleteListener;
    }

    /**
     * 设置地图
     */
    private void setMapSetting() {
        mAMap = mapView.getMap();
        mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        mAMap.setMaxZoomLevel(maxZoomLevel);
        mAMap.setMapTextZIndex(0);
        setMapUiSetting();
    }

    /**
     * 关闭地图控件和手势
     */
    private void setMapUiSetting() {
        uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        //指南针控件
        uiSettings.setCompassEnabled(false);
        //地图手势缩放
        uiSettings.setZoomGesturesEnabled(false);
        //地图拖动手势
        uiSettings.setScrollGesturesEnabled(false);
        //旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //地图俯仰手势
        uiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * Resets the route state before a new replay. AMap.clear removes every overlay, so the
     * polylines and markers drawn by the last replay disappear.
     */
    public void recoverData() {
        currentIndex = 0;
        mLatLngLists.clear();
        resultList.clear();
        totalResultList.clear();
        mAMap.clear();
        initMapSize();
    }

    /**
     * 追加轨迹数据
     * @param list
     */
    public void setmLatLngLists(List<LatLng> list) {
        // Adds to the points already stored instead of replacing them, so call recoverData first
        // when loading a different route.
        mLatLngLists.addAll(list);
    }

    public List<LatLng> getmLatLngLists() {
        return mLatLngLists;
    }

    /**
     * setMapSetting has already assigned mAMap, so this only fetches the map again if that
     * assignment left it null.
     */
    private void setUpMap() {
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
    }

    /**
     * Counts calls to calDistan in a row that land inside a milestone window. Any value outside
     * every window resets it to 0.
     */
    private int tag = 0;

    /**
     * Holds at most the previous and current marker positions between moves, so each addPolyline
     * in moveMarker draws one short segment.
     */
    private final List<LatLng> resultList = new ArrayList<>();
    /**
     * Every position the moving point has reported. drawMarke passes it to MapUtil.calDistance to
     * test for milestones.
     */
    private final List<LatLng> totalResultList = new ArrayList<>();

    /**
     * The full route. moveMarker overwrites the element nearest the start point and moves over a
     * subList view of this list.
     */
    private List<LatLng> mLatLngLists = new ArrayList<>();

    /**
     * 延迟执行的任务
     *
     * 整体缩放到中心，结束之后显示其它数据
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted one second after the moving point stops. It then fits the camera to the whole route
     * through setMapZoom.
     */
    Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            activity.runOnUiThread(() -> setMapZoom(mLatLngLists));
        }
    };

    /**
     * 3、初始化路线图
     *
     * @param list   需要连线的经纬度链表
     */
    private PolylineOptions initPolyline(List<LatLng> list) {
        // Uses the same colour, width and erase settings as addLocpath, so the segments drawn
        // during the replay match the first line.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(0xFF13E57B);//线颜色
        mPolylineOptions.width(15f);//设置线的粗细
        mPolylineOptions.useGradient(false);//false不使用渐变 ture渐变
        mPolylineOptions.addAll(list);
        mPolylineOptions.setEraseColor(true, Color.WHITE);
        return mPolylineOptions;
    }

    /**
     * Only drops the stored options. Polylines already added to the map stay visible.
     */
    public void cleanLine() {
        mPolylineOptions = null;
    }

    /**
     * 显示里程碑的标记出来
     */
    public void drawMarke() {
        // Runs on every move step. calDistan returns a nonzero level only on the first step inside
        // a window, so each milestone is added once per pass.
        if (maxTag == 0) return;
        float result = MapUtil.calDistance(totalResultList);
        int distan = calDistan(result);
        // The milestone is placed at the newest point in totalResultList, which is where the
        // moving point is now.
        if (distan == 1) {
            marker1 = mAMap.addMarker(new MarkerOptions().
                    icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
            startJumpAnimation(marker1);
        } else if (distan == 2) {
            if (maxTag >= distan) {
                marker2 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
                startJumpAnimation(marker2);
            }
        } else if (distan == 3) {
            if (maxTag >= distan) {
                marker3 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
                startJumpAnimation(marker3);
            }
        } else if (distan == 4) {
            if (maxTag >= distan) {
                marker4 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
                startJumpAnimation(marker4);
            }
        } else if (distan == 5) {
            if (maxTag >= distan) {
                marker5 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
                startJumpAnimation(marker5);
            }
        } else if (distan == 6) {
            if (maxTag >= distan) {
                marker10 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
                startJumpAnimation(marker10);
            }
        } else if (distan == 7) {
            if (maxTag >= distan) {
                marker15 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
                startJumpAnimation(marker15);
            }
        } else if (distan == 8) {
            // Levels 8 to 10 are added without startJumpAnimation, so their markers appear without
            // bouncing.
            if (maxTag >= distan) {
                marker20 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
            }
        } else if (distan == 9) {
            if (maxTag >= distan) {
                marker25 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
            }
        } else if (distan == 10) {
            if (maxTag >= distan) {
                marker30 = mAMap.addMarker(new MarkerOptions().
                        icon(getIconBitmap(distan)).position(totalResultList.get(totalResultList.size() - 1)));
            }
        }
    }

    private Marker endMarker;

    /**
     * 设置开始点的坐标
     */
    private void setStartEndPoint() {
        // Icon level 0 falls into the last branch of getIconBitmap, so it uses the start icon.
        // mLatLngLists must not be empty.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(getIconBitmap(0)).position(mLatLngLists.get(0));
        startMarker = mAMap.addMarker(markerOptions);
    }

    /**
     * 让标记跳动起来
     * @param screenMarker
     * 根据屏幕距离计算需要移动的目标点
     *
     */
    public void startJumpAnimation(final Marker screenMarker) {
        // The animation works in screen space. It converts the marker position to a screen pixel,
        // moves it 125 dp up and converts it back to a LatLng, so the bounce looks the same height
        // at any zoom.
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            point.y -= Utils.dp2px(BaseApplication.getContext(), 125f);
            LatLng target = mAMap.getProjection().fromScreenLocation(point);
            //使用 TranslateAnimation,填写一个需要移动的目标点
            TranslateAnimation animation = new TranslateAnimation(target);
            // The interpolator rises from 0 at input 0 to 0.5 at input 0.5, then falls back to 0
            // at input 1. For example, at input 0.25 it gives 0.5 − 2·0.0625 = 0.375. The marker
            // therefore rises about half of the 125 dp and lands back where it started.
            animation.setInterpolator(input -> {
                //模拟重加速度的interpolator
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    /**
     * 移除完成回调并释放handler
     */
    public void destroyAll() {
        // Detaches the move listener before stopping the overlay, so no further move callbacks can
        // post work. Because the handler is nulled, the end-of-route branch in moveMarker skips
        // its work after this call.
        handler.removeCallbacks(completeRunnable);
        handler = null;
        if (movingPointOverlay != null) {
            movingPointOverlay.setMoveListener(null);
            movingPointOverlay.stopMove();
            movingPointOverlay.destroy();
        }
    }

    /**
     * 移除所有的回调
     */
    public void removeAllCallBacks() {
        // Passing null removes every pending runnable and message on this handler, including
        // completeRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 根据标签获取对应的图标，11为终点，其它为起点
     */
    public BitmapDescriptor getIconBitmap(int distan) {
        // Levels 1 to 10 match the values returned by calDistan.
        if (distan == 1) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker1);
        } else if (distan == 2) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker2);
        } else if (distan == 3) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker3);
        } else if (distan == 4) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker4);
        } else if (distan == 5) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker5);
        } else if (distan == 6) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker10);
        } else if (distan == 7) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker15);
        } else if (distan == 8) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker20);
        } else if (distan == 9) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker25);
        } else if (distan == 10) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.marker30);
        } else if (distan == 11) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end);
        } else {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start);
        }
    }

    public BitmapDescriptor getIconBitmapTag() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_end);
    }

    /**
     *  1、初始化地图设置的大小
     */
    public void initMapSize() {
        // Goes through mapView.getMap() rather than mAMap but zooms the same map. It also turns
        // map labels back on after setMapZoom turned them off.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(maxZoomLevel));
        mAMap.showMapText(true);//显示地图上的文字
    }

    /**
     *  初始化view
     */
    public void addLocpath() {
        if (mLatLngLists == null || mLatLngLists.isEmpty()) {
            return;
        }

        // Picks the zoom from the straight-line distance in metres between the first and last
        // points, not the path length. For example, 6000 m is above 5000 but not above 10000, so
        // zoom becomes 14; 1500 m gives 18.
        float lineMapDis = AMapUtils.calculateLineDistance(mLatLngLists.get(0), mLatLngLists.get(mLatLngLists.size() - 1));
        if (lineMapDis > 10000) {
            zoom = 13.0f;
        }else if (lineMapDis > 5000) {
            zoom = 14.0f;
        }else if (lineMapDis >= 2000) {
            zoom = 15.0f;
        }else {
            zoom = 18.0f;
        }
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(0xFF13E57B);//线颜色
        mPolylineOptions.width(15f);//设置线的粗细
        mPolylineOptions.useGradient(false);//false不使用渐变 ture渐变
        // Draws whatever resultList holds at this point. After recoverData it is empty, so no
        // visible line is added yet.
        mPolylineOptions.addAll(resultList);
        mPolylineOptions.setEraseColor(true, Color.WHITE);
        mPolyline = mAMap.addPolyline(mPolylineOptions);
        // The camera setup and the replay wait until the map reports it has loaded, so fitting the
        // bounds uses the measured view size.
        mAMap.setOnMapLoadedListener(() -> {
            LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
            for (LatLng latLng : mLatLngLists) {
                builder1.include(latLng);
            }
            LatLngBounds latLngBounds = builder1.build();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // After the fit finishes, the camera jumps to the first point with a 40° tilt
                    // and bearing 0, and the replay then starts.
                    LatLng latLng = new LatLng(mLatLngLists.get(0).latitude, mLatLngLists.get(0).longitude);
                    CameraPosition cameraPosition = new CameraPosition(latLng, zoom,
                            40f, 0f);
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    setStartEndPoint();
                    moveMarker();
                }

                @Override
                public void onCancel() {

                }
            });
        });
    }

    /**
     *  初始化view
     */
    public void addLocpathRecord() {
        // Same sequence as addLocpath but without waiting for map load and without choosing a
        // zoom. It uses whatever zoom addLocpath last set, or 0 if it never ran.
        if (mLatLngLists == null || mLatLngLists.isEmpty()) {
            return;//判断集合如果为空，就返回。
        }
        //矩形区域包裹整个运动路线（设置地图显示范围）
        LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
        for (LatLng latLng : mLatLngLists) { //遍历存放位置的集合，加入显示范围。
            builder1.include(latLng);
        }
        //设置中心点显示和移动
        LatLngBounds latLngBounds = builder1.build();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                LatLng latLng = new LatLng(mLatLngLists.get(0).latitude, mLatLngLists.get(0).longitude);
                CameraPosition cameraPosition = new CameraPosition(latLng, zoom,
                        40f, 0f);
                mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                setStartEndPoint();
                moveMarker();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 2、画出路线并显示方向图标
     */
    public void moveMarker() {
        // mLatLngLists must not be empty. The first point is the starting position of both the
        // marker and the line.
        LatLng latLng = mLatLngLists.get(0);

        MarkerOptions markOp = new MarkerOptions();
        markOp.anchor(0.5f, 0.5f).icon(getIconBitmapTag()).position(mLatLngLists.get(0));
        tagMarker = mAMap.addMarker(markOp);

        resultList.add(latLng);

        movingPointOverlay = new MovingPointOverlay(mAMap, tagMarker);

        // The pair's first element is used as the route index nearest the start point. That
        // element is then set exactly to the start point, and the overlay moves from that index to
        // the end.
        Pair pair = SpatialRelationUtil.calShortestDistancePoint(mLatLngLists, latLng);

        mLatLngLists.set((Integer) pair.first, latLng);
        List<LatLng> latLngs = mLatLngLists.subList((Integer) pair.first, mLatLngLists.size());

        movingPointOverlay.setPoints(latLngs);
        // The whole slide takes this total time, in seconds for MovingPointOverlay, however many
        // points there are, so longer routes play faster.
        movingPointOverlay.setTotalDuration(14);
        movingPointOverlay.startSmoothMove();

        // The camera look-ahead step is a seventh of the route. For example, with 70 points po is
        // 10, so at index 3 the camera aims at point 13. Near the end the target is held at the
        // last index.
        int po = mLatLngLists.size() / 7;

        movingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(double v) {
                // index is the route segment the overlay is on. Because the overlay was given a
                // subList, it counts from the nearest-point index, not from the start of
                // mLatLngLists.
                LatLng latLng = movingPointOverlay.getPosition();
                int index = movingPointOverlay.getIndex();

                // Starts at most one camera move at a time. onFinish sets isStart back to true, so
                // steps that arrive during the 2000 ms animation skip the camera update.
                if (isStart) {
                    isStart = false;

                    int pos = index + po > mLatLngLists.size() - 1 ? mLatLngLists.size() - 1 : index + po;
                    float r1 = getRotate(mLatLngLists.get(index), mLatLngLists.get(pos));

                    float angle = Math.abs(r1);

                    CameraPosition cameraPosition = new CameraPosition(mLatLngLists.get(pos), zoom, 40f, 0f);
                    mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            isStart = true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }

                // The line and milestones grow here, so they always follow the marker's current
                // position.
                totalResultList.add(latLng);
                resultList.add(tagMarker.getPosition());

                // Adds a new polyline on each step; earlier segments stay on the map and together
                // form the trail.
                mPolylineOptions = initPolyline(resultList);
                mAMap.addPolyline(mPolylineOptions);
                drawMarke();

                // Keeps only the newest point, so the next segment starts where this one ended.
                if (resultList.size() > 1) {
                    resultList.remove(0);
                }

                // A value of 0 means the overlay has reached the last point. This branch then
                // schedules the final zoom, removes the moving markers and places the end marker.
                if (v == 0) {
                    if (handler != null) {
                        handler.postDelayed(completeRunnable, 1000);

                        if (tagMarker != null) {
                            tagMarker.remove();
                        }

                        if (iconMarker != null) {
                            iconMarker.remove();
                        }

                        MarkerOptions markerOptions = new MarkerOptions();
                        // Icon level 11 selects the end icon from getIconBitmap.
                        markerOptions.icon(getIconBitmap(11)).position(mLatLngLists.get(mLatLngLists.size() - 1));
                        endMarker = mAMap.addMarker(markerOptions);
                    }
                }
            }
        });


    }

    /**
     * 获取角度
     *
     * @param oriPoint
     * @param destPoint
     * @return
     */
    private float getRotate(LatLng oriPoint, LatLng destPoint) {
        if (oriPoint == null || destPoint == null) {
            return 0;
        }
        // Measures the heading with atan2(Δlongitude, Δlatitude), giving degrees clockwise from
        // north. For example, a point due east gives atan2(positive, 0) = 90 and one due south
        // gives 180.
        float r = (float) (Math.atan2(destPoint.longitude - oriPoint.longitude, destPoint.latitude
                - oriPoint.latitude) / Math.PI * 180);
        return r;
    }


    /**
     * 3、重新调整
     *
     * @param localWayPoints
     */
    public void setMapZoom(List<LatLng> localWayPoints) {
        // At least two points are needed for the bounds to have an area to fit.
        if (localWayPoints == null || localWayPoints.size() <= 1) {
            LogUtil.e("缩放数据的大小小于1.....");
            return;
        }

        //遍历数据，用latLngBoundsBuilder把它加入显示范围
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        for (LatLng position : localWayPoints) {
            latLngBoundsBuilder.include(position);
        }

        // Stops any running follow animation, so it can't override the fit to the whole route.
        mAMap.stopAnimation();
        // The padding values in pixels are left 200, right 200, top 600 and bottom 600. The route
        // is placed in a narrower band in the middle of the screen. showComplete runs only when
        // the 500 ms animation finishes, not when it is cancelled.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBoundsBuilder.build(), 200, 200, 600, 600), 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                runCompleteListener.showComplete();
            }

            @Override
            public void onCancel() {

            }
        });

        // Runs as soon as the animation starts, before it finishes, so labels disappear while the
        // camera is still moving.
        mAMap.showMapText(false);
    }

    /**
     * 计算距离设置是那一个标签
     * @param distanceResule
     * @return
     */
    public int calDistan(float distanceResule) {
        // Each milestone is a window of ±20 around 1000 to 5000, then 10000, 15000, 20000, 25000
        // and 30000, giving levels 1 to 10. A level is returned only when tag becomes 1. For
        // example, the inputs 990, 1005 and 1030 return 1, 0, 0, and tag goes 1, 2, 0.
        if (distanceResule > 980 && distanceResule < 1020) {
            tag++;
            if (tag == 1) {
                return 1;
            } else {
                return 0;
            }
        } else if (distanceResule > 1980 && distanceResule < 2020) {
            tag++;
            if (tag == 1) {
                return 2;
            } else {
                return 0;
            }
        } else if (distanceResule > 2980 && distanceResule < 3020) {
            tag++;
            if (tag == 1) {
                return 3;
            } else {
                return 0;
            }
        } else if (distanceResule > 3980 && distanceResule < 4020) {
            tag++;
            if (tag == 1) {
                return 4;
            } else {
                return 0;
            }
        } else if (distanceResule > 4980 && distanceResule < 5020) {
            tag++;
            if (tag == 1) {
                return 5;
            } else {
                return 0;
            }
        } else if (distanceResule > 9980 && distanceResule < 10020) {
            tag++;
            if (tag == 1) {
                return 6;
            } else {
                return 0;
            }
        } else if (distanceResule > 14980 && distanceResule < 15020) {
            tag++;
            if (tag == 1) {
                return 7;
            } else {
                return 0;
            }
        } else if (distanceResule > 19980 && distanceResule < 20020) {
            tag++;
            if (tag == 1) {
                return 8;
            } else {
                return 0;
            }
        } else if (distanceResule > 24980 && distanceResule < 25020) {
            tag++;
            if (tag == 1) {
                return 9;
            } else {
                return 0;
            }
        } else if (distanceResule > 29990 && distanceResule < 30020) {
            tag++;
            if (tag == 1) {
                return 10;
            } else {
                return 0;
            }
        } else {
            // Any value outside all windows resets the counter, so the next window entered can
            // report its level.
            tag = 0;
            return 0;
        }
    }

    /**
     * 缩放完成回调
     */
    public interface RunCompleteListener {
        /**
         * Called after setMapZoom's final camera fit finishes. The listener must be set by then,
         * because it is called without a null check.
         */
        void showComplete();
    }

}
