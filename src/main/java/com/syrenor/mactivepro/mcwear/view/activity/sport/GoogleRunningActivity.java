/*
 * Runs a live workout screen. A one-second runnable counts elapsed seconds, and once the map is
 * ready and fine location is granted, a LocationManager listener feeds corrected positions into a
 * point list and a PathRecord. From these, distance, pace, calories and the drawn track are
 * refreshed. Pausing saves a segment and stops the timer, resuming restarts it, and a long press
 * on the stop control either offers a discard dialog or saves and opens a detail map screen.
 * Records go to SportDetails and a Sports summary keyed by the "RUN_KEY" preference, while
 * per-kilometre paces live as JSON under the "sport_pace" preference until a save turns them into
 * a comma list.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.example.basic.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.example.basic.utils.SpannableStringUtil;
import com.example.basic.widget.CommonTopView;
import com.example.basic.widget.dialog.BaseDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PathRecord;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.entity.User;
import com.syrenor.mactivepro.mcwear.db.dao.SportDetails;
import com.syrenor.mactivepro.mcwear.db.dao.SportRecord;
import com.syrenor.mactivepro.mcwear.db.dao.Sports;
import com.syrenor.mactivepro.mcwear.db.entity.SportsInfo;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.GPSUtils;
import com.syrenor.mactivepro.util.MapUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoogleRunningActivity extends BaseActivity implements OnMapReadyCallback {

    private String TAG = GoogleRunningActivity.class.getSimpleName();

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.cv_rundata)
    CardView cv_rundata;

    @BindView(R.id.map_parent_view)
    LinearLayout map_view;

    @BindView(R.id.iv_suspend_btn)
    ImageView mBtnSuspend;

    @BindView(R.id.iv_start_btn)
    ImageView mBtnStart;

    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;

    @BindView(R.id.tv_title_time)
    TextView mTime;

    @BindView(R.id.tv_title_kcal)
    TextView mKcal;

    @BindView(R.id.tv_title_pace)
    TextView mPace;

    @BindView(R.id.iv_gomap)
    ImageView mGoMapRunning;

    @BindView(R.id.circle_progress_stop)
    CircleProgress mBtnStop;

    @BindView(R.id.line_stop)
    LinearLayout mLinestop;


    /**
     * Tracks whether the run is paused. Value changes when the user presses the
     * suspend and start buttons.
     */
    private boolean mSuspend = false;

    /**
     * Elapsed time in seconds
     */
    private int mSeconds = 0;
    /**
     * Start of the current segment in epoch ms; 0 means no open segment, and runStop, runSuspend
     * and the savers reset or check it so a segment is saved at most once.
     */
    private long mStartTime = 0L;
    /**
     * Set when the run is stopped, paused or discarded and stored as the record's end time.
     */
    private long mEndTime = 0L;
    /**
     * Reused buffer for the comma-separated pace list; saveRecord empties it before each use.
     */
    private StringBuffer mSbPace = new StringBuffer();
    /**
     * 本次运动里程
     */
    private float mSportDistance = 0f;

    /**
     * 运动里程总数
     */
    private float mTotalSportDistance = 0f;
    /**
     * Zoom applied after every track redraw, replacing the zoom chosen by the bounds fit.
     */
    private float zoom = 17;

    /**
     * Corrected points in arrival order, used for drawing and for the saved segment distance; a
     * pause clears it when KEY_ID is not 1, while mRecord keeps its points.
     */
    private List<LatLng> mLatLngLists = new ArrayList<LatLng>();

    /**
     * 运动身体体重 kg
     */
    private int mBodyWeight = 70;
    /**
     * Sport type from the intent, -1 if absent; 1 hides the map button and saves records without
     * path fields.
     */
    private int KEY_ID;
    private String KEY_TITLE;


    private SupportMapFragment mGoogleMap;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Last accepted fix with corrected coordinates; null until the first fix, which places the
     * marker and skips distance work.
     */
    private Location mCurrentLocation;
    private final static int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /* 每10秒获取一次位置信息*/
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /*获取现实位置最快间隔时间*/
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private static final int REQUEST_CHECK_SETTINGS = 0x1;

    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";

    private static final String KEY_LOCATION = "location";
    private static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    /**
     * Gradient stops for the stop ring, all set to one colour in initDatas; being static, they are
     * shared by every instance.
     */
    private static final int[] COLORS = new int[3];

    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Null until onMapReady; mStartLocationRun checks it before touching location.
     */
    private GoogleMap mMap;
    private Context mContext;

    private IntentFilter mIntentFilter;
    /**
     * Assigned only in requestLocationUpdate, so it stays null if updates were never requested.
     */
    private LocationManager mlocationManager;
    private String mLastUpdateTime;
    /**
     * Collects every accepted point through addpoint2; showSportInfo, the map button and
     * saveRecord read its path.
     */
    private PathRecord mRecord;

    /**
     * Press state for the stop control: mIsLongClick turns true once a move arrives 1.5 s after
     * the press, mStopPosted limits mStopRun to one post per press, and the two times hold the
     * down and latest move timestamps.
     */
    boolean mIsLongClick;
    boolean mStopPosted;
    long mTimeDown;
    long mTimeMove;

    private static final int DISTANCE_TO_MARKER = 20;//m
    private static final int DISTANCE_ERROR = 50;//m

    @Override
    protected void initDatas() {
        // Created first because showSportInfo and the listener read it.
        mRecord = new PathRecord();
        mContext = this;
        User user = BaseData.getUser();
        // Without a user the default weight of 70 kg feeds the calorie formula.
        if (user != null) {
            mBodyWeight = user.getWeight();
        }
        KEY_ID = getIntent().getIntExtra("KEY_ID", -1);
        KEY_TITLE = getIntent().getStringExtra("KEY_TITLE");
        // KEY_SEC lets the timer continue from a given number of seconds instead of 0.
        mSeconds = getIntent().getIntExtra("KEY_SEC", 0);
        // Running state: only the pause button shows; start and the stop row appear after a pause.
        mBtnStart.setVisibility(View.GONE);
        mLinestop.setVisibility(View.GONE);
        tools_Bar.setLeftVisb(false);
        tools_Bar.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                // Collapsing the map gives it weight 0 and the data card weight 1, the same layout
                // set below for the first screen, and brings the map button back.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
                map_view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams ccParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
                cv_rundata.setLayoutParams(ccParams);
                tools_Bar.setLeftVisb(false);
                mGoMapRunning.setVisibility(View.VISIBLE);
                mIsMap = false;
            }
        });
        tools_Bar.setTitle(KEY_TITLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        map_view.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams ccParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        cv_rundata.setLayoutParams(ccParams);

        if (KEY_ID == 1) {
            mGoMapRunning.setVisibility(View.GONE);
        }
        // The timer starts at once and does not wait for a location fix.
        UiThreadHandler.post(mStartTimeRun);
        COLORS[0] = getActivity().getResources().getColor(R.color.colorcirle3);
        COLORS[1] = getActivity().getResources().getColor(R.color.colorcirle3);
        COLORS[2] = getActivity().getResources().getColor(R.color.colorcirle3);
        mBtnStop.setGradientColors(COLORS);
        /*----------google服务---------------*/
        //初始化服务
        InitGoogleService();
        // getMapAsync returns at once; onMapReady runs later and starts the location flow.
        mGoogleMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fm_google_map);
        mGoogleMap.getMapAsync(this);
        // When the Play services check fails the method returns here, so mStartTime stays 0 until
        // a resume and runStop and runSuspend skip saving while it is 0.
        if (!Utils.checkGooglePlayServices(getActivity(), this)) {
            mGoMapRunning.setVisibility(View.GONE);
            return;
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // A second path to getLocationPermission next to onMapReady; it only acts if the map is
        // already ready.
        UiThreadHandler.postDelayed(mStartLocationRun, 500);
        // The "\n" puts the unit under the number, as the collapsed card layout shows it.
        mRunDistance.setText(getMile(0D, "\n"));
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Shows the current count before incrementing, so with KEY_SEC 65 the first text is 65 s, then
     * 66 s one second later; it reposts itself every 1000 ms until removeCallbacks.
     */
    private Runnable mStartTimeRun = new Runnable() {
        @Override
        public void run() {
            mTime.setText(SportUtils.timeConsuming(mSeconds));
            mSeconds++;
            UiThreadHandler.postDelayed(mStartTimeRun, 1000L);
        }
    };

    private Runnable mStartLocationRun = new Runnable() {
        @Override
        public void run() {
            // If the map is not ready yet nothing happens here and onMapReady starts location
            // instead.
            if (mMap != null)
                getLocationPermission();
        }
    };

    /**
     * Posted from a long press on the stop control when the run has reached 400 m.
     */
    private Runnable mStopRun = new Runnable() {
        @Override
        public void run() {
            runStop();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer, the location listener and the package receiver are all released here so none
        // outlives the activity.
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        stopLocationUpdates();
        if (mInstallReceiver != null)
            unregisterReceiver(mInstallReceiver);
    }

    private void stopLocationUpdates() {
        // The location manager is only obtained once updates have been requested
        if (mLocationListener != null && mlocationManager != null)
            mlocationManager.removeUpdates(mLocationListener);
    }

    @OnClick({R.id.iv_suspend_btn, R.id.iv_start_btn, R.id.iv_gomap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_suspend_btn:
                // Pausing shows the start button and stop row and sets mSuspend, which makes the
                // listener drop fixes, before runSuspend saves the segment.
                mBtnStart.setVisibility(View.VISIBLE);
                mLinestop.setVisibility(View.VISIBLE);
                mBtnSuspend.setVisibility(View.INVISIBLE);
                mSuspend = true;
                runSuspend();
                break;
            case R.id.iv_start_btn:
                mBtnSuspend.setVisibility(View.VISIBLE);
                mBtnStart.setVisibility(View.INVISIBLE);
                mLinestop.setVisibility(View.INVISIBLE);
                mSuspend = false;
                // A resume opens a new segment with a fresh start time and restarts the timer
                // after 500 ms.
                mStartTime = System.currentTimeMillis();
                mSportDistance = mTotalSportDistance;
                UiThreadHandler.postDelayed(mStartTimeRun, 500);
                break;
            case R.id.iv_gomap:
                // Map weight 1.5 against the card's 1 gives the map 60% of the height (1.5 / 2.5).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f);
                map_view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams ccParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
                cv_rundata.setLayoutParams(ccParams);
                tools_Bar.setLeftVisb(true);
                mGoMapRunning.setVisibility(View.INVISIBLE);
                mIsMap = true;
                // Distance is recomputed from the whole PathRecord path in metres and shown in km
                // on one line, matching mIsMap being true.
                float distance = MapUtil.calGoogleDistance(mRecord.getPathlineGoogle());
                mRunDistance.setText(getMile(distance / 1000.0, ""));
                break;
        }
    }

    @OnTouch(R.id.iv_stop_btn)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "onTouch: ACTION_DOWN");
                // Each press starts from a clean state and shows the ring at 90.
                mTimeDown = System.currentTimeMillis();
                mIsLongClick = false;
                mStopPosted = false;
                runOnUiThread(new Runnable() {
                    public void run() {
                        mBtnStop.setVisibility(View.VISIBLE);
                        mBtnStop.setValue(90);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onTouch: ACTION_MOVE");
                // The long press is detected only on move events: a press with no move events
                // never reaches the 1500 ms check.
                mTimeMove = System.currentTimeMillis();
                long diff = mTimeMove - mTimeDown;
                if (diff > 1500) {
                    // vibrate checks mIsLongClick, which is set just after, so it vibrates once
                    // per press.
                    vibrate();
                    mIsLongClick = true;
                    Log.d(TAG, mTotalSportDistance + " onTouch: mIsLongClick=" + mIsLongClick);
                    // mTotalSportDistance is the path length in metres from showSportInfo; under
                    // 400 m the run is offered for discard instead of being saved.
                    if (mTotalSportDistance < 400) {
                        // Move events keep arriving while the finger is held, so mDlgShow keeps
                        // one dialog per press.
                        if (!mDlgShow) {
                            mDlgShow = true;
                            DialogUtil.showSportSaveDialog(getActivity(), new BaseDialog.ICallBack() {
                                @Override
                                public void onLeft() {
                                    // Cancelling hides the ring and clears mDlgShow so a later
                                    // press can show the dialog again.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mBtnStop.setVisibility(View.GONE);
                                            mBtnStop.setValue(0);
                                            mDlgShow = false;
                                        }
                                    });
                                }

                                @Override
                                public void onRight() {
                                    // Discarding deletes the stored rows for the current date tag,
                                    // stops the timer and finishes into SportRecordActivity.
                                    delRecord();
                                    UiThreadHandler.removeCallbacks(mStartTimeRun);
                                    mEndTime = System.currentTimeMillis();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("KEY_ID", KEY_ID);
                                    bundle.putInt("SPORT_UI", 1);
                                    toTargetActivityFinish(SportRecordActivity.class, bundle);
                                }
                            });
                        }
                    } else {
                        // At 400 m or more mStopRun is posted once per press, after 100 ms.
                        if (!mStopPosted) {
                            mStopPosted = true;
                            UiThreadHandler.postDelayed(mStopRun, 100L);
                        }
                        mDlgShow = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouch: ACTION_UP");
                // After a long press the ring stays, since the screen is leaving or a dialog is
                // showing.
                if (!mIsLongClick) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mBtnStop.setVisibility(View.GONE);
                            mBtnStop.setValue(0);
                        }
                    });
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this handler.
        return true;
    }

    private void vibrate() {
        if (!mIsLongClick) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 100 ms.
            vibrator.vibrate(100);
        }
    }

    /**
     * Stops the timer and saves only an open segment with data: positive distance when KEY_ID is
     * 1, a non-empty path otherwise. It then moves to the detail screen, which happens only if a
     * summary row exists.
     */
    public synchronized void runStop() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        mEndTime = System.currentTimeMillis();
        if (KEY_ID == 1) {
            if (mSportDistance > 0 && mStartTime > 0)
                saveRecord();
        } else {
            if (mRecord != null && mRecord.getPathlineGoogle() != null && !mRecord.getPathlineGoogle().isEmpty()
                    && mStartTime > 0)
                saveRecord();
        }
        gotoSportDetailMap();
    }

    /**
     * Saves the open segment and resets state so a resume starts a new one; KEY_ID 1 zeroes the
     * segment distance, other types clear mLatLngLists.
     */
    public synchronized void runSuspend() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        mEndTime = System.currentTimeMillis();
        if (KEY_ID == 1) {
            if (mStartTime > 0) {
                saveRecord();
                mSportDistance = 0;
                mStartTime = 0;
            }
        } else {
            if (mRecord != null && mRecord.getPathlineGoogle() != null && !mRecord.getPathlineGoogle().isEmpty()
                    && mStartTime > 0) {
                saveRecord();
                mLatLngLists.clear();
                mStartTime = 0;
            }
        }
    }

    private void gotoSportDetailMap() {
        // The date tag in "RUN_KEY" is the key both for reading the summary here and for saving
        // and deleting records.
        String dateKey = PreferencesHelper.getData("RUN_KEY");
        Sports sports = new Sports();
        SportsInfo sportsInfo = sports.getDataByDateType(mContext, dateKey);
        // Without a summary row for the tag, no detail screen opens and this screen stays.
        if (sportsInfo != null) {
            SportVo sportVo = new SportVo();
            sportVo.setType(sportsInfo.getType());
            sportVo.setCalorie(sportsInfo.getCal() + "");
            sportVo.setStartTime(sportsInfo.getDate());
            sportVo.setDuration(sportsInfo.getHs() + "");
            sportVo.setDistance(SportUtils.distantFormat(sportsInfo.getLc()));
            String distribution = sportsInfo.getBs() + "";
            if (distribution.equals("")) {
                distribution = "0";
            }
            sportVo.setDistribution(distribution);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", KEY_TITLE);
            bundle.putInt("KEY_ID", KEY_ID);
            bundle.putInt("SPORT_UI", 1);
            bundle.putString("KEY_DATE", sportVo.getStartTime());
            bundle.putSerializable("RunDetailsInfo", sportVo);
            // Opens the detail map with the summary values and finishes this screen.
            toTargetActivityFinish(SportGoogleDetailMapActivity.class, bundle);
        }
    }


    /**
     * 初始化google服务
     **/
    private void InitGoogleService() {
        // The receiver listens for connectivity changes and for packages being added or replaced.
        mIntentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        //监听程序安装包状态改变
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // With a data scheme set, a matching intent must carry a "package:" data URI, as the
        // package broadcasts do.
        mIntentFilter.addDataScheme("package");
        registerReceiver(mInstallReceiver, mIntentFilter);
    }

    public void showSportInfo() {
        // Distance in metres over the whole recorded path; dividing by 1000 gives km for display.
        float distance = MapUtil.calGoogleDistance(mRecord.getPathlineGoogle());
        if (mIsMap) {
            mRunDistance.setText(getMile(distance / 1000.0, ""));
        } else {
            mRunDistance.setText(getMile(distance / 1000.0, "\n"));
        }
        mTotalSportDistance = distance;
        //配速保存
        int pace = SportUtils.pace(distance, mSeconds, true);
        if (pace > 0) {
            String sportPace = SPUtils.getInstance().getString("sport_pace", "");
            LinkedHashMap paceMap = new LinkedHashMap<>();
            // Stored JSON longer than 4 characters is parsed and extended; anything shorter starts
            // a new map.
            if (sportPace != null && sportPace.length() > 4) {
                paceMap = GsonUtils.parserJsonToArrayBean(sportPace, LinkedHashMap.class);
                // The int cast binds before the division, so the key is the completed kilometre
                // count: 2350 m gives key 2, and later paces in that kilometre overwrite it.
                paceMap.put((int) mTotalSportDistance / 1000, pace);
            } else {
                paceMap.put((int) mTotalSportDistance / 1000, pace);
            }
            SPUtils.getInstance().putString("sport_pace", GsonUtils.toJsonString(paceMap));
        }
        mRecord.setDistribution(pace);
        mPace.setText(SportUtils.paceFormat2(pace));

        double kcal = SportUtils.kcal(new BigDecimal(mTotalSportDistance).doubleValue(), mBodyWeight, KEY_ID);
        LogUtil.i("cal卡:" + kcal);
        // The "00000" pattern rounds to a whole number with leading zeros, which Integer.valueOf
        // drops: 123.6 becomes "00124" and then 124.
        mKcal.setText(((Integer.valueOf((new DecimalFormat("00000")).format(kcal))) + getResources().getString(R.string.text_kcal_one)));
    }

    public void createLocationRequest() {
        // Ten-second interval, five-second fastest interval, high accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Updates the run distance and the drawn track for a new location.
     */
    private void updateLocationUI(Location location) {
        // The first fix has nothing to measure from, so distance and drawing wait for the second.
        if (mCurrentLocation == null) {
            return;
        }
        if (mCurrentLocation != null) {
            // mSportDistance becomes only the straight-line step from the previous fix, not a
            // running total; showSportInfo then recomputes the total from the path.
            mSportDistance = (float) MapUtil.calculateLineDistance(
                    new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()),
                    new LatLng(location.getLatitude(), location.getLongitude()));
            showSportInfo();
            drawLine();
        }
    }

    /**
     * 判断并请求位置权限
     */
    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == (PackageManager.PERMISSION_GRANTED)) {
            // Location updates start before the my-location layer is switched on.
            requestLocationUpdate();
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().isMyLocationButtonEnabled();
            // Points already collected are measured and shown again when this runs a second time.
            if (mLatLngLists.size() > 0) {
                addLocpath();
                showSportInfo();
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CHECK_SETTINGS);
        }
    }

    //从集合中读出东西添进去地图看看能不能匹配上里程 ，如果匹配不上就要改
    private void addLocpath() {
        // Measures a straight line from the first to the last point, not along the path, so a loop
        // back to the start gives about 0; the caller makes sure the list is not empty.
        LatLng Startpoint = mLatLngLists.get(0);
        LatLng Endpoint = mLatLngLists.get(mLatLngLists.size() - 1);
        mSportDistance = (float) MapUtil.calculateLineDistance(
                new LatLng(Startpoint.latitude, Startpoint.longitude),
                new LatLng(Endpoint.latitude, Endpoint.longitude));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission request uses REQUEST_CHECK_SETTINGS.
        if (requestCode == REQUEST_CHECK_SETTINGS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked, and only updates start here; the map's my-location
            // layer is not switched on by this path.
            requestLocationUpdate();
        }
    }

    private void requestLocationUpdate() {
        mlocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Updates come from the GPS provider while it is enabled, otherwise from the "network"
        // provider, every 2000 ms or 0.25 m.
        boolean enabled = mlocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String provider = enabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // With no Looper argument, callbacks come on the calling thread's looper; every caller
        // here runs on the main thread, so the listener can change views and mMap directly.
        mlocationManager.requestLocationUpdates(provider, 2000, (float) 0.25, mLocationListener);
    }

    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Null fixes and fixes during a pause are dropped, so paused time adds no points.
            if (location == null) {
                return;
            }
            if (mSuspend) {
                return;
            }
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("\n定位成功\n");
            sBuffer.append("经    度    : " + location.getLongitude() + "\n");
            sBuffer.append("纬    度    : " + location.getLatitude() + "\n");
            sBuffer.append("mSportMileage---->    : " + mSportDistance + "\n");
            Log.e(TAG, sBuffer.toString());
            // Corrected coordinates are written back into the Location so that mCurrentLocation
            // and later distance steps use the same corrected values.
            LatLng latLng = MapUtil.gpsCorrect(location.getLatitude(), location.getLongitude());
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            //设置当前的位置为第一个点 并且定位大头针出现
            if (mCurrentLocation == null) {
                mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.heart4)).title("Me"));
                // The camera jumps to the first fix and then animates to zoom 17.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 50));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(17));
            }
            if (mCurrentLocation != null) {
                // The flag is only logged; it does not filter the point.
                boolean flag = Math.abs(mCurrentLocation.getLatitude() - location.getLatitude()) > 0.01
                        || Math.abs(mCurrentLocation.getLongitude() - location.getLongitude()) > 0.001;
                Log.e(TAG, "flag--->" + flag);
            }
            // The UI is refreshed before this fix is appended, so distance and track cover points
            // up to the previous fix; then the point goes into both lists and becomes
            // mCurrentLocation.
            updateLocationUI(location);
            mLatLngLists.add(latLng);
            mRecord.addpoint2(new LatLng(latLng.latitude, latLng.longitude));
            mCurrentLocation = location;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    private void saveRecord() {
        LogUtil.e("正在保存运动数据-->" + mStartTime);
        try {
            SportRecord record = new SportRecord();
            int map = PreferencesHelper.getInt("MAP_TYPE");
            record.setMap(map);
            // Path fields are written only when KEY_ID is not 1; an empty path would throw on
            // get(0) and end in the catch, skipping the insert.
            if (KEY_ID != 1) {
                List<LatLng> pathlineSet = mRecord.getPathlineGoogle();
                LatLng startPoint = pathlineSet.get(0);
                LatLng endPoint = pathlineSet.get(pathlineSet.size() - 1);
                record.setStratPoint(SportUtils.amapLocationToString2(startPoint));
                record.setEndPoint(SportUtils.amapLocationToString2(endPoint));
                record.setPathLine(SportUtils.getLatLngPathLineString2(pathlineSet));
                record.setStr1(GPSUtils.getGpsList2(pathlineSet));
            }
            // The saved distance covers mLatLngLists, meaning the points since the last pause
            // cleared it, and replaces mSportDistance.
            mSportDistance = MapUtil.calGoogleDistance(mLatLngLists);
            // The current time in ms serves as the record id.
            record.setId(System.currentTimeMillis());
            record.setMaster(0);
            record.setDistance(mSportDistance);
            record.setDuration((long) mSeconds);
            record.setStartTime(mStartTime);
            record.setEndTime(mEndTime);
            // km divided by hours: 3000 m in 1200 s gives 3 / (1200 / 3600.0) = 9 km/h; with
            // mSeconds 0 the double division yields Infinity or NaN instead of throwing.
            double speed = mSportDistance / 1000.0;
            // Calories use the total path distance, not the segment distance.
            double cal = SportUtils.kcal(new BigDecimal(mTotalSportDistance).doubleValue(), mBodyWeight, KEY_ID);
            record.setCalorie(cal);
            record.setSpeed(speed / (mSeconds / 3600.0));
            record.setDateTag(PreferencesHelper.getData("RUN_KEY"));

            //查找配速
            int lastPace = SportUtils.pace(mTotalSportDistance, mSeconds, true);
            record.setDistribution(lastPace);
            mSbPace.setLength(0);
            String sportPace = SPUtils.getInstance().getString("sport_pace", "");
            if (sportPace != null && sportPace.length() > 4) {
                LinkedHashMap paceMap = new LinkedHashMap<>();
                paceMap = GsonUtils.parserJsonToArrayBean(sportPace, LinkedHashMap.class);
                for (Object key : paceMap.keySet()) {
                    String value = paceMap.get(key) + "";
                    System.out.println(key + "=" + value);
                    // Stored values that read back as decimals, such as 360.0, lose ".0" so
                    // Integer.valueOf can parse them; a map {0: 360.0, 1: 372.0} becomes
                    // "360,372,".
                    String st = value.replace(".0", "");
                    mSbPace.append(Integer.valueOf(st)).append(",");
                }
            }
            // mSbPace is cleared above, so each save stores only the current pace list.
            record.setStr3(mSbPace.toString());
            record.setType(KEY_ID);

            SportDetails sportDetails = new SportDetails();
            // A positive return is taken as a successful insert; only then is the summary touched.
            long insert = sportDetails.insert(mContext, record);

            // A summary row that already exists for the date tag gets the total calories and
            // total distance; otherwise a summary row is inserted as well.
            if (insert > 0) {
                Sports sports = new Sports();
                SportsInfo data = sports.getDataByDateType(mContext, record.getDateTag());
                if (data != null) {
                    int sumCalorie = data.getCal();
                    Long sumDuration = record.getDuration();
                    Double totalCal = record.getCalorie();
                    // Before updateRunData, the record's distance is replaced by the total path
                    // distance; its duration and calorie are assigned their current values again.
                    record.setDistance(mTotalSportDistance);
                    record.setDuration(sumDuration);
                    record.setCalorie(totalCal);
                    sports.updateRunData(mContext, record);
                } else {
                    sports.insert(mContext, record);
                }
            }

            // Zeroed on both success and failure, so the same segment is not saved again.
            mStartTime = 0;
        } catch (Exception e) {
            LogUtil.e("保存运动数据失败" + e.toString());
            mStartTime = 0;
        }
    }


    private void delRecord() {
        LogUtil.e("删除保存运动数据-->" + mStartTime);
        try {
            SportDetails details = new SportDetails();
            // Both the detail rows and the summary row under the current date tag are deleted;
            // mStartTime is reset only if this fails.
            LogUtil.e("删除SportDetails运动数据:" + details.delSportDetailsInfo(mContext, PreferencesHelper.getData("RUN_KEY")));
            Sports sports = new Sports();
            LogUtil.e("删除Sports运动数据:" + sports.delRunData(mContext, PreferencesHelper.getData("RUN_KEY")));

        } catch (Exception e) {
            LogUtil.e("删除运动数据失败" + e.toString());
            mStartTime = 0;
        }
    }

    /**
     * Called when the map is ready to be used; keeps the map and starts the location flow.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Either fine or coarse permission enables the layer here, but getLocationPermission below
        // starts updates only with fine permission.
        if ((ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            googleMap.setMyLocationEnabled(true);
        }
        // Stored before getLocationPermission, which uses mMap.
        mMap = googleMap;
        getLocationPermission();
    }

    /**
     * 监听程序安装包状态改变的广播接收者
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
                    intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                // getDataString returns the URI as "package:<name>", which is why the comparisons
                // include the prefix.
                String packageName = intent.getDataString();
                // The Play services package triggers Utils.installAPK; the store package and every
                // other package lead to no action.
                if (packageName.equals("package:com.google.android.gms")) {
                    Utils.installAPK("Google Play.apk");
                } else if (packageName.equals("package:com.android.vending")) {
                    //GooglePlay安装成功

                }
            }
        }
    };

    /**
     * True while the discard dialog is open; blocks a second dialog during the same press.
     */
    boolean mDlgShow = false;
    /**
     * True while the map is expanded; showSportInfo then shows distance on one line.
     */
    boolean mIsMap = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_google_running;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds two spans: the value with two decimals plus dec at full size, then "KM" at a third of
     * the size; 3.456 becomes "3.46", and dec "\n" puts the unit on its own line.
     */
    private SpannableStringBuilder getMile(Double mile, String dec) {
        DecimalFormat df = null;
        df = new DecimalFormat("0.00");
        return SpannableStringUtil.create().setText(df.format(mile) + dec)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1)
                .setText("KM")
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize((float) 0.33)
                .build();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "--> onTouchEvent" + event.getAction());
        // Runs super for its side effects, then reports every event as unhandled.
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown", keyCode + "  --> onKeyDown" + event.getAction());
        // Runs super, then reports every key as unhandled whatever super returned.
        super.onKeyDown(keyCode, event);
        return false;
    }

    /**
     * 实时轨迹绘制
     */
    private void drawLine() {
        // Bounds cannot be built from an empty point list, e.g. right after a pause cleared it
        if (mMap != null && !mLatLngLists.isEmpty()) {
            PolylineOptions mOptions = new PolylineOptions();
            List<LatLng> list = new ArrayList<LatLng>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Copies each point into the line and into the bounds that the camera will fit.
            for (int i = 0; i < mLatLngLists.size(); i++) {
                LatLng osmLatLng = mLatLngLists.get(i);
                LatLng mapLatLng = new LatLng(osmLatLng.latitude, osmLatLng.longitude);
                list.add(mapLatLng);
                builder.include(mapLatLng);
            }
            // Fitting bounds before the map has a size, for example while its weight is 0, throws,
            // which is why the move is wrapped in a catch.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
            try {
                mMap.moveCamera(cu);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fixed zoom 17 after the fit keeps the fitted centre but drops the fitted zoom.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            mOptions.addAll(list);
            // Each call adds a new polyline with all points; earlier polylines are not removed.
            Polyline mPolyline = mMap.addPolyline(mOptions);
            // Width 20 px, drawn as geodesic segments.
            mPolyline.setWidth(20);
            mPolyline.setColor(ContextCompat.getColor(this.getBaseContext(), R.color.map_trajectory_line_color));
            mPolyline.setGeodesic(true);
        }
    }
}
