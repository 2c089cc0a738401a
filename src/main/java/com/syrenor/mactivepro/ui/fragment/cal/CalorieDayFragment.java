/*
 * Shows calories for a single date range as a bar chart, with the selected bar's hour and value
 * written into two text views. initDatas sets the date view's selection type, reads its start and
 * end dates, wires the listeners, then prepares the presenter and asks it for data. The presenter
 * answers through updateEntry for the chart and updateList for the target text. Back and next taps
 * and setStartData all store a new range and send the same showData request again.
 */
package com.syrenor.mactivepro.ui.fragment.cal;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.StepDataVo;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.CalPresenter;
import com.syrenor.mactivepro.mvp.view.ICalView;

import java.util.List;

public class CalorieDayFragment extends MvpBaseFragment<ICalView, CalPresenter> implements ICalView {
    @BindView(R.id.bar_chart_cal)
    CustomBarChat barChart;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
    @BindView(R.id.tv_calorie_time)
    TextView tvCalorieTime;
    @BindView(R.id.tv_calorie_num)
    TextView tvCalorieNum;
    @BindView(R.id.tv_calorie_target)
    TextView tvCalorieTarget;


    /**
     * Selection type passed to the date view, the presenter and the chart helper; this fragment
     * always uses 1.
     */
    private int mSelType = 1;
    /**
     * Current range that every showData request is built from; replaced on each back or next tap
     * and by setStartData.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_cal_day;
    }


    @Override
    protected void initDatas() {
        // The type is set before the dates are read, so the start and end dates come from a view
        // already set to this type.
        commonDateView.setSelType(mSelType);

        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();

        initView();
        // The presenter is given a context before the first showData call.
        mPresenter.init(getContext());
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }

    private void initView() {
        // Back and next share one handling: store the range the date view reports, then reload.
        commonDateView.setOnBackListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
        });
        commonDateView.setOnNextClickListener(((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
        }));

        OnChartValueSelectedListener selectedListener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value is shown as a whole hour with zero minutes, so x = 7 reads "07:00".
                tvCalorieTime.setText(String.format("%02d:%02d", (int) e.getX(), 0));
                // The y value is cut to an int before display, so 12.7 shows as 12.
                tvCalorieNum.setText(getUnitString((int) e.getY(), "Kcal"));
            }

            @Override
            public void onNothingSelected() {

            }
        };
        barChart.setOnChartValueSelectedListener(selectedListener);
    }

    private void initData() {
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }


    @Override
    protected CalPresenter createPresenter() {
        return new CalPresenter();
    }

    @Override
    public void updateEntry(List<BarEntry> entries, List<String> xAxisValues) {
        // The chart is cleared, its minimum scale set back to 1 and its viewport reset with an
        // identity matrix, so zoom or pan from the last range does not carry over to the new data.
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        BarChartHelper.setBarChart(barChart, xAxisValues, entries, 10f, R.color.maincolor, R.layout.custom_marker_view, mSelType, "kcal");
        // Highlights x = 0 in the first data set, which runs the selection listener and fills the
        // time and value texts for the first bar.
        barChart.highlightValue(0, 0);
    }

    @Override
    public void updateList(List<StepDataVo> calData) {
        // The list needs at least one element; only the first entry's consume value is shown.
        tvCalorieTarget.setText(getUnitString(calData.get(0).getConsume(), "kcal"));

    }

    /**
     * Builds the number plus a space at full size, then the unit at 0.6 of that size in a fixed
     * colour, e.g. "250 " followed by a smaller "kcal".
     */
    private SpannableStringBuilder getUnitString(int stepNum, String unit) {
        return SpannableStringUtil.create().setText(stepNum + " ").setRelativeSize(1f).setText(unit).setRelativeSize(0.6f).setTextColor(Color.parseColor("#9899A4")).build();
    }

    /**
     * Makes the range one day long by using the given date as both start and end, shows it in the
     * date view, then reloads.
     */
    public void setStartData(String firstData) {
        mStartDate = firstData;
        mEndDate = mStartDate;
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }

    public String getStartDate() {
        return mStartDate;
    }
}
