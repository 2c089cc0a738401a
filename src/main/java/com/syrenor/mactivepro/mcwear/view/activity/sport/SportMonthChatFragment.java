/*
 * Shows one month of sport data as a bar chart plus summary figures, using a date picker whose
 * back and next actions move the month. The sport type comes from the host activity: 0 requests
 * all-sport data and shows the totals with a ranking list, and any other value requests that
 * type's data and shows the per-type totals. The presenter returns its results through
 * getChatSuccess or getChatBySportTypeSuccess, and both of them store the bar entries and redraw
 * the chart. xAxisValues and yAxisValues are shared by the chart drawing and the bar selection
 * listener, so the x position of each entry has to index a label.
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
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.SportDetailPresenter;
import com.syrenor.mactivepro.mvp.view.ISportDetailView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.adapter.SportRankAdapter;
import com.syrenor.mactivepro.util.SportUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SportMonthChatFragment extends MvpBaseFragment<ISportDetailView, SportDetailPresenter> implements ISportDetailView {

    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    @BindView(R.id.bar_chart_step)
    BarChart barChart;

    @BindView(R.id.tv_step_num)
    TextView tvStepNum;

    @BindView(R.id.tv_heart_time)
    TextView tvStepTime;

    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Day labels for the chart; the selection listener splits each one on "#" and shows the second
     * part, so every label needs a "#".
     */
    private List<String> xAxisValues;
    private List<BarEntry> yAxisValues;

    /**
     * The current range. Characters 8–9 of mEndDate are parsed as the day count for the labels; if
     * the dates are yyyy-MM-dd, an end day of 30 gives 30 labels.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Read once from the host activity; 0 means all sports.
     */
    private int sportType;

    @BindView(R.id.ll_by_sport_type)
    LinearLayout llBySportType;

    @BindView(R.id.ll_sport_detail)
    LinearLayout llSportDetail;

    @BindView(R.id.tv_total_sport_duration)
    TextView tvTotalSportDuration;

    @BindView(R.id.tv_total_sport_count)
    TextView tvTotalSportCount;

    @BindView(R.id.tv_total_sport_distance)
    TextView tvTotalSportDistance;

    @BindView(R.id.tv_total_sport_step)
    TextView tvTotalSportStep;

    @BindView(R.id.tv_total_sport_cal)
    TextView tvTotalSportCal;

    @BindView(R.id.tv_total_sport_distance_unit)
    TextView tvTotalSportDistanceUnit;

    @BindView(R.id.ll_sport_detail_rank)
    LinearLayout llSportDetailRank;

    @BindView(R.id.rv_sport_detail_rank)
    RecyclerView rvSportDetailRank;

    @BindView(R.id.tv_sport_detail_rank_date)
    TextView tvSportDetailRankDate;

    @BindView(R.id.tv_sport_detail_duration)
    TextView tvSportDetailDuration;

    @BindView(R.id.tv_sport_detail_count)
    TextView tvSportDetailCount;

    @BindView(R.id.tv_sport_detail_cal)
    TextView tvSportDetailCal;

    private SportRankAdapter sportRankAdapter;

    private List<SportDetailChatBean.RankBean> mRankBeanList;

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
        commonDateView.setSelType(3);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        // The cast means this fragment only works when it is hosted in SportChartDetailActivity.
        sportType = ((SportChartDetailActivity)getActivity()).getSportType();

        // Has to run after sportType and the dates are set, because initView picks the visible
        // sections from sportType and writes the rank date label from the dates.
        initView();

        xAxisValues = DateUtil.getDaylist(Integer.valueOf(mEndDate.substring(8,10)),mStartDate);
        if (sportType == 0){
            mPresenter.getMonthAllSportData(mStartDate,mEndDate);
        }else {
            mPresenter.getMonthSportDataByType(sportType,mStartDate,mEndDate);
        }
    }

    private void initView() {

        if (SportComUtils.isTheMetricSystem()) {
            tvTotalSportDistanceUnit.setText(getString(R.string.str_total_distance)+"("+ getString(R.string.unit_km1) +")");
        } else {
            tvTotalSportDistanceUnit.setText(getString(R.string.str_total_distance)+"("+ getString(R.string.unit_mi1) +")");
        }

        if (sportType == 0) {
            llSportDetail.setVisibility(View.VISIBLE);
            llBySportType.setVisibility(View.GONE);
            llSportDetailRank.setVisibility(View.VISIBLE);
        }else {
            llSportDetail.setVisibility(View.GONE);
            llBySportType.setVisibility(View.VISIBLE);
            llSportDetailRank.setVisibility(View.GONE);
        }
        // The lambda parameters shadow the fields, so this. is needed to store the new range; the
        // next listener below does the same and then requests the same data again.
        commonDateView.setOnBackListener((mStartDate, mEndDate) -> {
            this.mStartDate = mStartDate;
            this.mEndDate = mEndDate;

            if (sportType == 0){
                mPresenter.getMonthAllSportData(this.mStartDate,this.mEndDate);
            }else {
                mPresenter.getMonthSportDataByType(sportType,this.mStartDate,this.mEndDate);
            }
        });

        commonDateView.setOnNextClickListener((mStartDate, mEndDate) -> {
            this.mStartDate = mStartDate;
            this.mEndDate = mEndDate;
            if (sportType == 0){
                mPresenter.getMonthAllSportData(this.mStartDate,this.mEndDate);
            }else {
                mPresenter.getMonthSportDataByType(sportType,this.mStartDate,this.mEndDate);
            }
        });

        tvSportDetailRankDate.setText(mStartDate+"-"+mEndDate);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is truncated to an int and used as an index into xAxisValues, and
                // its y is shown with km or mi depending on the metric setting.
                tvStepTime.setText(xAxisValues.get((int) e.getX()).split("#")[1]);
                if (SportComUtils.isTheMetricSystem()) {
                    tvStepNum.setText(getStepString(String.valueOf(e.getY()), getString(R.string.str_sport_unit_km)));
                } else {
                    tvStepNum.setText(getStepString(String.valueOf(e.getY()), getString(R.string.str_sport_unit_mi)));
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
        initRecycle();
    }

    /**
     * The adapter starts with an empty list, and showAllView later replaces its data.
     */
    private void initRecycle() {
        mRankBeanList = new ArrayList<>();
        sportRankAdapter = new SportRankAdapter(mRankBeanList);
        rvSportDetailRank.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvSportDetailRank.setAdapter(sportRankAdapter);
    }

    /**
     * Rebuilds the labels for the current range, because paging can change the month length. It
     * clears the chart and resets the scale and the viewport matrix so that any zoom from the
     * previous month is dropped, then highlights the first bar of data set 0.
     */
    private void showBarChart() {
        xAxisValues = DateUtil.getDaylist(Integer.valueOf(mEndDate.substring(8,10)),mStartDate);
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        BarChartHelper.setBarChart(barChart, xAxisValues, yAxisValues,10, R.color.step_bar_bg, R.layout.custom_marker_step_view,3," ");
        barChart.highlightValue(0f, 0);
    }

    @Override
    public void getChatSuccess(SportDetailChatBean bean) {
        // The bean's entries replace the previous month's before the chart is redrawn.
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
        // Hours with two decimals of an hour, for example 5400 becomes "1.50".
        tvTotalSportDuration.setText(String.format("%d.%02d",bean.getTotalDuration()/3600,bean.getTotalDuration()%3600*100/3600));
        tvTotalSportCount.setText(String.format("%d",bean.getTotalCount()));
        tvTotalSportCal.setText(String.format("%d",bean.getTotalCal()));
        tvTotalSportStep.setText(String.format("%d",bean.getTotalStep()));

        // Metres are converted to kilometres, rounded half-up to two places; 12345 gives 12.35.
        // Dividing by 1000 always ends, so divide without a scale cannot throw. For imperial units
        // the rounded kilometre value is passed as text to the mile conversion.
        BigDecimal bigDecimal = BigDecimal.valueOf(bean.getTotalDistance()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP);
        double distance = bigDecimal.doubleValue();
        if (!SportComUtils.isTheMetricSystem()) {
            distance = SportUtils.distanctMi(distance + "");
        }
        tvTotalSportDistance.setText((float) distance + "");
    }

    private void showAllView(SportDetailChatBean bean) {
        // Shows whole minutes, a dot, then the leftover seconds without zero padding, so 125 gives
        // "2.5".
        tvSportDetailDuration.setText(String.format("%d.%d",bean.getTotalDuration()/60,bean.getTotalDuration()%60));
        tvSportDetailCount.setText(String.format("%d",bean.getTotalCount()));
        tvSportDetailCal.setText(String.format("%d",bean.getTotalCal()));

        // Swaps the bean's ranking list into the adapter and refreshes the rank date label for the
        // current range.
        sportRankAdapter.setNewData(bean.getRankBeanList());
        tvSportDetailRankDate.setText(String.format("%s-%s",mStartDate,mEndDate));
    }

    /**
     * Builds the value text at normal size followed by a space, then the unit at 0.8 relative size
     * in a gray color.
     */
    private SpannableStringBuilder getStepString(String step, String unit) {
        return SpannableStringUtil.create()
                .setText(step + " ")
                .setRelativeSize(1f)
                .setText(unit)
                .setRelativeSize(0.8f)
                .setTextColor(Color.parseColor("#5A5B67"))
                .build();
    }
}
