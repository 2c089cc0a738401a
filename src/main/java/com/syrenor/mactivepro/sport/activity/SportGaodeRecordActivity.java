/*
 * A finished sport record is read from the launching intent's extras into the summary text views.
 * When a GPS track is present, it goes to AMapHelper to draw the path, fit the zoom and animate
 * the marker. The TextureMapView's lifecycle calls are forwarded from the activity's own, and
 * AMapHelper's overlays are removed before the map view is destroyed.
 */
package com.syrenor.mactivepro.sport.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mvp.helper.AMapHelper;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.util.ArrayList;

/**
 * Replays a sport's track (AMap): the line with a marker moving along it, beside
 * the record's time, distance, duration, average pace or speed and calories.
 */
public class SportGaodeRecordActivity extends AppCompatActivity {

    private TextureMapView mapView;
    private AMapHelper aMapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_gaode_record);
        mapView = findViewById(R.id.map_record);
        // The map view must get onCreate with the saved state before AMapHelper is built on it.
        mapView.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.tv_record_time)).setText(getIntent().getStringExtra("sportTime"));
        ((TextView) findViewById(R.id.tv_record_dis)).setText(
                getIntent().getDoubleExtra("sportTotalDis", 0) + " " + SportComUtils.autoUnitString());
        ((TextView) findViewById(R.id.tv_record_duration)).setText(
                SportUtils.timeConsuming(getIntent().getIntExtra("sportTotalTime", 0)));
        ((TextView) findViewById(R.id.tv_record_speed)).setText(getIntent().getStringExtra("sportAvgSpeed"));
        ((TextView) findViewById(R.id.tv_record_cal)).setText(getIntent().getStringExtra("sportTotalCal"));

        // With no track or an empty one the map stays bare, but the summary is still filled.
        // Missing numeric extras show as 0, and missing string extras leave the text empty.
        ArrayList<LatLng> track = getIntent().getParcelableArrayListExtra("gpsData");
        aMapHelper = new AMapHelper(mapView, this);
        if (track != null && !track.isEmpty()) {
            // Order matters: the track is stored, the path is drawn for the sport type (0 when
            // KEY_TYPE is absent), the zoom is fitted to the points, and only then does the marker
            // start moving.
            aMapHelper.setmLatLngLists(track);
            aMapHelper.addmLatLngLists_move(track);
            aMapHelper.addLocpath(getIntent().getIntExtra("KEY_TYPE", 0));
            aMapHelper.setMapZoom(track);
            aMapHelper.moveMarker();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overlays are removed while the map view still exists, then the view itself is destroyed.
        aMapHelper.removeAll();
        mapView.onDestroy();
    }
}
