/*
 * Shows one week of sport data as a bar chart with summary panels, for all sports or for one sport
 * type. initDatas puts the date view into week mode, reads the week's start and end dates and the
 * sport type from the host activity, sets up views and listeners, and then asks the presenter for
 * data. Type 0 requests all sports and any other type requests that type alone; the back and next
 * controls repeat the same request for the new range. The presenter answers through getChatSuccess
 * or getChatBySportTypeSuccess, which store the bar entries, redraw the chart and fill the
 * matching panel. The x labels and bar entries are shared between the chart drawing and the bar
 * selection listener.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportDetailChatBean;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.SportDetailPresenter;
import com.syrenor.mactivepro.mvp.view.ISportDetailView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.adapter.SportRankAdapter;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.WeekUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ISportDetailView for its own SportDetailPresenter, whose success callbacks drive
 * every redraw.
 */
public class SportWeekChatFragment extends MvpBaseFragment<ISportDetailView, SportDetailPresenter> implements ISportDetailView {

    /**
     * Day labels for the chart; the bar selection listener expects each to contain '#' and shows
     * the part after it.
     */
    private List<String> xAxisValues;
    /**
     * Bar entries for the current week, replaced by each success callback before the chart is
     * redrawn.
     */
    private List<BarEntry> yAxisValues;

    /**
     * 0 selects the all-sports view; any other value filters by that type in both requests and
     * layout.
     */
    private int sportType;
    @BindView(R.id.bar_chart_step)
    BarChart barChart;

    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Bound to the tv_heart_time id, yet here it shows the label of the selected bar.
     */
    @BindView(R.id.tv_heart_time)
    TextView tvStepTime;
    @BindView(R.id.tv_step_num)
    TextView tvStepNum;

    @BindView(R.id.ll_sport_detail)
    LinearLayout llSportDetail;
    @BindView(R.id.ll_sport_detail_rank)
    LinearLayout llSportDetailRank;
    @BindView(R.id.tv_sport_detail_duration)
    TextView tvSportDetailDuration;
    @BindView(R.id.tv_sport_detail_count)
    TextView tvSportDetailCount;
    @BindView(R.id.tv_sport_detail_cal)
    TextView tvSportDetailCal;
    @BindView(R.id.tv_sport_detail_rank_date)
    TextView tvSportDetailRankDate;
    @BindView(R.id.rv_sport_detail_rank)
    RecyclerView rvSportDetailRank;

    @BindView(R.id.tv_total_sport_distance)
    TextView tvTotalSportDistance;
    @BindView(R.id.tv_total_sport_distance_unit)
    TextView tvTotalSportDistanceUnit;
    @BindView(R.id.tv_total_sport_duration)
    TextView tvTotalSportDuration;
    @BindView(R.id.tv_total_sport_count)
    TextView tvTotalSportCount;
    @BindView(R.id.tv_total_sport_cal)
    TextView tvTotalSportCal;
    @BindView(R.id.tv_total_sport_step)
    TextView tvTotalSportStep;

    @BindView(R.id.ll_by_sport_type)
    LinearLayout llBySportType;

    private SportRankAdapter sportRankAdapter;
    /**
     * The same list instance is handed to the adapter in initRecycle; later data comes in through
     * setNewData.
     */
    private List<SportDetailChatBean.RankBean> mRankBeanList;
    /**
     * Current range as strings from the date view, updated by the back and next listeners and
     * reused in every request.
     */
    private String mStartDate;
    private String mEndDate;


    @Override
    protected SportDetailPresenter createPresenter() {
        return new SportDetailPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.sport_week_chat;
    }


    @Override
    protected void initDatas() {
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        // 2 selects the week range
        commonDateView.setSelType(2);
        // Read after setSelType so that the dates describe the week range rather than the previous
        // selection mode.
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        // The host must be SportChartDetailActivity, otherwise this cast throws.
        sportType = ((SportChartDetailActivity) getActivity()).getSportType();
        // Listeners and the rank adapter are built before any request, so a callback can use them
        // as soon as it arrives.
        initView();
        xAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
        if (sportType == 0) {
            mPresenter.getWeekAllSportData(mStartDate, mEndDate);
        } else {
            mPresenter.getWeekSportDataByType(sportType, mStartDate, mEndDate);
        }
    }

    private void initView() {
        // The distance header ends with km or mi according to the metric setting, e.g. the
        // total-distance text followed by (km).
        if (SportComUtils.isTheMetricSystem()) {
            tvTotalSportDistanceUnit.setText(getResources().getString(R.string.str_total_distance) + "(" + getResources().getString(R.string.unit_km1) + ")");
        } else {
            tvTotalSportDistanceUnit.setText(getResources().getString(R.string.str_total_distance) + "(" + getResources().getString(R.string.unit_mi1) + ")");
        }

        // Type 0 shows the all-sports summary and rank list and hides the per-type totals; any
        // other type shows the reverse.
        if (sportType == 0) {
            llSportDetail.setVisibility(View.VISIBLE);
            llBySportType.setVisibility(View.GONE);
            llSportDetailRank.setVisibility(View.VISIBLE);
        } else {
            llSportDetail.setVisibility(View.GONE);
            llBySportType.setVisibility(View.VISIBLE);
            llSportDetailRank.setVisibility(View.GONE);
        }


        // Back and next share the same steps: store the new range, then re-request with the same
        // all-or-type choice as initDatas.
        commonDateView.setOnBackListener((start, end) -> {
            mStartDate = start;
            mEndDate = end;
            if (sportType == 0) {
                mPresenter.getWeekAllSportData(mStartDate, mEndDate);
            } else {
                mPresenter.getWeekSportDataByType(sportType, mStartDate, mEndDate);
            }

        });

        commonDateView.setOnNextClickListener((start, end) -> {
            mStartDate = start;
            mEndDate = end;
            if (sportType == 0) {
                mPresenter.getWeekAllSportData(mStartDate, mEndDate);
            } else {
                mPresenter.getWeekSportDataByType(sportType, mStartDate, mEndDate);
            }
        });

        // Initial range text; showAllView writes it again once data for the week arrives.
        tvSportDetailRankDate.setText(mStartDate + "-" + mEndDate);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry1, Highlight highlight) {
                // The entry's x value indexes xAxisValues, so bar 0 takes the first label, and for
                // a label "a#b" the text shown is "b".
                tvStepTime.setText(xAxisValues.get((int) entry1.getX()).split("#")[1]);
                if (SportComUtils.isTheMetricSystem()) {
                    // The y value is printed as a float string, e.g. 3.5 becomes "3.5", followed
                    // by the unit word for km or mi.
                    tvStepNum.setText(getStepString(String.valueOf(entry1.getY()), getString(R.string.str_sport_unit_km)));
                } else {
                    tvStepNum.setText(getStepString(String.valueOf(entry1.getY()), getString(R.string.str_sport_unit_mi)));
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        initRecycle();
    }

    /**
     * Builds a vertical list over mRankBeanList; it stays empty until showAllView supplies rank
     * data.
     */
    private void initRecycle() {
        mRankBeanList = new ArrayList<>();
        sportRankAdapter = new SportRankAdapter(mRankBeanList);
        rvSportDetailRank.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvSportDetailRank.setAdapter(sportRankAdapter);
    }

    /**
     * Redraws the chart from scratch for the current range: clears old data, rebuilds labels from
     * mStartDate, and resets zoom and viewport so a previous pinch or pan does not carry into the
     * new week.
     */
    private void showBarChart() {
        barChart.clear();
        xAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
        barChart.setScaleMinima(1, 1);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        // Hands labels, entries, bar color, marker layout and the other fixed arguments to
        // BarChartHelper, which builds and styles the chart.
        BarChartHelper.setBarChart(barChart, xAxisValues, yAxisValues, 10, R.color.step_bar_bg, R.layout.custom_marker_step_view, 2, " ");
        // Selects the first bar of data set 0, so the selection listener fills the time and value
        // labels without a tap.
        barChart.highlightValue(0, 0);
    }

    @Override
    public void getChatSuccess(SportDetailChatBean bean) {
        // Must be stored before showBarChart, which reads yAxisValues to build the bars.
        yAxisValues = bean.getYAxisValues();
        showBarChart();
        showAllView(bean);
    }

    @Override
    public void getChatBySportTypeSuccess(SportDetailChatBean bean) {
        yAxisValues = bean.getYAxisValues();
        showBarChart();
        showBySportType(bean);
    }

    private void showBySportType(SportDetailChatBean bean) {
        // Whole hours plus hundredths of an hour from the total: 5400 gives 5400/3600 = 1 and
        // 1800*100/3600 = 50, shown as "1.50".
        tvTotalSportDuration.setText(String.format("%d.%02d", bean.getTotalDuration() / 3600, bean.getTotalDuration() % 3600 * 100 / 3600));
        tvTotalSportCount.setText(String.format("%d", bean.getTotalCount()));
        tvTotalSportCal.setText(String.format("%d", bean.getTotalCal()));
        tvTotalSportStep.setText(String.format("%d", bean.getTotalStep()));
        // Divides the distance by 1000 and rounds half up to two places, e.g. 12345 becomes 12.345
        // and then 12.35; dividing by 1000 always ends, so divide needs no rounding mode.
        BigDecimal bigDecimal = BigDecimal.valueOf(bean.getTotalDistance()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP);
        double tempKM = bigDecimal.doubleValue();
        // For imperial units the rounded value is passed as text to SportUtils.distanctMi and the
        // result replaces it.
        if (!SportComUtils.isTheMetricSystem()) {
            tempKM = SportUtils.distanctMi("" + tempKM);
        }
        float tempDistance = (float) tempKM;
        tvTotalSportDistance.setText("" + tempDistance);
    }

    private void showAllView(SportDetailChatBean bean) {
        // Joins the total's quotient and remainder by 60 with a dot, e.g. 150 gives "2.30", unlike
        // the per-type panel's hours with hundredths.
        tvSportDetailDuration.setText(String.format("%d.%d", bean.getTotalDuration() / 60, bean.getTotalDuration() % 60));
        tvSportDetailCount.setText(String.format("%d", bean.getTotalCount()));
        tvSportDetailCal.setText(String.format("%d", bean.getTotalCal()));
        // Replaces the rank list contents with this week's ranking.
        sportRankAdapter.setNewData(bean.getRankBeanList());
        tvSportDetailRankDate.setText(String.format("%s-%s", mStartDate, mEndDate));
    }


    /**
     * Value at full size followed by a space, then the unit at 0.8 size in a fixed gray color.
     */
    private SpannableStringBuilder getStepString(String msg, String bottomMsg) {
        return SpannableStringUtil.create().setText(msg + " ").setRelativeSize(1.0f).setText(bottomMsg).setRelativeSize(0.8f).setTextColor(Color.parseColor("#5A5B67")).build();
    }
}
