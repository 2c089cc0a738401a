/*
 * Shows one location on a Google map. newInstance passes the coordinates as arguments, and
 * onCreate reads them. When the view is created, the nested SupportMapFragment is asked for its
 * map asynchronously. Only after onMapReady stores the GoogleMap is the marker drawn and the
 * camera zoomed onto it. No map lifecycle calls are forwarded here, because the child
 * SupportMapFragment follows the fragment lifecycle by itself.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;

/*
 *  查看 当前手表定位地点
 *
 */

public class FindWatchGoogleFragment extends BaseLazyFragment
{
    private static final String KEY_LATITUDE = "KEY_LATITUDE";
    private static final String KEY_LONGITUDE = "KEY_LONGITUDE";

    /**
     * Both stay 0 when no arguments were given; drawMarkers skips 0,0.
     */
    private double latitude;
    private double longitude;

    /**
     * Null until onMapReady runs; within this class drawMarkers is only reached from there, so it
     * finds the map set.
     */
    private GoogleMap googleMap;


    public static FindWatchGoogleFragment newInstance(double latitude, double longitude) {
        FindWatchGoogleFragment fragment = new FindWatchGoogleFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_LATITUDE, latitude);
        bundle.putDouble(KEY_LONGITUDE, longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setUpMap();
        initView();
        return view;
    }

    private void setUpMap() {
        // R.id.map must be a SupportMapFragment inside this fragment's layout. It is looked up in
        // the child manager because the layout nests it.
        SupportMapFragment mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through the callback, so the marker cannot be drawn inside
        // setUpMap itself.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                initAMap();
            }
        });
    }


    private void initAMap() {
        drawMarkers();
    }

    /**
     * 在地图上添加marker
     */
    public void drawMarkers() {
        // Exactly 0,0 counts as no location, and the map keeps its default view.
        if(latitude==0 && longitude==0){
            return;
        }
        //添加marker
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_watch))
                .draggable(true);
        // The marker is added and its info window opened first, and then the camera centres on the
        // same point at zoom level 15.
        googleMap.addMarker(markerOptions).showInfoWindow();

        //缩放地图
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));

    }


    @Override
    protected void lazyData() {

    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find_watch_google;
    }


    private void initView() {

    }

}
