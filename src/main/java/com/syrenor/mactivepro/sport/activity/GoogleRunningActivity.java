/*
 * Runs a live workout screen. A one-second runnable counts active seconds and refreshes distance,
 * pace, calories and device sync. Fused location fixes arrive every two seconds; each is converted
 * through the AMap CoordinateConverter, filtered for jumps and appended to the track, the outdoor
 * distance and the Google map. For indoor runs, distance comes instead from step counts that
 * StepService delivers through mHandler. Each pause stores cumulative totals as a JSON segment in
 * SPUtils keyed by the pause count, and a kept end writes the latest segment to the databases.
 * EventBus events pause, resume or end the session, and all of these paths share mSuspend,
 * mSeconds, mStepValue and mTotalSportDistance.
 */
package com.syrenor.mactivepro.sport.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.Location;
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

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.trace.TraceLocation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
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
import com.syrenor.mactivepro.mcwear.view.activity.map.PathSmoothTool;
import com.syrenor.mactivepro.mcwear.view.activity.sport.SportGoogleDetailMapActivity;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 谷歌地图跑步界面
 */

public class GoogleRunningActivity extends BaseActivity {


    @BindView(R.id.rl_run)
    RelativeLayout rlRun;
    /**
     * For cycling, initView points this field and mRunDistance at their _copy views, so every
     * later distance and unit write lands on the copies.
     */
    @BindView(R.id.tv_runDistance_unit)
    TextView tvRunDistanceUnit;
    @BindView(R.id.tv_runDistance_unit_copy)
    TextView tvRunDistanceUnitCopy;

    @BindView(R.id.ll_map)
    View llMap;
    @BindView(R.id.ll_one)
    ViewGroup llOne;
    @BindView(R.id.ll_two)
    ViewGroup llTwo;
    @BindView(R.id.ll_runDistance_copy)
    ViewGroup llRunDistanceCopy;
    @BindView(R.id.tv_runDistance_copy)
    TextView tvRunDistanceCopy;

    /**
     * Map-mode counterparts of the main stats. setRunDistance, updateSportInfo, putSppVal and
     * setTime write both sets, so whichever layout is visible stays current.
     */
    @BindView(R.id.tv_map_dis)
    TextView tvMapDis;
    @BindView(R.id.tv_map_dis_unit)
    TextView tvMapDisUnit;
    @BindView(R.id.tv_map_cal)
    TextView tvMapCal;
    @BindView(R.id.tv_map_avg)
    TextView tvMapAvg;
    @BindView(R.id.tv_map_time)
    TextView tvMapTime;
    @BindView(R.id.tv_map_avg_tip)
    TextView tvMapAvgTip;

    /**
     * Shown only while the screen is locked (see lockView). Sliding to the far end unlocks it; in
     * right-to-left layouts the far end is position 0.
     */
    @BindView(R.id.slideToggleView)
    SlideToggleView slideToggleView;
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;

    /**
     * 地图错误容错值范围（自己的：手机默认）
     */
    private static final int[] DISTANCE_ERRORS = {20, 80};
    /**
     * 地图错误容错值：手机默认，但当为骑行的时候使用 自定义
     */
    private static int DISTANCE_ERROR = DISTANCE_ERRORS[1];
    /**
     * Window in seconds for cadence and stride. setStepFrequencyStride recomputes them only when
     * mSeconds is a multiple of 3 and resends the last values in between.
     */
    private static final int AVERAGE_COEFFICIENT = 3;
    private static final int mInterval = 2;
    /**
     * Message codes for mHandler. STEPS_MSG carries the step count in arg1 from the StepService
     * callback. STEPS_MSG_TIME closes a minute and appends that minute's steps to bs_arr_string.
     */
    private final static int STEPS_MSG = 1;   //获得计步数
    private final static int STEPS_MSG_TIME = 2;   //1分钟记录一次步数
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.tv_title_pace)
    TextView mPace;                  //配速公里
    @BindView(R.id.tv_title_time)
    TextView mTime;                  //运动时间
    @BindView(R.id.tv_title_kcal)
    TextView mKcal;                  //消耗热量
    /**
     * Long-press ring. initView registers it with the value 1.5, and completing the press ends the
     * workout through onCircleCloseListener.
     */
    @BindView(R.id.circle_progress_stop)
    PercentCircleView mBtnStop;
    @BindView(R.id.line_stop)
    LinearLayout mLinestop;
    //骑行时速
    @BindView(R.id.tv_des_pace)
    TextView tv_des_pace;
    @BindView(R.id.tv_title_step)
    TextView tTitleStep;        //跑步步数

    /**
     * setHeartRateArr samples only when mSeconds lands exactly on a multiple of 60. A
     * sleep-compensation jump that passes over a multiple therefore records no sample for that
     * minute.
     */
    private static final int AVERAGE_HR = 60;      //心率记录间隔（秒）
    /**
     * timerRun reschedules every 4 s. A gap above 10,000 ms between two of its runs is treated as
     * the device having slept, and setTime adds that gap to the clock.
     */
    private static long WAKE_SLEEP_THRESHOLD = 10000;//wakeup-sleep to guess the busy time


    /**
     * 是否启动成功GPS
     */
    private boolean isGpsStart; //是否GPS启动成功

    /**
     * Sport type from the KEY_TYPE extra, or -1 if the extra is absent. It selects cycling,
     * indoor-run and GPS-device behaviour throughout and is passed on to the detail screen.
     */
    private int keyType;


    /**
     * Selects which localized prompt playSportMedia plays.
     */
    public enum SportState {
        SPORT_START,
        SPORT_PAUSE,
        SPORT_RESTORED,
        SPORT_END
    }

    /**
     * getSppVal rebuilds this as comma-terminated pace values, one per kilometre index in map_Spp.
     * It is stored as str3 of each saved segment.
     */
    private StringBuffer mSbPace = new StringBuffer();//分速度
    /**
     * Comma-terminated steps per minute, for example "120,115,". Each STEPS_MSG_TIME appends
     * mStepValue minus the sum of the entries already listed.
     */
    private StringBuffer bs_arr_string = new StringBuffer();     //每分钟的步数集合
    /**
     * Set from every converted fix before the jump filter runs. The next fix is therefore measured
     * against the previous raw fix, even when that fix was rejected.
     */
    private LatLng mPreLocation;                            //上次记录点
    /**
     * Outdoor distance is recomputed over this whole list with MapUtil.calGoogleDistance. Points
     * are added here and to mRecord together.
     */
    private List<LatLng> tagDataList = new ArrayList<LatLng>();
    /**
     * Pace snapshots as JSON, keyed by completed kilometres. A LinkedHashMap keeps keys in
     * first-insertion order, so they stay ascending. A later put for the same key replaces the
     * value but keeps its position.
     */
    private LinkedHashMap<Integer, String> map_Spp = new LinkedHashMap<Integer, String>();
    private List<Integer> heartRateList = new ArrayList<>();//心率
    /**
     * Comma-terminated form of the heart-rate samples, saved as heartRateArr on the final record.
     */
    private StringBuilder heartRateStrB = new StringBuilder();

    @BindView(R.id.map_parent_view)
    LinearLayout map_view;        //地图
    /**
     * Marker built with the start icon and reused for every fix. After each map clear its position
     * is moved to the newest point.
     */
    private MarkerOptions markerOptions;

    /**
     * True while the map is expanded. startBtn checks it to decide whether the lock and map
     * buttons come back on resume.
     */
    boolean mIsMap = false;                       //是否显示地图

    /**
     * Zoom applied in onResume. The location listener uses level 18 when it moves the camera on
     * each fix.
     */
    private float mZoom = 19f;
    @BindView(R.id.cv_rundata)
    LinearLayout cv_rundata;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_layout_map)
    LinearLayout llLayoutMap;

    /**
     * Null until onMapReady. Location updates are requested only after initGoogle connects the
     * client, which runs after this is set, so the listener can draw on it.
     */
    private GoogleMap mGoogleMap;

    private boolean mSuspend = false;    //判断运动是否暂停
    /**
     * Number of pauses so far, also the key suffix of the saved segments. The first pause writes
     * sport_data_id1.
     */
    private int mSuspend_Count = 0;   //判断运动的的暂停次数
    /**
     * Distance in metres. Outdoors it is recomputed from the whole track on each accepted fix;
     * indoors it is steps times mStepLength / 100.
     */
    private float mTotalSportDistance = 0;      //谷歌运动总距离
    /**
     * Active seconds. setTime increments it only while mStartTimeRun is posted, so paused time is
     * not counted, and it also adds any sleep compensation.
     */
    private int mSeconds;
    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;
    private PathRecord mRecord = new PathRecord();    //谷歌运动轨迹
    /**
     * Used for calories when the user record has no weight.
     */
    private int mBodyWeight = 70;         //体重公斤数
    /**
     * Session start. It becomes mKey_time, is stored in each segment, and, divided by 1000, is the
     * key gotoSportDetailMap uses to find the saved record.
     */
    public long newStartTime = System.currentTimeMillis();
    private String mKey_time;

    /**
     * Largest distance drawn so far. setRunDistance redraws only for a larger value or for zero.
     */
    private float oldDistance = 0;  //原来的距离，对比刷新
    /**
     * kcal is the latest whole-number calorie value. oldKcal stops the top bar being rewritten
     * unless the value rises.
     */
    private Integer kcal = 0, oldKcal = 0;//原来的卡路里，对比刷新
    /**
     * Latest pace from putSppVal. It is shared by the GPS sync, the saved segments and the cycling
     * speed display.
     */
    private int pace = 0;
    @BindView(R.id.ll_all_btn)
    LinearLayout llAllBtn;
    @BindView(R.id.ll_title_top)
    LinearLayout llTitleTop;

    /**
     * Prevents the short-workout dialog opening twice. It is cleared on cancel, on resume and on a
     * normal stop.
     */
    boolean mDlgShow = false;   //弹出确认框

    /**
     * Latest cumulative step count from StepService. It feeds the per-minute list, the indoor
     * distance, cadence and the saved segments.
     */
    private int mStepValue;                     //步数的全局变量

    @BindView(R.id.ll_suspend_btn)
    LinearLayout mBtnSuspend;                    //中途暂停按钮
    @BindView(R.id.iv_start_btn)
    ImageView mBtnStart;
    @BindView(R.id.iv_gomap)
    ImageView mGoMapRunning;
    @BindView(R.id.iv_lock)
    ImageView ivLock;

    private Boolean isFirst = true;

    private TraceLocation weight1 = new TraceLocation();
    private TraceLocation weight2;
    private List<TraceLocation> w1TempList = new ArrayList<>();
    private List<TraceLocation> w2TempList = new ArrayList<>();
    private int w1Count = 0;
    private List<TraceLocation> mListPoint = new ArrayList<TraceLocation>();
    /**
     * Whole kilometres or miles already announced, so sportSpeech speaks each one only once.
     */
    private ArrayList<Integer> completedMileage = new ArrayList<>();        //已经完整的公里数

    /**
     * One player shared by the state prompts and the distance announcements. initMediaPlayer
     * releases any previous player before creating a new one.
     */
    private MediaPlayer mediaPlayer;

    //锁屏状态下保持CPU Alive
    private PowerManager.WakeLock m_wklk;

    /**
     * Must run before initView, which reads keyType for the title, the jump threshold and the
     * layout.
     */
    private void getIntentData() {
        isGpsStart = getIntent().getBooleanExtra("IS_GPS_START", false);
        keyType = getIntent().getIntExtra("KEY_TYPE", -1);
    }

    /**
     * Builds a new provider on each call. sportSpeech passes it to exTTS as the lifecycle source
     * for the speech request.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Intent data feeds initView, and initView fixes the distance views before
        // any update. Location tracking starts only once the map is ready, and the step service
        // and timers start last. The start prompt plays on a background thread so asset loading
        // and prepare() stay off the UI thread.
        super.onCreate(savedInstanceState);
        getIntentData();
        initView();
        initAssembly();
        setUpMap();
        initPolyline();
        startStepService();
        startRunnable();

        new Thread(() -> playSportMedia(SportState.SPORT_START)).start();
    }


    /**
     * Picks the Chinese or English asset for the state, opens it and hands the descriptor to
     * initMediaPlayer. The descriptor is closed in finally after initMediaPlayer returns. An
     * IOException is only printed, so in that case no sound plays.
     */
    private void playSportMedia(SportState state) {
        String assetName = null;
        switch (state) {
            case SPORT_START:
                assetName = LanguageUtil.isZh(getResources()) ? "sport_start_zh.mp3" : "sport_start_en.mp3";
                break;
            case SPORT_PAUSE:
                assetName = LanguageUtil.isZh(getResources()) ? "sport_pause_zh.mp3" : "sport_pause_en.mp3";
                break;
            case SPORT_RESTORED:
                assetName = LanguageUtil.isZh(getResources()) ? "sport_restored_zh.mp3" : "sport_restored_en.mp3";
                break;
            case SPORT_END:
                assetName = LanguageUtil.isZh(getResources()) ? "sport_end_zh.mp3" : "sport_end_en.mp3";
                break;
        }

        AssetFileDescriptor assetFd = null;
        try {
            assetFd = getAssets().openFd(assetName);
            initMediaPlayer(true, null, assetFd);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (assetFd != null) {
                try {
                    assetFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored zoom. While the session is running and time has been counted, it
        // also refreshes the stats so they show progress made in the background.
        if (mGoogleMap != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.zoomTo(mZoom));
        }
        if (!mSuspend && mSeconds != 0) {
            updateSportInfo();
        }
    }

    /**
     * Registers for EventBus (undone in onDestroy) and stamps mKey_time from the start time. It
     * holds a partial wake lock so timers and location keep running with the screen off, and flags
     * the sport as running. Without Google Play services the map button is hidden and back simply
     * finishes.
     */
    private void initAssembly() {
        //注册EventBus事件
        EventBus.getDefault().register(this);

        mKey_time = DateUtil.getLong2String(newStartTime);
        sportContent.setKeepScreenOn(true);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        m_wklk = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        if (m_wklk != null) {
            m_wklk.acquire();
        }

        SportConvertUtils.setSportRunning(true);


        if (!com.syrenor.mactivepro.util.dp.Utils.checkGooglePlayServices(this, this)) {
            mGoMapRunning.setVisibility(View.GONE);
            tools_Bar.setLeftVisb(true);
            tools_Bar.setOnBackListener(() -> finish());
        }
    }

    private void setUpMap() {
        // The map loads asynchronously, and everything that needs mGoogleMap starts from
        // onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fm_google_map);
        mapFragment.getMapAsync(onMapReadyCallback);
    }

    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;
            initGoogle();
        }
    };

    /**
     * Builds one PolylineOptions that collects points for the whole session. Each accepted fix
     * adds a point and redraws the line.
     */
    private void initPolyline() {
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(4);
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.green2));
        polylineOptions.width(20);
    }

    private void initView() {
        // Step length is 45% of the stored height, truncated. For example, 170 gives (int)76.5 =
        // 76, which the indoor distance then treats as centimetres.
        User user = BaseData.getUser();
        if (user != null) {
            if (user.getWeight() != 0) {
                mBodyWeight = user.getWeight();
            }
            if (user.getHeight() != 0) {
                mStepLength = (int) (user.getHeight() * 0.45);
            }
        }
        tools_Bar.setTitle(SportConvertUtils.getSportTitle(keyType));
        // Cycling tolerates up to 80 m between consecutive fixes and other sports 20 m. The field
        // is static, so each launch overwrites the value from the previous session.
        DISTANCE_ERROR = SportConvertUtils.isCyclingSport(keyType) ? DISTANCE_ERRORS[1]/*80*/ : DISTANCE_ERRORS[0]/*20*/;
        // Cycling hides the first stats row and shows the copy distance block. Reassigning the two
        // fields makes every later distance write go to the copies.
        if (SportConvertUtils.isCyclingSport(keyType)) {
            llOne.setVisibility(View.GONE);
            llTwo.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dis70));
            llRunDistanceCopy.setVisibility(View.VISIBLE);
            mRunDistance = tvRunDistanceCopy;
            tvRunDistanceUnit = tvRunDistanceUnitCopy;
        }
        tvRunDistanceUnit.setText(SportComUtils.autoUnitString());
        tvMapDisUnit.setText(SportComUtils.autoUnitString());

        // Starts in stats-only mode: the map gets layout weight 0 and the data panel weight 1.
        map_view.setVisibility(View.GONE);
        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(mIsMap);

        //室内跑步，不需要地图，关闭
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            llMap.setVisibility(View.GONE);
        }


        // Initial running state: pause and lock buttons visible, start and stop hidden.
        mBtnStart.setVisibility(View.GONE);
        mLinestop.setVisibility(View.GONE);
        ivLock.setVisibility(View.VISIBLE);
        mBtnSuspend.setVisibility(View.VISIBLE);


        llLayout.setVisibility(View.VISIBLE);
        llLayoutMap.setVisibility(View.GONE);

        slideToggleView.setVisibility(View.GONE);


        tools_Bar.setOnBackListener(onBackListener);
        slideToggleView.setSlideToggleListener(slideToggleListener);
        // 1.5 is the value the ring is given for the long press.
        mBtnStop.setOnCircleLongClickListener(1.5f, onCircleLongClickListener);

    }


    /**
     * Configures the map and builds the Play services client. Updates are requested only from
     * onConnected, at a 2 s interval with high accuracy. Connection failures are only logged.
     */
    private void initGoogle() {
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.setIndoorEnabled(false);

        markerOptions = new MarkerOptions();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start);
        markerOptions.icon(bitmapDescriptor);

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        requestLocationUpdate();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        NJJLog.i("client google map failed!");
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        NJJLog.e("client google map failed!");
                    }
                })
                .build();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(2000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mGoogleApiClient.connect();

    }

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    /**
     * Does nothing if the client was never built because the map never became ready. Updates are
     * removed only while connected, and then the client disconnects.
     */
    private void stopLocationUpdates() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mGoogleLocation);
            }
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Returns without requesting anything when neither fine nor coarse location permission is
     * granted, so no track is recorded in that case.
     */
    private void requestLocationUpdate() {
        if (mGoogleApiClient.isConnected()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mGoogleLocation);
        }
    }

    /**
     * 功能描述：运动时间，
     */
    private Runnable mStartTimeRun = new Runnable() {

        @Override
        public void run() {

            // Each tick advances the clock, schedules the next tick in 1 s, refreshes the stats
            // and sync, samples heart rate and checks for a distance announcement. Removing this
            // callback is how pause and end stop the clock.
            setTime();
            UiThreadHandler.postDelayed(mStartTimeRun, 1000);//每隔1s执行
            NJJLog.i(TAG, "mStartTimeRun currentTime:" + System.currentTimeMillis());
            updateSportInfo();
            setHeartRateArr();
            //播报
            sportSpeech();
        }
    };

    // 唤醒睡眠Runnable
    private long sleepCompensateTime;
    private boolean isWakeSleep; // 是否是睡眠唤醒
    private long previousTime;// 上次时间记录
    // 执行定时任务
    private Runnable timerRun = new Runnable() {
        public void run() {
            // 计算时间差
            long diff = System.currentTimeMillis() - previousTime;
            // Example: runs at t=0 and t=4000 give no compensation. If the next run comes at
            // t=19000, diff is 15000 > 10000, so isWakeSleep is set and setTime adds 15 s on its
            // next tick. The flag stays set until this runnable's next run.
            if (previousTime != 0 && diff > WAKE_SLEEP_THRESHOLD) {
                isWakeSleep = true;
                sleepCompensateTime = diff;
            } else {
                isWakeSleep = false;
            }
            previousTime = System.currentTimeMillis();
            UiThreadHandler.postDelayed(timerRun, 4000); //每隔4s执行
        }
    };

    //1分钟记录一次步数Runnable
    private Runnable step_task = new Runnable() {
        // Schedules the next minute boundary 60 s ahead. handleMessage reposts this task after
        // each STEPS_MSG_TIME, which makes it a repeating minute clock.
        public void run() {
            Message message = mHandler.obtainMessage();
            message.what = STEPS_MSG_TIME;
            mHandler.sendMessageDelayed(message, 60 * 1000);
        }
    };


    /**
     * Only posts step_task to the main-looper handler; the thread itself does no other work.
     */
    public class StepOneTimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            mHandler.post(step_task);
        }
    }


    /**
     * @describe 点击事件 开始，继续，地图，锁屏
     */
    @OnClick({R.id.ll_suspend_btn, R.id.iv_start_btn, R.id.iv_gomap, R.id.iv_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_suspend_btn:    //中途暂停
                suspendBtn();
                break;
            case R.id.iv_start_btn:
                startBtn();
                break;
            case R.id.iv_gomap:
                mapshow();
                break;
            case R.id.iv_lock:
                lockView(View.VISIBLE, View.GONE);
                break;
        }
    }

    private void startBtn() {
        // Realigns the minute clock to the next whole minute of active time. For example, mSeconds
        // = 130 gives (60 - 10) * 1000 = 50,000 ms.
        mHandler.sendEmptyMessageDelayed(STEPS_MSG_TIME, (60 - mSeconds % 60) * 1000);     //开启1分钟记录一次步数的闹钟


        if (mIsMap){
            //地图开启状态
            ivLock.setVisibility(View.GONE);
            mGoMapRunning.setVisibility(View.GONE);
        }else{
            //地图关闭状态
            ivLock.setVisibility(View.VISIBLE);
            mGoMapRunning.setVisibility(View.VISIBLE);
        }

        mBtnSuspend.setVisibility(View.VISIBLE);
        mBtnStart.setVisibility(View.GONE);
        mLinestop.setVisibility(View.GONE);
        mSuspend = false;
        playSportMedia(SportState.SPORT_RESTORED);
        mDlgShow = false;


        // Removing the callback before posting keeps a resume from running two clocks at once, for
        // example when a GPSContinue event arrives while the session is already running.
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        //开始运动定时器
        UiThreadHandler.postDelayed(mStartTimeRun, 500);

        // Sends status code 5 on resume; pause sends 4 and an abandoned end sends 6.
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType))
            GPSSportWorker.getInstance().sendGPSStatus(5, keyType);
    }

    private void suspendBtn() {
        // Stops the minute clock and the one-second timer and increments mSuspend_Count.
        // updateSportInfo runs once more so the displayed and synced values match the segment that
        // runSuspend then saves under the new count.
        mHandler.removeCallbacks(step_task, null);
        mHandler.removeMessages(STEPS_MSG_TIME, null);    //不再计时记录步数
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
        updateSportInfo();


        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType))
            GPSSportWorker.getInstance().sendGPSStatus(4, keyType);
        //记录暂停次数
        SPUtils.getInstance().putInt("sport_data_count", mSuspend_Count);

        //保存数据
        runSuspend();
    }

    /**
     * Locked shows the slider and hides every button; unlocking reverses this.
     */
    private void lockView(int slideVisibility, int buttonsVisibility) {
        slideToggleView.setVisibility(slideVisibility);
        llAllBtn.setVisibility(buttonsVisibility);
    }

    boolean mIsLongClick;
    private PercentCircleView.OnCircleLongClickListener onCircleLongClickListener = new PercentCircleView.OnCircleLongClickListener() {
        @Override
        public void onStartInitListener() {

        }

        @Override
        public void onCircleStartListener() {
            ToastUtil.show(context, getResources().getString(R.string.long_press_quit));

        }

        @Override
        public void onCircleCloseListener() {
            // Ends without forcing, so under 400 m the user is asked before the workout is
            // discarded.
            sportEnd(false);
        }
    };

    //滑动解锁
    private SlideToggleView.SlideToggleListener slideToggleListener = new SlideToggleView.SlideToggleListener() {
        @Override
        public void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide) {
            // In right-to-left layouts the slider unlocks at slide 0; otherwise it unlocks when
            // slide reaches total.
            if (LanguageUtil.isRTL(getResources())) {
                if (slide == 0) {
                    lockView(View.GONE, View.VISIBLE);
                }
            } else if (slide >= total) {
                lockView(View.GONE, View.VISIBLE);
            }
        }

        @Override
        public void onSlideOpen(SlideToggleView view) {
        }
    };


    private void startStepService() {
        // The service is started and also bound. onServiceConnected registers mCallback, and
        // unbindStepService in onDestroy removes the callback and the binding.
        Intent intent = new Intent(getApplicationContext(), StepService.class);
        startService(intent);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
    }


    private void startRunnable() {
        // Posts the one-second clock and the 4 s sleep detector, then starts the minute step
        // clock.
        UiThreadHandler.removeCallbacks(mStartTimeRun);//先移除
        UiThreadHandler.post(mStartTimeRun);//再开启
        UiThreadHandler.post(timerRun);//休眠检测

        //线程控制分钟步数记录
        StepOneTimeThread stepOneTimeThread = new StepOneTimeThread();
        stepOneTimeThread.start();
    }


    /**
     * 重新设置距离
     *
     * @param oldDistance 当前距离（米）
     */
    private void setRunDistance(float oldDistance) {
        // Redraws only for zero or a larger value, so a shorter recomputed track never makes the
        // figure drop. Metric example: 1234 m becomes 1.234, shown as "1.23". Otherwise the value
        // goes through SportUtils to miles. The text may use a locale decimal comma, which
        // sportSpeech normalizes.
        boolean isRefresh = false;
        if (oldDistance == 0) isRefresh = true;
        else if (this.oldDistance < oldDistance) isRefresh = true;
        if (isRefresh) {
            DecimalFormat df = new DecimalFormat("0.00");

            if (SportComUtils.isTheMetricSystem()) {
                this.oldDistance = oldDistance;
                double distanceKm = oldDistance / 1000.0;//公里
                mRunDistance.setText(df.format(distanceKm) + "");
                tvMapDis.setText(df.format(distanceKm) + "");
            } else {
                this.oldDistance = oldDistance;
                double disToMi = SportUtils.distanctMi(SportUtils.distantFormat(oldDistance));
                mRunDistance.setText(df.format(disToMi) + "");//英里
                tvMapDis.setText(df.format(disToMi) + "");
            }

        }
    }

    /**
     * 功能描述：停止运动
     *
     * @param isForce 是否强制结束
     */
    private void sportEnd(boolean isForce) {
        //震动
        vibrate();

        // Under 400 m the workout is not kept. A normal end asks through a dialog, where the right
        // button discards and the left one cancels; a forced end discards directly.
        if (mTotalSportDistance < (0.4f * 1000)) {
            //<400米距离，不可用
            if (!isForce) {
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

    private void nonConformanceEnd() {
        // Discards the session: plays the end prompt, sends status code 6, stops the clock and
        // finishes without saving or opening the detail screen.
        playSportMedia(SportState.SPORT_END);

        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType))
            GPSSportWorker.getInstance().sendGPSStatus(6, keyType);
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        finish();
    }

    //====================================== 运动停止 ===========================================

    /**
     * 功能描述：停止运动
     */
    private void sportStop() {
        playSportMedia(SportState.SPORT_END);

        mDlgShow = false;
        // runStop runs from a 10 ms delayed post on UiThreadHandler, after the end prompt has been
        // prepared and started.
        UiThreadHandler.postDelayed(() -> runStop(), 10);
    }


    public synchronized void runStop() {
        // Indoor sessions are saved when any step distance exists; outdoor sessions when the track
        // holds a point. Navigation happens either way, and gotoSportDetailMap falls back to
        // MainActivity if nothing was stored.
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            if (mTotalSportDistance > 0)
                saveRecordToLocal();
        } else {
            if (null != mRecord && null != mRecord.getPathlineGoogle() && !mRecord.getPathlineGoogle().isEmpty())
                saveRecordToLocal();
        }

        gotoSportDetailMap();
    }


    /**
     * 运动暂停
     */
    public synchronized void runSuspend() {
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        // Only the clock stops here; location fixes keep arriving but are not recorded while
        // mSuspend is set.
        saveSportRecordToBuf();                             //运动暂停后，分段记录数据
    }


    private void gotoSportDetailMap() {
        NJJLog.i(TAG, "gotoSportDetailMap ");
        // Looks up the record by uid and start time in seconds. The first match, plus the sport
        // type and GPS flag, goes to the detail screen, and this activity finishes.
        long uid = BaseData.getUser().getUid();
        long timelong = newStartTime / 1000;
        List<SportDetailData> data_list = DbHelper.getInstance().getNewSportDataByType(uid, timelong);
        if (data_list != null && data_list.size() > 0) {

            SportDetailData sportDetailData = data_list.get(0);

            Bundle bundle = new Bundle();
            bundle.putInt("SPORT_UI", 1);
            bundle.putBoolean("IS_GPS_START", isGpsStart);
            bundle.putInt("KEY_TYPE", keyType);
            bundle.putLong("KEY_DATE", sportDetailData.getStartTime());
            bundle.putSerializable("RunDetailsInfo", sportDetailData);
            bundle.putString("fromType", "fromRun");
            TargetActivityHelper.toTargetActivityFinish(context, SportGoogleDetailMapActivity.class, bundle);

        } else {
            TargetActivityHelper.toTargetActivityFinish(context, MainActivity.class);
        }
    }


    private CommonTopView.OnBackListener onBackListener = ()-> {

            // Collapses the map back to the stats view. The suspend button's visibility tells
            // whether the session is running or paused, and the matching button set is restored.
            map_view.setVisibility(View.GONE);
            map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
            cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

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


    private void mapshow() {
        // The map and the data panel share the height equally (weight 1 each), and the bottom
        // stats strip replaces the top title block.
        mIsMap = true;

        map_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        cv_rundata.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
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


    private void updateSportInfo() {
        NJJLog.i(TAG, "updateSportInfo");
        /* 更新运动距离*/
        setRunDistance(mTotalSportDistance);
        /* 配速 */
        putSppVal();
        double kcaldistance = 0d;


        try {
            // Converting through the float's String avoids widening noise. For example,
            // (double)0.1f is 0.10000000149..., while this route gives 0.1.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(mTotalSportDistance));
            kcaldistance = bigDecimal.doubleValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        double kcalNumber = SportUtils.kcal(kcaldistance, mBodyWeight, keyType);

        // Pattern "00000" rounds calories to a whole number with half-even rounding (41.5 gives
        // 42, 42.5 gives 42), and Integer.valueOf then parses, for example, "00042" to 42.
        DecimalFormat kcal_format = new DecimalFormat("00000");
        kcal = Integer.valueOf(kcal_format.format(kcalNumber));
        LogUtil.d("kcal:" + kcal + " oldKcal:" + oldKcal);
        // The top bar only ever moves upward, while the map strip below is written on every call.
        if (kcal > oldKcal) {
            //有变化才重新设置
            mKcal.setText(kcal + "");
            oldKcal = kcal;

        }


        /*底部消耗热量*/

        tvMapCal.setText(Integer.valueOf(kcal_format.format(kcalNumber)) + "");

        syncGPSData();

    }

    /**
     * gps数据同步
     */
    private void syncGPSData() {
        NJJLog.i(TAG, "syncGPSData:");
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType)) {
            // Valid becomes 1 from 400 m, the same threshold sportEnd uses to keep a workout.
            int valid = mTotalSportDistance < (1 * 400) ? 0 : 1;
            GPSSportEntity gpsSportEntity = new GPSSportEntity();
            gpsSportEntity.setSportType(keyType);
            gpsSportEntity.setSportValid(valid); //是否大于400米 有效
            gpsSportEntity.setSportTime(mSeconds);
            gpsSportEntity.setSportSteps(mStepValue);
            gpsSportEntity.setSportKcal(kcal);
            gpsSportEntity.setSportDistance((int) mTotalSportDistance);
            gpsSportEntity.setSportSpeed(pace);

            //计算步频和步幅 每3秒同步显示一次
            setStepFrequencyStride(gpsSportEntity);
            if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType))
                GPSSportWorker.getInstance().syncGPSData(gpsSportEntity);
            NJJLog.i(TAG, "syncGPSData keyType:" + keyType);
            NJJLog.i(TAG, "syncGPSData: " + gpsSportEntity);
        }
    }

    /**
     * 步频与步幅计算
     */
    private int oldCoefficientStepValue = 0; //步数系数 原始步数
    private int oldCoefficientStepFrequency = 0;
    private int oldCoefficientStride = 0;
    private float oldCoefficientDistance = 0;

    private void setStepFrequencyStride(GPSSportEntity gpsSportEntity) {
        // On a multiple of 3 s, steps since the last window become cadence per minute: 9 steps
        // gives 9 * 60 / 3 = 180. Stride is the distance gain times 1000 divided by those steps: 6
        // m over 9 steps gives 6000 / 9 = 666. With no new steps, stride is left unset on the
        // entity and stored as 0. Between windows the previous values are resent.
        if (mSeconds % AVERAGE_COEFFICIENT == 0) {
            int currentSteps = mStepValue - oldCoefficientStepValue;// 系数内 当前步数
            int stepFrequency = ((currentSteps * 60) / AVERAGE_COEFFICIENT);
            gpsSportEntity.setSportCadence(stepFrequency); //获得步频
            oldCoefficientStepValue = mStepValue;
            oldCoefficientStepFrequency = stepFrequency;
            int stride = 0;
            if (currentSteps != 0) {
                float coefficientDistance = (mTotalSportDistance - oldCoefficientDistance) * 1000;
                stride = (int) (coefficientDistance / currentSteps);
                gpsSportEntity.setSportStride(stride); //获得步幅
            }
            //  新的步数系数
            oldCoefficientDistance = mTotalSportDistance;
            oldCoefficientStride = stride;
        } else {
            gpsSportEntity.setSportCadence(oldCoefficientStepFrequency);
            gpsSportEntity.setSportStride(oldCoefficientStride);
        }
    }


    /**
     * 心率数据
     **/
    private void setHeartRateArr() {
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType) && mSeconds != 0) {
            if (mSeconds % AVERAGE_HR == 0) {
                // Reads the heart rate that GPSSportWorker's entity currently holds.
                int hr = GPSSportWorker.getInstance().getGpsSportEntity().getSportHr();
                heartRateList.add(hr);
                heartRateStrB.append(hr).append(",");
            }
        }
    }

    private void sportSpeech() {
        double targetValue = 0d;
        try {
            // Reads the distance back from the displayed text, so it is already in kilometres or
            // miles. Decimal commas are changed to dots first; a parse failure leaves the value at
            // 0, and then nothing is spoken.
            Double aDouble = Double.parseDouble(mRunDistance.getText().toString().trim().replace(',', '.'));

            targetValue = aDouble;
        } catch (Exception e) {
            e.printStackTrace();
            NJJLog.e(TAG, "sportSpeech targetValue error:" + e.getMessage());
        }
        // Example: 3725 s gives 1 h, 62 % 60 = 2 min and 5 s, so the hours-minutes-seconds
        // template is used.
        long hours = TimeUnit.SECONDS.toHours(mSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(mSeconds) % 60;
        long seconds = mSeconds % 60;

        String sportTime = null;
        if (hours == 0 && minutes == 0) {
            sportTime = String.format(getString(R.string.str_speech_sporting_s), seconds);
        } else if (hours == 0) {
            sportTime = String.format(getString(R.string.str_speech_sporting_ms), minutes, seconds);
        } else {
            sportTime = String.format(getString(R.string.str_speech_sporting_hms), hours, minutes, seconds);
        }
        int targetKm = (int) targetValue;
        if (targetKm == 0) {
            return;
        }
        // startIndex always equals targetKm. For 2.37, targetKm is 2 and startIndex is 2; since 2
        // <= 2.37 < 3 and 2 is not yet in completedMileage, 2 is announced once.
        int remainder = (targetKm - 1) / 1;
        remainder = remainder * 1;
        int startIndex = remainder + 1;

        if ((targetValue >= startIndex && targetValue < (startIndex + 1)) && (!completedMileage.contains(startIndex))) {
            NJJLog.i(TAG, "sportSpeech startIndex:" + startIndex + " targetValue:" + targetValue);
            completedMileage.add(startIndex);


            // Speech is synthesized into a new timestamp-named mp3 in the sportMp3 cache folder,
            // in the device language, and played through initMediaPlayer on success. A failure is
            // only logged, and the kilometre stays marked as announced.
            String fileNameSuffix = System.currentTimeMillis() + ".mp3";
            File outFile = new File(FileUtil.createCachePath(BaseApplication.getContext(), "sportMp3"), fileNameSuffix);
            String language = BaseApplication.getContext().getResources().getConfiguration().locale.getLanguage();
            boolean isMetric = SportComUtils.isTheMetricSystem();


            String tips = String.format(getString(isMetric ? R.string.str_speech_sporting_km : R.string.str_speech_sporting_mi), startIndex + "", sportTime, kcal + "");

            AliYunTTSModel.getInstance().exTTS(getLifecycleProvider(), outFile, language, tips, file -> {
                //播报成功
                initMediaPlayer(false, file.getAbsolutePath(), null);
            }, e -> {
                //合成失败
                e.printStackTrace();
                NJJLog.i(TAG, "sportSpeech onFailed:" + e.getMessage());
            });
        }

    }

    private synchronized void initMediaPlayer(boolean isLocal, String absolutePath, AssetFileDescriptor assetFileDescriptor) {
        // Synchronized with the delayed release in onDestroy, so the two never touch mediaPlayer
        // at the same time. Any previous player is stopped and released, so a new prompt cuts off
        // the old one. isLocal selects the asset descriptor, otherwise the file path. prepare()
        // blocks until the player is ready.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.reset();
            mediaPlayer.seekTo(0);
            mediaPlayer.release();
        }

        mediaPlayer = new MediaPlayer();

        try {
            if (isLocal) {
                mediaPlayer.setDataSource(assetFileDescriptor);
            } else {
                mediaPlayer.setDataSource(absolutePath);
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    /**
     * 功能描述：运动时间设置
     */
    private void setTime() {
        // One second per tick, plus the sleep gap after a detected wake. For example, a 15000 ms
        // gap adds 15, and the gap is cleared so it is added only once.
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
    private PolylineOptions polylineOptions;

    private LocationListener mGoogleLocation = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //位置变化时调用，且原数据更新
            if (location != null) {
                LogUtil.d(Utils.getLocationStrShort(location));
                //坐标系转换
                CoordinateConverter converter = new CoordinateConverter(GoogleRunningActivity.this);
                //坐标类型
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new com.amap.api.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
                com.amap.api.maps.model.LatLng latLng = converter.convert();
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                // The first fix seeds the track and the previous point without adding distance,
                // even while paused.
                if (mPreLocation == null) {
                    mPreLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    mRecord.addpoint2(mPreLocation);
                    tagDataList.add(mPreLocation);
                }
                //下一个点 位置更新
                LatLng nextLocation = mPreLocation;
                mPreLocation = new LatLng(location.getLatitude(), location.getLongitude());
                float speeddistance = (float) MapUtil.calculateLineDistance(nextLocation, mPreLocation);

                // Moves under 1 m are dropped as jitter and moves over DISTANCE_ERROR as jumps.
                // For example, 25 m between fixes is dropped when running (limit 20) but kept when
                // cycling (limit 80).
                if (speeddistance < 1) return;
                if (speeddistance > DISTANCE_ERROR) return;
                // While paused, fixes still update mPreLocation but are not recorded. After
                // resuming, the first step is therefore measured from the last paused fix, not
                // from the point where the pause began.
                if (!mSuspend) {
                    /**处理运动中数据**/
                    mRecord.addpoint2(mPreLocation);
                    tagDataList.add(mPreLocation);

                    if (!SportConvertUtils.isRunIndoorSport(keyType)) { //非室内跑步，按轨迹计算距离
                        mTotalSportDistance = (float) MapUtil.calGoogleDistance(tagDataList);
                        LogUtil.i(" mTotalSportDistance-->" + mTotalSportDistance);
                    }


                    // Clears the whole map, then redraws the marker at the newest point and the
                    // full polyline.
                    mGoogleMap.clear();
                    mGoogleMap.addMarker(markerOptions.position(mPreLocation));
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mPreLocation, 18));
                    polylineOptions.add(mPreLocation);
                    mGoogleMap.addPolyline(polylineOptions);


                }
            }
        }
    };

    /**
     * In centimetres. initView replaces it from the user's height when one is stored.
     */
    private int mStepLength = 70;    //步长

    /**
     * 点位信息直接保存到缓存
     */
    private void saveSportRecordToBuf() {
        // Snapshots cumulative totals as JSON under sport_data_id plus the current count: the
        // whole path, distance, seconds, steps, calories, speed and pace list. Each segment
        // therefore covers everything since the start, not just the time since the previous pause.
        long endTime = System.currentTimeMillis();//结束时间

        SportRecord sportRun = new SportRecord();
        sportRun.setMap(PreferencesHelper.getInt("MAP_TYPE"));




        List<LatLng> pathLine = mRecord.getPathlineGoogle();
        if (pathLine.size() > 0) {

            LatLng latLngStart = pathLine.get(0);
            LatLng latLngEnd = pathLine.get(pathLine.size() - 1);
            sportRun.setId(System.currentTimeMillis());
            sportRun.setMaster(0);
            sportRun.setDistance(new BigDecimal(String.valueOf(mTotalSportDistance)).floatValue());
            sportRun.setDuration((long) mSeconds);
            sportRun.setStartTime(newStartTime); //开始时间
            sportRun.setEndTime(endTime); //结束时间
            sportRun.setStratPoint(SportUtils.amapLocationToString2(latLngStart));
            sportRun.setEndPoint(SportUtils.amapLocationToString2(latLngEnd));

            double calorie = SportUtils.kcal(new BigDecimal(String.valueOf(mTotalSportDistance)).doubleValue(), mBodyWeight, keyType);

            // Speed takes hours as mSeconds / 3600, so 1800 s counts as 0.5 h.
            double speed = new BigDecimal(SportUtils.speed(mTotalSportDistance, (float) mSeconds / 3600f)).doubleValue(); //运动速度
            sportRun.setCalorie(calorie);
            sportRun.setSpeed(speed);

            sportRun.setDistribution(pace);
            sportRun.setDateTag(mKey_time);
            getSppVal();
            sportRun.setStr3(mSbPace.toString());
            String da = GPSUtils.getGpsList2(pathLine);
            sportRun.setStr1(da);
            sportRun.setType(keyType);
            sportRun.setSteps(mStepValue);
            String writeValueAsString = GsonUtils.toJsonString(sportRun);
            //将运动数据分段保存
            SPUtils.getInstance().putString("sport_data_id" + mSuspend_Count, writeValueAsString);
            NJJLog.d(mSuspend_Count + ":" + writeValueAsString);
        } else {
            /*运动为0，不存*/
            SPUtils.getInstance().putString("sport_data_id" + mSuspend_Count, "");
            NJJLog.d("locations.size()==0");
        }
    }


    private void saveRecordToLocal() {
        //入库
        for (int key = 1; key <= mSuspend_Count; key++) {
            try {
                String sportItemJson = SPUtils.getInstance().getString("sport_data_id" + key, null);
                if (!TextUtils.isEmpty(sportItemJson)) {
                    // 将JSON字符串转换为实体对象
                    SportRecord sportRun = GsonUtils.parserJsonToArrayBean(sportItemJson, SportRecord.class);
                    SportDetails details = new SportDetails();
                    Sports sports = new Sports();
                    if (sportRun != null) {
                        if (key == mSuspend_Count) { //最后一条才进行数据
                            int bushumax = 0;//每分钟峰值
                            // For example, "120,115," splits into ["120","115"], because
                            // String.split drops trailing empty strings, and the peak is 120.
                            String[] split = bs_arr_string.toString().split(",");
                            if (split.length > 0) {
                                int maxInt = 0;
                                if (!TextUtils.isEmpty(split[0]))
                                    maxInt = Integer.parseInt(split[0]);
                                for (String aSplit : split) {
                                    if (!TextUtils.isEmpty(aSplit) && maxInt < Integer.parseInt(aSplit)) {
                                        maxInt = Integer.parseInt(aSplit);
                                    }
                                }
                                bushumax = maxInt;
                            }
                            sportRun.setBushumax(bushumax);
                            // Average steps per minute over the whole duration. For example, 3000
                            // steps in 1500 s gives 3000 * 60 / 1500 = 120.
                            if (sportRun.getDuration() != 0)
                                sportRun.setBushuavg(sportRun.getSteps() * 60 / sportRun.getDuration().intValue());     //平均每分钟
                            sportRun.setBushujihe(bs_arr_string.toString());     //每分钟步数
                            sportRun.setHeartRateArr(heartRateStrB.toString());   //每60 seconds
                            details.insert(context, sportRun);
                            sports.insert(context, sportRun);
                            //DataConverter new database
                            DataConverter.getInstance().insertData(sportRun);
                            NJJLog.e(TAG,"saveRecordToLocal success");
                        }
                    }
                }
            } catch (Exception ex) {
                NJJLog.e(TAG,"saveRecordToLocal fail "+ex.toString());

            }
        }
    }


    /**
     * 配速获得
     */
    private void getSppVal() {
        // Cleared first so each call rebuilds the list. Only the pace of each entry is kept, in
        // map_Spp's ascending kilometre order.
        mSbPace.setLength(0);
        if (map_Spp.size() > 0) {
            for (Integer key : map_Spp.keySet()) {
                String spp = map_Spp.get(key);
                SportsppVo sr = GsonUtils.parserJsonToArrayBean(spp, SportsppVo.class);
                if (sr != null) {
                    int pace = sr.getPace();
                    int speed = sr.getSpeed();
                    mSbPace.append(pace).append(",");
                }
            }
        }
    }

    /**
     * map_Spp 套装
     */
    private void putSppVal() {

        // Below 10 m nothing is computed, and pace keeps its last value (0 at the start). Outside
        // the metric system the distance is scaled by SportUtils.kmMi before pace is derived.
        if (mTotalSportDistance >= 10) {     //10米以上才计算配速
            float disPace = SportComUtils.isTheMetricSystem() ? SportUtils.disBaseDiv(mTotalSportDistance) : BigDecimal.valueOf(SportUtils.disBaseDiv(mTotalSportDistance))
                    .multiply(SportUtils.kmMi).
                            floatValue();
            pace = SportUtils.pace(disPace, mSeconds);       //配速


            int speed = SportUtils.speed(mTotalSportDistance, (float) mSeconds / 3600f); //速度


            /* 配速分段记录 */
            int sec = mSeconds;
            if (pace > 0) {
                // Index is the number of completed kilometres, so 2500 m gives 2. Key 2 is
                // overwritten on every tick until 3000 m, ending as the running average pace when
                // kilometre 3 began.
                int index = (int) (mTotalSportDistance / 1000);
                if (index >= 0 && mSeconds > 0) {

                    SportsppVo sr = new SportsppVo();
                    sr.setPace(pace);
                    sr.setSpeed(speed);
                    sr.setIdx(index);
                    sr.setSec(sec);
                    LogUtil.d(index + " --->" + mSeconds + "    Seconds  --->" + sr.getSec());
                    String srs = GsonUtils.toJsonString(sr);
                    map_Spp.put(index, srs);
                }
            }
        }

        mRecord.setDistribution(0);

        if (SportConvertUtils.isCyclingSport(keyType)) { //骑行显示平均速度
            BigDecimal mileageDisUnit;
            // Cycling shows 3600 / pace rounded half-up to 2 places; for example, pace 240 gives
            // 15.00, and pace 0 shows 0.
            if (pace == 0) {
                mileageDisUnit = new BigDecimal(0);
            } else {
                mileageDisUnit = new BigDecimal(3600).divide(new BigDecimal(pace), 2, BigDecimal.ROUND_HALF_UP);
            }
            mPace.setText(String.valueOf(mileageDisUnit.doubleValue())); //骑车速度（里程/h）
            tvMapAvg.setText(String.valueOf(mileageDisUnit.doubleValue())); //骑车速度（里程/h）

            tv_des_pace.setText(R.string.title_speed_average);
            tvMapAvgTip.setText(R.string.title_speed_average);


        } else {
            mPace.setText(SportUtils.paceFormat2(pace));             //配速
            tvMapAvg.setText(SportUtils.paceFormat2(pace));
        }
    }

    /**
     * 解除计步服务绑定
     */
    private void unbindStepService() {
        // The callback is removed before unbinding, while the service reference is still
        // available.
        if (mService != null) {
            mService.unRegisterCallback();
        }
        unbindService(mConnection);

    }

    private StepService mService;
    private UpdateUiCallBack mCallback = new UpdateUiCallBack() {

        @Override
        public void updateUi(int steps) {
            // Counts are routed through mHandler so they are applied on the main looper, with the
            // step count in arg1.
            mHandler.sendMessage(mHandler.obtainMessage(STEPS_MSG, steps, 0));
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Registering here means steps reach the screen only after the binding completes;
            // counts from before that are seen through the next cumulative value.
            mService = ((StepService.StepBinder) service).getService();
            mService.registerCallback(mCallback);
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    //***************************************************** 震动 *************************************************************
    private void vibrate() {

        // Skips the 100 ms vibration when mIsLongClick is true.
        if (!mIsLongClick) {
            Vibrator vibrato = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrato.vibrate(100);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSContinue(GPSContinue gpsContinue) {
        // Device-side continue and pause arrive on the main thread and reuse the button handlers.
        startBtn();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSPause(GPSPause gpsPause) {
        suspendBtn();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSEnd(GPSEnd gpsEnd) {
        // An end that arrives just after a sleep wake is detected is ignored. Otherwise the
        // session is paused first, so a final segment exists, and then force-ended, which discards
        // it under 400 m.
        if (isWakeSleep) {
            NJJLog.i(TAG, "Wake up from sleep");
        } else {
            if (mSuspend == false) {
                //先暂停
                suspendBtn();
            }
            sportEnd(true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown", keyCode + "  --> onKeyDown" + event.getAction());
        // Returns false whatever the base class returned, so the key event is reported as not
        // consumed.
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Tears down what initAssembly, startStepService and startRunnable set up: events,
        // location, handler messages, both timers, the step binding and the wake lock. It also
        // resets the running flag and sport_data_count.
        super.onDestroy();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        stopLocationUpdates();
        mHandler.removeCallbacksAndMessages(null);
        NJJLog.d("\u505c\u6b62\u5b9a\u4f4d,\u9500\u6bc1\u5b9a\u4f4d\u5ba2\u6237\u7aef\uff0c\u540c\u65f6\u9500\u6bc1\u672c\u5730\u5b9a\u4f4d\u670d\u52a1");
        UiThreadHandler.removeCallbacks(mStartTimeRun);
        if (timerRun != null) {
            UiThreadHandler.removeCallbacks(timerRun);
        }
        unbindStepService();
        if (m_wklk != null) {
            m_wklk.release();
        }
        SportConvertUtils.setSportRunning(false);
        SPUtils.getInstance().putBoolean("auto_refresh", false);
        SPUtils.getInstance().putInt("sport_data_count", 0);
        //延迟释放播放器
        new Handler().postDelayed(() -> {
            synchronized (GoogleRunningActivity.this) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }, 5000);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sport_google_running;
    }

    /**
     * Main-looper handler for step counts and the minute clock.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STEPS_MSG:
                    // A STEPS_MSG that arrives while paused is dropped, so mStepValue freezes at
                    // the pause.
                    if (mSuspend) {
                        //暂停了，因为有时posttime不能及时删除
                        return;
                    }
                    mStepValue = msg.arg1; //前台计步时刻用

                    if (mStepValue > 0)
                        if (SportConvertUtils.isRunIndoorSport(keyType)) {
                            //避免中间暂停 数据丢失
                            mTotalSportDistance = (float) (mStepValue * mStepLength / 100d);  //步长单位为厘米
                            LogUtil.d("STEPS_MSG mTotalSportDistance:" + mTotalSportDistance);
                        }


                    if (tTitleStep != null) {

                        tTitleStep.setText(mStepValue + "");            //设置步数
                    }

                    LogUtil.d("mStepValue:" + mStepValue);
                    break;
                case STEPS_MSG_TIME:
                    // Example: with "120,115," and mStepValue 350, the listed sum is 235, so 115
                    // is appended. The single-entry branch does the same with one value.
                    if (bs_arr_string.toString().length() > 0) {
                        String[] split = bs_arr_string.toString().split(",");
                        if (split.length > 1) {
                            int counter = 0;
                            for (int j = 0; j < split.length; j++) {
                                if (!TextUtils.isEmpty(split[j]))
                                    counter += Integer.parseInt(split[j]);// 运动过程中所有步数
                            }
                            int endMinute = mStepValue - counter; //当前分钟末尾
                            bs_arr_string.append(endMinute).append(",");
                        } else {
                            int counter = 0;
                            if (!TextUtils.isEmpty(split[0]))
                                counter = Integer.parseInt(split[0]);
                            int endMinute = mStepValue - counter; //当前分钟末尾
                            bs_arr_string.append(endMinute).append(",");
                        }
                    } else {
                        // The first minute records the whole count so far.
                        bs_arr_string.append(mStepValue + "").append(",");//第一次记步 第一个数值
                    }

                    mHandler.post(step_task);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
}
