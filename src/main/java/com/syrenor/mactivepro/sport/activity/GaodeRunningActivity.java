/*
 * Runs a live workout screen that counts time, steps, distance, pace and calories, speaks
 * progress, draws the route and saves the result. A one-second UI-thread tick advances the elapsed
 * seconds, refreshes the figures and, for supported GPS sport types, pushes them to
 * GPSSportWorker. AMap location fixes pass through a two-cluster filter before they extend the
 * path and the polyline. Step totals arrive from a bound StepService through a main-looper
 * Handler, which also cuts them into per-minute buckets. Each pause writes a JSON snapshot to
 * SPUtils under a key indexed by the pause count; a stop reads the newest snapshot back, enriches
 * it, inserts it into the local stores and opens the detail screen. EventBus events from the
 * device can pause, resume or end the session, and onDestroy undoes what onCreate acquired.
 */
package com.syrenor.mactivepro.sport.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceLocation;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PathRecord;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.db.dao.SportDetails;
import com.syrenor.mactivepro.mcwear.db.dao.SportRecord;
import com.syrenor.mactivepro.mcwear.db.dao.Sports;
import com.syrenor.mactivepro.mcwear.view.activity.sport.SportGaodeDetailMapActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.GPSContinue;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.GPSEnd;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.GPSPause;
import com.syrenor.mactivepro.mcwear.view.activity.sport.helper.GPSSportWorker;
import com.syrenor.mactivepro.mcwear.view.activity.sport.indoor.StepService;
import com.syrenor.mactivepro.mcwear.view.activity.sport.indoor.UpdateUiCallBack;
import com.syrenor.mactivepro.mcwear.view.circleprogress.PercentCircleView;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mcwear.vo.SportsppVo;
import com.syrenor.mactivepro.mvp.model.AliYunTTSModel;
import com.syrenor.mactivepro.sport.helper.TargetActivityHelper;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.GPSUtils;
import com.syrenor.mactivepro.util.MapUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.map.Utils;
import com.syrenor.mactivepro.util.newdatabase.DataConverter;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;
import com.syrenor.mactivepro.widget.slidetoggle.SlideToggleView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 地图跑步
 */
public class GaodeRunningActivity extends BaseActivity implements AMapLocationListener {

    /**
     * STEPS_MSG carries the service's running step total in arg1; STEPS_MSG_TIME closes a
     * one-minute step bucket.
     */
    private static final int STEPS_MSG = 1;
    private static final int STEPS_MSG_TIME = 2;
    /**
     * Largest accepted jump in meters between fixes, as measured by
     * AMapUtils.calculateLineDistance. initView picks index 1 for cycling and index 0 for every
     * other type.
     */
    private static final int[] DISTANCE_ERRORS = {20, 80};
    /**
     * Every 60 elapsed seconds, one heart-rate sample is appended.
     */
    private static final int AVERAGE_HR = 60;
    /**
     * Cadence and stride are recomputed over windows of this many seconds.
     */
    private static final int AVERAGE_COEFFICIENT = 3;
    /**
     * Multiplied by 10 to give a polyline width of 20.
     */
    private static final int mInterval = 2;
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;
    @BindView(R.id.line_stop)
    LinearLayout mLinestop;
    @BindView(R.id.ll_suspend_btn)
    LinearLayout mBtnSuspend;// 暂停按钮
    @BindView(R.id.circle_progress_stop)
    PercentCircleView mBtnStop;// 结束按钮
    @BindView(R.id.iv_start_btn)
    ImageView mBtnStart;// 开始按钮
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.ll_all_btn)
    LinearLayout llAllBtn;
    @BindView(R.id.ll_title_top)
    LinearLayout llTitleTop;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_layout_map)
    LinearLayout llLayoutMap;
    @BindView(R.id.tv_title_time)
    TextView mTime;
    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;// 有效里程
    @BindView(R.id.tv_runDistance_copy)
    TextView tvRunDistanceCopy;// 有效里程
    @BindView(R.id.tv_runDistance_unit)
    TextView tvRunDistanceUnit;// 有效里程 单位
    @BindView(R.id.tv_runDistance_unit_copy)
    TextView tvRunDistanceUnitCopy;// 有效里程 单位

    @BindView(R.id.tv_title_step)
    TextView tTitleStep;// 步数
    @BindView(R.id.tv_title_kcal)
    TextView mKcal;
    @BindView(R.id.tv_title_pace)
    TextView mPace;
    @BindView(R.id.rl_run)
    RelativeLayout rlRun;
    @BindView(R.id.map_parent_view)
    LinearLayout map_view;
    @BindView(R.id.cv_rundata)
    LinearLayout cv_rundata;
    @BindView(R.id.iv_gomap)
    ImageView mGoMapRunning;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.slideToggleView)
    SlideToggleView slideToggleView;
    @BindView(R.id.ll_one)
    ViewGroup llOne;
    @BindView(R.id.ll_two)
    ViewGroup llTwo;
    @BindView(R.id.ll_runDistance_copy)
    ViewGroup llRunDistanceCopy;
    @BindView(R.id.ll_map)
    View llMap;
    /**
     * True while the map panel is shown. startBtn and the back arrow use it to decide which
     * controls to restore.
     */
    boolean mIsMap = false;
    @BindView(R.id.tv_map_dis)
    TextView tvMapDis;
    @BindView(R.id.tv_map_time)
    TextView tvMapTime;
    @BindView(R.id.tv_map_cal)
    TextView tvMapCal;
    @BindView(R.id.tv_des_pace)
    TextView tv_des_pace;
    @BindView(R.id.tv_map_avg)
    TextView tvMapAvg;
    @BindView(R.id.tv_map_avg_tip)
    TextView tvMapAvgTip;
    @BindView(R.id.tv_map_dis_unit)
    TextView tvMapDisUnit;
    /**
     * Not bound by ButterKnife: onCreate looks it up and forwards each lifecycle call to it by
     * hand.
     */
    TextureMapView mapView;
    private MediaPlayer mediaPlayer;
    /**
     * Reapplied in setUpMap and onResume so the camera returns to this zoom level.
     */
    private float mZoom = 19;
    /**
     * Rebuilt by getSppVal as comma-terminated pace values, one per distance key of map_Spp, and
     * stored in the snapshot.
     */
    private StringBuffer mSbPace = new StringBuffer();// 每公里配速
    /**
     * Comma-terminated step counts, one per finished minute, e.g. "120,135,". The STEPS_MSG_TIME
     * handler appends to it and saveRecordToLocal reads it.
     */
    private StringBuffer bs_arr_string = new StringBuffer();// 每分钟的步数
    /**
     * Holds at most one point per whole-unit mark from 1 to 5, added in onLocationChanged and
     * saved as the marker path line.
     */
    private List<LatLng> tagDataList = new ArrayList<>();
    /**
     * Keyed by whole kilometres completed. Each put overwrites the entry for that kilometre, so it
     * keeps the last value computed inside it, and keys keep their insertion order.
     */
    private LinkedHashMap<Integer, String> map_Spp = new LinkedHashMap<>();// 每公里的配速
    /**
     * Start of the session in milliseconds. It feeds mKey_time, the snapshot start time and,
     * divided by 1000, the database lookup in gotoSportDetailMap.
     */
    public long newStartTime = System.currentTimeMillis();
    private boolean mSuspend = false; // 是否暂停
    /**
     * Pause count. It is also the suffix of the newest snapshot key "sport_data_id" + n, so
     * snapshots are numbered from 1.
     */
    private int mSuspend_Count = 0;
    /**
     * Meters: the length of the accepted path outdoors, or steps times step length indoors.
     */
    private float mTotalSportDistance = 0;
    private int mSeconds = 0; // 从运动开始到现在的秒数
    private PathRecord mRecord = new PathRecord();
    /**
     * Replaced by the user's weight when it is non-zero.
     */
    private int mBodyWeight = 70;
    private float oldDistance = 0;
    /**
     * oldKcal keeps the main calorie label from ever going down.
     */
    private Integer kcal = 0, oldKcal = 0;
    private int pace = 0;
    private int keyType;// 运动类型
    private String mKey_time;
    /**
     * Set while the short-distance save dialog is open, so repeated long presses cannot stack
     * dialogs.
     */
    boolean mDlgShow = false;
    private int mStepValue = 0;
    /**
     * Step length in centimetres: 0.45 times the user's height when one is set, e.g. 170 gives 76.
     */
    private int mStepLength = 70;
    private StepService mService;
    //高德地图定位
    private AMapLocationClient mLocationClient = null;
    /**
     * Last fix that passed filterPos; each movement is measured from it.
     */
    private LatLng mPreLocation;
    private int w1Count;
    /**
     * These four fields hold the previous cadence window: step total, cadence, distance and
     * stride. Seconds between windows reuse them.
     */
    private int oldCoefficientStepValue;
    private int oldCoefficientStepFrequency;
    private float oldCoefficientDistance;
    private int oldCoefficientStride;
    private List<Integer> heartRateList = new ArrayList<>();
    private StringBuilder heartRateStrB = new StringBuilder();
    /**
     * Partial wake lock acquired in initAssembly and released in onDestroy, so the CPU keeps the
     * timers running with the screen off.
     */
    private PowerManager.WakeLock m_wklk;
    private long previousTime;
    /**
     * Static, but initView overwrites it for each session from the sport type.
     */
    private static int DISTANCE_ERROR = DISTANCE_ERRORS[1];
    boolean mIsLongClick;
    /**
     * timerRun runs every 4 s, so a gap longer than 10 s means the main thread was held up, for
     * example while the device slept.
     */
    private static long WAKE_SLEEP_THRESHOLD = 1000L * 10;
    private long sleepCompensateTime;
    private boolean isWakeSleep;
    private boolean isGpsStart;

    /**
     * Whole distance units already announced by sportSpeech, so each one is spoken only once.
     */
    private ArrayList<Integer> completedMileage = new ArrayList<>();

    /**
     * Selects which prompt playSportMedia loads.
     */
    public enum SportState {
        SPORT_START, SPORT_PAUSE, SPORT_RESTORED, SPORT_END,
    }

    private void getIntentData() {
        isGpsStart = getIntent().getBooleanExtra("IS_GPS_START", false);
        keyType = getIntent().getIntExtra("KEY_TYPE", -1);
    }

    /**
     * Returns a new provider on each call; sportSpeech hands it to the TTS request so the request
     * is tied to this activity's lifecycle.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.mapView);
        // The map view must receive onCreate before setUpMap touches its map.
        mapView.onCreate(savedInstanceState);
        getIntentData();
        initAssembly();
        initView();
        setUpMap();
        initGaoDe();
        startStepService();
        // Starts the second tick, the sleep detector and the first minute bucket.
        startRunnable();
        // initMediaPlayer prepares synchronously, so the start prompt is loaded off the UI thread.
        new Thread(() -> playSportMedia(SportState.SPORT_START)).start();
    }

    /**
     * Picks the Chinese or English asset for the state, opens it as a file descriptor and lets
     * initMediaPlayer prepare and start it. The descriptor is closed only after that call returns.
     * An IOException from opening or playing is printed, and the prompt is skipped.
     */
    private void playSportMedia(SportState sportState) {
        String name = null;
        switch (sportState) {
            case SPORT_START:
                name = LanguageUtil.isZh(getResources()) ? "sport_start_zh.mp3" : "sport_start_en.mp3";
                break;
            case SPORT_PAUSE:
                name = LanguageUtil.isZh(getResources()) ? "sport_pause_zh.mp3" : "sport_pause_en.mp3";
                break;
            case SPORT_RESTORED:
                name = LanguageUtil.isZh(getResources()) ? "sport_restored_zh.mp3" : "sport_restored_en.mp3";
                break;
            case SPORT_END:
                name = LanguageUtil.isZh(getResources()) ? "sport_end_zh.mp3" : "sport_end_en.mp3";
                break;
        }
        AssetManager assets = getAssets();
        AssetFileDescriptor afd = null;
        try {
            afd = assets.openFd(name);
            initMediaPlayer(true, null, afd);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map keeps its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Only restarts location on a client that is already running; initGaoDe performs the first
        // start.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(mZoom));
        // Refreshes the figures at once on return, instead of waiting for the next tick. This is
        // skipped when paused and before the first second has passed.
        if (!mSuspend && mSeconds != 0) {
            updateSportInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Must run before anything can post events. It registers with EventBus, which onDestroy
     * unregisters, derives the record's date key from newStartTime, keeps the screen on and takes
     * the partial wake lock.
     */
    private void initAssembly() {
        EventBus.getDefault().register(this);
        mKey_time = DateUtil.getLong2String(newStartTime);// 生成一个精确的Key
        sportContent.setKeepScreenOn(true);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        m_wklk = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        if (null != m_wklk) {
            m_wklk.acquire();
        }
        SportConvertUtils.setSportRunning(true);
    }

    /**
     * Sets up the blue location dot with no visible accuracy circle and a 2000 ms interval, the
     * same as the location client. It also sets the map language from the UI language and turns on
     * the location button and compass.
     */
    private void setUpMap() {
        //定位蓝点配置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationType(4);
        //设置定位间隔,单位毫秒
        myLocationStyle.interval(2000);
        myLocationStyle.strokeWidth(1);
        mapView.getMap().setMapLanguage(LanguageUtil.isZh(getResources()) ? "zh_cn" : "en");
        //设置定位蓝点的Style
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示，非必需设置。
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        //是否允许显示缩放按钮
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        //是否允许显示指南针
        mapView.getMap().getUiSettings().setCompassEnabled(true);
        //显示定位蓝点并开启定位
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(mZoom));
    }

    /**
     * Takes weight and step length from the user profile when present. For cycling, it hides the
     * first row and points mRunDistance and tvRunDistanceUnit at the copy views, so every later
     * distance write, and every read by sportSpeech and onLocationChanged, uses those views.
     */
    private void initView() {
        User user = BaseData.getUser();
        if (null != user) {
            if (user.getWeight() != 0) {
                mBodyWeight = user.getWeight();
            }
            if (user.getHeight() != 0) {
                mStepLength = (int) (user.getHeight() * 0.45);
            }
        }
        tools_Bar.setTitle(SportConvertUtils.getSportTitle(keyType));
        // Cycling uses the wider 80 m limit; other types use 20 m.
        DISTANCE_ERROR = SportConvertUtils.isCyclingSport(keyType) ? DISTANCE_ERRORS[1] : DISTANCE_ERRORS[0];
        if (SportConvertUtils.isCyclingSport(keyType)) {
            llOne.setVisibility(View.GONE);
            llTwo.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dis70));
            llRunDistanceCopy.setVisibility(View.VISIBLE);
            mRunDistance = tvRunDistanceCopy;
            tvRunDistanceUnit = tvRunDistanceUnitCopy;
        }
        tvRunDistanceUnit.setText(SportComUtils.autoUnitString());
        tvMapDisUnit.setText(SportComUtils.autoUnitString());
        map_view.setVisibility(View.GONE);
        // Weight 0 hides the map panel and weight 1 lets the data panel fill the screen; mapshow
        // later gives both weight 1.
        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0f));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(mIsMap);
        // Indoor runs have no route, so the map entry is hidden.
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            llMap.setVisibility(View.GONE);
        }
        mBtnStart.setVisibility(View.GONE);
        mLinestop.setVisibility(View.GONE);
        ivLock.setVisibility(View.VISIBLE);
        mBtnSuspend.setVisibility(View.VISIBLE);
        llLayout.setVisibility(View.VISIBLE);
        llLayoutMap.setVisibility(View.GONE);
        slideToggleView.setVisibility(View.GONE);
        tools_Bar.setOnBackListener(onBackListener);
        slideToggleView.setSlideToggleListener(slideToggleListener);
        mBtnStop.setOnCircleLongClickListener(1.5f, onCircleLongClickListener);
    }

    /**
     * Unlocks the controls while the block is being dragged. Under a right-to-left layout this
     * happens only when the block sits at x 0; otherwise it happens whenever the new x is not left
     * of the previous one. Unlocking hides the slider and shows the button row again.
     */
    private SlideToggleView.SlideToggleListener slideToggleListener = new SlideToggleView.SlideToggleListener() {
        @Override
        public void onSlideOpen(SlideToggleView view) {
        }

        @Override
        public void onBlockPositionChanged(SlideToggleView view, int status, int lastX, int currentX) {
            if (LanguageUtil.isRTL(getResources())) {
                if (currentX == 0) {
                    lockView(View.GONE, View.VISIBLE);
                }
            } else {
                if (currentX >= lastX) {
                    lockView(View.GONE, View.VISIBLE);
                }
            }
        }
    };

    /**
     * Leaves map mode and restores either the running set of controls or the paused set. It reads
     * the state from whether the suspend button is currently visible.
     */
    private CommonTopView.OnBackListener onBackListener = () -> {
        map_view.setVisibility(View.GONE);
        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0f));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        tools_Bar.setLeftVisb(false);
        mIsMap = false;
        if (mBtnSuspend.getVisibility() == View.VISIBLE) {
            mBtnStart.setVisibility(View.GONE);
            mLinestop.setVisibility(View.GONE);
            ivLock.setVisibility(View.VISIBLE);
            mGoMapRunning.setVisibility(View.VISIBLE);
            mBtnSuspend.setVisibility(View.VISIBLE);
        } else {
            mBtnStart.setVisibility(View.VISIBLE);
            mLinestop.setVisibility(View.VISIBLE);
            ivLock.setVisibility(View.GONE);
            mGoMapRunning.setVisibility(View.GONE);
            mBtnSuspend.setVisibility(View.GONE);
        }
        llTitleTop.setVisibility(View.VISIBLE);
        llLayout.setVisibility(View.VISIBLE);
        llLayoutMap.setVisibility(View.GONE);
    };

    private PercentCircleView.OnCircleLongClickListener onCircleLongClickListener = new PercentCircleView.OnCircleLongClickListener() {
        @Override
        public void onCircleCloseListener() {
            // Ends the session through the manual path, so a short session asks before being
            // discarded. The stop circle is shown only in the paused layout, so suspendBtn has
            // already written the latest snapshot.
            sportEnd(false);
        }

        @Override
        public void onCircleStartListener() {
            ToastUtil.show(context, getResources().getString(R.string.long_press_quit));
        }

        @Override
        public void onStartInitListener() {
        }
    };

    @OnClick({R.id.iv_gomap, R.id.iv_lock, R.id.iv_start_btn, R.id.ll_suspend_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_gomap:
                mapshow();
                break;
            case R.id.iv_lock:
                // Locking hides every button and shows the slide-to-unlock bar instead.
                lockView(View.VISIBLE, View.GONE);
                break;
            case R.id.iv_start_btn:
                startBtn();
                break;
            case R.id.ll_suspend_btn:
                suspendBtn();
                break;
        }
    }

    /**
     * Resumes the session. The first minute-bucket message is timed to the next whole minute of
     * elapsed time: at mSeconds 75 it fires after (60 − 15) × 1000 = 45000 ms, and at mSeconds 120
     * after 60000 ms.
     */
    private void startBtn() {
        mSensorValueHandler.sendEmptyMessageDelayed(STEPS_MSG_TIME, (60 - mSeconds % 60) * 1000);
        if (mIsMap) {
            ivLock.setVisibility(View.GONE);
            mGoMapRunning.setVisibility(View.GONE);
        } else {
            ivLock.setVisibility(View.VISIBLE);
            mGoMapRunning.setVisibility(View.VISIBLE);
        }
        mBtnSuspend.setVisibility(View.VISIBLE);
        mBtnStart.setVisibility(View.GONE);
        mLinestop.setVisibility(View.GONE);
        // Clearing mSuspend lets step messages and location points count again.
        mSuspend = false;
        playSportMedia(SportState.SPORT_RESTORED);
        mDlgShow = false;
        // The tick is removed before it is reposted, so a repeated resume cannot run two
        // one-second loops. The first tick comes 500 ms later.
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        UiThreadHandler.postDelayed(mStartTimeRun, 500L);
        // The device is only told about the state change when GPS sport is supported and the type
        // is a GPS type.
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType)) {
            GPSSportWorker.getInstance().sendGPSStatus(5, keyType);
        }
    }

    /**
     * Pauses the session: it stops the minute buckets and the tick, switches to the paused
     * controls and plays the pause prompt. The count is incremented before runSuspend, so the
     * snapshot lands under the new key, 1 for the first pause, which is the range
     * saveRecordToLocal walks.
     */
    private void suspendBtn() {
        // The pending step_task repost and the queued bucket message are both dropped, so no
        // minute is recorded while paused.
        mSensorValueHandler.removeCallbacks(step_task, null);
        mSensorValueHandler.removeMessages(STEPS_MSG_TIME, null);
        ivLock.setVisibility(View.GONE);
        lockView(View.GONE, View.VISIBLE);
        mBtnSuspend.setVisibility(View.GONE);
        mGoMapRunning.setVisibility(View.GONE);
        mBtnStart.setVisibility(View.VISIBLE);
        mLinestop.setVisibility(View.VISIBLE);
        mSuspend = true;
        playSportMedia(SportState.SPORT_PAUSE);
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        mSuspend_Count++;
        // Refreshes the figures and pace so the snapshot that follows uses current values.
        updateSportInfo();
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType)) {
            GPSSportWorker.getInstance().sendGPSStatus(4, keyType);
        }
        // Persists the pause count next to the snapshots; onDestroy resets it to 0.
        SPUtils.getInstance().putInt("sport_data_count", mSuspend_Count);
        runSuspend();
    }

    /**
     * Each argument is a View visibility constant, applied to the slider and the button row
     * respectively.
     */
    private void lockView(int isShowSlideToggle, int isShowAllBtn) {
        slideToggleView.setVisibility(isShowSlideToggle);
        llAllBtn.setVisibility(isShowAllBtn);
    }

    // 高德地图 发起定位
    private void initGaoDe() {
        // Configures continuous high-accuracy sport positioning every 2000 ms, with the sensor
        // enabled, mock locations allowed and the location cache off. Any Throwable raised during
        // setup is rethrown unchanged through sneakyThrow, so onCreate fails instead of continuing
        // without a client.
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位监听器
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //持续定位
            mLocationOption.setOnceLocation(false);
            mLocationOption.setSensorEnable(true);
            //设置定位间隔为2秒
            mLocationOption.setInterval(2000);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //设置http请求超时时间为50秒。
            mLocationOption.setHttpTimeOut(50000);
            //关闭定位缓存
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                // Stopping first makes the new options take effect on a clean start.
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) throwable;
    }

    /**
     * The service is both started and bound, so it keeps running on its own. The binding delivers
     * the binder to mConnection, which registers the step callback.
     */
    private void startStepService() {
        Intent intent = new Intent(getApplicationContext(), StepService.class);
        startService(intent);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
    }

    /**
     * Posts the one-second tick and the 4-second sleep detector on the UI handler. It then starts
     * StepOneTimeThread, which only posts step_task to begin the minute-bucket chain.
     */
    private void startRunnable() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        UiThreadHandler.post(mStartTimeRun);
        UiThreadHandler.post(timerRun);
        new StepOneTimeThread().start();
    }

    /**
     * Updates both distance labels only when the value grows, or when it is 0. Metric shows
     * kilometres, e.g. 1234 m becomes "1.23"; otherwise SportUtils converts the meters to miles
     * first. oldDistance keeps the last value shown.
     */
    private void setRunDistance(float distance) {
        if (distance != 0 ? oldDistance < distance : true) {
            DecimalFormat fnum = new DecimalFormat("0.00");
            //公里
            if (SportComUtils.isTheMetricSystem()) {
                oldDistance = distance;
                mRunDistance.setText(fnum.format(distance / 1000.0) + "");
                tvMapDis.setText(fnum.format(distance / 1000.0) + "");
            } else {
                oldDistance = distance;
                double dis = SportUtils.distanctMi(SportUtils.distantFormat(distance));
                mRunDistance.setText(fnum.format(dis) + "");
                tvMapDis.setText(fnum.format(dis) + "");
            }
        }
    }

    private void sportEnd(boolean isGPSEnd) {
        vibrate();
        // Sessions under 400 m are not saved. A manual end asks first; an end from the device
        // discards at once.
        if (mTotalSportDistance < 400) {// 当运动距离太短时不保存记录
            if (!isGPSEnd) {
                if (!mDlgShow) {
                    mDlgShow = true;
                    DialogUtil.showSportSaveDialog(context, new BaseDialog.ICallBack() {

                        @Override
                        public void onLeft() {
                            mDlgShow = false;
                        }

                        @Override
                        public void onRight() {
                            nonConformanceEnd();
                        }
                    });
                }
            } else {
                nonConformanceEnd();
            }
        } else {
            sportStop();
        }
    }

    /**
     * 运动数据不达标，结束且不保存
     */
    private void nonConformanceEnd() {
        playSportMedia(SportState.SPORT_END);
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType)) {
            GPSSportWorker.getInstance().sendGPSStatus(6, keyType);
        }
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        finish();
    }

    private void sportStop() {
        playSportMedia(SportState.SPORT_END);
        mDlgShow = false;
        // runStop runs as a separate UI-thread message, 10 ms later, after the current event has
        // finished.
        UiThreadHandler.postDelayed(() -> runStop(), 10);
    }

    /**
     * Indoor sessions are saved when any distance was counted. Outdoor sessions are saved only
     * when the path has points. Navigation follows whether or not anything was saved.
     */
    public synchronized void runStop() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            if (mTotalSportDistance > 0) {
                saveRecordToLocal();
            }
        } else {
            if (null != mRecord && mRecord.getPathline() != null && !mRecord.getPathline().isEmpty()) {
                saveRecordToLocal();
            }
        }
        gotoSportDetailMap();
    }

    /**
     * Stops the tick and writes the pause snapshot; startBtn restarts the tick.
     */
    public synchronized void runSuspend() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        saveSportRecordToBuf();
    }

    /**
     * Looks up stored sport data for this user and start time, in seconds. When found, it opens
     * the detail map with the first result and the session's type and flags; otherwise it goes to
     * MainActivity.
     */
    private void gotoSportDetailMap() {
        NJJLog.i(TAG, "gotoSportDetailMap ");
        long uid = BaseData.getUser().getUid();
        long currentTime = newStartTime / 1000;
        List<SportDetailData> dataList = DbHelper.getInstance().getNewSportDataByType(uid, currentTime);
        if (dataList != null && dataList.size() > 0) {
            SportDetailData data = dataList.get(0);
            Bundle bundle = new Bundle();
            bundle.putInt("SPORT_UI", 1);
            bundle.putBoolean("IS_GPS_START", isGpsStart);
            bundle.putInt("KEY_TYPE", keyType);
            bundle.putLong("KEY_DATE", data.getStartTime());
            bundle.putSerializable("RunDetailsInfo", data);
            bundle.putString("fromType", "fromRun");
            TargetActivityHelper.toTargetActivityFinish(context, SportGaodeDetailMapActivity.class, bundle);
        } else {
            TargetActivityHelper.toTargetActivityFinish(context, MainActivity.class);
        }
    }

    /**
     * Gives the map and data panels equal weights so they share the screen, and swaps the running
     * controls for the map's compact figures.
     */
    private void mapshow() {
        mIsMap = true;
        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        map_view.setVisibility(View.VISIBLE);
        tools_Bar.setLeftVisb(true);
        mBtnStart.setVisibility(View.GONE);
        mLinestop.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);
        mGoMapRunning.setVisibility(View.GONE);
        llTitleTop.setVisibility(View.GONE);
        llLayout.setVisibility(View.GONE);
        llLayoutMap.setVisibility(View.VISIBLE);
    }

    /**
     * Runs every tick and also on resume and pause. It refreshes the distance, pace and calories,
     * then pushes the figures to the device.
     */
    private void updateSportInfo() {
        NJJLog.i(TAG, "updateSportInfo");
        setRunDistance(mTotalSportDistance);
        putSppVal();
        double bmr1;
        try {
            // Going through the float's decimal string yields the printed value, e.g. 0.1f becomes
            // 0.1, not 0.10000000149.
            bmr1 = new BigDecimal(String.valueOf(mTotalSportDistance)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            bmr1 = 0;
        }
        double mk_tmp = SportUtils.kcal(bmr1, mBodyWeight, keyType);
        // Formatting with no decimals rounds to a whole number, e.g. 123.6 becomes "00124" and
        // parses to 124.
        kcal = Integer.valueOf(new DecimalFormat("00000").format(mk_tmp));
        LogUtil.d("kcal:" + kcal + " oldKcal:" + oldKcal);
        // The main label only rises; the map card shows the raw value.
        if (kcal > oldKcal) {
            mKcal.setText(kcal + "");
            oldKcal = kcal;
        }
        tvMapCal.setText(kcal + "");
        syncGPSData();
    }

    /**
     * 运动数据同步到GPS
     */
    private void syncGPSData() {
        NJJLog.i(TAG, "syncGPSData:");
        if (!SportConvertUtils.isIsSupportGPSSport() || !SportConvertUtils.isGPSSport(keyType)) return;
        int isInvalid = mTotalSportDistance < 400 ? 1 : 0;
        GPSSportEntity entity = new GPSSportEntity();
        entity.setSportType(keyType);
        // Under 400 m, isInvalid is 1 and the XOR sends 0; from 400 m on it sends 1.
        entity.setSportValid(isInvalid ^ 1);
        entity.setSportTime(mSeconds);
        entity.setSportSteps(mStepValue);
        entity.setSportKcal(kcal);
        entity.setSportDistance((int) mTotalSportDistance);
        entity.setSportSpeed(pace);
        //步频步幅
        setStepFrequencyStride(entity);
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType)) {
            GPSSportWorker.getInstance().syncGPSData(entity);
        }
        NJJLog.i(TAG, "syncGPSData keyType:" + keyType);
        NJJLog.i(TAG, "syncGPSData: " + entity);
    }

    /**
     * 计算步频步幅
     */
    private void setStepFrequencyStride(GPSSportEntity entity) {
        if (mSeconds % AVERAGE_COEFFICIENT == 0) {//每3秒计算一次步频
            int currentSteps = mStepValue - oldCoefficientStepValue;
            int sportCadence = (currentSteps * 60) / AVERAGE_COEFFICIENT;// 步频
            entity.setSportCadence(sportCadence);
            int sportStride = 0;
            oldCoefficientStepValue = mStepValue;
            oldCoefficientStepFrequency = sportCadence;
            if (currentSteps != 0) {
                float distance = (mTotalSportDistance - oldCoefficientDistance) * 1000;
                sportStride = (int) (distance / currentSteps);
                entity.setSportStride(sportStride);
            }
            oldCoefficientDistance = mTotalSportDistance;
            oldCoefficientStride = sportStride;
        } else {
            entity.setSportCadence(oldCoefficientStepFrequency);
            entity.setSportStride(oldCoefficientStride);
        }
    }

    /**
     * 心率数组
     */
    private void setHeartRateArr() {
        if (!SportConvertUtils.isIsSupportGPSSport() || !SportConvertUtils.isGPSSport(keyType)) return;
        if (mSeconds != 0 && mSeconds % AVERAGE_HR == 0) {
            int sportHr = GPSSportWorker.getInstance().getGpsSportEntity().getSportHr();
            heartRateList.add(sportHr);
            heartRateStrB.append(sportHr).append(",");
        }
    }

    /**
     * Announces each whole distance unit once, using the value parsed from the label, so the unit
     * follows the display, km or mi. Elapsed time is phrased as s, m s or h m s. The text goes to
     * the TTS model, which writes an mp3 named by the current milliseconds into the cache; on
     * success it is played, and on failure the error is only logged.
     */
    private void sportSpeech() {
        double targetValue = 0;
        try {
            // The comma is swapped for a dot so locales that format decimals with a comma still
            // parse. A parse failure leaves 0, and nothing is announced.
            targetValue = Double.parseDouble(mRunDistance.getText().toString().trim().replace(',', '.'));
        } catch (Exception e) {
            e.printStackTrace();
            NJJLog.e(TAG, "sportSpeech targetValue error:" + e.getMessage());
        }
        long hours = TimeUnit.SECONDS.toHours(mSeconds);
        long mm = TimeUnit.SECONDS.toMinutes(mSeconds) % 60;
        long ss = mSeconds % 60;
        String sportTime;
        if (hours == 0 && mm == 0) {
            sportTime = String.format(getString(R.string.str_speech_sporting_s), ss);
        } else if (hours == 0) {
            sportTime = String.format(getString(R.string.str_speech_sporting_ms), mm, ss);
        } else {
            sportTime = String.format(getString(R.string.str_speech_sporting_hms), hours, mm, ss);
        }
        int mileage = (int) targetValue;
        if (mileage == 0) {
            return;
        }
        // For a mileage of 1 or more this reduces to the mileage itself, e.g. "2.37" gives 2.
        int startIndex = (mileage - 1) / 1 * 1 + 1;
        // For positive values the range test holds, so completedMileage alone prevents repeats.
        if (targetValue >= startIndex && targetValue < startIndex + 1 && !completedMileage.contains(startIndex)) {
            NJJLog.i(TAG, "sportSpeech startIndex:" + startIndex + " targetValue:" + targetValue);
            completedMileage.add(startIndex);
            String fileName = System.currentTimeMillis() + ".mp3";
            File file = new File(FileUtil.createCachePath(BaseApplication.getContext(), "sportMp3"), fileName);
            String lg = BaseApplication.getContext().getResources().getConfiguration().locale.getLanguage();
            String format = String.format(getString(SportComUtils.isTheMetricSystem() ?
                    R.string.str_speech_sporting_km : R.string.str_speech_sporting_mi), startIndex + "", sportTime, kcal + "");
            AliYunTTSModel.getInstance().exTTS(getLifecycleProvider(), file, lg, format, file1 -> {
                initMediaPlayer(false, file1.getAbsolutePath(), null);
            }, e -> {
                e.printStackTrace();
                NJJLog.i(TAG, "sportSpeech onFailed:" + e.getMessage());
            });
        }
    }

    /**
     * Synchronized because the start prompt arrives from a background thread and the other prompts
     * from the UI thread. Any previous player is released first, so only one prompt plays at a
     * time. The source is either the asset descriptor or a file path, and prepare blocks until it
     * is ready.
     */
    private synchronized void initMediaPlayer(boolean isAsset, String filePath, AssetFileDescriptor afd) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.reset();
            mediaPlayer.seekTo(0);
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            if (isAsset) {
                mediaPlayer.setDataSource(afd);
            } else {
                mediaPlayer.setDataSource(filePath);
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one second per tick. After timerRun has seen a stall, the gap is added once, e.g. 25000
     * ms adds 25, and the compensation is then zeroed so later ticks add nothing extra.
     */
    private void setTime() {
        mSeconds++;
        if (isWakeSleep) {
            mSeconds += sleepCompensateTime / 1000;
            sleepCompensateTime = 0;
        }
        if (mTime != null) {
            mTime.setText(SportUtils.timeConsuming(mSeconds));
            tvMapTime.setText(SportUtils.timeConsuming(mSeconds));
        }
    }

    /**
     * Every 4 s it measures the time since its last run. A gap over 10 s sets isWakeSleep and
     * records the gap for setTime. The flag stays set until the next normal run and makes onGPSEnd
     * ignore end events in the meantime.
     */
    private Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            long nowTime = System.currentTimeMillis();
            long time = nowTime - previousTime;
            if (previousTime != 0 && time > WAKE_SLEEP_THRESHOLD) {
                isWakeSleep = true;
                sleepCompensateTime = time;
            } else {
                isWakeSleep = false;
            }
            previousTime = nowTime;
            UiThreadHandler.postDelayed(timerRun, 4 * 1000);
        }
    };

    private Runnable mStartTimeRun = new Runnable() {
        @Override
        public void run() {
            // The tick reposts itself before doing its work, so the one-second loop continues even
            // if a later step throws.
            setTime();
            UiThreadHandler.postDelayed(mStartTimeRun, 1000L);
            NJJLog.i(TAG, "mStartTimeRun currentTime:" + System.currentTimeMillis());
            updateSportInfo();
            setHeartRateArr();
            sportSpeech();
        }
    };

    /**
     * Queues a STEPS_MSG_TIME 60 s ahead. The handler posts this task again after each bucket,
     * forming a one-minute loop that only suspendBtn or onDestroy removes.
     */
    private Runnable step_task = new Runnable() {
        @Override
        public void run() {
            Message msg = mSensorValueHandler.obtainMessage();
            msg.what = STEPS_MSG_TIME;
            mSensorValueHandler.sendMessageDelayed(msg, 60 * 1000L);
        }
    };

    /**
     * Stores totals, times, end points, calories, speed, pace list, GPS list, type and steps as
     * JSON in SPUtils under "sport_data_id" plus the pause count. Speed uses hours = seconds /
     * 3600.
     */
    private void saveSportRecordToBuf() {
        long endTime = System.currentTimeMillis();
        SportRecord mAMapSportRecord = new SportRecord();
        mAMapSportRecord.setMap(PreferencesHelper.getInt("MAP_TYPE"));
        List<LatLng> locations = mRecord.getPathline();
        // With an empty path, an empty snapshot is written. An indoor workout without any accepted fix
        // then has nothing for saveRecordToLocal to store.
        if (locations.size() > 0) {
            LatLng startPoint = locations.get(0);
            LatLng endPoint = locations.get(locations.size() - 1);
            mAMapSportRecord.setId(System.currentTimeMillis());
            mAMapSportRecord.setMaster(0);
            mAMapSportRecord.setDistance(new BigDecimal(String.valueOf(mTotalSportDistance)).floatValue());
            mAMapSportRecord.setDuration((long) mSeconds);
            mAMapSportRecord.setStartTime(newStartTime);
            mAMapSportRecord.setEndTime(endTime);
            mAMapSportRecord.setStratPoint(SportUtils.amapLocationToString(startPoint));
            mAMapSportRecord.setEndPoint(SportUtils.amapLocationToString(endPoint));
            double mk = SportUtils.kcal(new BigDecimal(String.valueOf(mTotalSportDistance)).doubleValue(), mBodyWeight, keyType);
            double speed = new BigDecimal(SportUtils.speed(mTotalSportDistance, mSeconds / 3600.0f)).doubleValue();
            mAMapSportRecord.setCalorie(mk);
            mAMapSportRecord.setSpeed(speed);
            mAMapSportRecord.setDistribution(pace);
            mAMapSportRecord.setDateTag(mKey_time);
            getSppVal();
            mAMapSportRecord.setStr3(mSbPace.toString());
            mAMapSportRecord.setStr1(GPSUtils.getGpsList(locations));
            mAMapSportRecord.setType(keyType);
            mAMapSportRecord.setSteps(mStepValue);
            String data = GsonUtils.toJsonString(mAMapSportRecord);
            SPUtils.getInstance().putString("sport_data_id" + mSuspend_Count, data);
            NJJLog.d(mSuspend_Count + ":" + data);
        } else {
            SPUtils.getInstance().putString("sport_data_id" + mSuspend_Count, "");
            NJJLog.d("locations.size()==0");
        }
    }

    /**
     * Walks snapshot keys 1 to the pause count, but only the last one is enriched and inserted. It
     * adds the kilometre marker path, the highest per-minute steps, average steps per minute, e.g.
     * 3000 steps over 1200 s gives 150, the minute buckets and the heart rates. A failure in one
     * snapshot is logged and does not stop the loop.
     */
    private void saveRecordToLocal() {
        for (int i = 1; i <= mSuspend_Count; i++) {
            try {
                String data = SPUtils.getInstance().getString("sport_data_id" + i, null);
                if (!TextUtils.isEmpty(data)) {
                    SportRecord mAMapSportRecord = GsonUtils.parserJsonToArrayBean(data, SportRecord.class);
                    SportDetails sportDetails = new SportDetails();
                    Sports sports = new Sports();
                    if (mAMapSportRecord != null && i == mSuspend_Count) {
                        String[] values = bs_arr_string.toString().split(",");
                        int mMax_bs = 0;
                        if (values.length > 0) {
                            // An empty first entry seeds the maximum with 0.
                            int max = !TextUtils.isEmpty(values[0]) ? (Integer.parseInt(values[0])) : 0;
                            for (String str : values) {
                                if (!TextUtils.isEmpty(str) && max < Integer.parseInt(str)) {
                                    max = Integer.parseInt(str);
                                }
                            }
                            mMax_bs = max;
                        }
                        mAMapSportRecord.setPathLine(SportUtils.getLatLngPathLineString(tagDataList));
                        mAMapSportRecord.setBushumax(mMax_bs);
                        if (mAMapSportRecord.getDuration() != 0) {
                            mAMapSportRecord.setBushuavg(mAMapSportRecord.getSteps() * 60 / mAMapSportRecord.getDuration().intValue());
                        }
                        mAMapSportRecord.setBushujihe(bs_arr_string.toString());
                        mAMapSportRecord.setHeartRateArr(heartRateStrB.toString());
                        // save detail data
                        sportDetails.insert(context, mAMapSportRecord);
                        // save short data
                        sports.insert(context, mAMapSportRecord);
                        // The same record is written to three stores: detail, summary and the
                        // converter's data.
                        DataConverter.getInstance().insertData(mAMapSportRecord);
                        NJJLog.e(TAG, "saveRecordToLocal success");
                    }
                }
            } catch (Exception e) {
                NJJLog.e(TAG, "saveRecordToLocal fail " + e.toString());
            }
        }
    }

    /**
     * Clears and refills mSbPace with each stored pace in key order, skipping entries that fail to
     * parse.
     */
    private void getSppVal() {
        mSbPace.setLength(0);
        if (map_Spp.size() > 0) {
            Set<Integer> keySet = map_Spp.keySet();
            for (Integer key : keySet) {
                SportsppVo mSpp_item = GsonUtils.parserJsonToArrayBean(map_Spp.get(key), SportsppVo.class);
                if (mSpp_item != null) {
                    int pace = mSpp_item.getPace();
                    int speed = mSpp_item.getSpeed();
                    mSbPace.append(pace).append(",");
                }
            }
        }
    }

    /**
     * From 10 m on, it computes pace and speed and stores them under the whole kilometres
     * completed, e.g. 2350 m gives key 2. Outside the metric system, the distance passed to the
     * pace calculation is first multiplied by SportUtils.kmMi. Cycling shows 3600 / pace rounded
     * half-up to two places, e.g. 180 gives 20.0, with an average-speed caption; other types show
     * the formatted pace.
     */
    private void putSppVal() {
        // 记录每公里配速
        if (mTotalSportDistance >= 10f) {
            pace = SportUtils.pace(SportComUtils.isTheMetricSystem() ? SportUtils.disBaseDiv(mTotalSportDistance) :
                    BigDecimal.valueOf(SportUtils.disBaseDiv(mTotalSportDistance)).multiply(SportUtils.kmMi).floatValue(), mSeconds);
            int speed = SportUtils.speed(mTotalSportDistance, mSeconds / 3600.0f);
            if (pace > 0) {
                int Mul = (int) (mTotalSportDistance / 1000);
                if (Mul >= 0 && mSeconds > 0) {
                    SportsppVo mSpp = new SportsppVo();
                    mSpp.setPace(pace);// pace
                    mSpp.setSpeed(speed);
                    mSpp.setIdx(Mul);
                    mSpp.setSec(mSeconds);
                    LogUtil.d(Mul + " --->" + mSeconds + "    Seconds  --->" + mSpp.getSec());
                    map_Spp.put(Mul, GsonUtils.toJsonString(mSpp));
                }
            }
        }
        // 距离分布
        mRecord.setDistribution(0);
        if (SportConvertUtils.isCyclingSport(keyType)) {
            BigDecimal avg = pace == 0 ? new BigDecimal(0) : (new BigDecimal(3600).divide(new BigDecimal(pace), 2, BigDecimal.ROUND_HALF_UP));
            mPace.setText(String.valueOf(avg.doubleValue()));
            tvMapAvg.setText(String.valueOf(avg.doubleValue()));
            tv_des_pace.setText(R.string.title_speed_average);
            tvMapAvgTip.setText(R.string.title_speed_average);
        } else {
            mPace.setText(SportUtils.paceFormat2(pace));
            tvMapAvg.setText(SportUtils.paceFormat2(pace));
        }
    }

    // 跑步 Handler-------------------------------------------------
    private Handler mSensorValueHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case STEPS_MSG:
                    // While paused, step totals are dropped. The first message after resuming
                    // carries the service's full total again.
                    if (mSuspend) return;
                    mStepValue = msg.arg1;// 步数
                    if (mStepValue > 0) {
                        if (SportConvertUtils.isRunIndoorSport(keyType)) {
                            // Indoors, distance is steps × step length in cm / 100, e.g. 1000 × 70
                            // / 100 = 700 m.
                            mTotalSportDistance = (float) ((mStepValue * mStepLength) / 100.0);
                            LogUtil.d("STEPS_MSG mTotalSportDistance:" + mTotalSportDistance);
                        }
                    }
                    if (tTitleStep != null) {
                        tTitleStep.setText("" + mStepValue);
                    }
                    LogUtil.d("mStepValue:" + mStepValue);
                    break;
                case STEPS_MSG_TIME:
                    // The new bucket is the current total minus the sum of earlier buckets, e.g.
                    // buckets "120,135," and a total of 400 append 145. With no buckets yet, the
                    // whole total is appended.
                    if (bs_arr_string.toString().length() > 0) {
                        // 取出步数
                        String[] values = bs_arr_string.toString().split(",");
                        // 把步数总和 减去本次之前的总步数
                        if (values.length > 1) {
                            int sumSteps = 0;
                            for (int i = 0; i < values.length; i++) {
                                if (!TextUtils.isEmpty(values[i])) {
                                    sumSteps += Integer.parseInt(values[i]);
                                }
                            }
                            int lastStepNum = (mStepValue - sumSteps);
                            bs_arr_string.append(lastStepNum).append(",");
                        } else {
                            int sumSteps = 0;
                            if (!TextUtils.isEmpty(values[0])) {
                                sumSteps = Integer.parseInt(values[0]);
                            }
                            int lastStepNum = (mStepValue - sumSteps);
                            bs_arr_string.append(lastStepNum).append(",");
                        }
                    } else {
                        bs_arr_string.append(mStepValue).append(",");
                    }
                    // Posting step_task queues the next bucket 60 s from now.
                    mSensorValueHandler.post(step_task);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to StepService.StepBinder to reach the service, which then
            // reports steps through mCallback.
            mService = ((StepService.StepBinder) iBinder).getService();
            mService.registerCallback(mCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }
    };


    /**
     * Its only work is to post step_task to the main handler; the thread then ends.
     */
    public class StepOneTimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            mSensorValueHandler.post(step_task);
        }
    }

    /**
     * The callback is unregistered first, so the service stops calling into this activity before
     * the binding is dropped.
     */
    private void unbindStepService() {
        if (mService != null) {
            mService.unRegisterCallback();
        }
        unbindService(mConnection);
    }

    /**
     * Wraps each step total in a STEPS_MSG for mSensorValueHandler, so it is applied on the main
     * looper whatever thread calls it.
     */
    private UpdateUiCallBack mCallback = new UpdateUiCallBack() {
        @Override
        public void updateUi(int stepValue) {
            mSensorValueHandler.sendMessage(mSensorValueHandler.obtainMessage(STEPS_MSG, stepValue, 0));
        }
    };

    private void vibrate() {
        // Vibrates for 100 ms unless mIsLongClick is set.
        if (!mIsLongClick) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        }
    }

    /**
     * Drops null fixes, fixes with a non-zero error code and fixes rejected by filterPos. The
     * first accepted fix seeds the path. After that a fix counts only if it moved at least 1 m and
     * no more than DISTANCE_ERROR from the previous accepted fix. While paused, mPreLocation still
     * advances but nothing is added, so movement during a pause is not counted.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) return;
        if (location.getErrorCode() != 0) return;
        LogUtil.d(Utils.getLocationStr(location));
        if (!filterPos(SportUtils.parseTraceLocation(location))) {
            return;
        }
        //记录路径
        if (null == mPreLocation) {
            mPreLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mRecord.addpoint(mPreLocation);
        }
        LatLng lastLocation = mPreLocation;
        mPreLocation = new LatLng(location.getLatitude(), location.getLongitude());
        float distance = AMapUtils.calculateLineDistance(mPreLocation, lastLocation);
        LogUtil.d("movedDistance:" + distance);
        // mPreLocation has already moved to this fix, so the next comparison starts from here even
        // though this step is ignored.
        if (distance < 1) return;
        if (distance > DISTANCE_ERROR) return;
        if (!mSuspend) {
            //记录每公里点
            if (Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) > 0.95 && Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) < 1.05) {
                if (tagDataList.size() < 1) {
                    tagDataList.add(mPreLocation);
                }
            } else if (Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) > 1.95 && Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) < 2.05) {
                if (tagDataList.size() < 2) {
                    tagDataList.add(mPreLocation);
                }
            } else if (Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) > 2.95 && Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) < 3.05) {
                if (tagDataList.size() < 3) {
                    tagDataList.add(mPreLocation);
                }
            } else if (Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) > 3.95 && Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) < 4.05) {
                if (tagDataList.size() < 4) {
                    tagDataList.add(mPreLocation);
                }
            } else if (Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) > 4.95 && Double.parseDouble(mRunDistance.getText().toString().replace(',', '.')) < 5.05) {
                if (tagDataList.size() < 5) {
                    tagDataList.add(mPreLocation);
                }
            }
            mRecord.addpoint(mPreLocation);
            if (!SportConvertUtils.isRunIndoorSport(keyType)) {
                // Outdoors, the distance is recomputed over the whole path on every accepted fix.
                mTotalSportDistance = MapUtil.calDistance(mRecord.getPathline());// 累加路程
                LogUtil.i(" mTotalSportDistance-->" + mTotalSportDistance);
            }
            int size = mRecord.getPathline().size();
            // Draws only the newest segment; earlier segments remain on the map.
            if (size < 2) {
                mapView.getMap().addPolyline(new PolylineOptions().add(lastLocation, mPreLocation).width(mInterval * 10).color(getResources().getColor(R.color.green2)));
            } else {
                mapView.getMap().addPolyline(new PolylineOptions().add(mRecord.getPathline().get(size - 2), mRecord.getPathline().get(size - 1)).width(mInterval * 10).color(getResources().getColor(R.color.green2)));
            }
        }
    }

    /**
     * weight1 is the smoothed centre of the cluster being followed. weight2 is a candidate centre
     * after a large jump. The temp lists hold each cluster's raw fixes, and mListPoint collects
     * the fixes released from them.
     */
    private Boolean isFirst = true;
    private TraceLocation weight1 = new TraceLocation();
    private TraceLocation weight2;
    private List<TraceLocation> w1TempList = new ArrayList<>();
    private List<TraceLocation> w2TempList = new ArrayList<>();
    private List<TraceLocation> mListPoint = new ArrayList<>();

    /**
     * The first fix is accepted. Fixes within DISTANCE_ERROR of weight1 move it 80% toward them
     * and are accepted once w1Count exceeds 3, which is never reset, so every later near fix is
     * accepted too. A farther fix starts a weight2 cluster and is rejected, and subsequent fixes
     * are compared only with weight2. For example, with a 20 m limit, a fix 30 m away starts
     * weight2; when the fifth fix lands in that cluster, weight2 becomes weight1 and that fix is
     * accepted.
     */
    private Boolean filterPos(TraceLocation location) {
        String log = "";
        try {
            long secTime, MaxDistance;
            float distance;
            if (isFirst) {
                isFirst = false;
                weight1.setLatitude(location.getLatitude());
                weight1.setLongitude(location.getLongitude());
                weight1.setTime(location.getTime());
                log += "";
                log += "第一次 : ";
                TraceLocation temp = new TraceLocation();
                temp.setLatitude(location.getLatitude());
                temp.setLongitude(location.getLongitude());
                temp.setTime(location.getTime());
                w1TempList.add(temp);
                w1Count++;
                return true;
            } else {
                log += "非第一次 : ";
                if (weight2 == null) {
                    log += "weight2=null : ";
                    secTime = (location.getTime() - weight1.getTime()) / 1000;
                    MaxDistance = DISTANCE_ERROR;
                    distance = AMapUtils.calculateLineDistance(new LatLng(weight1.getLatitude(), weight1.getLongitude()),
                            new LatLng(location.getLatitude(), location.getLongitude()));
                    log += "distance = " + distance + ",MaxDistance = " + MaxDistance + " : ";
                    if (distance > MaxDistance) {
                        log += "distance > MaxDistance当前点 距离大: 设置w2位新的点，并添加到w2TempList";
                        weight2 = new TraceLocation();
                        weight2.setLatitude(location.getLatitude());
                        weight2.setLongitude(location.getLongitude());
                        weight2.setTime(location.getTime());
                        w2TempList.add(weight2);
                        return false;
                    } else {//距离够近
                        log += "distance < MaxDistance当前点 距离小 : 添加到w1TempList";
                        TraceLocation temp = new TraceLocation();
                        temp.setLatitude(location.getLatitude());
                        temp.setLongitude(location.getLongitude());
                        temp.setTime(location.getTime());
                        w1TempList.add(temp);
                        w1Count++;
                        weight1.setLatitude(weight1.getLatitude() * 0.2 + location.getLatitude() * 0.8);
                        weight1.setLongitude(weight1.getLongitude() * 0.2 + location.getLongitude() * 0.8);
                        weight1.setTime(location.getTime());
                        weight1.setSpeed(location.getSpeed());
                        if (w1Count > 3) {
                            log += " : 更新";
                            mListPoint.addAll(w1TempList);
                            w1TempList.clear();
                            return true;
                        } else {
                            log += " w1Count<3: 不更新";
                            return false;
                        }

                    }
                } else {
                    log += "weight2 != null : ";
                    secTime = (location.getTime() - weight2.getTime()) / 1000;
                    MaxDistance = DISTANCE_ERROR;
                    distance = AMapUtils.calculateLineDistance(new LatLng(weight2.getLatitude(), weight2.getLongitude()),
                            new LatLng(location.getLatitude(), location.getLongitude()));
                    log += "distance = " + distance + ",MaxDistance = " + MaxDistance + " : ";
                    // A fix far from the candidate too restarts the candidate cluster from this
                    // fix.
                    if (distance > MaxDistance) {
                        log += "当前点 距离大: weight2 更新";
                        w2TempList.clear();
                        weight2 = new TraceLocation();
                        weight2.setLatitude(location.getLatitude());
                        weight2.setLongitude(location.getLongitude());
                        weight2.setTime(location.getTime());
                        w2TempList.add(weight2);
                        return false;
                    } else {//距离够近
                        log += "当前点 距离小: 添加到w2TempList";
                        TraceLocation temp = new TraceLocation();
                        temp.setLatitude(location.getLatitude());
                        temp.setLongitude(location.getLongitude());
                        temp.setTime(location.getTime());
                        w2TempList.add(temp);

                        weight2.setLatitude(weight2.getLatitude() * 0.2 + location.getLatitude() * 0.8);
                        weight2.setLongitude(weight2.getLongitude() * 0.2 + location.getLongitude() * 0.8);
                        weight2.setTime(location.getTime());
                        weight2.setSpeed(location.getSpeed());
                        if (w2TempList.size() > 4) {
                            // On switching clusters, the old cluster's pending fixes are kept only
                            // if it had more than 4 fixes.
                            if (w1Count > 4) {
                                log += "w1Count > 4计算增加W1";
                                mListPoint.addAll(w1TempList);
                            } else {
                                log += "w1Count < 4计算丢弃W1";
                                w1TempList.clear();
                            }

                            log += "w2TempList.size() > 4 : 更新到偏移点";
                            mListPoint.addAll(w2TempList);
                            w2TempList.clear();
                            weight1 = weight2;
                            weight2 = null;
                            return true;
                        } else {
                            log += "w2TempList.size() < 4\r\n";
                            return false;
                        }
                    }
                }
            }
        } finally {
            // The trace built along each branch is logged whatever is returned.
            LogUtil.d(log);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSContinue(GPSContinue gpsc) {
        // A resume from the device runs the same steps as the resume button.
        startBtn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSPause(GPSPause pause) {
        suspendBtn();
    }

    /**
     * Ignored while timerRun's stall flag is set. Otherwise it pauses a running session first, so
     * the snapshot is current, then ends it without asking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSEnd(GPSEnd end) {
        if (isWakeSleep) {
            NJJLog.i(TAG, "Wake up from sleep");
        } else {
            if (!mSuspend) {
                suspendBtn();
            }
            sportEnd(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown", keyCode + "  --> onKeyDown" + event.getAction());
        // The superclass sees the key, but false is returned whatever it decides.
        super.onKeyDown(keyCode, event);
        return false;
    }

    /**
     * Releases what onCreate set up: the EventBus registration, handler messages, map, location
     * client, runnables, service binding and wake lock. The count is reset to 0, so older
     * snapshots are not read again. The media player is released 5 s later, giving the end prompt
     * time to play.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        mSensorValueHandler.removeCallbacksAndMessages(null);
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        NJJLog.d("停止定位,销毁定位客户端，同时销毁本地定位服务");
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        if (null != timerRun) {
            UiThreadHandler.removeCallbacks(timerRun);
        }
        unbindStepService();
        if (m_wklk != null) {
            m_wklk.release();
        }
        SportConvertUtils.setSportRunning(false);
        SPUtils.getInstance().putBoolean("auto_refresh", false);
        SPUtils.getInstance().putInt("sport_data_count", 0);
        new Handler().postDelayed(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }, 5000);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sport_running;
    }
}
