/*
 * Shows the details of one finished workout: it reads a SportDetailData record from the launching
 * intent, fills summary, pace, step and heart-rate views, and draws the GPS route on a Google map.
 * initDatas fixes the order: intent data first, because every later step reads sportDetailData and
 * keyType, then views, map setup, charts and the upload of a new run. The presenter's view
 * callbacks (showSportData, updateList, getMapData) fill the text fields, the pace list and
 * routePoints, and routePoints is drawn only in the map's on-loaded callback. A share image is
 * built by stacking a map snapshot above a bitmap of the bottom stats layout, saved to the cache
 * and the gallery, then handed to the system share sheet, WeChat or QQ, or pushed to the watch
 * through GPSSportWorker when IS_GPS_START was set.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.constants.AppConstants;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.helper.GPSSportWorker;
import com.syrenor.mactivepro.mcwear.view.adapter.PaceProgBarAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.HeartLineChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.HeartRateLineChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.HeartRatePieChartHelper;
import com.syrenor.mactivepro.mcwear.view.dialog.SharePop;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;
import com.syrenor.mactivepro.mvp.model.SportAppDetailModel;
import com.syrenor.mactivepro.mvp.model.SportDataModel;
import com.syrenor.mactivepro.mvp.presenter.SportMapPresenter;
import com.syrenor.mactivepro.mvp.view.ISportMapView;
import com.syrenor.mactivepro.sport.fragment.CustomSupportMapFragment;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.ShareUtils;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.newdatabase.DataConverter;
import com.syrenor.mactivepro.wxapi.WxUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Acts as the ISportMapView for SportMapPresenter; the presenter's results arrive through the
 * overridden view methods below.
 */
public class SportGoogleDetailMapActivity extends MvpBaseActivity<ISportMapView, SportMapPresenter> implements ISportMapView {
    private String TAG = "SportGoogleDetailMapActivity";

    /**
     * Intent key for the serialized SportDetailData; getIntentData dereferences the extra at once,
     * so callers must always supply it.
     */
    private static final String RUN_DETAILS_INFO = "RunDetailsInfo";

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;

    @BindView(R.id.tv_runTime)
    TextView mRunTime;

    @BindView(R.id.recycleView_pace)
    RecyclerView recycleView_pace;

    @BindView(R.id.cv_pace_data)
    CardView cv_pace_data;

    @BindView(R.id.cv_heart_rate)
    CardView cv_heart_rate;

    @BindView(R.id.tv_sport_detail_track)
    TextView tv_sport_detail_track;

    @BindView(R.id.tv_ts_unit)
    TextView tv_ts_unit;

    @BindView(R.id.tv_unit_pace)
    TextView tv_unit_pace;

    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    @BindView(R.id.tv_sport_detail_cal)
    TextView tv_sport_detail_cal;

    @BindView(R.id.tv_sport_detail_avg)
    TextView tv_sport_detail_avg;

    @BindView(R.id.tv_sport_detail_name)
    TextView tv_sport_detail_name;

    @BindView(R.id.tv_sport_detail_step)
    TextView tv_sport_detail_step;

    @BindView(R.id.tv_sport_lable)
    TextView tv_sport_lable;

    @BindView(R.id.iv_sport_nice)
    ImageView iv_sport_nice;

    @BindView(R.id.iv_sport_bad)
    ImageView iv_sport_bad;

    @BindView(R.id.iv_sport_good)
    ImageView iv_sport_good;


    /**
     * Created during construction with no looper argument, so it posts to the thread that built
     * the activity; it only runs the delayed snapshot for the watch push.
     */
    private Handler handler = new Handler();


    private GoogleMap mGoogleMap;
    /**
     * Kept as a field so onDestroy can remove the same instance from the handler if the 2000 ms
     * delay has not run out.
     */
    private Runnable mapCutRunnable;
    /**
     * Map-library LatLng points from getMapData; addLocpath copies their latitude and longitude
     * into Google LatLng objects when the map has loaded.
     */
    List<LatLng> routePoints = new ArrayList<>();
    private PaceProgBarAdapter mPaceAdapter;
    private SportDetailData sportDetailData;
    private String sportTotalCal;
    private String sportAvgSpeed;
    private double sportTotalDis;
    private double speedKMH;
    private String sportTime;
    /**
     * Pace text made by SportUtils.paceFormat2 from the record's pace; non-cycling sports show it
     * as the average in updateList.
     */
    private String abbreviationSpeed;//配速


    @BindView(R.id.nsl_sport)
    NestedScrollView nslSport;

    @BindView(R.id.tv_freq)
    TextView tvFreq;
    @BindView(R.id.tv_average_stride)
    TextView tvAverageStride;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.ll_unit)
    View llUnit;
    @BindView(R.id.v_dis_6)
    View vDis6;

    /**
     * A value of "fromRun" marks a workout that has just ended, which uploadSportData uploads and
     * shows with no feel chosen.
     */
    private String fromType;
    /**
     * Sport type from the intent, -1 when absent; it picks cycling, indoor-run and map behaviour
     * across the screen.
     */
    private int keyType;

    /**
     * The record, map callback and charts depend on earlier steps, so this order must be kept;
     * uploadSportData runs last, after the feel icons exist.
     */
    @Override
    protected void initDatas() {
        getIntentData();
        initView();
        setUpMap();
        initData();
        uploadSportData();
    }

    /**
     * The pace is stored as its decimal string in sportAvgSpeed and parsed back with
     * Integer.valueOf here and in runGPSOTA, so getPace must print as a plain integer or a
     * NumberFormatException is thrown.
     */
    private void getIntentData() {
        isGpsStart = getIntent().getBooleanExtra("IS_GPS_START", false);
        keyType = getIntent().getIntExtra("KEY_TYPE", -1);
        fromType = getIntent().getStringExtra("fromType");

        sportDetailData = (SportDetailData) getIntent().getSerializableExtra(RUN_DETAILS_INFO);
        sportAvgSpeed = String.valueOf(sportDetailData.getPace());
        abbreviationSpeed = SportUtils.paceFormat2(Integer.valueOf(sportAvgSpeed));

    }

    /**
     * Sets up the top bar with back and share actions and swaps the average row between speed
     * (cycling, km/h or mi/h by the unit system) and pace.
     */
    private void initView() {

        // Builds the cadence label from the frequency title plus the per-minute unit string.
        tv_sport_lable.setText(getString(R.string.title_freq) + getString(R.string.unit_min));
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(true);
        tools_Bar.setTitle(getResources().getString(R.string.sport_details_info));
        tools_Bar.setOnBackListener(() -> finish());
        tools_Bar.setIvRightImage(R.mipmap.ic_sport_share_big);
        tools_Bar.setOnRightClickListener(onRightClickListener);

        if (SportConvertUtils.isCyclingSport(keyType)) {
            llUnit.setVisibility(View.VISIBLE);
            vDis6.setVisibility(View.VISIBLE);
            tvTip1.setText(R.string.title_speed_average);
            tvUnit1.setText(SportComUtils.isTheMetricSystem() ? R.string.str_sport_unit_speed_h : R.string.str_sport_unit_speed_h_mi);
        } else {
            tvTip1.setText(R.string.title_pace_average);
        }

        // The pace list sits inside the NestedScrollView, so its own nested scrolling is turned
        // off and the outer view scrolls the whole page.
        recycleView_pace.setNestedScrollingEnabled(false);
    }

    /**
     * Routes the top bar's share icon to onRightClick.
     */
    private CommonTopView.OnRightClickListener onRightClickListener = view -> onRightClick();

    /**
     * Requires the layout to hold a CustomSupportMapFragment under fm_google_map; the cast fails
     * with a ClassCastException for any other fragment type.
     */
    private void setUpMap() {
        CustomSupportMapFragment fragment = (CustomSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fm_google_map);
        fragment.getMapAsync(onMapReadyCallback);
        // When the fragment reports a touch, the scroll view is told not to intercept it, so
        // dragging the map pans the map instead of scrolling the page.
        fragment.setListener(() -> nslSport.requestDisallowInterceptTouchEvent(true));
    }

    /**
     * getHRList must run before setHrTable, because it fills hrList and the five zone lists that
     * the heart-rate card reads.
     */
    private void initData() {
        getHRList();
        mPresenter.init(getIntent(), keyType);
        setStepView();
        setBuShuTable();
        setHrTable();
    }

    /**
     * The route is drawn only once the map has loaded, by which time getMapData has usually filled
     * routePoints; points added later are not drawn.
     */
    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;
            // 地图类型
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.setIndoorEnabled(false);

            mGoogleMap.setOnMapLoadedCallback(() -> {
                addLocpath(routePoints);
                // For a watch-started GPS workout, the map is snapshotted 2000 ms after loading,
                // after addLocpath has moved the camera, and pushed to the watch.
                if (isGpsStart) {
                    mapCutRunnable = () -> mapCut(true);
                    handler.postDelayed(mapCutRunnable, 2000);
                }
            });
        }
    };

    private boolean isGpsStart;

    /**
     * With the androidShare build flag the screenshot goes straight to the system share sheet;
     * otherwise the SharePop picker decides the target.
     */
    private void onRightClick() {
        if (ChannelBuildConstant.androidShare) {
            mapCut(false);
        } else {
            initPop();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_detail_google_map;
    }

    /**
     * Left empty; this activity builds its charts itself from sportDetailData.
     */
    @Override
    public void showChart() {

    }

    @Override
    public void updateEntry(List<Entry> yAxis, List<String> xAxis, List<PieEntry> pieEntries) {

    }

    @Override
    protected SportMapPresenter createPresenter() {
        return new SportMapPresenter();
    }

    /**
     * The clickable flags set by setNicePic act as the selection state; a tap uploads a feel (1
     * nice, 2 good, 3 bad) only when the tapped icon is not already the single clickable one.
     */
    @OnClick({R.id.iv_sport_nice, R.id.iv_sport_good, R.id.iv_sport_bad, 2131299408})
    public void onViewClicked(View view) {
        // 当前感受已是唯一选中项时不再上传
        switch (view.getId()) {
            case R.id.iv_sport_nice:
                if (!(iv_sport_nice.isClickable() && !iv_sport_good.isClickable() && !iv_sport_bad.isClickable())) {
                    uploadFell(1);
                }
                break;
            case R.id.iv_sport_bad:
                if (!(!iv_sport_nice.isClickable() && !iv_sport_good.isClickable() && iv_sport_bad.isClickable())) {
                    uploadFell(3);
                }
                break;
            case R.id.iv_sport_good:
                if (!(!iv_sport_nice.isClickable() && iv_sport_good.isClickable() && !iv_sport_bad.isClickable())) {
                    uploadFell(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With an empty fromType the icons keep their layout images; a fresh run shows all three
     * unselected and, if the sportUpload flag is on, is uploaded as a one-item list with data
     * source 2.
     */
    private void uploadSportData() {
        if (!TextUtils.isEmpty(fromType)) {
            if (fromType.equals("fromRun")) {
                setNicePic(10);
                if (ChannelBuildConstant.sportUpload) {
                    List<SportDetailData> sportDetailDatas = new ArrayList<>();
                    sportDetailData.setDataSource(2);
                    sportDetailDatas.add(sportDetailData);
                    sportDataModel.uploadRunData(sportDetailDatas, null);
                }
            } else {
                setNicePic(sportDetailData.getFeel());
            }
        }
    }

    /**
     * Feel 1, 2 or 3 shows that icon highlighted and makes it the only clickable one; any other
     * value, such as the 10 used for a new run or a failed upload, shows all three in their normal
     * images and clickable.
     */
    private void setNicePic(int feel) {


        if (feel == 1) {
            iv_sport_nice.setImageResource(R.mipmap.ic_sport_excellent);
            iv_sport_nice.setClickable(true);
            iv_sport_good.setImageResource(R.mipmap.ic_sport_good_1);
            iv_sport_good.setClickable(false);
            iv_sport_bad.setImageResource(R.mipmap.ic_sport_bad_1);
            iv_sport_bad.setClickable(false);
        } else if (feel == 2) {
            iv_sport_nice.setImageResource(R.mipmap.ic_sport_excellent_1);
            iv_sport_nice.setClickable(false);
            iv_sport_good.setImageResource(R.mipmap.ic_sport_good);
            iv_sport_good.setClickable(true);
            iv_sport_bad.setImageResource(R.mipmap.ic_sport_bad_1);
            iv_sport_bad.setClickable(false);
        } else if (feel == 3) {
            iv_sport_nice.setImageResource(R.mipmap.ic_sport_excellent_1);
            iv_sport_nice.setClickable(false);
            iv_sport_good.setImageResource(R.mipmap.ic_sport_good_1);
            iv_sport_good.setClickable(false);
            iv_sport_bad.setImageResource(R.mipmap.ic_sport_bad);
            iv_sport_bad.setClickable(true);
        } else {
            iv_sport_nice.setImageResource(R.mipmap.ic_sport_excellent);
            iv_sport_nice.setClickable(true);
            iv_sport_good.setImageResource(R.mipmap.ic_sport_good);
            iv_sport_good.setClickable(true);
            iv_sport_bad.setImageResource(R.mipmap.ic_sport_bad);
            iv_sport_bad.setClickable(true);
        }
    }

    private String changePath;

    /**
     * For sharing (isGpsOTA false) the stats layout bitmap is stacked under the map snapshot; for
     * the watch push only the snapshot is used. Nothing happens at all if getMap never calls back.
     */
    private void mapCut(boolean isGpsOTA) {
        NJJLog.i(TAG, "mapCut isGpsOTA：" + isGpsOTA);

        getMap(map -> {

            Bitmap viewBitmap = null;

            if (!isGpsOTA) {
                viewBitmap = getScrollViewBitmap(ll_bottom);
                if (map != null) {
                    map = mosaicBitmapVertical(map, viewBitmap);
                } else {
                    map = viewBitmap;
                }
            }

            // Falls back to the launcher icon so a file can always be saved, e.g. an indoor run
            // pushed to the watch, where getMap passes null.
            if (map == null) {
                map = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            // mapCutRun sets changePath, which the share call and runGPSOTA read next, so it must
            // come first.
            mapCutRun(map);
            if (!isGpsOTA) {
                if (ChannelBuildConstant.androidShare) {
                    ShareUtils.shareBitmap(this, changePath);
                }
            }

            if (isGpsOTA) {
                runGPSOTA();
            }
        });
    }

    /**
     * Indoor runs answer null at once and synchronously; otherwise the map's snapshot arrives
     * later through the callback. If the map is not ready yet, the consumer is never called.
     */
    private void getMap(Consumer<Bitmap> consumer) {

        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            NJJLog.i(TAG, "isRunIndoorSport");
            consumer.accept(null);
            return;
        }

        if (mGoogleMap != null) {
            mGoogleMap.snapshot(bitmap -> {
                NJJLog.i(TAG, "snapshot===" + bitmap);
                if (consumer != null) {
                    consumer.accept(bitmap);
                }
            });
        }
    }

    /**
     * Writes the bitmap at quality 100 to a file named by the current milliseconds in the disk
     * cache directory, stores that path in changePath, then copies it into the gallery.
     */
    private void mapCutRun(Bitmap bitmap) {
        String filePath = System.currentTimeMillis() + ".jpg";
        changePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filePath;
        BitmapUtil.saveBitmap(changePath, bitmap, 100);
        File file = new File(changePath);
        saveImage29(file);
    }

    /**
     * Cadence prefers the stored average; otherwise steps*60/duration, e.g. 3000 steps over 1200
     * gives 150. Stride is distance*100/steps, e.g. 2400 over 3000 gives 80. Integer division
     * truncates, and the zero checks leave a field on its layout text instead of dividing by zero.
     */
    private void setStepView() {
        boolean isCyclingSport = SportConvertUtils.isCyclingSport(sportDetailData.getSportType());
        llStep.setVisibility(isCyclingSport ? View.GONE : View.VISIBLE);

        tvStep.setText(sportDetailData.getStep() + "");
        if (sportDetailData.getAvgStep() != 0) {
            tvFreq.setText(sportDetailData.getAvgStep() + "");
        } else {
            if (sportDetailData.getDuration() != 0) {
                int avgStep = sportDetailData.getStep() * 60 / sportDetailData.getDuration();
                tvFreq.setText(avgStep + "");
            }
        }
        if (sportDetailData.getStep() != 0) {
            int avStride = sportDetailData.getDistance() * 100 / sportDetailData.getStep();
            tvAverageStride.setText(avStride + "");
        }
    }

    @BindView(R.id.cv_bushu)
    CardView ll_bushu;
    @BindView(R.id.line_chart_heart)
    LineChart mLineChart;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_sport_step_max)
    TextView tv_sport_step_max;
    @BindView(R.id.tv_sport_step_avg)
    TextView tv_sport_step_avg;

    private SportDataModel sportDataModel = new SportDataModel();
    private SportAppDetailModel fellUploadModel = new SportAppDetailModel();
    private List<Entry> mYAxisValues = new ArrayList<>();
    private List<String> mXAxisValues = new ArrayList<>();

    /**
     * Step chart: each comma-separated item of stepArr must parse as a float and becomes a point
     * with x from 1; the labels list mXAxisValues stays empty.
     */
    private void setBuShuTable() {
        boolean isCyclingSport = SportConvertUtils.isCyclingSport(sportDetailData.getSportType());
        if (isCyclingSport) {
            ll_bushu.setVisibility(View.GONE);
        } else {
            ll_bushu.setVisibility(View.VISIBLE);
        }
        mLineChart.clear();
        tv_sport_step_max.setText(sportDetailData.getMaxStep() + "");
        tv_sport_step_avg.setText(sportDetailData.getAvgStep() + "");

        if (!TextUtils.isEmpty(sportDetailData.getStepArr())) {
            String[] stepList = sportDetailData.getStepArr().split(",");
            for (int i = 0; i < stepList.length; i++) {
                Entry entry = new Entry();
                entry.setX((i + 1));
                entry.setY(Float.parseFloat(stepList[i]));
                // mYAxisValues is a field, so a second call would append to the points from the
                // first.
                mYAxisValues.add(entry);
            }
        }
        HeartLineChartHelper.setLineChart(mLineChart, mYAxisValues, mXAxisValues, R.color.bsbgcolor, 1, "bpm");
        mLineChart.animateXY(1200, 2000);

    }


    @BindView(R.id.line_chart_heart_rate)
    LineChart lineChartHr;

    @BindView(R.id.pie_chart)
    PieChart mPieChart;

    @BindView(R.id.tv_avgheart)
    TextView tv_avgheart;

    @BindView(R.id.tv_hightheart)
    TextView tv_hightheart;


    /**
     * Filled once by getHRList; read by the average and maximum labels, the line chart and the
     * average sent in runGPSOTA.
     */
    private List<Integer> hrList = new ArrayList<>();

    /**
     * The card is shown only for GPS sports; for other sports getHRList leaves hrList empty, so
     * the charts have no data.
     */
    private void setHrTable() {
        boolean isGPSSport = SportConvertUtils.isGPSSport(sportDetailData.getSportType());
        cv_heart_rate.setVisibility(isGPSSport ? View.VISIBLE : View.GONE);
        setHrValue();
        setLineChartHr();
        setPieChartHr();
    }


    /**
     * Readings are parsed from the comma-separated heartRateArr, skipping empty items, and counted
     * into zones by fractions of STANDARD_HEART_RATE minus the user's age (0 when no user is
     * stored).
     */
    private void getHRList() {
        boolean isGPSSport = SportConvertUtils.isGPSSport(sportDetailData.getSportType());
        if (isGPSSport) {
            if (!TextUtils.isEmpty(sportDetailData.getHeartRateArr())) {
                String[] str = sportDetailData.getHeartRateArr().split(",");
                for (int i = 0; i < str.length; i++) {
                    if (!TextUtils.isEmpty(str[i])) {
                        hrList.add(Integer.parseInt(str[i]));
                    }
                }
            }
        }

        int age = 0;
        if (BaseData.getUser() != null) {
            age = BaseData.getUser().getAge();
        }
        int standerHeart = AppConstants.STANDARD_HEART_RATE - age;

        // With a limit of 200: 100–119 warm-up, 120–139 hiit, 140–159 aerobic, 160–179 anaerobic,
        // 180 and up limit; readings under 100 stay in hrList but fall into no zone.
        for (Integer hr : hrList) {
            if (hr >= standerHeart * 0.5 && hr < standerHeart * 0.6) {
                warmUpHr.add(hr);
            } else if (hr >= standerHeart * 0.6 && hr < standerHeart * 0.7) {
                hiitHr.add(hr);
            } else if (hr >= standerHeart * 0.7 && hr < standerHeart * 0.8) {
                aerobicHr.add(hr);
            } else if (hr >= standerHeart * 0.8 && hr < standerHeart * 0.9) {
                anaerobicHr.add(hr);
            } else if (hr >= standerHeart * 0.9) {
                limitHr.add(hr);
            }
        }
    }


    /**
     * Each reading adds one element to exactly one of these lists; setPieChartHr and runGPSOTA
     * only use their sizes.
     */
    private List<Integer> warmUpHr = new ArrayList<>();
    private List<Integer> hiitHr = new ArrayList<>();
    private List<Integer> aerobicHr = new ArrayList<>();// 有氧
    private List<Integer> anaerobicHr = new ArrayList<>(); // 无氧
    private List<Integer> limitHr = new ArrayList<>();

    /**
     * With no readings the labels keep their layout text. Otherwise the maximum and the truncated
     * average are shown, e.g. [120, 130, 135] gives 128 and 135.
     */
    private void setHrValue() {
        if (hrList.size() == 0) return;
        Integer maxHr = hrList.stream().max(Comparator.comparing(hr -> hr)).orElse(null);
        double avHr = hrList.stream().mapToDouble(hr -> hr).average().getAsDouble();
        tv_avgheart.setText(mPresenter.getFormatStr(getActivity().getString(R.string.avg_heart), (int) avHr + ""));
        tv_hightheart.setText(mPresenter.getFormatStr(getActivity().getString(R.string.message_right_heart), maxHr + ""));
    }

    /**
     * One point per reading in recording order, x counted from 1.
     */
    private void setLineChartHr() {
        List<Entry> yAxisValues = new ArrayList<>();
        for (int i = 0; i < hrList.size(); i++) {
            Entry entry = new Entry();
            entry.setX(i + 1);
            entry.setY(hrList.get(i));
            yAxisValues.add(entry);
        }
        lineChartHr.clear();
        HeartRateLineChartHelper.setLineChart(lineChartHr, yAxisValues, new ArrayList<>(), R.color.hrbgcolor);
        lineChartHr.animateXY(1200, 2000);
    }


    /**
     * Slices go in order limit, anaerobic, aerobic, fat burning (hiitHr), warm-up, each sized and
     * labelled by its count.
     */
    private void setPieChartHr() {
        int hrCount = limitHr.size() + anaerobicHr.size() + aerobicHr.size() + hiitHr.size() + warmUpHr.size();
        List<PieEntry> entries = new ArrayList<>();
        PieEntry limitPieEntry = new PieEntry((float) limitHr.size(), "  " + getString(R.string.Extreme) + "         " + limitHr.size() + getString(R.string.str_sport_min));
        entries.add(limitPieEntry);
        PieEntry anaerobicPieEntry = new PieEntry((float) anaerobicHr.size(), "  " + getString(R.string.Anaerobic_Endurance) + "         " + anaerobicHr.size() + getString(R.string.str_sport_min));
        entries.add(anaerobicPieEntry);

        PieEntry aerobicPieEntry = new PieEntry((float) aerobicHr.size(), "  " + getString(R.string.Aerobic_Endurance) + "         " + aerobicHr.size() + getString(R.string.str_sport_min));
        entries.add(aerobicPieEntry);

        PieEntry hiitPieEntry = new PieEntry((float) hiitHr.size(), "  " + getString(R.string.Fat_Burning) + "         " + hiitHr.size() + getString(R.string.str_sport_min));
        entries.add(hiitPieEntry);

        // When no reading fell in any zone, the warm-up slice gets 100 so the pie draws one full
        // circle, while its label still shows 0.
        PieEntry warmUPPieEntry = new PieEntry(hrCount == 0 ? 100 : (float) warmUpHr.size(), "  " + getString(R.string.Warm_Up) + "         " + warmUpHr.size() + getString(R.string.str_sport_min));
        entries.add(warmUPPieEntry);

        mPieChart.clear();
        mPieChart.animateXY(1200, 2000);
        // Legend text is 13 when Utils.getLanguageht() returns 1 and 8 otherwise.
        mPieChart.getLegend().setTextSize(Utils.getLanguageht() == 1 ? 13f : 8f);
        HeartRatePieChartHelper.setPieChart(mPieChart, getActivity(), entries);
    }


    /**
     * Shows time, name and distance, formatted as km or converted to miles by the unit system, and
     * keeps time and distance in fields; indoor runs hide the track label.
     */
    @Override
    public void showSportData(String exercise_time, double mileage, int type, int keyType, String sportName) {
        // 跑步Pace单位显示
        tv_unit_pace.setText(getResources().getString((SportComUtils.isTheMetricSystem() ? R.string.str_sport_unit_km : R.string.str_sport_unit_mi)));
        mRunTime.setText(exercise_time);
        tv_sport_detail_name.setText(sportName);
        if (SportComUtils.isTheMetricSystem()) {
            String distance = SportUtils.distantFormat(mileage);
            mRunDistance.setText(mPresenter.getMile(distance, ""));
            tv_ts_unit.setText(getString(R.string.str_sport_unit_km));
        } else {
            double distance = SportUtils.distanctMi(mileage + "");
            mRunDistance.setText(mPresenter.getMile(SportUtils.distantFormat(distance), ""));
            tv_ts_unit.setText(getString(R.string.str_sport_unit_mi));
        }
        this.sportTime = exercise_time;
        this.sportTotalDis = mileage;
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            tv_sport_detail_track.setVisibility(View.GONE);
        }
    }

    @Override
    public void toSportRecordActivity(Bundle bundle) {
        toTargetActivityFinish(SportRecordActivity.class, bundle);
    }


    /**
     * Finds the smallest val among items whose idx is not -1, then marks the first item holding it
     * as fastest and stops. E.g. vals [360, 330, 330] mark index 1; index 0 is set false and index
     * 2 is left as it was.
     */
    @Override
    public void updateList(List<PaceVo> list, SportDataVo sportData) {
        // A null list leaves the pace card unchanged; an empty list hides it.
        if (null != list) {
            if (list.size() > 0) {
                int MinimumValue = Integer.MAX_VALUE;
                for (int i = 0; i < list.size(); i++) {
                    // -1为不显示,所以要过滤
                    if (list.get(i).getIdx() == -1) continue;
                    // 获取最小的配速值
                    if (MinimumValue > list.get(i).getVal()) {
                        MinimumValue = list.get(i).getVal();
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    // -1为不显示,所以要过滤
                    if (list.get(i).getIdx() == -1) continue;
                    // 和当前最小配速值做比较
                    if (MinimumValue == list.get(i).getVal()) {
                        list.get(i).setFast(true);
                        break;
                    } else {
                        list.get(i).setFast(false);
                    }
                }

                mPaceAdapter = new PaceProgBarAdapter(list);
                mPaceAdapter.setKeyType(keyType);
                recycleView_pace.setAdapter(mPaceAdapter);
            } else {
                cv_pace_data.setVisibility(View.GONE);
            }
        }
        // Cycling converts the record's pace to a speed for the average field; the step field
        // shows the record's duration formatted by SportUtils.timeConsuming.
        if (null != sportData) {
            tv_sport_detail_cal.setText(sportData.getSb());
            sportTotalCal = sportData.getSb().toString();
            // 骑行配速转速度
            if (SportConvertUtils.isCyclingSport(keyType)) {
                double sportAvgSpeed = SportComUtils.paceConvertSpeed(sportDetailData.getPace()).doubleValue();
                speedKMH = sportAvgSpeed;
                tv_sport_detail_avg.setText(String.valueOf(sportAvgSpeed));
            } else {
                tv_sport_detail_avg.setText(abbreviationSpeed);
            }
            tv_sport_detail_step.setText(SportUtils.timeConsuming(sportDetailData.getDuration()));
        }
    }

    /**
     * Indoor runs hide the map; otherwise the GPS text is parsed and added only when it yields at
     * least two points. Points are appended, so repeated calls accumulate.
     */
    @Override
    public void getMapData(String gpsData, int record_type, int keyType) {
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            rlMap.setVisibility(View.GONE);
        } else {
            //隐藏地图
            if (SportConvertUtils.isRunIndoorSport(keyType)) {
                rlMap.setVisibility(View.GONE);
            } else {
                List<LatLng> list = Utils.getAppCompatGPSList(gpsData);
                if (list.size() > 1) {
                    routePoints.addAll(list);
                }
            }
        }
    }

    /**
     * Copies each point's latitude and longitude into a Google LatLng without any coordinate
     * transform, collects bounds, draws a 20 px green geodesic line with start and end markers,
     * and fits the camera to the bounds with 100 px padding.
     */
    private void addLocpath(List<LatLng> points) {
        if (mGoogleMap != null && points.size() > 0) {
            List<com.google.android.gms.maps.model.LatLng> polyList = new ArrayList<>();
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            com.google.android.gms.maps.model.LatLng start = null;
            com.google.android.gms.maps.model.LatLng endLatLng = null;

            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < points.size(); i++) {
                LatLng amapLatLng = points.get(i);
                com.google.android.gms.maps.model.LatLng pos = new com.google.android.gms.maps.model.LatLng(amapLatLng.latitude, amapLatLng.longitude);
                polyList.add(pos);
                boundsBuilder.include(pos);
                // With a single point, start and end are the same position, so both markers sit on
                // it.
                if (i == 0) {
                    start = pos;
                }
                if (i == points.size() - 1) {
                    endLatLng = pos;
                }
            }
            polylineOptions.addAll(polyList);
            Polyline polyline = mGoogleMap.addPolyline(polylineOptions);
            polyline.setWidth(20f);
            polyline.setColor(ContextCompat.getColor(getBaseContext(), R.color.green2));
            polyline.setGeodesic(true);
            mGoogleMap.addMarker(new MarkerOptions().position(start).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start)));
            mGoogleMap.addMarker(new MarkerOptions().position(endLatLng).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end)));
            LatLngBounds latLngBounds = boundsBuilder.build();
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
        }
    }

    /**
     * BaseData.getUser() must be non-null here. The feel id comes from the first stored record
     * matching the user and start time, or 0 if none is found.
     */
    private void uploadFell(int feel) {
        long uid = BaseData.getUser().getUid();

        long feelId = 0;
        List<SportDetailData> sportDetailDatas = DbHelper.getInstance().getNewSportDataByType(uid, sportDetailData.getStartTime());
        if (sportDetailDatas != null && sportDetailDatas.size() > 0) {
            feelId = sportDetailDatas.get(0).getFeelId();
        }

        // On success the chosen feel is shown and written to the local store with the value 2; on
        // failure the icons return to the unselected state (10).
        fellUploadModel.uploadFellData((int) feelId, feel, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                setNicePic(feel);
                DataConverter.getInstance().updateFellId(String.valueOf(sportDetailData.getStartTime()), feel, 2);
                LogUtil.e("uploadFellData SUCCESS");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                setNicePic(10);
                LogUtil.e("uploadFellData FAILED=" + errorMsg);
            }
        });
    }


    /**
     * Paints every direct child white so the captured image has an opaque background; the change
     * also stays on screen. The layout must already be measured, since a zero width or height
     * makes Bitmap.createBitmap throw.
     */
    public Bitmap getScrollViewBitmap(LinearLayout layout2) {
        if (layout2 == null) {
            return null;
        }
        layout2.setDrawingCacheEnabled(true);
        layout2.buildDrawingCache();
        int width = layout2.getWidth();
        int height = layout2.getHeight();
        int color = Color.parseColor("#ffffff");
        for (int idx = 0; idx < layout2.getChildCount(); idx++) {
            layout2.getChildAt(idx).setBackgroundColor(color);
        }
        Bitmap BM = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(BM);
        layout2.draw(cas);
        return BM;
    }

    /*****
     * @param bitmaps 参数为bitmap数组
     */
    public static Bitmap mosaicBitmapVertical(Bitmap... bitmaps) {
        int final_w = 0;
        int final_h = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            final_h += bitmaps[i].getHeight();
        }
        for (int i = 0; i < bitmaps.length; i++) {
            if (final_w < bitmaps[i].getWidth()) {
                final_w = bitmaps[i].getWidth();
            }
        }
        Bitmap finalbmp = Bitmap.createBitmap(final_w, final_h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalbmp);
        int canvas_h = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            canvas.drawBitmap(bitmaps[i], 0, canvas_h, null);
            canvas_h += bitmaps[i].getHeight();
        }
        return finalbmp;
    }

    /**
     * Inserts the file into MediaStore and shows a success or failure toast; the media-scan
     * broadcast for the file is sent in both cases.
     */
    public void saveImage29(File dir) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), dir.getAbsolutePath(), dir.getName(), null);
            ToastUtil.showToast(R.string.save_success, Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.save_failed, Toast.LENGTH_LONG);
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(dir));
        sendBroadcast(intent);
    }

    /**
     * Builds the summary sent to the watch: the record's values, validity 1, the integer pace, the
     * average heart rate (0 with no readings), cadence and stride, plus the presenter's pace
     * values.
     */
    private void runGPSOTA() {

        GPSSportEntity sportEntity = new GPSSportEntity();
        sportEntity.setSportType(sportDetailData.getSportType());
        sportEntity.setSportValid(1);
        sportEntity.setSportTime(sportDetailData.getDuration());
        sportEntity.setSportSteps(sportDetailData.getStep());
        sportEntity.setSportKcal(sportDetailData.getCalories().intValue());
        sportEntity.setSportDistance(sportDetailData.getDistance());
        sportEntity.setSportSpeed(Integer.valueOf(sportAvgSpeed));
        sportEntity.setSportHr((int) hrList.stream().mapToDouble(hr -> hr).average().orElse(0));

        setAverageStepFrequencyStride(sportEntity);

        List<Integer> list = new ArrayList<>();
        if (mPresenter != null) {
            for (PaceVo paceVo : mPresenter.getPaceList()) {
                list.add(paceVo.getVal());
            }
        }

        NJJLog.i(TAG, "sportEntity: " + sportEntity + " speeds:" + list);
        NJJLog.i(TAG, "changePath: " + changePath);

        // Zone counts are passed in the order limit, anaerobic, aerobic, hiit, warm-up. The dialog
        // is created only in onPushStart, so progress, success and error rely on start arriving
        // first.
        GPSSportWorker.getInstance().startGPSOTA(changePath, sportEntity, list, limitHr.size(), anaerobicHr.size(), aerobicHr.size(), hiitHr.size(), warmUpHr.size(), new PushRyDataHelper.PushListener() {
            private ProgressDialog progressDialog;

            @Override
            public void onPushSuccess() {
                Log.i(TAG, "onPushSuccess: ");
                if (getActivity() != null) {
                    progressDialog.dismiss();
                }
                // The helper is torn down after success and after error alike.
                GPSSportWorker.getInstance().destroyHelper();
            }

            @Override
            public void onPushError(int error_type, String error_msg) {
                Log.i(TAG, "onPushError: ");
                ToastUtil.showToast("GPS Push Error", Toast.LENGTH_LONG);
                if (getActivity() != null) {
                    progressDialog.dismiss();
                }
                GPSSportWorker.getInstance().destroyHelper();
            }

            @Override
            public void onPushStart() {
                Log.i(TAG, "onPushStart: ");
                if (getActivity() != null) {
                    progressDialog = getProgressDialog();
                    progressDialog.show();
                    centerDialog(progressDialog);
                }
            }

            @Override
            public void onPushProgress(int progress) {
                Log.i(TAG, "onPushProgress: " + progress);
                if (getActivity() != null) {
                    progressDialog.setProgress(progress);
                }
            }
        });
    }

    /**
     * Same formulas as setStepView; when duration or steps is 0 the matching entity field is not
     * set.
     */
    private void setAverageStepFrequencyStride(GPSSportEntity sportEntity) {

        // 平均频率
        if (sportDetailData.getDuration() != 0) {
            int avgStep = sportDetailData.getStep() * 60 / sportDetailData.getDuration();
            sportEntity.setSportCadence(avgStep);
        }
        // 平均步幅
        if (sportDetailData.getStep() != 0) {
            int avStride = sportDetailData.getDistance() * 100 / sportDetailData.getStep();
            sportEntity.setSportStride(avStride);
        }
    }

    /**
     * Widens the dialog to 95% of the display width and centres it, e.g. a 1080 px display gives
     * 1026 px.
     */
    private void centerDialog(ProgressDialog progressDialog) {
        Window dialogWindow = progressDialog.getWindow();
        WindowManager m = (WindowManager) (progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.width = (int) (d.getWidth() * 0.95);    //宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;  //中间显示
        dialogWindow.setAttributes(p);
    }

    /**
     * A horizontal bar from 0 to 100 that cannot be cancelled by back or an outside touch, so only
     * the push success or error callbacks dismiss it.
     */
    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.str_push_sending));
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }


    /**
     * Picker result: 0 saves and shares like the share icon, 1 and 2 go to WeChat, 3 and 4 go to
     * QQ; closing the popup sets the background alpha back to 1.
     */
    private void initPop() {


        SharePop pop = new SharePop(this, type -> {

            if (type == 0) {
                mapCut(false);
            } else if (type == 1 || type == 2) {
                wxShare(type);
            } else if (type == 3 || type == 4) {
                qqShare(type);
            }
        });

        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1f));
        pop.showAtLocation(ll_bottom);
    }

    /**
     * Stops with a toast if WeChat is not installed. Indoor runs share only the stats layout;
     * other sports stack the map snapshot above it, and a null snapshot shares nothing.
     */
    private void wxShare(int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        boolean isEnable = api.isWXAppInstalled();

        if (!isEnable) {
            ToastUtil.showToast(R.string.family_no_app, Toast.LENGTH_LONG);
            return;
        }

        if (SportConvertUtils.isRunIndoorSport(sportDetailData.getSportType())) {
            Bitmap bitmap = getScrollViewBitmap(ll_bottom);
            wxShareRun(bitmap, type, api);
            return;
        }

        if (mGoogleMap != null) {

            mGoogleMap.snapshot(bitmap -> {
                if (bitmap == null) return;
                Bitmap mergeBitmap = mosaicBitmapVertical(bitmap, getScrollViewBitmap(ll_bottom));
                wxShareRun(mergeBitmap, type, api);
            });
        }
    }

    /**
     * On Android N and later with a supported WeChat version, the file path is replaced by a
     * content URI that WxUtil grants to the WeChat package. Type 1 posts to a chat, any other type
     * to the timeline.
     */
    private void wxShareRun(Bitmap bitmap, int type, IWXAPI api) {
        String fileName = System.currentTimeMillis() + ".jpg";
        String path = DownloadUtil.getDiskCacheDir(getApplicationContext()) + fileName;
        BitmapUtil.saveBitmap(path, bitmap, 100);

        String realPath = path;
        if (WxUtil.checkVersionValid(api) && WxUtil.checkAndroidNotBelowN()) {
            realPath = WxUtil.getFileUri(this, new File(path), "com.tencent.mm");
        }

        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = realPath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxUtil.buildTransaction("img");
        req.message = msg;

        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Same flow as wxShare, checking for the QQ app instead.
     */
    private void qqShare(int type) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext(), "com.syrenor.mactivepro.mcwear.fileprovider");
        boolean isEnable = mTencent.isQQInstalled(this);

        if (!isEnable) {
            ToastUtil.showToast(R.string.family_no_app, Toast.LENGTH_LONG);
            return;
        }

        if (SportConvertUtils.isRunIndoorSport(sportDetailData.getSportType())) {
            Bitmap bitmap = getScrollViewBitmap(ll_bottom);
            qqShareRun(bitmap, type, mTencent);
            return;
        }

        if (mGoogleMap != null) {

            mGoogleMap.snapshot(bitmap -> {
                if (bitmap == null) return;
                Bitmap mergeBitmap = mosaicBitmapVertical(bitmap, getScrollViewBitmap(ll_bottom));
                qqShareRun(mergeBitmap, type, mTencent);
            });
        }
    }

    /**
     * Shares the saved file as a local QQ image with no result listener; type 4 also sets the flag
     * that opens the QZone share automatically.
     */
    private void qqShareRun(Bitmap mergeBitmap, int type, Tencent mTencent) {
        String fileName = System.currentTimeMillis() + ".jpg";
        String path = DownloadUtil.getDiskCacheDir(getApplicationContext()) + fileName;
        BitmapUtil.saveBitmap(path, mergeBitmap, 100);

        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        if (type == 4) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        mTencent.shareToQQ(this, params, null);
    }

    /**
     * Removes the pending delayed snapshot so mapCut does not run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapCutRunnable != null) {
            handler.removeCallbacks(mapCutRunnable);
        }
    }

}
