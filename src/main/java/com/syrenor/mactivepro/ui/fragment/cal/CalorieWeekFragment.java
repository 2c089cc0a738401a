/*
 * Shows calories for a week-long range as a bar chart plus a three-column grid of per-item values.
 * initDatas creates the label list, sets the date view's type, reads its range, wires listeners,
 * then prepares the presenter and asks it for data. updateEntry redraws the chart and keeps a copy
 * of the x-axis labels, which the selection listener reads to label the chosen bar. Back and next
 * taps and setStartData store a new range and send the same showData request.
 */
package com.syrenor.mactivepro.ui.fragment.cal;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.StepDataVo;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.adapter.KCalShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.CalPresenter;
import com.syrenor.mactivepro.mvp.view.ICalView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CalorieWeekFragment extends MvpBaseFragment<ICalView, CalPresenter> implements ICalView {
    @BindView(R.id.bar_chart_cal)
    CustomBarChat barChart;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
    @BindView(R.id.tv_calorie_time)
    TextView tvCalorieTime;
    @BindView(R.id.tv_calorie_num)
    TextView tvCalorieNum;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;


    /**
     * Selection type passed to the date view, the presenter and the chart helper; this fragment
     * always uses 2.
     */
    private int mSelType = 2;
    private String mStartDate;
    private String mEndDate;
    private KCalShowAdapter mAdapter;
    /**
     * Created only in initDatas, so updateEntry and the selection listener depend on initDatas
     * having run first.
     */
    private List<String> mXAxisValues;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_cal_week;
    }

    @Override
    protected void initDatas() {
        mXAxisValues = new ArrayList<>();
        // The type is set before the range is read, so the dates come from a view already set to
        // this type.
        commonDateView.setSelType(mSelType);

        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        initView();
        // The presenter gets its context before the first showData call.
        mPresenter.init(getContext());
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }


    private void initView() {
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
                // The bar's x value indexes the stored labels. Each label must contain "#", and
                // the text after the first "#" is shown, so "a#b" shows "b".
                String s = mXAxisValues.get((int) e.getX());
                tvCalorieTime.setText((s.split("#"))[1]);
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
        // Clearing the chart, setting the minimum scale back to 1 and resetting the viewport to an
        // identity matrix stops zoom or pan from the previous range from carrying over.
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        // The labels are copied first because the highlight at the end calls the listener, and the
        // listener reads this list.
        mXAxisValues.clear();
        mXAxisValues.addAll(xAxisValues);
        BarChartHelper.setBarChart(barChart, xAxisValues, entries, 10f, R.color.maincolor, R.layout.custom_marker_view, mSelType, "kcal");
        // Selects x = 0 in the first data set, which runs the listener and fills the texts for the
        // first bar.
        barChart.highlightValue(0, 0);
    }

    @Override
    public void updateList(List<StepDataVo> calData) {
        // Three columns, with vertical scrolling turned off in the grid's layout manager.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each call builds a new adapter over the given list and replaces the previous one.
        mAdapter = new KCalShowAdapter(calData);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取带单位的数值文字
     */
    private SpannableStringBuilder getUnitString(int stepNum, String unit) {
        return SpannableStringUtil.create().setText(stepNum + " ").setRelativeSize(1f).setText(unit).setRelativeSize(0.6f).setTextColor(Color.parseColor("#9899A4")).build();
    }

    /**
     * The date is parsed with the pattern yyyy-MM-dd, so firstData must use that form.
     */
    public void setStartData(String firstData) {
        String lastWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), firstData), 0);//当前周的时间
        // The week string is parsed again, and the first and second entries of the returned pair
        // become the start and end of the range.
        String[] weekStartDayAndEndDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastWeek));
        mStartDate = weekStartDayAndEndDay[0];
        mEndDate = weekStartDayAndEndDay[1];
        // The date view is updated before the reload, so the label and the data match.
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }

    public String getStartDate() {
        return mStartDate;
    }
}
