/*
 * Shows the details of one recorded sport session. initDatas runs three steps in order. initView
 * reads the intent extras and sets up the toolbar and the two grid layouts. initData parses the
 * SportVo passed as "RunDetailsInfo" into distance, duration, pace and heart-rate figures, a
 * seven-cell summary grid, pie slices and chart points, all kept in fields. showLineChart then
 * draws both charts from those fields. The order matters because initData and setText read
 * SPORT_UI and KEY_TITLE set by initView, and showLineChart reads the lists that initData fills.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.utils.SpannableStringUtil;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.PaceProgBarAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.SportDetailAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.HeartLineChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.HeartRatePieChartHelper;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SportDetailActivity extends BaseActivity {

    private static final String TAG = "SportDetailActivity";

    /**
     * Session id from the intent, -1 when absent; it is handed back to SportRecordActivity when
     * the user presses back.
     */
    private int KEY_ID;
    private String KEY_TITLE;


    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private SportDetailAdapter mAdapter;
    private Context mContext;

    @BindView(R.id.line_chart_heart)
    LineChart mLineChart;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;
    @BindView(R.id.tv_runTime)
    TextView mRunTime;
    @BindView(R.id.tv_lowpace)
    TextView mTvLowpace;
    @BindView(R.id.tv_highpace)
    TextView mTvHighpace;
    @BindView(R.id.tv_avgheart)
    TextView tv_avgheart;
    @BindView(R.id.tv_hightheart)
    TextView tv_hightheart;
    @BindView(R.id.recycleView_pace)
    RecyclerView recycleView_pace;
    @BindView(R.id.tv_avg_pace)
    TextView mTv_avg_pace;
    @BindView(R.id.tv_high_pace)
    TextView mTv_High_pace;
    private PaceProgBarAdapter mPaceAdapter;
    private String mCal;
    private String mStep;
    /**
     * Chooses where pace text comes from in initData: 1 always uses the stored paces, anything
     * else (default 0) may compute them for H watches.
     */
    private int SPORT_UI;
    private double mSportDistance = 0.0;
    private int mSeconds = 0;
    private int mHightHeartRate = 0;
    private int mAvgHeartRate = 0;
    /**
     * Average, slowest and fastest pace, filled from slots 0, 1 and 2 of
     * Utils.getAverageAndMaxValue in initData.
     */
    private int mAvgPace = 0;
    private int mHightPace = 0;
    private int mLowPace = 0;
    /**
     * Heart-rate points for the line chart, one per parsed sample, x set to the sample's chunk
     * index; filled by initData and read by showLineChart.
     */
    List<Entry> yAxisValues = new ArrayList<Entry>();// y轴的值
    /**
     * X labels matching yAxisValues: each sample's first field divided by 60 with integer
     * division, so 150 becomes "2".
     */
    private List<String> xAxisValues = new ArrayList<String>();//x轴的值
    /**
     * Pie slices, one per heart-rate level, built in initData and drawn in showLineChart.
     */
    private List<PieEntry> mEntryList = new ArrayList<>();

    private void initView() {
        mContext = this;
        KEY_ID = getIntent().getIntExtra("KEY_ID", -1);
        KEY_TITLE = getIntent().getStringExtra("KEY_TITLE");
        SPORT_UI = getIntent().getIntExtra("SPORT_UI", 0);
        String time = getIntent().getStringExtra("KEY_DATE");

        // Dates longer than 18 characters are cut to their first 16 characters, with slashes and
        // spaces turned into dashes; shorter strings and null are shown as they come.
        if (time != null && time.length() > 18) {
            time = time.substring(0, 16).replace("/", "-").replace(" ", "-");
        }
        mRunTime.setText(time);
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(true);
        tools_Bar.setTitle(getResources().getString(R.string.sport_details_info));
        tools_Bar.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ID", KEY_ID);
                bundle.putInt("SPORT_UI", SPORT_UI);
                toTargetActivityFinish(SportRecordActivity.class, bundle);
            }
        });
        // Two-column grid for the summary cells whose layout manager reports it cannot scroll
        // vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);

        // Single-column list for the pace bars, left able to scroll vertically.
        GridLayoutManager mLayoutManager_pace = new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recycleView_pace.setLayoutManager(mLayoutManager_pace);
    }

    private void initData() {
        StringBuffer stringBuffer = new StringBuffer();

        // The extra is read without a null check, so the activity needs a SportVo under
        // "RunDetailsInfo".
        SportVo sportVo = (SportVo) getIntent().getSerializableExtra("RunDetailsInfo");
        String distanceSportVo = sportVo.getDistance();
        mStep = sportVo.getStep() + "";
        mCal = sportVo.getCalorie();
        // Duration must be a plain integer string of seconds; anything else throws
        // NumberFormatException.
        mSeconds = Integer.valueOf(sportVo.getDuration());
        // A "km" suffix is stripped only when something precedes it, so "5.20km" becomes "5.20"
        // and then 5.2 through BigDecimal.
        if (distanceSportVo.indexOf("km") > 0) {
            distanceSportVo = distanceSportVo.replace("km", "");
        }
        mSportDistance = new BigDecimal(distanceSportVo).doubleValue();


        // The computed pace path passes the stripped distance and duration to SportUtils.pace; the
        // other paths copy the stored pace string.
        if (SPORT_UI == 1) {
            stringBuffer.append(sportVo.getPaces());
        } else {
            if (ProtocolUtil.getInstance().isWatchForH()) {
                stringBuffer.append(SportUtils.pace(new BigDecimal(distanceSportVo).floatValue(), mSeconds, true));
            } else {
                stringBuffer.append(sportVo.getPaces());
            }
        }

        // The pace string yields three ints, read here as average, slowest and fastest.
        int[] paceArr = Utils.getAverageAndMaxValue(stringBuffer.toString());
        mAvgPace = paceArr[0];
        mLowPace = paceArr[1];
        mHightPace = paceArr[2];
        // The first four heart-rate levels get zero-minute slices, so the pie shows the whole
        // session in the fifth level.
        mEntryList.add(new PieEntry(0.0f, String.format("%-10s%6s", NJJApp.HEARTRATE_LEVEL[0], 0 + "分钟")));
        mEntryList.add(new PieEntry(0.0f, String.format("%-5s%6s", NJJApp.HEARTRATE_LEVEL[1], 0 + "分钟")));
        mEntryList.add(new PieEntry(0.0f, String.format("%-5s%6s", NJJApp.HEARTRATE_LEVEL[2], 0 + "分钟")));
        mEntryList.add(new PieEntry(0.0f, String.format("%-10s%6s", NJJApp.HEARTRATE_LEVEL[3], 0 + "分钟")));
        // Whole minutes by integer division: 1830 seconds gives 30.
        mEntryList.add(new PieEntry(mSeconds / 60, String.format("%-10s%6s", NJJApp.HEARTRATE_LEVEL[4], mSeconds / 60 + "分钟")));
        // Seven summary cells, idx 0 to 6: duration, calories, average pace, speed, two fixed zero
        // values, and steps.
        List<SportDataVo> sportDataVoList = new ArrayList<>();
        SportDataVo sportDataVo = new SportDataVo();
        sportDataVo.setIdx(0);
        sportDataVo.setText(SportUtils.timeConsuming(mSeconds));
        sportDataVoList.add(sportDataVo);
        SportDataVo sportDataVo1 = new SportDataVo();
        sportDataVo1.setIdx(1);
        sportDataVo1.setText(mCal + getResources().getString(R.string.text_kcal_one));
        sportDataVoList.add(sportDataVo1);
        SportDataVo sportDataVo2 = new SportDataVo();
        sportDataVo2.setIdx(2);
        sportDataVo2.setText(SportUtils.paceFormat2(paceArr[0]));
        sportDataVoList.add(sportDataVo2);
        SportDataVo sportDataVo3 = new SportDataVo();
        sportDataVo3.setIdx(3);
        sportDataVo3.setText(sportVo.getSpeed());
        sportDataVoList.add(sportDataVo3);
        SportDataVo sportDataVo4 = new SportDataVo();
        sportDataVo4.setIdx(4);
        sportDataVo4.setText(0 + "步/分");
        sportDataVoList.add(sportDataVo4);
        SportDataVo sportDataVo5 = new SportDataVo();
        sportDataVo5.setIdx(5);
        sportDataVo5.setText(0 + "cm");
        sportDataVoList.add(sportDataVo5);
        SportDataVo sportDataVo6 = new SportDataVo();
        sportDataVo6.setIdx(6);
        sportDataVo6.setText(mStep + getResources().getString(R.string.unit_step));
        sportDataVoList.add(sportDataVo6);
        mAdapter = new SportDetailAdapter(sportDataVoList);
        recyclerView.setAdapter(mAdapter);
        String heartratearray = sportVo.getHeartratearray();


        LogUtil.i("heartrates-->" + heartratearray);
        // The heart-rate string is split on "],", then each chunk has "[" removed and is split on
        // commas; the first field is seconds and the second is the rate, so "[120,80" gives label
        // "2" and value 80.
        String[] heartratearrays = heartratearray.split("],");
        StringBuilder stringHeart = new StringBuilder();
        for (int i = 0; i < heartratearrays.length; i++) {
            String[] split = heartratearrays[i].replace("[", "").split(",");
            // Chunks with an empty first field, such as the single chunk from an empty string, are
            // skipped, but i still advances, which leaves a gap in the x positions.
            if (!split[0].equals("")) {
                yAxisValues.add(new BarEntry(i, (Float.valueOf(split[1]))));
                xAxisValues.add((Integer.valueOf(split[0]) / 60) + "");
                // Rates are joined as comma-separated text for Utils.getAverageAndMaxValueHeart,
                // whose slot 0 is read as the average and slot 1 as the maximum.
                stringHeart.append(split[1]).append(",");
            }

        }
        int[] MaxValueHeart = Utils.getAverageAndMaxValueHeart(stringHeart.toString());
        LogUtil.i("MaxValueHeart-->" + MaxValueHeart[1]);
        mHightHeartRate = MaxValueHeart[1];
        mAvgHeartRate = MaxValueHeart[0];
        // Only H watches get the distance, heart and pace text views filled; otherwise those views
        // keep whatever the layout sets.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            setText();
        }

        // Two pace bars with fixed values 80 and 60, not taken from the session.
        List<PaceVo> paceVoList = new ArrayList<>();
        PaceVo paceVo = new PaceVo();
        paceVo.setIdx(0);
        paceVo.setVal((int) 80);
        paceVoList.add(paceVo);
        PaceVo paceVo1 = new PaceVo();
        paceVo1.setIdx(1);
        paceVo1.setVal((int) 60);
        paceVoList.add(paceVo1);
        mPaceAdapter = new PaceProgBarAdapter(paceVoList);
        recycleView_pace.setAdapter(mPaceAdapter);


    }

    /**
     * Reads only fields that initData has already filled, so it must not run before initData.
     */
    private void setText() {
        mRunDistance.setText(getMile(mSportDistance));
        tv_avgheart.setText(getFormatStr(mContext.getString(R.string.avg_heart), mAvgHeartRate + ""));
        tv_hightheart.setText(getFormatStr(mContext.getString(R.string.message_right_heart), mHightHeartRate + ""));
        mTvLowpace.setText(SportUtils.paceFormat2(mLowPace));
        mTvHighpace.setText(SportUtils.paceFormat2(mHightPace));
        mTv_avg_pace.setText(getFormatStr(mContext.getString(R.string.title_pace_average), SportUtils.paceFormat2(mAvgPace)));
        mTv_High_pace.setText(getFormatStr(mContext.getString(R.string.title_pace_fastest), SportUtils.paceFormat2(mHightPace)));
    }

    /**
     * Builds three spans in one colour: the title line at 0.4 size, the value to two decimals (5.2
     * becomes "5.20") at full size, then "KM" at 0.3 size; the parameter holds the distance
     * despite its name.
     */
    private SpannableStringBuilder getMile(Double kcal) {
        DecimalFormat df = new DecimalFormat("0.00");
        SpannableStringBuilder builder = SpannableStringUtil.create()
                .setText(KEY_TITLE + "\n")
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(0.4f)
                .setText(df.format(kcal))
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1.0f)
                .setText("KM")
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(0.3f)
                .build();
        return builder;
    }

    /**
     * 获取SpannableStringBuilder
     *
     * @param title 标题
     * @param hr    数据
     */
    private SpannableStringBuilder getFormatStr(String title, String hr) {

        // Puts the title on its own line at normal size, then the value below it at 1.5 times that
        // size.
        SpannableStringBuilder builder = SpannableStringUtil.create()
                .setText(title + "\n")
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1.0f)
                .setText(hr)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1.5f)
                .build();
        return builder;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * initView must run before initData, and initData before showLineChart, for the field reads
     * described above.
     */
    @Override
    protected void initDatas() {
        initView();
        initData();
        showLineChart();
    }

    /**
     * The chart is cleared before the helper sets its data; the animation runs 1200 ms along X and
     * 2000 ms along Y.
     */
    private void showLineChart() {
        mLineChart.clear();
        HeartLineChartHelper.setLineChart(mLineChart, yAxisValues, xAxisValues, R.color.heartbgcolor, 1, "bpm");
        mLineChart.animateXY(1200, 2000);
        HeartRatePieChartHelper.setPieChart(mPieChart, mContext, mEntryList);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_detail;
    }

}
