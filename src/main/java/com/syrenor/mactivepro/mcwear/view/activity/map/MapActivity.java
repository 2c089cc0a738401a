/*
 * Shows a workout route on one of two map engines, AMap or Google Maps, inside a container view,
 * along with a non-scrolling grid and start, pause and stop buttons. onCreate builds the AMap view
 * only when the sport type allows a map, registers a package-change receiver and draws an initial
 * polyline. Route points in mLatLngLists later drive switchMap and showPreView, which use
 * Utils.isInArea on the first point to pick an engine and swap views when needed.
 * isGaodeMapDisplay is the shared flag that the drawing, camera, kilometre-marker and snapshot
 * paths read to choose which map object to touch, and mGoogleMap is non-null only after the async
 * ready callback fires. MyHandler sequences the delayed steps: it finishes a Google swap by
 * tearing down the AMap view, re-plots the route, and takes a map screenshot.
 */
package com.syrenor.mactivepro.mcwear.view.activity.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.db.service.PhoneInfoService;
import com.syrenor.mactivepro.mcwear.view.adapter.MapRunAdapter;
import com.syrenor.mactivepro.mcwear.view.base.BaseActivity;
import com.syrenor.mactivepro.mcwear.view.custom.CustomRelativeLayout;
import com.syrenor.mactivepro.mcwear.view.custom.CustomTextureMapView;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.MapUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {

    @BindView(R.id.iv_start_btn)
    ImageView mBtnStart;

    @BindView(R.id.iv_stop_btn)
    ImageView mBtnStop;

    @BindView(R.id.iv_suspend_btn)
    ImageView mBtnSuspend;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    private String mUser_key;
    /**
     * Google camera zoom level, used both when the Google view is created and after a bounds fit,
     * where it overrides the zoom that the fit chose.
     */
    private float zoom = 17;
    /**
     * True while the AMap view is the active engine. It starts true because onCreate builds only
     * the AMap view, and the two change methods flip it.
     */
    private boolean isGaodeMapDisplay = true;
    private IntentFilter mIntentFilter;
    private int mMapViewHeight = 0;
    private boolean isFullScreen = false;
    private MapUtil mMapUtil;
    private boolean isAddMapControl = false;
    private View mMapControlView;
    private AlphaAnimation mAnappear, mAndisappear;
    private MapRunAdapter mAdapter;

    private Context mContext;
    private final static int UPDATE_SPORT_DATA = 0X01;
    private final static int UPDATE_GOOGLE_MAP_VIEW = 0X02;
    private final static int GET_MAP_ICON = 0X03;
    private final static int UPDATE_MAP_ICON = 0X04;
    private final static int UPDATE_MAP_TRAJECTORY = 0X05;
    private final static int UPDATE_MAP_PREVIEW = 0X06;

    private RelativeLayout mMapParentView;
    private CustomRelativeLayout mMapContainerView;
    private ScrollView mScrollView;
    private String mCurrentDate;
    private ValueAnimator mValueAnimator;

    private AMap mAMap;
    private CustomTextureMapView mGaoDeMapView;
    private MapView mGoogleMapView;
    /**
     * A default sport type of 0 passes isShowMapView. Kilometre markers are drawn only when
     * mSportMileageNum is above 0.
     */
    private int mCurrentSportType, mSportMileageNum = 0;
    private Polyline mGaodePolyline;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private ImageView mKMBtn;
    private boolean isShowKMView = false;
    private int height = 180;
    private float weight = 60.0f;
    /**
     * Route points are held in AMap LatLng form, and the Google paths convert each one field by
     * field into a Google LatLng.
     */
    private List<LatLng> mKMLatLngList, mLatLngLists;
    private LinearLayout.LayoutParams mParams;
    private ViewGroup.LayoutParams mKmTextParams;
    private GoogleMap mGoogleMap;
    private boolean isKmUnit = true;
    /**
     * Markers added by showKMView are kept so the remove methods can take them off the map again.
     */
    private List<Marker> mGaodeAddMarkers = new ArrayList<>();
    /**
     * Kilometre icons keyed by their number. The default LruCache sizeOf counts entries, so at
     * most 80 icons are kept.
     */
    private LruCache<Integer, BitmapDescriptor> mGaodeLruCache = new LruCache<>(80);
    private List<com.google.android.gms.maps.model.Marker> mGoogleMarkers = new ArrayList<>();
    private LruCache<Integer, com.google.android.gms.maps.model.BitmapDescriptor> mGoogleLruCache = new LruCache<>(80);
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getContentId() {
        return R.layout.activity_map;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Screen metrics are refreshed each time the window gains or loses focus.
        PhoneInfoService.getInstance().getScreenInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(R.string.str_map_mode);

        // Three columns with three items fills exactly one row.
        showList(3, 3);

        // The buttons alternate between two states: running, with only pause visible, and paused,
        // with start and stop visible. Stop reacts only to a long press.
        mBtnStart.setVisibility(View.INVISIBLE);
        mBtnStop.setVisibility(View.INVISIBLE);

        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnSuspend.setVisibility(View.VISIBLE);
                mBtnStart.setVisibility(View.INVISIBLE);
                mBtnStop.setVisibility(View.INVISIBLE);
            }
        });
        mBtnStop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mBtnSuspend.setVisibility(View.VISIBLE);
                mBtnStart.setVisibility(View.INVISIBLE);
                mBtnStop.setVisibility(View.INVISIBLE);
                return true;
            }
        });
        mBtnSuspend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnStart.setVisibility(View.VISIBLE);
                mBtnStop.setVisibility(View.VISIBLE);
                mBtnSuspend.setVisibility(View.INVISIBLE);
            }
        });

        mMapUtil = new MapUtil();

        mLatLngLists = new ArrayList<>();

        LatLng mAMapLocation = PreferencesHelper.getData("location", LatLng.class);
        mScrollView = findViewById(R.id.map_scrollview);
        mMapContainerView = findViewById(R.id.map_container_view);
        mMapParentView = findViewById(R.id.map_parent_view);
        // Every map-related setup, including the receiver registration, is skipped for sport types
        // 16 and 6. onDestroy checks the same condition before unregistering.
        if (isShowMapView()) {
            mGaoDeMapView = new CustomTextureMapView(this);
            mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMapContainerView.addView(mGaoDeMapView, mParams);
            // MapView lifecycle calls must be forwarded by hand, starting with onCreate and the
            // saved state, before getMap is used.
            mGaoDeMapView.onCreate(savedInstanceState);
            mAMap = mGaoDeMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            init();

            // Both fades last 5 * 1000 = 5000 ms.
            mAnappear = new AlphaAnimation(0.0f, 1.0f);
            mAndisappear = new AlphaAnimation(1.0f, 0.0f);
            mAnappear.setDuration(5 * 1000);
            mAndisappear.setDuration(5 * 1000);

            // The "package" data scheme lets the package-added and package-replaced broadcasts
            // match, because they carry a package: URI.
            mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // 添加应用的动作
            mIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            mIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // 添加应用的数据协议
            mIntentFilter.addDataScheme("package");
            registerReceiver(mInstallReceiver, mIntentFilter);

            List<LatLng> mCacheLatlng = new ArrayList<>();
            mCacheLatlng.add(new LatLng(39.999391, 116.135972));
            mCacheLatlng.add(new LatLng(39.898323, 116.057694));
            mCacheLatlng.add(new LatLng(39.900430, 116.265061));
            mCacheLatlng.add(new LatLng(39.955192, 116.140092));
            mGaodePolyline = mAMap.addPolyline(new PolylineOptions().
                    addAll(mCacheLatlng).width(10).color(Color.argb(255, 1, 1, 1)));
        }
    }

    private void init() {
        // Disables rotation, zooms in 6 levels relative to the current zoom, and styles the
        // location dot with a custom icon. The stroke and fill are fully transparent, so only the
        // icon shows. LOCATION_TYPE_LOCATE asks AMap to locate and move the camera there.
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        com.amap.api.maps.CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomBy(6);
        mAMap.moveCamera(mCameraUpdate);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_start_icon));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * Fits the camera to the route and draws the line plus start and end markers on whichever
     * engine is active. The size check without braces covers the whole if/else, but the screenshot
     * message below it is posted on every call, even with an empty route.
     */
    private void setUpMap() {
        if (mLatLngLists.size() > 0)
            if (isGaodeMapDisplay) {
                LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < mLatLngLists.size(); i++) {
                    mBuilder.include(mLatLngLists.get(i));
                }
                LatLngBounds mLatLngBounds = mBuilder.build();
                AMap aMap = mGaoDeMapView.getMap();
                // 100 dp is converted to pixels for padding, so the route does not touch the map
                // edges.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        mLatLngBounds, Utils.dp2px(this, 100)));
                drawLine();
            } else {
                // The Google branch does nothing until onMapReady has stored mGoogleMap.
                if (mGoogleMap != null) {
                    com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions();
                    List<com.google.android.gms.maps.model.LatLng> mGooglePathList = new ArrayList<>();
                    com.google.android.gms.maps.model.LatLngBounds.Builder mBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                    com.google.android.gms.maps.model.LatLng startLatLng = null;
                    com.google.android.gms.maps.model.LatLng endLatLng = null;
                    for (int i = 0; i < mLatLngLists.size(); i++) {
                        LatLng latLng = mLatLngLists.get(i);
                        com.google.android.gms.maps.model.LatLng mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
                        mGooglePathList.add(mGoogleLatLng);
                        mBuilder.include(mGoogleLatLng);
                        if (i == 0) startLatLng = mGoogleLatLng;
                        if (i == mLatLngLists.size() - 1) endLatLng = mGoogleLatLng;
                    }
                    CameraUpdate mCameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mBuilder.build(), 50);
                    // A bounds update can throw when the map has not been laid out yet. It is
                    // caught so that the zoomTo that follows still runs.
                    try {
                        mGoogleMap.moveCamera(mCameraUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This keeps the fitted centre but forces the zoom. For example, a fit that
                    // chose level 14 ends at 17 with the default zoom.
                    mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom));

                    options.addAll(mGooglePathList);
                    com.google.android.gms.maps.model.Polyline polyline = mGoogleMap.addPolyline(options);
                    polyline.setWidth(10.0f);
                    polyline.setColor(ContextCompat.getColor(getBaseContext(), R.color.map_trajectory_line_color));
                    polyline.setGeodesic(true);

                    // The start marker is the first point and the end marker is the last. A
                    // one-point route puts both markers on the same spot.
                    mGoogleMap.addMarker(new MarkerOptions().position(startLatLng).anchor(0.5f, 0.5f).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_start_icon)));
                    mGoogleMap.addMarker(new MarkerOptions().position(endLatLng).anchor(0.5f, 0.5f).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_end_icon)));
                }
            }

        // The map snapshot is requested 6500 ms later, giving tiles and the line time to render.
        mHandler.sendEmptyMessageDelayed(GET_MAP_ICON, 6500);
    }

    /**
     * 运动类型为 16 或 6 时不显示地图
     */
    private boolean isShowMapView() {
        // Every lifecycle forward and the receiver registration are gated on this check.
        return mCurrentSportType != 16
                && mCurrentSportType != 6;
    }

    /**
     * 在高得地图中显示轨迹线
     */
    private void drawLine() {
        // Requires a non-empty route because it reads get(0), and callers check size > 0 first.
        // Each call adds a new line and two markers without removing earlier ones.
        PolylineOptions mLineOptions = new PolylineOptions();
        mLineOptions.width(10);
        for (int i = 0; i < mLatLngLists.size(); i++) {
            mLineOptions.add(mLatLngLists.get(i));
        }
        mLineOptions.color(ContextCompat.getColor(getBaseContext(), R.color.map_trajectory_line_color));
        AMap aMap = mGaoDeMapView.getMap();
        aMap.addPolyline(mLineOptions);

        com.amap.api.maps.model.MarkerOptions startMarkerOption = new com.amap.api.maps.model.MarkerOptions();
        startMarkerOption.position(mLatLngLists.get(0));
        startMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_start_icon)));
        // Flat markers lie on the map plane instead of facing the screen.
        startMarkerOption.setFlat(true);
        startMarkerOption.anchor(0.5F, 0.5F);
        aMap.addMarker(startMarkerOption);

        com.amap.api.maps.model.MarkerOptions endMarkerOption = new com.amap.api.maps.model.MarkerOptions();
        endMarkerOption.position(mLatLngLists.get(mLatLngLists.size() - 1));
        endMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_end_icon)));
        endMarkerOption.setFlat(true);
        endMarkerOption.anchor(0.5F, 0.5F);
        aMap.addMarker(endMarkerOption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowMapView()) {
            if (mGaoDeMapView != null) mGaoDeMapView.onResume();
            // The Google view exists only after a switch, and its lifecycle calls are wrapped so
            // that an exception from it does not crash the activity.
            if (mGoogleMapView != null) {
                try {
                    mGoogleMapView.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isShowMapView()) {
            if (mGaoDeMapView != null) mGaoDeMapView.onPause();
            if (mGoogleMapView != null) {
                try {
                    mGoogleMapView.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isShowMapView()) {
            if (mGaoDeMapView != null) mGaoDeMapView.onDestroy();
            if (mGoogleMapView != null) {
                try {
                    mGoogleMapView.onDestroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Unregisters under the same isShowMapView condition under which onCreate registered,
            // so registration and unregistration stay paired.
            if (mInstallReceiver != null) unregisterReceiver(mInstallReceiver);
        }
        if (mHandler != null) {
            // Drops every pending delayed message, such as a snapshot or a view teardown, so none
            // runs against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isShowMapView()) {
            if (mGaoDeMapView != null) mGaoDeMapView.onSaveInstanceState(outState);
            if (mGoogleMapView != null) {
                try {
                    mGoogleMapView.onSaveInstanceState(outState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The back key is swallowed: super is not called, so the activity does not close on back.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds a fresh AMap view and forwards onCreate and onResume itself, because the activity is
     * already resumed. It then adds the view and fades the Google view out over 500 ms before
     * removing and destroying it. The route is redrawn at once, and any Google kilometre markers
     * are cleared.
     */
    private void changeToGaodeMapView() {
        mGaoDeMapView = new CustomTextureMapView(this);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mGaoDeMapView.onCreate(null);
        mGaoDeMapView.onResume();
        mMapContainerView.addView(mGaoDeMapView, mParams);
        mGoogleMapView.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGoogleMapView.setVisibility(View.GONE);
                mMapContainerView.removeView(mGoogleMapView);
                if (mGoogleMapView != null) mGoogleMapView.onDestroy();
            }
        });
        isGaodeMapDisplay = true;
        setUpMap();
        removeGoogleKMMarker();
    }

    /**
     * Returns without switching when Play services are unavailable. The AMap view stays in place
     * until UPDATE_GOOGLE_MAP_VIEW fires 500 ms later, which removes it and calls setUpMap. If
     * getMapAsync has not answered by then, nothing is drawn on Google.
     */
    private void changeToGoogleMapView() {
        if (!Utils.checkGooglePlayServices(mContext, this)) return;
        isGaodeMapDisplay = false;
        mGoogleMapView = new MapView(this, new GoogleMapOptions().camera(new CameraPosition(new com.google.android.gms.maps.model.LatLng(22.535095, 114.020054), zoom, 0, 0)));
        mGoogleMapView.onCreate(null);
        mGoogleMapView.onResume();
        mMapContainerView.addView(mGoogleMapView, mParams);
        mGoogleMapView.getMapAsync(new MyOnMapReadyCallback());
        mHandler.sendEmptyMessageDelayed(UPDATE_GOOGLE_MAP_VIEW, 500);
        removeGaodeKMMarker();
    }

    /**
     * The first route point picks the engine. If it is in the area while Google is showing, the
     * view switches to AMap, and that switch draws the route itself. Otherwise, when the right
     * engine is already active, setUpMap is called directly. An empty route does nothing.
     */
    private void switchMap() {
        if (mLatLngLists.size() > 0) {
            LatLng latLng = mLatLngLists.get(0);
            if (Utils.isInArea(latLng.latitude, latLng.longitude)) {
                if (!isGaodeMapDisplay) changeToGaodeMapView();
                else setUpMap();
            } else {
                if (isGaodeMapDisplay) changeToGoogleMapView();
                else setUpMap();
            }
        }
    }

    /**
     * Uses the same engine choice as switchMap, but an already-correct engine only moves its
     * camera. A switch still calls setUpMap and therefore draws the route.
     */
    private void showPreView() {
        if (mLatLngLists.size() > 0) {
            LatLng latLng = mLatLngLists.get(0);
            if (Utils.isInArea(latLng.latitude, latLng.longitude)) {
                if (!isGaodeMapDisplay) changeToGaodeMapView();
                else showMapCamera();
            } else {
                if (isGaodeMapDisplay) changeToGoogleMapView();
                else showMapCamera();
            }
        }
    }

    private void showMapCamera() {
        if (mLatLngLists.size() > 0)
            if (isGaodeMapDisplay) {
                LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < mLatLngLists.size(); i++) {
                    mBuilder.include(mLatLngLists.get(i));
                }
                LatLngBounds mLatLngBounds = mBuilder.build();

                AMap aMap = mGaoDeMapView.getMap();
                // On AMap the camera centres on the north-east corner of the route's bounds and
                // keeps the current zoom.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(
                        mLatLngBounds.northeast));
            } else {
                if (mGoogleMap != null) {
                    List<com.google.android.gms.maps.model.LatLng> mGooglePathList = new ArrayList<>();
                    com.google.android.gms.maps.model.LatLngBounds.Builder mBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                    for (int i = 0; i < mLatLngLists.size(); i++) {
                        LatLng latLng = mLatLngLists.get(i);
                        com.google.android.gms.maps.model.LatLng mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
                        mGooglePathList.add(mGoogleLatLng);
                        mBuilder.include(mGoogleLatLng);
                    }
                    // Fits the route with 50 px padding, then forces the configured zoom, as
                    // setUpMap does, but without catching a layout exception.
                    CameraUpdate mCameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mBuilder.build(), 50);
                    mGoogleMap.moveCamera(mCameraUpdate);

                    mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom));
                }
            }
    }

    /**
     * Dispatches by view id to the kilometre toggle or the engine switch.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.map_controls_km:
                    showKMView();
                    break;
                case R.id.change_map:
                    if (isGaodeMapDisplay) changeToGoogleMapView();
                    else changeToGaodeMapView();
                    break;
            }
        }
    }

    /**
     * A toggle. The first call computes the kilometre points with Utils.getKmLatLngList and adds
     * numbered markers, and the next call removes them. The flag is set to true even when no
     * marker was added, so the following call only clears.
     */
    private void showKMView() {
        if (mLatLngLists.size() < 0) return;
        if (mKmTextParams == null) {
            // Marker icon size is an 18 dp square. It must be set before getGaodeBitmapDes builds
            // a view that uses it.
            mKmTextParams = new ViewGroup.LayoutParams(Utils.dp2px(mContext, 18), Utils.dp2px(mContext, 18));
        }
        if (!isShowKMView) {
            mKMLatLngList = Utils.getKmLatLngList(mLatLngLists);
            isShowKMView = true;
            if (isGaodeMapDisplay) {
                if (mKMLatLngList.size() > 0 && mSportMileageNum > 0)
                    for (int i = 0; i < mKMLatLngList.size(); i++) {
                        LatLng latLng = mKMLatLngList.get(i);
                        // Numbering starts at 1, so index 0 gets a marker labelled "1".
                        com.amap.api.maps.model.MarkerOptions markerOptions = new com.amap.api.maps.model.MarkerOptions().anchor((float) 0.5, (float) 0.5).icon(getGaodeBitmapDes(i + 1)).position(latLng);
                        final Marker marker = this.mGaoDeMapView.getMap().addMarker(markerOptions);
                        // Each marker fades in with an alpha animation from 0 to 1.
                        AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
                        marker.setAnimation(anim);
                        marker.startAnimation();
                        mGaodeAddMarkers.add(marker);
                    }
            } else {
                if (mKMLatLngList.size() > 0 && mSportMileageNum > 0)
                    for (int i = 0; i < mKMLatLngList.size(); i++) {
                        LatLng latLng = mKMLatLngList.get(i);
                        com.google.android.gms.maps.model.LatLng mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
                        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(getGoogleBitmapDes(i + 1)).position(mGoogleLatLng);
                        com.google.android.gms.maps.model.Marker marker = mGoogleMap.addMarker(markerOptions);
                        mGoogleMarkers.add(marker);
                    }
            }
        } else {
            if (isGaodeMapDisplay) {
                removeGaodeKMMarker();
            } else {
                removeGoogleKMMarker();
            }
        }
    }

    /**
     * Returns a cached icon for the number or builds one. The build uses a TextView with white 8
     * sp text on the km_bg background, which AMap renders through fromView and then caches.
     */
    private BitmapDescriptor getGaodeBitmapDes(int kmFlag) {
        BitmapDescriptor mCacheValue = mGaodeLruCache.get(kmFlag);
        if (mCacheValue == null) {
            TextView kmView = new TextView(mContext);
            kmView.setText(String.valueOf(kmFlag));
            kmView.setGravity(Gravity.CENTER);
            kmView.setTextColor(Color.WHITE);
            kmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            kmView.setBackgroundResource(R.drawable.km_bg);
            kmView.setLayoutParams(mKmTextParams);
            mCacheValue = BitmapDescriptorFactory.fromView(kmView);
            mGaodeLruCache.put(kmFlag, mCacheValue);
        }

        return mCacheValue;
    }

    /**
     * Always clears the shown flag. The markers are removed and the icon cache emptied only if
     * markers exist.
     */
    private void removeGaodeKMMarker() {
        isShowKMView = false;
        if (mGaodeAddMarkers.size() > 0) {
            for (Marker marker : mGaodeAddMarkers) {
                marker.remove();
            }
            mGaodeAddMarkers.clear();
            mGaodeLruCache.evictAll();
        }
    }

    /**
     * Builds the Google icon by inflating google_km_view, measuring it to exactly 18 dp by 18 dp,
     * laying it out and copying its drawing cache into a new bitmap. The copy lets the cache be
     * destroyed afterwards. At density 2 the icon is 36 px square.
     */
    private com.google.android.gms.maps.model.BitmapDescriptor getGoogleBitmapDes(int kmFlag) {
        com.google.android.gms.maps.model.BitmapDescriptor mCacheValue = mGoogleLruCache.get(kmFlag);
        if (mCacheValue == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.google_km_view, null);
            TextView kmView = (TextView) view;
            kmView.setText(String.valueOf(kmFlag));
            kmView.setGravity(Gravity.CENTER);
            kmView.setDrawingCacheEnabled(true);
            kmView.measure(View.MeasureSpec.makeMeasureSpec(Utils.dp2px(mContext, 18), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.dp2px(mContext, 18), View.MeasureSpec.EXACTLY));
            kmView.layout(0, 0, kmView.getMeasuredWidth(), kmView.getMeasuredHeight());
            mCacheValue = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(kmView.getDrawingCache()));
            mGoogleLruCache.put(kmFlag, mCacheValue);
            kmView.destroyDrawingCache();
        }
        return mCacheValue;
    }

    /**
     * Mirrors removeGaodeKMMarker for the Google engine: the flag resets every time, and the cache
     * empties only when markers were present.
     */
    private void removeGoogleKMMarker() {
        isShowKMView = false;
        if (mGoogleMarkers.size() > 0) {
            for (com.google.android.gms.maps.model.Marker marker : mGoogleMarkers) {
                marker.remove();
            }
            mGoogleMarkers.clear();
            mGoogleLruCache.evictAll();
        }
    }

    private class MyOnMapReadyCallback implements OnMapReadyCallback {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Until this runs, mGoogleMap stays null and each Google branch skips its work.
            mGoogleMap = googleMap;
        }
    }

    private class MyHandler extends Handler {
        /**
         * Holds the activity only through a weak reference.
         */
        WeakReference<Activity> mActivityWeakReference;

        MyHandler(Activity mActivity) {
            this.mActivityWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_SPORT_DATA) {
                switch (mCurrentSportType) {

                }
            } else if (msg.what == UPDATE_GOOGLE_MAP_VIEW) {
                // Completes a switch to Google: the AMap view is removed and destroyed, and the
                // field is nulled so that the lifecycle forwards skip it. The route is then drawn
                // on the Google map.
                mGaoDeMapView.setVisibility(View.GONE);
                mMapContainerView.removeView(mGaoDeMapView);
                if (mGaoDeMapView != null) mGaoDeMapView.onDestroy();
                mGaoDeMapView = null;
                setUpMap();
            } else if (msg.what == GET_MAP_ICON) {
                // A screenshot is taken only when the icon-URL check fails and a user key is set.
                if (!hadMapIconUrl() && !TextUtils.isEmpty(mUser_key)) {
                    cupMapIcon();
                }
            } else if (msg.what == UPDATE_MAP_TRAJECTORY) {
                switchMap();
            } else if (msg.what == UPDATE_MAP_PREVIEW) {
                showPreView();
            }
        }
    }

    private boolean hadMapIconUrl() {
        String mMapIconUrl = "";
        return !TextUtils.isEmpty(mMapIconUrl);
    }

    /**
     * Saves the active map as map_icon.png in the app cache directory. It returns early when there
     * is no cache path. On a successful write it posts UPDATE_MAP_ICON, with the file path in obj.
     */
    private void cupMapIcon() {
        String mCachePath = FileUtil.getCachePath(MapActivity.this);
        if (TextUtils.isEmpty(mCachePath)) return;
        final String mPath = mCachePath + File.separator + "map_icon.png";
        if (isGaodeMapDisplay) {
            mGaoDeMapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                    // A null screenshot writes nothing and posts no message.
                    if (null == bitmap) {
                        return;
                    }
                    FileOutputStream fos = null;
                    boolean mSucceed = false;
                    try {
                        fos = new FileOutputStream(mPath);
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        mSucceed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (mSucceed) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_MAP_ICON;
                        msg.obj = mPath;
                        mHandler.sendMessage(msg);
                    }
                }

                // The one-argument callback variant is left empty, and all work happens in the
                // two-argument variant above.
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                }
            });
        } else {
            GoogleMap.SnapshotReadyCallback mSnapshotReadyCallback = new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    if (null == bitmap) {
                        return;
                    }
                    FileOutputStream fos = null;
                    boolean mSucceed = false;
                    try {
                        fos = new FileOutputStream(mPath);
                        mSucceed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (mSucceed) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_MAP_ICON;
                        msg.obj = mPath;
                        mHandler.sendMessage(msg);
                    }
                }
            };
            // Before the Google map is ready, no snapshot is requested and no message is posted.
            if (mGoogleMap != null) {
                mGoogleMap.snapshot(mSnapshotReadyCallback);
            }
        }
    }

    private void updateSportDataFromIconUrl(String iconUrl) {

    }

    /**
     * Captures the whole scroll content, not just the visible part. The bitmap height is the sum
     * of the child heights, so a 1080-wide view with a 2400-high child gives a 1080x2400 bitmap.
     * Children are painted white first, because RGB_565 has no alpha channel.
     */
    private Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取listView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        // Writes to the external storage root and then shows the completion toast. Exceptions
        // during the write are only printed, so the toast appears either way.
        String path = Environment.getExternalStorageDirectory() + "/shotIcon.png";
        File file = new File(path);
        try {
            if (!file.exists())
                file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast(getString(R.string.str_map_screenshot_completed), Toast.LENGTH_LONG);
        return bitmap;
    }

    private void showList(int gridLayoutNum, int listNum) {
        // Vertical scrolling is disabled on the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, gridLayoutNum) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The items are the integers 0 to listNum - 1, so showList(3, 3) passes [0, 1, 2].
        List<Integer> mList = new ArrayList<>();
        for (int i = 0; i < listNum; i++) {
            mList.add(i);
        }

        mAdapter = new MapRunAdapter(mList);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * getDataString yields "package:" followed by the package name. Play services being added or
     * replaced triggers Utils.installAPK, and Play Store being added or replaced switches to
     * Google when AMap is showing.
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))
                    || (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED))) {
                String packageName = intent.getDataString();
                if (packageName.equals("package:com.google.android.gms")) {
                    String apkName = "Google Play.apk";
                    Utils.installAPK(apkName);
                } else if (packageName.equals("package:com.android.vending")) {
                    if (isGaodeMapDisplay) changeToGoogleMapView();
                }
            }

        }
    };

}
