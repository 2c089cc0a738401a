/*
 * Shows a compass dial, an indicator along a given direction, and the distance from the user's
 * saved location to the point in KAABA_LATITUDE and KAABA_LONGITUDE. The direction comes from the
 * RespChurchData passed to newInstance, and lazyData parses it into kaabaNumber. initView fills
 * the location and distance texts and creates the Compass, which the lifecycle callbacks start and
 * stop. Each reported azimuth rotates the dial and centre by the heading, and the indicator by the
 * heading minus kaabaNumber.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChurchData;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.view.Compass;
import com.syrenor.mactivepro.util.SportUtils;

public class TowardFragment extends BaseLazyFragment {

    @BindView(R.id.iv_toward_dial)
    ImageView iv_toward_dial;

    @BindView(R.id.rl_toward_kaaba)
    View rl_toward_kaaba;

    @BindView(R.id.iv_compass_center)
    View iv_compass_center;

    @BindView(R.id.tv_current_location)
    TextView tv_current_location;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    /**
     * Target direction, in the same unit as the compass azimuth since it is subtracted from it;
     * stays 0 until lazyData parses a value.
     */
    private double kaabaNumber = 0;

    private RespChurchData data;

    private static final String KEY_RESP_CHURCH_DATA = "KEY_RESP_CHURCH_DATA";

    private static final double KAABA_LATITUDE = 21.4225;

    private static final double KAABA_LONGITUDE = 39.8262;

    /**
     * The data travels in the arguments bundle, so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static TowardFragment newInstance(RespChurchData data) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_RESP_CHURCH_DATA, data);
        TowardFragment chartFragment = new TowardFragment();
        chartFragment.setArguments(args);
        return chartFragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgument();
    }

    private void getArgument() {

        if (getArguments() == null) {
            return;
        }

        data = (RespChurchData) getArguments().getSerializable(KEY_RESP_CHURCH_DATA);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // initView runs after the base class has built the view, because it writes to bound views;
        // it also creates compass, which onStart then uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The compass is started in both onStart and onResume and stopped in both onPause and
        // onStop, so it stops once the fragment leaves the foreground.
        compass.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        compass.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        compass.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        compass.stop();
    }

    private Compass compass;
    /**
     * Last angle applied, used as the start of the next rotation so each animation continues from
     * the previous end angle.
     */
    private float currentAzimuth;
    private float currentHands;

    private Compass.CompassListener compassListener = azimuth -> {
        adjustArrow(iv_toward_dial, azimuth);
        adjustArrow(iv_compass_center, azimuth);
        // Example: heading 90 and direction 293 rotate the indicator to 203 degrees clockwise, the
        // target's bearing relative to where the device faces.
        adjustHands(rl_toward_kaaba, azimuth - (float) kaabaNumber);
    };

    private void initView() {
        String city = SPUtils.getInstance().getString("user_city", null);
        if (!TextUtils.isEmpty(city)) {
            tv_current_location.setText(city);
        } else {
            tv_current_location.setVisibility(View.GONE);
        }

        String location = SPUtils.getInstance().getString("user_location", null);
        // Expects the stored value as "longitude,latitude"; the first part is read as longitude.
        String[] locations = location.split(",");

        double longitude = Double.parseDouble(locations[0]);
        double latitude = Double.parseDouble(locations[1]);

        LatLng startPoint = new LatLng(latitude, longitude);

        LatLng endPoint = new LatLng(KAABA_LATITUDE, KAABA_LONGITUDE);
        // AMap's straight-line distance is in metres. SportUtils formats it, and for non-metric
        // settings it also goes through SportUtils.distanctMi with the mile label.
        float distance = AMapUtils.calculateLineDistance(endPoint, startPoint);
        String distanceStr = SportUtils.distantFormat(distance);
        if (SportComUtils.isTheMetricSystem()) {
            tv_distance.setText(String.format(getString(R.string.str_distance_kaaba), distanceStr, getString(R.string.str_sport_unit_km)));
        } else {
            tv_distance.setText(String.format(getString(R.string.str_distance_kaaba), "" + SportUtils.distanctMi(distanceStr), getString(R.string.str_sport_unit_mi)));
        }

        compass = new Compass(context);
        compass.setListener(compassListener);
    }

    private void adjustArrow(View view, float azimuth) {
        Log.i(TAG, "adjustArrow: " + azimuth);

        // Negating the heading turns the view opposite to the device's rotation; pivots of 0.5
        // relative to itself rotate it about its centre.
        Animation an = new RotateAnimation(-currentAzimuth, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        currentAzimuth = azimuth;
        an.setDuration(500);
        an.setRepeatCount(0);
        // fillAfter keeps the final angle after the 500 ms animation instead of snapping back.
        an.setFillAfter(true);

        view.startAnimation(an);
    }

    private void adjustHands(View view, float azimuth) {
        Log.i(TAG, "adjustHands: " + azimuth);
        Animation an = new RotateAnimation(-currentHands, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        currentHands = azimuth;
        an.setDuration(500);
        an.setRepeatCount(0);
        an.setFillAfter(true);

        view.startAnimation(an);
    }

    @Override
    protected void lazyData() {

        if (data == null) {
            return;
        }

        try {
            // A parse failure is logged and leaves kaabaNumber at its previous value.
            kaabaNumber = Double.parseDouble(data.direction);
        } catch (Exception e){
            e.printStackTrace();
            NJJLog.e(TAG, "roundedNumber:" + e.getMessage());
        }
    }

    @Override
    protected BasePresenter bindPresenter() {

        // This fragment uses no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_toward;
    }
}
