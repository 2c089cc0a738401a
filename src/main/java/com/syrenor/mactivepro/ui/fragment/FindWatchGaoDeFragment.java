/*
 * Shows one location on an AMap map view. newInstance passes the coordinates as arguments,
 * onCreate reads them, and once the view exists the map is fetched and a draggable marker is
 * placed with the camera zoomed onto it. The MapView gets its own lifecycle calls from the
 * fragment: onCreate from onCreateView, and null-checked onResume, onPause, onSaveInstanceState
 * and onDestroy.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;

/*
 * 查看 当前手表定位地点
 */
public class FindWatchGaoDeFragment extends BaseLazyFragment {
    private static final String KEY_LATITUDE = "KEY_LATITUDE";
    private static final String KEY_LONGITUDE = "KEY_LONGITUDE";

    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Both stay 0 when no arguments were given, which drawMarkers treats as having no position.
     */
    private double latitude;
    private double longitude;
    private AMap mAMap;

    public static FindWatchGaoDeFragment newInstance(double latitude, double longitude) {
        FindWatchGaoDeFragment fragment = new FindWatchGaoDeFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_LATITUDE, latitude);
        bundle.putDouble(KEY_LONGITUDE, longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the coordinates are set by the time drawMarkers
        // reads them.
        getArgument();
    }

    private void getArgument() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        latitude = bundle.getDouble(KEY_LATITUDE);
        longitude = bundle.getDouble(KEY_LONGITUDE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //必须要写
        mapView.onCreate(savedInstanceState);
        // Runs after mapView.onCreate, so getMap is called on a created view.
        initAMap();
        initView();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView)
            mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView)
            mapView.onPause();
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // The map object is used at once; the marker is drawn in the same call.
        mAMap = mapView.getMap();
        drawMarkers();
    }

    /**
     * 在地图上添加marker
     */
    public void drawMarkers() {
        // Exactly 0,0 counts as no location. In that case nothing is drawn and the map keeps its
        // default camera.
        if(latitude==0 && longitude==0){
            return;
        }
        //添加marker
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_watch))
                .draggable(true);
        // The marker's info window is opened as soon as it is added.
        mAMap.addMarker(markerOptions).showInfoWindow();

        //缩放地图
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapView!=null){
            // Lets the map release its resources; this is skipped if mapView has been set to null.
            mapView.onDestroy();
        }
    }


    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find_watch_gaode;
    }

    @Override
    protected void lazyData() {

    }


    private void initView() {

    }

}
