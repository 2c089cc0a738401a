/*
 * Shows the detail screen of one finished workout and builds a shareable picture of it. The
 * workout arrives as a SportDetailData in the intent. From it the activity fills the step and
 * cadence figures, the cadence line chart, and the heart-rate line and pie charts, sorting
 * heart-rate samples into five zones. The presenter calls back into showSportData, updateList and
 * getMapData to fill the totals, the pace list and the filtered GPS track drawn on the AMap view.
 * mapCut stitches a map screenshot above a screenshot of ll_bottom, saves it to the gallery
 * through changePath, and then either hands it to system sharing or, for a device push, to
 * GPSSportWorker together with the zone counts. wxShare and qqShare capture the same way and send
 * the image through those SDKs. Order matters: initDatas reads the intent before anything else,
 * and the zone lists must be filled before the charts and the device push read them.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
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
import com.syrenor.mactivepro.mvp.helper.AMapHelper;
import com.syrenor.mactivepro.mvp.model.SportAppDetailModel;
import com.syrenor.mactivepro.mvp.model.SportDataModel;
import com.syrenor.mactivepro.mvp.presenter.SportMapPresenter;
import com.syrenor.mactivepro.mvp.view.ISportMapView;
import com.syrenor.mactivepro.sport.activity.SportGaodeRecordActivity;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.ShareUtils;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.newdatabase.DataConverter;
import com.syrenor.mactivepro.wxapi.WxUtil;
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
import java.util.OptionalDouble;
import java.util.function.Consumer;

/**
 * 详情页 （可分享的版本）
 */
public class SportGaodeDetailMapActivity extends MvpBaseActivity<ISportMapView, SportMapPresenter> implements ISportMapView {
    /**
     * Log tag passed to NJJLog and Log in the capture and push callbacks.
     */
    private String TAG = SportGaodeDetailMapActivity.class.getSimpleName();
    @BindView(R.id.ll_unit)
    View llUnit;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.v_dis_6)
    View vDis6;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    /**
     * Not bound by ButterKnife; it is looked up in initDatas, so lifecycle calls that use it
     * depend on initDatas having run first.
     */
    TextureMapView mapView;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_freq)
    TextView tvFreq;
    @BindView(R.id.tv_average_stride)
    TextView tvAverageStride;

    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;
    @BindView(R.id.tv_runTime)
    TextView mRunTime;

    @BindView(R.id.iv_sport_nice)
    ImageView iv_sport_nice;//极好
    @BindView(R.id.iv_sport_good)
    ImageView iv_sport_good; //好
    @BindView(R.id.iv_sport_bad)
    ImageView iv_sport_bad; //差
    @BindView(R.id.tv_sport_detail_name)
    TextView tv_sport_detail_name;//运动名称
    @BindView(R.id.tv_sport_detail_cal)
    TextView tv_sport_detail_cal;//千卡数
    @BindView(R.id.tv_sport_detail_step)
    TextView tv_sport_detail_step;//运动耗时
    @BindView(R.id.tv_sport_detail_avg)
    TextView tv_sport_detail_avg;//   均速
    @BindView(R.id.tv_ts_unit)
    TextView tv_ts_unit;//   单位
    @BindView(R.id.tv_sport_detail_track)
    TextView tv_sport_detail_track;//复盘
    @BindView(R.id.line_chart_heart)
    LineChart mLineChart;  //步频走势图
    @BindView(R.id.tv_sport_step_max)
    TextView tv_sport_step_max;  //最大步频
    @BindView(R.id.tv_sport_step_avg)
    TextView tv_sport_step_avg;  //平均步频
    @BindView(R.id.line_chart_heart_rate)
    LineChart lineChartHr; //心率点图
    @BindView(R.id.tv_avgheart)
    TextView tv_avgheart;   //平均心率
    @BindView(R.id.tv_hightheart)
    TextView tv_hightheart;   //最大心率
    @BindView(R.id.pie_chart)
    PieChart mPieChart; //心率  饼状图
    @BindView(R.id.tv_unit_pace)
    TextView tv_unit_pace;//   配速单位
    @BindView(R.id.tv_sport_lable)
    TextView tv_sport_lable;//   步频单位
    @BindView(R.id.cv_heart_rate)
    CardView cv_heart_rate; //心率图表
    @BindView(R.id.cv_bushu)
    CardView ll_bushu; //步频图表
    @BindView(R.id.cv_pace_data)
    CardView cv_pace_data; //配速

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;  //地图截图裁剪的控件

    @BindView(R.id.tv_title_prg)
    TextView tvTitlePrg; //配速:'速度' 改版本
    @BindView(R.id.tv_title_prg1)
    TextView tvTitlePrg1; //配速:'速度' 算每1KM配速

    @BindView(R.id.recycleView_pace)
    RecyclerView recycleView_pace;
    /**
     * A new adapter is built each time updateList receives a non-empty pace list.
     */
    private PaceProgBarAdapter mPaceAdapter;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it is used only to delay the automatic map capture.
     */
    private Handler handler = new Handler();

    /**
     * Cadence chart points built by setBuShuTable, one per comma-separated value of getStepArr,
     * with X starting at 1.
     */
    private List<Entry> mYAxisValues = new ArrayList<>();
    /**
     * Never filled in this class; it is passed as the X labels to the cadence chart helper.
     */
    private List<String> mXAxisValues = new ArrayList<>();//x轴数据
    /**
     * Every parsed track point, filled by getMapData only when the parsed list has more than one
     * point.
     */
    private ArrayList<LatLng> sportGPSData = new ArrayList<>();
    /**
     * The subset of sportGPSData that is drawn on the map and passed to the replay screen.
     */
    private ArrayList<LatLng> dataMoreOne = new ArrayList<>();//相邻点距离大于1.5米的轨迹数据
    private SportDetailData sportDetailData;//运动详情数据
    private boolean isGpsStart;
    /**
     * sportTime is set by showSportData; changePath is the jpg most recently written by mapCutRun
     * and is read by system sharing and by runGPSOTA afterwards.
     */
    private String sportTime, changePath;
    /**
     * sportAvgSpeed is the decimal string of SportComUtils.autoPace; abbreviationSpeed is that
     * value formatted by paceFormat2 for display.
     */
    private String sportAvgSpeed, abbreviationSpeed;  //平均配速
    /**
     * Defaults to -1 when the intent has no KEY_TYPE; it drives the cycling and indoor-run
     * branches.
     */
    private int keyType;  //从那里进来的类型
    /**
     * Kept so onDestroy can cancel a capture that is still pending.
     */
    private Runnable mapCutRunnable;
    private SportDataModel sportDataModel = new SportDataModel();  //上传数据
    private SportAppDetailModel fellUploadModel = new SportAppDetailModel();
    /**
     * Set in showSportData from the formatted distance string, with no unit conversion, and
     * forwarded to the replay screen.
     */
    private double sportTotalDis; // 运动总距离
    private String sportTotalCal; //运动总消耗
    /**
     * Set only for cycling in updateList; otherwise it stays 0 when passed to the replay screen.
     */
    private double speedKMH; //运动的平均速度


    private AMapHelper aMapHelper;  //地图的个人定制

    private static final String RUN_DETAILS_INFO = "RunDetailsInfo"; //记录详情
    /**
     * Heart-rate samples parsed in getHRList; the five lists below hold the same samples split by
     * zone, and their sizes feed the pie chart and the device push.
     */
    private List<Integer> hrList = new ArrayList<>();
    private List<Integer> warmUpHr = new ArrayList<>();
    private List<Integer> hiitHr = new ArrayList<>();
    private List<Integer> aerobicHr = new ArrayList<>();
    private List<Integer> anaerobicHr = new ArrayList<>();
    private List<Integer> limitHr = new ArrayList<>();
    private String fromType;

    /**
     * The MVP base creates the presenter through this factory.
     */
    @Override
    protected SportMapPresenter createPresenter() {
        return new SportMapPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state on to the AMap view; mapView is assigned in initDatas, so that
        // must already have run or this call hits a null reference.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because mapView is only set once initDatas has run.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void initDatas() {
        // Order matters here: the intent must be read before initView and initData, which read
        // keyType and sportDetailData, and uploadSportData comes last so its rating icons override
        // the defaults.
        mapView = findViewById(R.id.mapView);
        getIntentData();
        initView();
        initData();
        uploadSportData();
    }

    /**
     * Requires RUN_DETAILS_INFO in the intent, because its distance and duration are read
     * immediately. The pace string is parsed back to an Integer here and again in runGPSOTA.
     */
    private void getIntentData() {
        isGpsStart = getIntent().getBooleanExtra("IS_GPS_START", false);
        keyType = getIntent().getIntExtra("KEY_TYPE", -1);
        fromType = getIntent().getStringExtra("fromType");
        sportDetailData = (SportDetailData) getIntent().getSerializableExtra(RUN_DETAILS_INFO);
        sportAvgSpeed = String.valueOf(SportComUtils.autoPace(sportDetailData.getDistance(), sportDetailData.getDuration()));
        abbreviationSpeed = SportUtils.paceFormat2(Integer.valueOf(sportAvgSpeed)); //配速
    }

    private void initView() {
        // The cadence label is the frequency title followed by the per-minute unit string.
        String value = getString(R.string.title_freq) + getString(R.string.unit_min);
        tv_sport_lable.setText(value); //步频统一单位

        // The right-hand share icon goes through onRightClickListener to onRightClick.
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(true);
        tools_Bar.setTitle(getResources().getString(R.string.sport_details_info));
        tools_Bar.setOnBackListener(() -> finish());
        tools_Bar.setIvRightImage(R.mipmap.ic_sport_share_big);
        tools_Bar.setOnRightClickListener(onRightClickListener);
        // Forces Chinese map labels whatever the device language.
        mapView.getMap().setMapLanguage("zh_cn");

        // Cycling shows speed with a km/h or mi/h unit chosen by the metric setting; every other
        // type shows pace.
        if (SportConvertUtils.isCyclingSport(keyType)) {
            llUnit.setVisibility(View.VISIBLE);
            vDis6.setVisibility(View.VISIBLE);
            tvTip1.setText(R.string.title_speed_average);
            tvUnit1.setText(SportComUtils.isTheMetricSystem() ? R.string.str_sport_unit_speed_h : R.string.str_sport_unit_speed_h_mi);
            tvTitlePrg.setText(R.string.title_speed); //速度单位
            tvTitlePrg1.setText(R.string.title_speed);
        } else {
            tvTip1.setText(R.string.title_pace_average);
            tvTitlePrg.setText(R.string.title_pace);
            tvTitlePrg1.setText(R.string.title_pace);
        }
        // Turns off the list's own nested scrolling, so the enclosing layout does all the
        // scrolling.
        recycleView_pace.setNestedScrollingEnabled(false);
    }

    /**
     * Held in a field so the same listener instance is handed to the top bar.
     */
    private CommonTopView.OnRightClickListener onRightClickListener = view -> onRightClick();

    private void initData() {
        // The helper is built before mPresenter.init, so it already exists whenever getMapData
        // draws the track.
        aMapHelper = new AMapHelper(mapView, getActivity());
        // Fills hrList and the zone lists, which setHrTable reads two lines later.
        getHRList();
        mPresenter.init(getIntent(), keyType);
        setStepView();
        setBuShuTable();
        setHrTable();
    }

    private void onRightClick() {
        // When the channel uses Android system sharing, the share icon saves the stitched image
        // and shares it directly; otherwise the share popup opens.
        if (ChannelBuildConstant.androidShare) {
            mapCut(false);
        } else {
            initPop();
        }
    }

    @OnClick({R.id.iv_sport_nice, R.id.iv_sport_good, R.id.iv_sport_bad, R.id.tv_sport_detail_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sport_nice:
                if (!iv_sport_nice.isClickable() || (iv_sport_good.isClickable()) || (iv_sport_bad.isClickable())) {
                    uploadFell(1);
                }
                break;
            case R.id.iv_sport_good:
                if (iv_sport_nice.isClickable() || (!iv_sport_good.isClickable()) || (iv_sport_bad.isClickable())) {
                    uploadFell(2);
                }
                break;
            case R.id.iv_sport_bad:
                if (iv_sport_nice.isClickable() || (iv_sport_good.isClickable()) || (!iv_sport_bad.isClickable())) {
                    uploadFell(3);
                }
                break;
            case R.id.tv_sport_detail_track:
                // Opens the replay screen with the filtered track and the totals gathered from the
                // presenter callbacks; sportTime and speedKMH stay at their defaults if those
                // callbacks have not run yet.
                Intent intent = new Intent(this, SportGaodeRecordActivity.class);
                intent.putExtra("KEY_TYPE", keyType);
                intent.putParcelableArrayListExtra("gpsData", dataMoreOne);
                intent.putExtra("sportTime", sportTime);
                intent.putExtra("sportTotalDis", sportTotalDis);
                intent.putExtra("sportTotalTime", sportDetailData.getDuration());
                intent.putExtra("sportAvgSpeed", abbreviationSpeed);
                intent.putExtra("speedKMH", speedKMH);
                intent.putExtra("sportTotalCal", sportTotalCal);
                startActivity(intent);
                break;
        }
    }

    private void uploadSportData() {
        // With no fromType, the rating icons keep their layout defaults and nothing is uploaded.
        if (TextUtils.isEmpty(fromType)){
            return;
        }
        if (fromType.equals("fromRun")) { //正常的默认上传
            // A fresh run shows all three faces active, since 10 matches no rating.
            setNicePic(10);
            if (ChannelBuildConstant.sportUpload) {
                ArrayList arrayList = new ArrayList<SportDetailData>();
                // Marks the record with data source 2 before it is uploaded as a one-item list.
                sportDetailData.setDataSource(2);
                arrayList.add(sportDetailData);
                sportDataModel.uploadRunData(arrayList, null);
            }
        } else {
            // A stored record shows its saved rating.
            setNicePic(sportDetailData.getFeel());
        }


    }

    /**
     * Ratings 1, 2 and 3 highlight one face and leave only that face clickable; any other value
     * shows all three in full colour and clickable. The clickable flags double as the selection
     * state that onViewClicked tests.
     */
    private void setNicePic(int fellId) {
        if (fellId == 1) {
            iv_sport_nice.setImageResource(R.mipmap.ic_sport_excellent);
            iv_sport_nice.setClickable(true);
            iv_sport_good.setImageResource(R.mipmap.ic_sport_good_1);
            iv_sport_good.setClickable(false);
            iv_sport_bad.setImageResource(R.mipmap.ic_sport_bad_1);
            iv_sport_bad.setClickable(false);
        } else if (fellId == 2) {
            iv_sport_nice.setImageResource(R.mipmap.ic_sport_excellent_1);
            iv_sport_nice.setClickable(false);
            iv_sport_good.setImageResource(R.mipmap.ic_sport_good);
            iv_sport_good.setClickable(true);
            iv_sport_bad.setImageResource(R.mipmap.ic_sport_bad_1);
            iv_sport_bad.setClickable(false);
        } else if (fellId == 3) {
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

    @Override
    public void toSportRecordActivity(Bundle bundle) {
        toTargetActivityFinish(SportRecordActivity.class, bundle);
    }

    //地图和滚动控件拼接
    private void mapCut(final boolean isGpsOTA) {
        // isGpsOTA true is the automatic capture for a device push; false is a user save or share.
        NJJLog.i(TAG, "mapCut isGpsOTA：" + isGpsOTA);
        // The bitmap is null for indoor runs, where getMap skips the map.
        getMap(bitmap -> {
            //bitmap 布局内容滚动截图和地图截图
            if (!isGpsOTA) { //非OTA时拼接布局截图
                //获取布局
                final Bitmap bitmap2 = getScrollViewBitmap(ll_bottom);
                // With no map picture, the layout screenshot alone is used; otherwise the map goes
                // on top. For example, a 1080×800 map over a 1080×2400 layout gives 1080×3200.
                if (bitmap == null) {
                    bitmap = bitmap2;
                } else {
                    bitmap = mosaicBitmapVertical(bitmap, bitmap2);
                }
            }
            // The launcher icon is saved instead whenever no picture was produced, so mapCutRun
            // always gets a bitmap.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            // Writes the file and sets changePath, which the share call and runGPSOTA below read.
            mapCutRun(bitmap);
            if (!isGpsOTA) {
                if (ChannelBuildConstant.androidShare) {
                    ShareUtils.shareBitmap(SportGaodeDetailMapActivity.this, changePath);
                }
            }

            // The push to the device starts only after the map-only image has been saved.
            if (isGpsOTA) {
                runGPSOTA();
            }
        });
    }

    //获取地图mapScreenShot
    private void getMap(Consumer<Bitmap> consumer) {
        // Indoor runs have no track, so the consumer gets null at once, on the calling thread.
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            NJJLog.i(TAG, "isRunIndoorSport");
            consumer.accept(null);
        } else {
            // AMap delivers screenshots asynchronously; only the overload with a status argument
            // forwards the bitmap, and the single-argument one just logs.
            mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    NJJLog.i(TAG, "onMapScreenShot-===" + bitmap);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                    NJJLog.i(TAG, "onMapScreenShot===" + i);
                    if (consumer != null) {
                        consumer.accept(bitmap);
                    }
                }
            });
        }
    }

    /**
     * The file name is the current time in milliseconds, so each capture writes a new jpg in the
     * disk cache at quality 100, which is then copied into the system gallery.
     */
    private void mapCutRun(Bitmap bitmap) {
        String picName = System.currentTimeMillis() + ".jpg";
        changePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + picName;
        BitmapUtil.saveBitmap(changePath, bitmap, 100);
        saveImage29(new File(changePath));

    }


    //步频和步幅数据展示
    private void setStepView() {
        // Hidden for cycling. The stored average cadence is shown when non-zero; otherwise it is
        // derived as steps × 60 / duration, for example 3000 × 60 / 1200 = 150. Integer division
        // drops the fraction.
        llStep.setVisibility(SportConvertUtils.isCyclingSport(sportDetailData.getSportType()) ? View.GONE : View.VISIBLE);
        tvStep.setText("" + sportDetailData.getStep());
        if (sportDetailData.getAvgStep() != 0) {
            tvFreq.setText("" + sportDetailData.getAvgStep());
        } else {
            if (sportDetailData.getDuration() != 0) {
                int stepFreq = (sportDetailData.getStep() * 60) / sportDetailData.getDuration();
                tvFreq.setText("" + stepFreq);
            }
        }
        // Stride is distance × 100 / steps, for example 2400 × 100 / 3000 = 80; the step check
        // avoids dividing by zero.
        if (sportDetailData.getStep() != 0) {
            int distance = (sportDetailData.getDistance() * 100) / sportDetailData.getStep();//步幅单位是cm
            tvAverageStride.setText("" + distance);
        }
    }


    /**
     * 步频图表
     */
    private void setBuShuTable() {
        // Hidden for cycling. Points are appended to the mYAxisValues field, and each
        // comma-separated token must parse as a float.
        ll_bushu.setVisibility(SportConvertUtils.isCyclingSport(sportDetailData.getSportType()) ? View.GONE : View.VISIBLE);
        mLineChart.clear(); //清除步频图表
        tv_sport_step_max.setText("" + sportDetailData.getMaxStep());
        tv_sport_step_avg.setText("" + sportDetailData.getAvgStep());
        if (!TextUtils.isEmpty(sportDetailData.getStepArr())) {
            String[] stepFreq = sportDetailData.getStepArr().split(",");
            for (int i = 0; i < stepFreq.length; i++) {
                Entry entry = new Entry();
                entry.setX(i + 1);
                entry.setY(Float.parseFloat(stepFreq[i]));
                mYAxisValues.add(entry);
            }
        }
        HeartLineChartHelper.setLineChart(mLineChart, mYAxisValues, mXAxisValues, R.color.bsbgcolor, 1, "bpm");
        mLineChart.animateXY(1200, 2000);
    }

    /**
     * 心率图表
     */
    private void setHrTable() {
        // Only GPS sports show the heart-rate card; for other types hrList is empty, so the values
        // stay unset and the charts are empty.
        cv_heart_rate.setVisibility(SportConvertUtils.isGPSSport(sportDetailData.getSportType()) ? View.VISIBLE : View.GONE);
        setHrValue();
        setLineChartHr();
        setPieChartHr();
    }

    /**
     * Samples are parsed only for GPS sports, and empty tokens such as one after a trailing comma
     * are skipped. The top heart rate is STANDARD_HEART_RATE minus the user's age, with age 0 when
     * there is no user.
     */
    private void getHRList() {
        if (SportConvertUtils.isGPSSport(sportDetailData.getSportType())) {
            if (!TextUtils.isEmpty(sportDetailData.getHeartRateArr())) {
                String[] hrArray = sportDetailData.getHeartRateArr().split(",");
                for (int i = 0; i < hrArray.length; i++) {
                    if (!TextUtils.isEmpty(hrArray[i])) {
                        hrList.add(Integer.parseInt(hrArray[i]));
                    }
                }
            }
        }
        User user = BaseData.getUser();
        int userAge = 0;
        if (user != null) {
            userAge = user.getAge();
        }
        // Zones are half-open bands of that value: 50–60%, 60–70%, 70–80%, 80–90% and from 90% up.
        // For a top rate of 180, a sample of 120 falls in 108–126 and goes to hiitHr. Samples
        // below 50% go into no zone.
        int MaxHR = AppConstants.STANDARD_HEART_RATE - userAge;
        for (Integer integer : hrList) {
            if (integer >= MaxHR * 0.5 && integer < MaxHR * 0.6) {
                warmUpHr.add(integer);
            } else if (integer >= MaxHR * 0.6 && integer < MaxHR * 0.7) {
                hiitHr.add(integer);
            } else if (integer >= MaxHR * 0.7 && integer < MaxHR * 0.8) {
                aerobicHr.add(integer);
            } else if (integer >= MaxHR * 0.8 && integer < MaxHR * 0.9) {
                anaerobicHr.add(integer);
            } else if (integer >= MaxHR * 0.9) {
                limitHr.add(integer);
            }
        }
    }


    private void setHrValue() {
        if (hrList.size() == 0) {
            return;
        }
        // The early return above guarantees a maximum and an average exist. The average is
        // truncated to an int, so samples 120 and 131 show 125.
        Integer hrMax = hrList.stream().max(Comparator.comparing(Integer::intValue)).orElse(null);
        OptionalDouble average = hrList.stream().mapToDouble(Integer::doubleValue).average();
        tv_avgheart.setText(mPresenter.getFormatStr(getActivity().getString(R.string.avg_heart), (int) average.getAsDouble() + ""));
        tv_hightheart.setText(mPresenter.getFormatStr(getActivity().getString(R.string.message_right_heart), hrMax + ""));
    }


    private void setLineChartHr() {
        // One entry per sample in recorded order, with X starting at 1.
        List<Entry> hrEntriesList = new ArrayList<>();
        for (int i = 0; i < hrList.size(); i++) {
            final Entry entry = new Entry();
            entry.setX(i + 1);
            entry.setY(hrList.get(i));
            hrEntriesList.add(entry);
        }
        lineChartHr.clear(); //清除心率样图表
        HeartRateLineChartHelper.setLineChart(lineChartHr, hrEntriesList, new ArrayList<>(), R.color.hrbgcolor);
        lineChartHr.animateXY(1200, 2000);
    }

    private void setPieChartHr() {
        // Builds five slices in the order extreme, anaerobic, aerobic, fat-burning and warm-up,
        // each labelled with its sample count and the minute unit string. When every zone is
        // empty, the warm-up slice gets a value of 100 so the chart still draws a full ring.
        int size = limitHr.size() + anaerobicHr.size() + aerobicHr.size() + hiitHr.size() + warmUpHr.size();
        List<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(limitHr.size(), "  " + getString(R.string.Extreme) + "         " + limitHr.size() + getString(R.string.str_sport_min)));
        list.add(new PieEntry(anaerobicHr.size(), "  " + getString(R.string.Anaerobic_Endurance) + "         " + anaerobicHr.size() + getString(R.string.str_sport_min)));
        list.add(new PieEntry(aerobicHr.size(), "  " + getString(R.string.Aerobic_Endurance) + "         " + aerobicHr.size() + getString(R.string.str_sport_min)));
        list.add(new PieEntry(hiitHr.size(), "  " + getString(R.string.Fat_Burning) + "         " + hiitHr.size() + getString(R.string.str_sport_min)));
        list.add(new PieEntry(size == 0 ? 100 : warmUpHr.size(), "  " + getString(R.string.Warm_Up) + "         " + warmUpHr.size() + getString(R.string.str_sport_min)));

        mPieChart.clear();
        mPieChart.animateXY(1200, 2000);
        // The legend text is 13 when Utils.getLanguageht() returns 1, and 8 otherwise.
        mPieChart.getLegend().setTextSize(Utils.getLanguageht() == 1 ? 13 : 8);
        HeartRatePieChartHelper.setPieChart(mPieChart, getActivity(), list);
    }

    /**
     * 展示数据
     *
     * @param sportTime
     * @param sportTotalDis
     * @param sportTotalCal
     * @param sportType     运动类型
     * @param sportName     运动名字
     */
    @Override
    public void showSportData(String sportTime, double sportTotalDis, int sportTotalCal, int sportType, String sportName) {
        // Metric shows the distance formatted as is; otherwise it is converted with distanctMi
        // before formatting. In both cases the matching unit label is set.
        tv_unit_pace.setText(getResources().getString(SportComUtils.isTheMetricSystem() ? R.string.str_sport_unit_km : R.string.str_sport_unit_mi)); //公里配速
        mRunTime.setText(sportTime);
        tv_sport_detail_name.setText(sportName);
        //根据单位进行转换
        if (SportComUtils.isTheMetricSystem()) {
            String sportCurrentTotalDis = SportUtils.distantFormat(sportTotalDis); //2.50
            mRunDistance.setText(mPresenter.getMile(sportCurrentTotalDis, ""));
            tv_ts_unit.setText(getString(R.string.str_sport_unit_km));
        } else {
            double sportNumMi = SportUtils.distanctMi(sportTotalDis + "");
            String mDis = SportUtils.distantFormat(sportNumMi); //2.50
            mRunDistance.setText(mPresenter.getMile(mDis, ""));
            tv_ts_unit.setText(getString(R.string.str_sport_unit_mi));
        }
        this.sportTime = sportTime;
        // Stores the metric-formatted value whatever the display unit, parsed back from the
        // formatted string.
        this.sportTotalDis = Double.valueOf(SportUtils.distantFormat(sportTotalDis));

        //室内跑步不显示轨迹
        if (SportConvertUtils.isRunIndoorSport(sportType)) {
            tv_sport_detail_track.setVisibility(View.GONE);
        }
    }


    //显示配速数据和卡路里消耗
    @Override
    public void updateList(List<PaceVo> listPaceVo, SportDataVo sportDataVo) {
        //配速数据处理到这里过滤
        if (listPaceVo != null) {
            if (listPaceVo.size() > 0) {
                int speedMax = Integer.MAX_VALUE;
                //遍历找到最快的配速
                for (int i = 0; i < listPaceVo.size(); i++) {
                    if (listPaceVo.get(i).getIdx() != -1) {
                        if (speedMax > listPaceVo.get(i).getVal()) {
                            speedMax = listPaceVo.get(i).getVal();
                        }
                    }
                }
                //赋值找到最快的配速
                for (int j = 0; j < listPaceVo.size(); j++) {
                    if (listPaceVo.get(j).getIdx() != -1) {
                        if (speedMax == listPaceVo.get(j).getVal()) {
                            listPaceVo.get(j).setFast(true);
                            break;
                        } else {
                            listPaceVo.get(j).setFast(false);
                        }
                    }
                }
                mPaceAdapter = new PaceProgBarAdapter(listPaceVo);
                mPaceAdapter.setKeyType(keyType);
                recycleView_pace.setAdapter(mPaceAdapter);
            } else {
                // An empty list hides the pace card; a null list leaves it as it is.
                cv_pace_data.setVisibility(View.GONE);
            }
        }
        if (sportDataVo != null) {
            tv_sport_detail_cal.setText(sportDataVo.getSb());
            sportTotalCal = sportDataVo.getSb().toString();
            if (SportConvertUtils.isCyclingSport(keyType)) {  //骑行单独处理
                // For cycling, the average shown is the speed converted from the same autoPace
                // value as the pace string, and it is stored for the replay screen.
                speedKMH = SportComUtils.paceConvertSpeed(SportComUtils.autoPace(sportDetailData.getDistance(), sportDetailData.getDuration())).doubleValue();
                tv_sport_detail_avg.setText(String.valueOf(speedKMH));
            } else {
                tv_sport_detail_avg.setText(abbreviationSpeed);
            }
            tv_sport_detail_step.setText(SportUtils.timeConsuming(sportDetailData.getDuration()));
        }
    }

    /**
     * Left empty; the charts on this screen are built from sportDetailData in initData.
     */
    @Override
    public void updateEntry(List<Entry> mYAxisValues, List<String> mXAxisValues, List<PieEntry> list) {

    }

    @Override
    public void showChart() {

    }

    //绘制地图
    @Override
    public void getMapData(String string, int sportType, int keyType) {
        // This branch tests the keyType argument, not the field: indoor runs hide the map and
        // never draw or schedule a capture.
        if (SportConvertUtils.isRunIndoorSport(keyType)) {
            mapView.setVisibility(View.GONE);
        } else {
            List<LatLng> appCompatGPSList_move = new ArrayList<>();  //地图绘制轨迹的格式数据
            List<LatLng> gpsCompatList = Utils.getAppCompatGPSList(string);
            // A parsed track of zero or one point adds nothing, so nothing is drawn.
            if (gpsCompatList.size() > 1) {
                appCompatGPSList_move.addAll(gpsCompatList);
                sportGPSData.addAll(gpsCompatList);
            }
            // Starting at index 2, each point is kept when it lies more than 1.5 m from the point
            // before it in sportGPSData, measured by AMap's straight-line distance.
            for (int i = 0; i < sportGPSData.size(); i++) { //只保留与上一点距离大于1.5米的轨迹点
                if (i > 1) {
                    double pointDistance = AMapUtils.calculateLineDistance(sportGPSData.get(i), sportGPSData.get(i - 1)); //两点之间的距离，单位米
                    if (pointDistance > 1.5) {
                        dataMoreOne.add(sportGPSData.get(i));
                    }
                }
            }
            aMapHelper.setmLatLngLists(dataMoreOne);
            aMapHelper.addmLatLngLists_move(dataMoreOne);

            aMapHelper.addLocpath(sportType); //展示路径数据
            aMapHelper.setMapZoom(dataMoreOne);
            // For a device push, the capture waits 800 ms so the map has drawn the track before
            // the screenshot.
            if (isGpsStart) {//用来解决地图没有初始化好执行裁剪操作

                mapCutRunnable = () -> mapCut(true);
                handler.postDelayed(mapCutRunnable, 800);
            }
        }
    }

    //用户反馈上传
    private void uploadFell(final int fellId) {

        // Looks up the local record with the same start time to find its server feelId, using 0
        // when the list is empty. On success, the icons and the stored rating with flag 2 are
        // updated; on failure, all faces reset to active.
        long userId = BaseData.getUser().getUid();
        final List<SportDetailData> list = DbHelper.getInstance().getNewSportDataByType(userId, sportDetailData.getStartTime());
        long feelId = list != null && list.size() <= 0 ? 0 : list.get(0).getFeelId();
        fellUploadModel.uploadFellData((int) feelId, fellId, new OnResponseCallBack<User>() {

            @Override
            public void onSucceed(User user) {
                setNicePic(fellId);
                DataConverter.getInstance().updateFellId(String.valueOf(sportDetailData.getStartTime()), fellId, 2);
                LogUtil.e("uploadFellData SUCCESS");
            }

            @Override
            public void onFailed(int code, String msg) {
                setNicePic(10);
                LogUtil.e("uploadFellData FAILED=" + msg);
            }
        });
    }


    /**
     * 對控件进行截图
     */
    public Bitmap getScrollViewBitmap(LinearLayout view) {
        // Each direct child gets a white background, and that stays after the capture. The whole
        // view is drawn into a new bitmap of its current size, so it must already be laid out with
        // a non-zero width and height.
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int h = view.getHeight();
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将多个图片拼接成一个图片{注意 图片是垂直拼接}
     */
    public static Bitmap mosaicBitmapVertical(Bitmap... bitmaps) {
        // The result is as tall as all inputs together and as wide as the widest one. Each image
        // is drawn at the left edge below the previous one, and any area to the right of a
        // narrower image stays transparent.
        int heightTotal = 0;//定义总高度变量
        for (int i = 0; i < bitmaps.length; i++) {//获取多张图片的总高度值
            heightTotal += bitmaps[i].getHeight();//高度累加
        }
        int widthTotal = 0;
        for (int i = 0; i < bitmaps.length; i++) {//遍历获取最大的宽度
            if (widthTotal < bitmaps[i].getWidth()) {
                widthTotal = bitmaps[i].getWidth();
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(widthTotal, heightTotal,
                Bitmap.Config.ARGB_8888);//定义背景的bitmap
        Canvas canvas = new Canvas(newBitmap);//定义画布
        int top = 0;
        for (int i = 0; i < bitmaps.length; i++) {//依次绘制图片
            canvas.drawBitmap(bitmaps[i], 0, top, null);//依次向下绘制
            top += bitmaps[i].getHeight();
        }

        return newBitmap;
    }

    /**
     * Inserts a copy of the file into MediaStore and shows a toast for success or failure; the
     * media-scan broadcast for the original file is sent either way.
     */
    public void saveImage29(File newFile) {
        try {
            // 保存到系统相册
            MediaStore.Images.Media.insertImage(getContentResolver(), newFile.getAbsolutePath(), newFile.getName(), null);
            ToastUtil.showToast(R.string.save_success, Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.save_failed, Toast.LENGTH_LONG);
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(newFile));
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and the helper's overlays, and cancels any pending capture so
        // mapCut cannot run after the activity is gone.
        super.onDestroy();
        LogUtil.e("devuser  detail  map==");
        if (mapView != null) {
            mapView.onDestroy();
        }
        aMapHelper.removeAll();
        aMapHelper = null;
        if (mapCutRunnable != null) {
            handler.removeCallbacks(mapCutRunnable);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_detail_map;
    }

    //runGPSOTA
    private void runGPSOTA() {
        // Packs the workout for the device push. The speed field is the pace parsed from
        // sportAvgSpeed, and the heart rate is the truncated average, or 0 with no samples.
        GPSSportEntity sportEntity = new GPSSportEntity();
        sportEntity.setSportType(sportDetailData.getSportType());  //运动类型
        sportEntity.setSportValid(1);  //运动是否有效
        sportEntity.setSportTime(sportDetailData.getDuration());  //运动总时长
        sportEntity.setSportSteps(sportDetailData.getStep()); //运动总步数
        sportEntity.setSportKcal(sportDetailData.getCalories().intValue());  //运动总卡路里
        sportEntity.setSportDistance(sportDetailData.getDistance());  //运动总距离
        sportEntity.setSportSpeed(Integer.valueOf(sportAvgSpeed));

        int avgHeart = (int) hrList.stream().
                mapToDouble(Integer::doubleValue).average().orElse(0);

        sportEntity.setSportHr(avgHeart); //平均心率
        setAverageStepFrequencyStride(sportEntity);

        //sportEntity: 运动数据
        //speeds： 每公里配速
        //limitHr: 极限心率个数(0.9 < HR)
        //anaerobicHr: 无氧心率个数(0.8 < HR < 0.9)
        //aerobicHr: 有氧心率个数(0.7 < HR < 0.8)
        //hiitHr: 燃脂心率个数(0.6 < HR < 0.7)
        //warmUpHr: 热身心率个数(0.5 < HR < 0.6)

        List<Integer> speeds = new ArrayList<>();
        if (mPresenter != null) {
            for (PaceVo paceVo : mPresenter.getPaceList()) {
                speeds.add(paceVo.getVal());
            }
        }
        NJJLog.i(TAG, "sportEntity: " + sportEntity + " speeds:" + speeds);
        NJJLog.i(TAG, "changePath: " + changePath);
        GPSSportWorker.getInstance().startGPSOTA(changePath, sportEntity, speeds,
                limitHr.size(), anaerobicHr.size(), aerobicHr.size(),
                hiitHr.size(), warmUpHr.size(), new PushRyDataHelper.PushListener() {
                    // Created in onPushStart; success and error both dismiss it and then release
                    // the worker's helper.
                    private ProgressDialog progressDialog;

                    @Override
                    public void onPushSuccess() {
                        Log.i(TAG, "onPushSuccess: ");

                        if (getActivity() != null) {
                            progressDialog.dismiss();
                        }
                        GPSSportWorker.getInstance().destroyHelper();
                    }

                    @Override
                    public void onPushError(int errorType, String s) {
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
                    public void onPushProgress(int i) {
                        Log.i(TAG, "onPushProgress: " + i);
                        if (getActivity() != null) {
                            // Progress values go straight to the dialog, whose range
                            // getProgressDialog sets to 0–100.
                            progressDialog.setProgress(i);
                        }
                    }
                });
    }

    //确定平均步频和步幅
    private void setAverageStepFrequencyStride(GPSSportEntity sportEntity) {
        // Uses the same formulas as setStepView, except cadence is always derived from steps and
        // duration here and never taken from getAvgStep; a zero divisor leaves that field unset.
        if (sportDetailData.getDuration() != 0) {
            int stepFreq = (sportDetailData.getStep() * 60) / sportDetailData.getDuration();
            sportEntity.setSportCadence(stepFreq);
        }
        if (sportDetailData.getStep() != 0) {
            int distance = (sportDetailData.getDistance() * 100) / sportDetailData.getStep();//步幅单位是cm
            sportEntity.setSportStride(distance);
        }
    }

    // dialog居中弹出
    private void centerDialog(ProgressDialog dialog) {
        // Called after show() in onPushStart; it widens the dialog to 95% of the display width and
        // centres it.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    /**
     * A horizontal 0–100 bar that cannot be cancelled by back or an outside touch, so it stays
     * until a push callback dismisses it.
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
     * Popup positions: 0 saves to the gallery, 1 and 2 go to WeChat chat and Moments, and 3 and 4
     * go to QQ and QZone. The popup restores the screen alpha when it closes.
     */
    private void initPop() {
        SharePop pop = new SharePop(this, position -> {
            switch (position) {
                case 0: //保存相册
                    mapCut(false);
                    break;
                case 1: //微信
                case 2://朋友圈
                    wxShare(position);
                    break;
                case 3: //qq
                case 4://qq空间
                    qqShare(position);
                    break;
            }
        });
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1.0f));
        pop.showAtLocation(ll_bottom);
    }

    /**
     * Does nothing beyond a toast when WeChat is not installed. Indoor runs share only the layout;
     * otherwise the map screenshot is stitched above it, and a null screenshot ends the share
     * silently.
     */
    private void wxShare(final int index) {
        //1.获取截图
        //2.保存到本地
        //3.通过wxapi 进行分享
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        if (!api.isWXAppInstalled()) { //判断手机是否安装了微信
            ToastUtil.showToast(R.string.family_no_app, Toast.LENGTH_LONG);
            return;
        }

        if (SportConvertUtils.isRunIndoorSport(sportDetailData.getSportType())) {
            //室内跑步图片分享不带地图
            Bitmap bitmap = getScrollViewBitmap(ll_bottom);
            wxShareRun(bitmap, index, api);
        } else {
            mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    LogUtil.e("devuser cutt-===" + bitmap);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                    LogUtil.e("devuser cutt-===" + i);
                    if (bitmap == null) {
                        return;
                    }

                    Bitmap bitmap2 = getScrollViewBitmap(ll_bottom);
                    bitmap = mosaicBitmapVertical(bitmap, bitmap2);
                    wxShareRun(bitmap, index, api);
                }
            });
        }
    }

    /**
     * The picture is written as a new timestamped jpg. On newer WeChat with Android N or later,
     * the path is replaced by a FileProvider URI granted to WeChat. Position 1 sends to a chat and
     * any other position to Moments.
     */
    private void wxShareRun(Bitmap bitmap, int index, IWXAPI api) {

        String picName = System.currentTimeMillis() + ".jpg"; //创建文件
        String picPath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + picName;
        BitmapUtil.saveBitmap(picPath, bitmap, 100);

        if (WxUtil.checkVersionValid(api) && WxUtil.checkAndroidNotBelowN()) {  //新版微信和系统需通过FileProvider分享
            picPath = WxUtil.getFileUri(this, new File(picPath), "com.tencent.mm");
        }

        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = picPath;

        //2.构建媒体消息
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        //3、发送给微信
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxUtil.buildTransaction("img");
        req.message = mediaMessage;
        //scene: 发送的模式
        //       朋友圈 ： 1
        //       微信  ： 0
        req.scene = (index == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline; /* WXSceneSession  is 聊天界面; WXSceneTimeline is 朋友圈 */
        api.sendReq(req);
    }

    /**
     * The SDK instance uses the app's FileProvider authority. Capture works as in wxShare: layout
     * only for indoor runs, map stitched on top otherwise, and nothing sent when the screenshot is
     * null.
     */
    private void qqShare(int index) {
        //创建腾讯对象
        String AppId = "YOUR_QQ_APP_ID";
        Tencent mTencent = Tencent.createInstance(AppId, BaseApplication.getContext(), "com.syrenor.mactivepro.mcwear.fileprovider");
        if (!mTencent.isQQInstalled(this)) { //判断手机是否安装了QQ
            ToastUtil.showToast(R.string.family_no_app, Toast.LENGTH_LONG);
            return;
        }
        //1.获取截图
        //2.保存到本地
        //3.通过api 进行分享

        if (SportConvertUtils.isRunIndoorSport(sportDetailData.getSportType())) {
            Bitmap bitmap = getScrollViewBitmap(ll_bottom);
            qqShareRun(bitmap, index, mTencent);
        } else {
            mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    LogUtil.e("devuser cutt-===" + bitmap);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                    LogUtil.e("devuser cutt-===" + i);
                    if (bitmap == null) {
                        return;
                    }

                    Bitmap bitmap2 = getScrollViewBitmap(ll_bottom);
                    bitmap = mosaicBitmapVertical(bitmap, bitmap2);
                    qqShareRun(bitmap, index, mTencent);
                }
            });
        }

    }

    //qq分享的run
    private void qqShareRun(Bitmap bitmap, int index, Tencent mTencent) {
        //1.获取截图
        //2.保存到本地
        //3.通过qqapi 进行分享
        String picName = System.currentTimeMillis() + ".jpg"; //创建文件
        String picPath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + picName;
        BitmapUtil.saveBitmap(picPath, bitmap, 100);
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", picPath);  //发送图片的本地地址
        bundle.putInt("req_type", 5);  //设置分享的类型  图片

        if (index == 4) {
            bundle.putInt("cflag", 1);   //如果是QQ空间进行分享，则需要设置该字段
        }
        mTencent.shareToQQ(this, bundle, null);
    }
}
