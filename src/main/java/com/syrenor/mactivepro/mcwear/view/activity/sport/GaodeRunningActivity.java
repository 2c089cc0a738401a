/*
 * Tracks a run on a map screen and saves it as a sport record. When KEY_ID is 1 (indoor), a bound
 * StepService reports steps through a Handler, and each report adds one step length to the
 * distance. The AMap location client is started in both modes. Its fixes are filtered, smoothed,
 * drawn as polyline segments, and turned into distance, pace and calorie text. A self-reposting
 * one-second runnable counts the seconds. Pausing saves the run under the RUN_KEY date tag.
 * Holding the stop ring either ends and saves the run or, below 400 m, offers to discard it, and
 * then leaves for another screen.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.example.basic.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.example.basic.utils.SpannableStringUtil;
import com.example.basic.widget.CommonTopView;
import com.example.basic.widget.dialog.BaseDialog;
import com.example.blesdk.utils.LogUtil;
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
import com.syrenor.mactivepro.mcwear.view.activity.map.PathSmoothTool;
import com.syrenor.mactivepro.mcwear.view.activity.sport.indoor.StepService;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.GPSUtils;
import com.syrenor.mactivepro.util.MapUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.map.Utils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GaodeRunningActivity extends BaseActivity implements AMapLocationListener {
    private static final String TAG = GaodeRunningActivity.class.getSimpleName();
    private static final int DISTANCE_TO_MARKER = 20;//距离起点终点一定距离才进行位置更新
    /**
     * With the 2-second fix interval set in initGaoDe, a 50 m limit between fixes allows at most
     * about 25 m/s.
     */
    private static final int DISTANCE_ERROR = 50;//两次定位点距离超过该值视为定位误差
    /**
     * Built once in initPolyline and drawn by polyline(); the per-fix segments in
     * onLocationChanged use their own fresh options instead.
     */
    private PolylineOptions polylineOptions;
    private PathSmoothTool mpathSmoothTool;
    private ArrayList<Marker> markers;
    /**
     * Static array handed to the stop ring as its gradient; initBtn fills all three slots with the
     * same colour.
     */
    private static final int[] COLORS = new int[3];
    private String KEY_TITLE;
    /**
     * True while the map panel is expanded; showSportInfo reads it to decide whether a newline
     * goes between the distance number and "KM".
     */
    boolean mIsMap = false;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_title_kcal)
    TextView mKcal;
    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;
    @BindView(R.id.tv_title_pace)
    TextView mPace;
    @BindView(R.id.tv_title_time)
    TextView mTime;
    @BindView(R.id.map_parent_view)
    LinearLayout map_view;
    @BindView(R.id.cv_rundata)
    CardView cv_rundata;
    @BindView(R.id.iv_start_btn)
    ImageView mBtnStart;
    @BindView(R.id.iv_suspend_btn)
    ImageView mBtnSuspend;
    @BindView(R.id.circle_progress_stop)
    CircleProgress mBtnStop;
    @BindView(R.id.iv_gomap)
    ImageView mGoMapRunning;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.line_stop)
    LinearLayout mLinestop;
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;

    /**
     * Read from the intent with -1 as default; 1 selects indoor step mode, and the value is also
     * passed to the calorie formula and saved as the record type.
     */
    private int KEY_ID;
    private Context mContext;
    private PathRecord mRecord;
    private float zoom = 17;
    private AMap mAMap;
    /**
     * While true, location fixes still move mPreLocation but add no path points or distance.
     */
    private boolean mSuspend = false;
    /**
     * Raw sum of accepted segment lengths, or of step increments indoors; saveRecord overwrites it
     * with the length of mLatLngLists.
     */
    private float mSportDistance = 0;  //当前运动距离
    /**
     * Length of the smoothed path; it only ever grows, and display, pace, calories and the
     * "sport_pace" keys are derived from it.
     */
    private float mTotalSportDistance = 0;  //总运动距离
    /**
     * Reused buffer for the comma-joined pace list in saveRecord; it is emptied at the start of
     * each save.
     */
    private StringBuffer mSbPace = new StringBuffer();
    /**
     * Filled alongside mRecord's path in onLocationChanged; polyline() replaces it with
     * mRecord.getPathline(), and an outdoor pause clears it after saving.
     */
    private List<LatLng> mLatLngLists = new ArrayList<>();//定位的点集合
    /**
     * Updated on every successful fix, including rejected ones, so a jump over DISTANCE_ERROR
     * becomes the new reference for the next fix.
     */
    private LatLng mPreLocation;
    /**
     * Advanced by setTime once per timer tick and never reset in this class.
     */
    private int mSeconds = 0; //运动时长/秒
    /**
     * Zero means nothing has been timed since the last successful save; runSuspend and runStop
     * only save when it is above zero.
     */
    private long mStartTime = 0;//开始运动时间
    private long mEndTime = 0;//结束运动时间
    /**
     * Only feeds the my-location dot style in setUpMap; the location client uses mInterval
     * instead.
     */
    private final Long interval = 4000L;//定位间隔 毫秒
    /**
     * Replaced by the logged-in user's weight in initView when a user exists.
     */
    private int mBodyWeight = 70;//体重

    boolean mIsLongClick;
    long mTimeDown;
    long mTimeMove;
    /**
     * Posted 100 ms after a long press on the stop ring once the run has reached 400 m.
     */
    private Runnable mStopRun = new Runnable() {
        @Override
        public void run() {
            runStop();
        }
    };
    /**
     * Each post starts a chain that reposts itself every second, so pausing and onDestroy remove
     * it to end the chain.
     */
    private Runnable mStartTimeRun = new Runnable() {
        @Override
        public void run() {
            setTime();
            UiThreadHandler.postDelayed(mStartTimeRun, 1000);
        }
    };
    private StepService mService;
    /**
     * Bound only in indoor mode; on connect it registers mCallback so step counts start flowing
     * into mHandler.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = ((StepService.StepBinder) service).getService();
            mService.registerCallback(mCallback);
            mService.reloadSettings();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };
    /**
     * Forwards each step count as a STEPS_MSG, so the count is handled on mHandler's looper rather
     * than on the caller's thread.
     */
    private StepService.ICallback mCallback = new StepService.ICallback() {
        @Override
        public void stepsChanged(int value) {
            mHandler.sendMessage(mHandler.obtainMessage(STEPS_MSG, value, 0));
        }
    };

    private int mStepValue = 0;
    private int mStepLength = 70;//步长
    private static final int STEPS_MSG = 1;
    /**
     * Created on the thread that builds the activity, so step messages update mSportDistance
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STEPS_MSG:
                    mStepValue = (int) msg.arg1;
                    // Each positive report adds one fixed step, whatever the count: mStepLength 70
                    // gives 70 / 100.0 = 0.7 m, so ten reports add 7.0 m.
                    if (mStepValue > 0) {
                        mSportDistance = mSportDistance + (float) (mStepLength / 100.0);
                    }
                    LogUtil.d("mStepValue:" + mStepValue);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Reads the user's weight and the intent extras KEY_ID, KEY_TITLE and KEY_STATE. It then lays
     * out the screen with the map collapsed to weight 0 and the data card filling the space.
     * Finally it either starts paused or starts the timer.
     */
    private void initView() {
        User user = BaseData.getUser();
        if (user != null) mBodyWeight = user.getWeight();
        KEY_ID = getIntent().getIntExtra("KEY_ID", -1);
        KEY_TITLE = getIntent().getStringExtra("KEY_TITLE");
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(mIsMap);
        tools_Bar.setTitle(getResources().getString(R.string.map_mode));
        tools_Bar.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                // Collapsing the map gives it weight 0 and the data card weight 1, which restores
                // the layout used when the screen opens.
                map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
                cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
                tools_Bar.setLeftVisb(false);
                mGoMapRunning.setVisibility(View.VISIBLE);
                mIsMap = false;
            }
        });
        // Replaces the map-mode title set a few lines above with the title passed in the intent.
        tools_Bar.setTitle(KEY_TITLE);
        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        mBtnStart.setVisibility(View.INVISIBLE);
        mLinestop.setVisibility(View.INVISIBLE);
        mSuspend = getIntent().getBooleanExtra("KEY_STATE", false);
        // Starting paused shows the start and stop controls. The single setTime call shows 00
        // time, but it also sets mStartTime and moves mSeconds to 1.
        if (mSuspend) {
            mBtnStart.setVisibility(View.VISIBLE);
            mLinestop.setVisibility(View.VISIBLE);
            mBtnSuspend.setVisibility(View.INVISIBLE);
            mSportDistance = 0;
            setTime();
        } else {
            mBtnStart.setVisibility(View.INVISIBLE);
            mBtnSuspend.setVisibility(View.VISIBLE);
            mLinestop.setVisibility(View.INVISIBLE);
            // In a freshly created activity mTotalSportDistance is still 0 here.
            mSportDistance = mTotalSportDistance;
            UiThreadHandler.post(mStartTimeRun);
        }
    }

    private void initBtn() {
        COLORS[0] = getActivity().getColor(R.color.colorcirle3);
        COLORS[1] = getActivity().getColor(R.color.colorcirle3);
        COLORS[2] = getActivity().getColor(R.color.colorcirle3);
        mBtnStop.setGradientColors(COLORS);
    }

    /**
     * Start resumes ticking after 500 ms. Suspend stops the timer and saves the current segment
     * through runSuspend. The map button expands the map.
     */
    @OnClick({R.id.iv_gomap, R.id.iv_start_btn, R.id.iv_suspend_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_btn:
                mBtnSuspend.setVisibility(View.VISIBLE);
                mBtnStart.setVisibility(View.INVISIBLE);
                mLinestop.setVisibility(View.INVISIBLE);
                mSuspend = false;
                UiThreadHandler.postDelayed(mStartTimeRun, 500);
                break;
            case R.id.iv_suspend_btn:
                mBtnStart.setVisibility(View.VISIBLE);
                mLinestop.setVisibility(View.VISIBLE);
                mBtnSuspend.setVisibility(View.INVISIBLE);
                mSuspend = true;
                UiThreadHandler.removeCallbacks(mStartTimeRun);
                mEndTime = System.currentTimeMillis();
                runSuspend();
                break;
            case R.id.iv_gomap:
                mapshow();
                break;
        }
    }

    /**
     * Weights 1.5 and 1.0 give the map 1.5 / 2.5 = 60% of the shared height. The distance shown is
     * recomputed from the raw path, for example 1234 m giving "1.23KM".
     */
    private void mapshow() {
        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        tools_Bar.setLeftVisb(true);
        mGoMapRunning.setVisibility(View.INVISIBLE);
        mIsMap = true;
        float calDistance = MapUtil.calDistance(mRecord.getPathline());
        mRunDistance.setText(getMile(calDistance / 1000.0, ""));
    }

    /**
     * Writes distance, pace and calories from mTotalSportDistance, and stores the pace for the
     * kilometre the run is currently in.
     */
    private void showSportInfo() {
        if (mIsMap) {
            mRunDistance.setText(getMile(mTotalSportDistance / 1000.0, ""));
        } else {
            mRunDistance.setText(getMile(mTotalSportDistance / 1000.0, "\n"));
        }
        int pace = SportUtils.pace(mTotalSportDistance, mSeconds, true);
        //保存配速
        if (pace > 0) {
            String historyPace = SPUtils.getInstance().getString("sport_pace", "");
            Map<Integer, Integer> curMap = new LinkedHashMap<>();//key 公里数 value 分钟
            // Stored JSON of four characters or fewer is treated as empty, and a fresh map is
            // started.
            if (historyPace != null && historyPace.length() > 4) {//清除完了会剩余 "{}"
                curMap = GsonUtils.parserJsonToArrayBean(historyPace, curMap.getClass());
                // The cast applies before the division, so 2350.7 m gives 2350 / 1000 = 2; key 2
                // is overwritten on every fix until 3000 m is reached.
                curMap.put((int) mTotalSportDistance / 1000, pace);
            } else {
                curMap.put((int) mTotalSportDistance / 1000, pace);
            }
            SPUtils.getInstance().putString("sport_pace", GsonUtils.toJsonString(curMap));
        }

        mPace.setText(SportUtils.paceFormat2(pace));
        double kcal = SportUtils.kcal(new BigDecimal(mTotalSportDistance).doubleValue(), mBodyWeight, KEY_ID);
        // The "00000" pattern rounds half-even to a whole number, and Integer.valueOf drops the
        // leading zeros: 123.6 becomes "00124" and then 124.
        mKcal.setText(Integer.valueOf(new DecimalFormat("00000").format(kcal)) + getResources().getString(R.string.text_kcal_one));

    }

    /**
     * Sets the smoothing strength used on every fix and the shared gradient line style for
     * polyline().
     */
    private void initPolyline() {
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);

        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorAccent));
        polylineOptions.width(20);
        polylineOptions.useGradient(true);
    }

    /**
     * The pace stored in mRecord here is computed from kilometres (f). showSportInfo, called last,
     * computes and stores its own pace from metres under the same map key, so its value is the one
     * left in the map.
     */
    private void updateLocation(LatLng locLatLng) {
        LogUtil.i("mTotalSportDistance-->" + mTotalSportDistance);
        float f = mTotalSportDistance / 1000;
        // Skipped until at least one timer tick, so pace is never derived from zero seconds.
        if (mSeconds > 0) {
            int pace = SportUtils.pace(f, mSeconds, true);
            if (pace > 0) {
                String historyPace = SPUtils.getInstance().getString("sport_pace", "");
                Map<Integer, Integer> curMap = new LinkedHashMap<>();//key 公里数 value 分钟
                if (historyPace != null && historyPace.length() > 4) {//清除完了会剩余 "{}"
                    curMap = GsonUtils.parserJsonToArrayBean(historyPace, curMap.getClass());
                    curMap.put((int) mTotalSportDistance / 1000, pace);
                } else {
                    curMap.put((int) mTotalSportDistance / 1000, pace);
                }
                SPUtils.getInstance().putString("sport_pace", GsonUtils.toJsonString(curMap));
            }
            mRecord.setDistribution(pace);
        }
        showSportInfo();
    }

    /**
     * Points mLatLngLists at the record's path. With two or more points it adds the first point to
     * the shared options and animates to the given location, or to that first point, at zoom 18.
     * It adds the polyline in every case.
     */
    private void polyline(LatLng locLatLng) {
        mLatLngLists = mRecord.getPathline();
        if (!mLatLngLists.isEmpty()) {
            if (mLatLngLists.size() > 1) {//划线
                LatLng latLng = mLatLngLists.get(0);
                polylineOptions.add(latLng);//增加定位点
                if (locLatLng == null) {
                    locLatLng = latLng;
                }
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locLatLng.latitude, locLatLng.longitude), 18f));
            }
        }
        mAMap.addPolyline(polylineOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Restarts location only for a client that reports it is started; the camera zoom is reset
        // to 17 on every resume.
        if (mLocationClient != null && mLocationClient.isStarted())
            mLocationClient.startLocation();
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the location client and the timer chain; in indoor mode it also
        // unbinds the service bound in initDatas.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        //停止定位，销毁定位客户端，同时销毁本地定位服务
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        LogUtil.d("停止定位,销毁定位客户端，同时销毁本地定位服务");
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        if (KEY_ID == 1) unbindStepService();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_gaode_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        // A translucent window format is set right after the map view receives its saved state.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * The order matters. mRecord and the smoothing tool must exist before initGaoDe starts fixes,
     * because onLocationChanged uses both. initView must read KEY_ID before the indoor check
     * below.
     */
    @Override
    protected void initDatas() {
        mContext = this;
        mRecord = new PathRecord();
        setUpMap();
        initPolyline();
        initView();
        initGaoDe();
        initBtn();
        keepScreenOn();
        if (KEY_ID == 1) {
            mGoMapRunning.setVisibility(View.GONE);
            startStepService();
            bindStepService();
        } else {
            // initGaoDe has already called startLocation; this repeats the call only when the
            // client reports it is started.
            if (mLocationClient != null && mLocationClient.isStarted())
                mLocationClient.startLocation();
        }
    }

    //屏幕常亮
    private void keepScreenOn() {
        // Keeps the display on through the content layout for as long as this screen is shown.
        if (mapView != null) {
            sportContent.setKeepScreenOn(true);
        }

    }

    /**
     * Styles the my-location dot with a rotating arrow and an invisible accuracy circle, hides the
     * zoom and compass controls, and applies zoom 17.
     */
    private void setUpMap() {
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        MyLocationStyle style = new MyLocationStyle();//加载定位样式
        style.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色
        style.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        style.interval(interval);  //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        style.strokeWidth(1);//设置定位蓝点精度圆圈的边框宽度的方法。
        mAMap.setMyLocationStyle(style);

        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setCompassEnabled(false);
        mAMap.setMyLocationEnabled(true);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    /**
     * 设置计时
     */
    private void setTime() {
        // mStartTime is set on the first tick after the last save reset it to 0, so a value above
        // zero only means the timer has ticked since then.
        if (mStartTime == 0)
            mStartTime = System.currentTimeMillis();
        // The time text is written before the increment, so the first tick shows 0 seconds and
        // leaves mSeconds at 1.
        if (mTime != null)
            mTime.setText(SportUtils.timeConsuming(mSeconds));
        mSeconds = mSeconds + 1;
    }

    //运动保存
    private void saveRecord() {
        // Builds a SportRecord from the current path, timer and distances, and inserts it into
        // SportDetails. It then updates or creates the per-date Sports summary, and clears
        // mStartTime only when no exception occurs.
        LogUtil.d("保存运动数据:" + mStartTime);
        try {
            SportRecord record = new SportRecord();//运动时间序列表
            int MAP_TYPE = PreferencesHelper.getInt("MAP_TYPE");
            record.setMap(MAP_TYPE);
            List<LatLng> pathline = mRecord.getPathline();
            // An indoor run with no location fix has an empty path, and so no start or end point.
            LatLng startPoint = pathline.isEmpty() ? null : pathline.get(0);
            LatLng endPoint = pathline.isEmpty() ? null : pathline.get(pathline.size() - 1);
            // The stored distance comes from mLatLngLists, while calories and pace below use the
            // smoothed mTotalSportDistance.
            mSportDistance = MapUtil.calDistance(mLatLngLists);//定位算的
            // The current time in milliseconds serves as the record id.
            record.setId(System.currentTimeMillis());//时间建
            record.setMaster(0);
            record.setDistance(mSportDistance); //运动距离
            record.setDuration((long) mSeconds);//运动时长
            record.setStartTime(mStartTime);//运动开始时间
            record.setEndTime(mEndTime);//运动结束时间
            // Start and end points are filled only for a non-empty path; when the path has a first
            // point, it also has a last one.
            if (startPoint != null) {
                record.setStratPoint(SportUtils.amapLocationToString(startPoint));//开始位置
                record.setEndPoint(SportUtils.amapLocationToString(endPoint));//结束位置
            }
            record.setPathLine(SportUtils.getLatLngPathLineString(pathline));//路线经纬度
            double distance = mSportDistance / 1000.0;
            record.setCalorie(SportUtils.kcal(new BigDecimal(mTotalSportDistance).doubleValue(), mBodyWeight, KEY_ID));//卡路里
            // Kilometres divided by hours: 1.5 km over 600 s gives 1.5 / (600 / 3600.0) = 9 km/h.
            // mSeconds is at least 1 here, because mStartTime only becomes positive inside
            // setTime, which also increments it.
            record.setSpeed(distance / (mSeconds / 3600.0));//速度 公里/每小时
            record.setDistribution(SportUtils.pace(mTotalSportDistance, mSeconds, true));//配速
            // RUN_KEY ties this record to its Sports summary; delRecord and gotoSportDetailMap
            // look up rows by the same tag.
            record.setDateTag(PreferencesHelper.getData("RUN_KEY"));
            mSbPace.setLength(0);
            String historyPace = SPUtils.getInstance().getString("sport_pace", "");
            if (historyPace != null && historyPace.length() > 4) {//清除完了会剩余 "{}"
                Map<Integer, Integer> curMap = new LinkedHashMap<>();//key 公里数 value 分钟
                curMap = GsonUtils.parserJsonToArrayBean(historyPace, curMap.getClass());
                // Joins the stored per-kilometre paces in iteration order with a trailing comma,
                // for example {"0":6,"1":5} gives "6,5,".
                for (Object key : curMap.keySet()) {
                    String value = curMap.get(key) + "";
                    System.out.println(key + "=" + value);//key 公里数 value 分钟
                    // Values read back may print with a ".0" suffix, so it is stripped before
                    // parsing. A value such as "5.5" makes Integer.valueOf throw, which aborts the
                    // whole save into the catch below.
                    value = value.replace(".0", "");
                    mSbPace.append(Integer.valueOf(value) + ",");
                }
            }
            record.setStr3(mSbPace.toString());

            //位置点集合
            record.setStr1(GPSUtils.getGpsList(pathline));
            record.setType(KEY_ID);
            SportDetails sportDetails = new SportDetails();
            long newsportDetails_id = sportDetails.insert(mContext, record);
            // A positive row id means the detail insert succeeded. Only then is the date's Sports
            // summary updated with the smoothed distance or, when none exists, created.
            if (newsportDetails_id > 0) {
                Sports sport = new Sports();
                SportsInfo info = sport.getDataByDateType(mContext, record.getDateTag());
                if (info != null) {
                    Long mduration = record.getDuration();
                    record.setDistance(mTotalSportDistance);
                    record.setDuration(mduration);
                    record.setCalorie(record.getCalorie());
                    sport.updateRunData(mContext, record);
                } else {
                    sport.insert(mContext, record);
                    sportDetails.insert(mContext, record);

                }
            }
            // Marks the run as saved; the next pause or stop saves again only after setTime sets a
            // new start time.
            mStartTime = 0;
        } catch (Exception e) {
            // Any failure is only logged; mStartTime stays set, so a later pause or stop will try
            // to save again.
            Log.e("保存运动数据失败", e.toString());
        }
    }

    /**
     * Removes all SportDetails and Sports rows stored under the current RUN_KEY date tag, logging
     * the result counts.
     */
    private void delRecord() {
        LogUtil.e("删除保存运动数据-->" + mStartTime);
        try {
            SportDetails sportDetails = new SportDetails();
            long newsportDetails_id = sportDetails.delSportDetailsInfo(mContext, PreferencesHelper.getData("RUN_KEY"));
            LogUtil.e("删除SportDetails运动数据:" + newsportDetails_id);

            Sports sport = new Sports();
            int newSport_id = sport.delRunData(mContext, PreferencesHelper.getData("RUN_KEY"));
            LogUtil.e("删除Sports运动数据:" + newSport_id);
        } catch (Exception e) {
            LogUtil.e("删除运动数据失败" + e.toString());
            mStartTime = 0;
        }
    }

    /**
     * Builds two spans: the distance with two decimals plus the given suffix at full size, then
     * "KM" at one third size. For example, 5.678 with "" gives "5.68KM".
     */
    private SpannableStringBuilder getMile(Double distance, String mile) {
        return SpannableStringUtil.create()
                .setText(new DecimalFormat("0.00").format(distance) + mile)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle)).setRelativeSize(1f)
                .setText("KM")
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle)).setRelativeSize(0.33f)
                .build();
    }

    /**
     * Saves the segment timed so far and stops the timer. Indoors this needs only a start time and
     * then zeroes the step distance. Outdoors it also needs a non-empty path and then clears
     * mLatLngLists.
     */
    public synchronized void runSuspend() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        mEndTime = System.currentTimeMillis();
        if (KEY_ID == 1) {//室内跑步
            if (mStartTime > 0) {
                saveRecord();
                mSportDistance = 0;
                mStartTime = 0;
            }
        } else if (mRecord != null && mRecord.getPathline() != null && !mRecord.getPathline().isEmpty() && mStartTime > 0) {
            saveRecord();
            //保存完后就清除轨迹点.
            mLatLngLists.clear();
            mStartTime = 0;
        }
    }

    /**
     * Ends the run. Indoors it stops the step service and saves only when some distance was
     * counted; outdoors it saves when a path and start time exist. It always moves on to the
     * result screen.
     */
    public synchronized void runStop() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        mEndTime = System.currentTimeMillis();
        if (KEY_ID == 1) {//室内跑步
            stopStepService();
            if (mSportDistance > 0 && mStartTime > 0) {
                saveRecord();
            }
        } else if (mRecord != null && mRecord.getPathline() != null && !mRecord.getPathline().isEmpty() && mStartTime > 0) {
            saveRecord();
        }
        gotoSportDetailMap();
    }

    /**
     * Opens the record list when no summary exists for today's date tag. Otherwise it copies the
     * summary into a SportVo and opens the detail map; both screens replace this one.
     */
    private void gotoSportDetailMap() {
        String dateTag = PreferencesHelper.getData("RUN_KEY");
        Sports sports = new Sports();
        SportsInfo info = sports.getDataByDateType(mContext, dateTag);
        if (info == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ID", KEY_ID);
            bundle.putInt("SPORT_UI", 1);
            toTargetActivityFinish(SportRecordActivity.class, bundle);
            return;
        }
        SportVo sportVo = new SportVo();
        sportVo.setType(info.getType());
        sportVo.setCalorie(info.getCal() + "");
        sportVo.setStartTime(info.getDate());
        sportVo.setDuration(info.getHs() + "");
        sportVo.setDistance(SportUtils.distantFormat(info.getLc()));
        String bs = info.getBs() + "";
        sportVo.setDistribution(bs.equals("") ? "0" : bs);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", KEY_TITLE);
        bundle.putInt("KEY_ID", KEY_ID);
        bundle.putInt("SPORT_UI", 1);
        bundle.putString("KEY_DATE", sportVo.getStartTime());
        bundle.putSerializable("RunDetailsInfo", sportVo);
        toTargetActivityFinish(SportDetailMapActivity.class, bundle);
    }

    private void startStepService() {
        Intent intent = new Intent(getApplicationContext(), StepService.class);
        startService(intent);
    }

    private void bindStepService() {
        Intent intent = new Intent(getApplicationContext(), StepService.class);
        // The two flags are distinct bits, so adding them equals combining them with a bitwise or.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
    }

    private void unbindStepService() {
        unbindService(mConnection);
    }

    private void stopStepService() {
        Intent intent = new Intent(getApplicationContext(), StepService.class);
        stopService(intent);
    }

    //点击结束运动按钮
    boolean mDlgShow = false;

    /**
     * Handles the stop ring as a hold-to-stop control. Down shows the ring at 90 and records the
     * time. A move more than 1500 ms later counts as a long press. Up before that hides the ring
     * again.
     */
    @OnTouch(R.id.circle_progress_stop)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://开始按
                Log.d(TAG, "onTouch: ACTION_DOWN");
                mTimeDown = System.currentTimeMillis();
                mIsLongClick = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBtnStop.setVisibility(View.VISIBLE);
                        mBtnStop.setValue(90);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onTouch: ACTION_MOVE");
                mTimeMove = System.currentTimeMillis();
                // Long presses are detected only when a move event arrives after 1500 ms, so a
                // hold that produces no move events never ends the run.
                if (mTimeMove - mTimeDown > 1500) {//长按
                    // Captured before mIsLongClick is set, so the stop runnable below is posted
                    // once per press, even though move events keep arriving.
                    boolean firstLongMove = !mIsLongClick;
                    vibrate();
                    mIsLongClick = true;
                    Log.d(TAG, mTotalSportDistance + " onTouch: mIsLongClick=" + mIsLongClick);
                    // Below 400 m of smoothed distance, the save dialog appears once, guarded by
                    // mDlgShow. Its left button hides the ring again. Its right button deletes
                    // today's records and returns to the record list.
                    if (mTotalSportDistance < 400F) {
                        if (!mDlgShow) {
                            mDlgShow = true;
                            DialogUtil.showSportSaveDialog(getActivity(), new BaseDialog.ICallBack() {
                                @Override
                                public void onLeft() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mBtnStop.setVisibility(View.GONE);
                                            mBtnStop.setValue(0);
                                            mDlgShow = false;
                                        }
                                    });
                                }

                                @Override
                                public void onRight() {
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
                        if (firstLongMove) UiThreadHandler.postDelayed(mStopRun, 100);//结束
                        mDlgShow = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouch: ACTION_UP");
                if (!mIsLongClick) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnStop.setVisibility(View.GONE);
                            mBtnStop.setValue(0);
                        }
                    });
                }
                break;
        }
        // Consuming every event keeps the move and up events of the press coming to this listener.
        return true;
    }

    /**
     * Vibrates for 100 ms only on the first long-press move, because onTouch sets mIsLongClick
     * right after this call.
     */
    private void vibrate() {//震动
        if (!mIsLongClick) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);//毫秒
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "--> " + "onTouchEvent" + event.getAction());
        super.onTouchEvent(event);
        // The base handling runs, but false is returned whatever it decides.
        return false;
    }

    /**
     * Left empty, so the back key does not leave the screen; the stop ring or its dialog are the
     * ways out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown", keyCode + "  --> " + "onKeyDown" + event.getAction());
        // The base handling runs first, so keys are still processed, but false is always reported.
        super.onKeyDown(keyCode, event);
        return false;
    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Handles each successful fix. The first fix seeds mPreLocation and the path. Each fix is
     * measured against the previous one and discarded when it is over 50 m away or exactly 0 m.
     * Unless paused, the fix extends the path and distance and redraws the newest segment. Fix,
     * display and pace updates happen only when the smoothed length grows.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                LogUtil.d(Utils.getLocationStr(aMapLocation));
                LatLng latLngFirst;
                if (mPreLocation == null) {
                    mPreLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    latLngFirst = mPreLocation;
                    mRecord.addpoint(latLngFirst);
                    mLatLngLists.add(mPreLocation);
                }
                LatLng lastLocation = mPreLocation;
                mPreLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                float startEndDistance = AMapUtils.calculateLineDistance(mPreLocation, lastLocation);
                // The very first fix is measured against itself (0 m), so it returns here after
                // being added once. A fix 30 m away passes, while one 60 m away is dropped but
                // becomes the next reference.
                if (startEndDistance > DISTANCE_ERROR || startEndDistance == 0) {
                    return;
                }
                if (!mSuspend) {
                    mRecord.addpoint(mPreLocation);
                    mLatLngLists.add(mPreLocation);
                    List<LatLng> liststart = mRecord.getPathline();
                    // The whole path is smoothed on each fix, and its length becomes the candidate
                    // total distance.
                    List<LatLng> smoothPath = mpathSmoothTool.pathOptimize(liststart);

                    mSportDistance = mSportDistance + startEndDistance;
                    LogUtil.i(startEndDistance + " mSportDistance-->" + mSportDistance);
                    float distance = MapUtil.calDistance(smoothPath);
                    // When smoothing leaves the length unchanged or shorter, the point is still
                    // kept, but nothing is drawn or shown for this fix.
                    if (distance > mTotalSportDistance) {
                        mTotalSportDistance = distance;
                    } else {
                        return;
                    }
                    int temp = smoothPath.size();


                    // Smoothing can return fewer than two points; the raw segment between the last
                    // two fixes is drawn instead.
                    if (temp < 2) {
                        mAMap.addPolyline(new PolylineOptions().add(lastLocation, mPreLocation).width(20).color(getResources().getColor(R.color.colorAccent)));
                    } else {
                        mAMap.addPolyline(new PolylineOptions().add(smoothPath.get(temp - 2), smoothPath.get(temp - 1)).width(20).color(getResources().getColor(R.color.colorAccent)));
                    }
                    updateLocation(lastLocation);
                }
                LogUtil.i("mTotalSportDistance-->" + mTotalSportDistance);
            }
        }
    }

    /**
     * Fix interval in seconds; initGaoDe turns 2 into 2000 ms.
     */
    private int mInterval = 2;

    /**
     * Configures continuous, high-accuracy fixes for sport every 2000 ms, with addresses, mock
     * locations allowed, a 50 s network timeout and no cache. It then restarts the client so the
     * options take effect.
     */
    private void initGaoDe() {
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(mInterval * 1000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationOption.setHttpTimeOut(50000);
        mLocationOption.setLocationCacheEnable(false);
        // A zero interval leaves the options unapplied and the client not started here.
        if (null != mLocationClient && mInterval != 0) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    private void startLocationService() {

    }
}
