/*
 * Shows one week of step data as a bar chart, with a weekly total and a daily average. The range
 * comes from CommonDateView: at setup, from its back and next listeners, or through setStartData.
 * Each change runs initData, which reads the step records for the range, sums steps and distance
 * per calendar day and builds one bar per day. showBarChart then rebuilds the chart from the lists
 * that initData filled, so the two must run in that order. The selection listener reads the same
 * xAxisValues list to fill the detail texts.
 */
package com.syrenor.mactivepro.ui.fragment.step;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StepWeekFragment extends BaseFragment {
	@BindView(R.id.bar_chart_step)
	BarChart barChart;
	@BindView(R.id.cd_date)
	CommonDateView commonDateView;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_heart_time)
	TextView tvStepTime;
	@BindView(R.id.tv_step_num)
	TextView tvStepNum;
	@BindView(R.id.tv_month_total_step)
	TextView tvMonthTotalStep;
	@BindView(R.id.tv_month_avg_step)
	TextView tvMonthAvgStep;

	private List<String> xAxisValues;
	private List<BarEntry> yAxisValues;
	private String mStartDate;
	private String mEndDate;
	/**
	 * Sum of the week's daily steps; reset by clearData before each reload.
	 */
	private int mStep = 0;     //计步
	private double mMile = 0;    //里程
	private int mAvgStep = 0;  //平均计步
	/**
	 * Number of bars built per reload; clearData sets it back to 7.
	 */
	private int mMaxDay = 7;   //一周有7天

	@Override
	protected void initDatas() {
		xAxisValues = new ArrayList<>();
		yAxisValues = new ArrayList<>();
		commonDateView.setSelType(2);
		mStartDate = commonDateView.getStartDate();
		mEndDate = commonDateView.getEndDate();
		initView();
		initData();
		showBarChart();
	}

	private void initView() {
		commonDateView.setOnBackListener((startDate, endDate) -> {
			mStartDate = startDate;
			mEndDate = endDate;
			initData();
			showBarChart();
		});
		// Next mirrors back: take the new range, reload the data, redraw the chart.
		commonDateView.setOnNextClickListener((startDate, endDate) -> {
			mStartDate = startDate;
			mEndDate = endDate;
			initData();
			showBarChart();
		});

		tv_date.setText(mStartDate);
		// Overwrites the line above with "start-end"; this label is set only here, so the
		// listeners do not update it.
		tv_date.setText(mStartDate + "-" + mEndDate);

		barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {
				// Bar x values run from 1 to 7 and index xAxisValues directly; each label must
				// contain '#', and only the part after it is shown.
				tvStepTime.setText(xAxisValues.get((int) e.getX()).split("#")[1]);
				tvStepNum.setText(getStepString((int) e.getY(), getString(R.string.unit_step)));
			}
			@Override
			public void onNothingSelected() {
			}

		});
	}

	private void showBarChart(){
		barChart.clear();
		// Resets zoom and the viewport matrix so a previous week's zoom does not carry over to the
		// new data.
		barChart.setScaleMinima(1f,1f); // 重置到初始状态
		barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
		BarChartHelper.setBarChart(barChart,xAxisValues,yAxisValues,10,R.color.step_bar_bg,
				R.layout.custom_marker_step_view,2," ");
		// Requests a highlight at x 0 in the first data set once the chart is rebuilt.
		barChart.highlightValue(0, 0);
	}

	private void initData() {
		clearData();
		LogUtil.d(mStartDate + "-" + mEndDate);
		Map<String, Integer> mapstep = new HashMap<String, Integer>();
		HashMap<String, Double> mapDis = new HashMap<String, Double>();

		long startTime = Utils.String2long(mStartDate + " 00:00:00");
		long endTime = Utils.String2long(mEndDate + " 23:59:59");
		// Stored record times are in seconds (the loop multiplies getTimeMill by 1000), so the
		// millisecond bounds are scaled down to match.
		startTime = startTime / 1000;
		endTime = endTime / 1000;
		List<StepData> mStepList = DbHelper.getInstance().getSportDataByTime(200,startTime,endTime,BaseData.getUser().getUid());
		BigDecimal bdstep = new BigDecimal(0);
		String dis = "0";
		if (mStepList != null && mStepList.size() > 0) {
			for (StepData stepData : mStepList) {
				int step = 0;
				String time = Utils.long2String(stepData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
				// A null step count is read as "0".
				String steps = stepData.getStepNum() != null ? stepData.getStepNum() : "0";
				step = Integer.valueOf(StringUtils.int2String(steps));//计步
				dis = stepData.getDistance() != null ? stepData.getDistance() : "0";
				// Without a stored distance but with steps, distance is estimated from the step
				// count and a step length from the libble Utils helpers.
				if (stepData.getDistance() == null && step > 0) {
					float stepLength = com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.getStepLength(170, true);
					float disFloat = com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.step2Km(step, stepLength);
					dis = disFloat + "";
				}
				// compareTo > -1 means dis >= 0; a record with a negative distance is skipped
				// whole, its steps included.
				if (new BigDecimal(dis).compareTo(new BigDecimal(0)) > -1) {
					BigDecimal bdmile = new BigDecimal(dis); //里程

					if (time != null && time.length() >= 18) {
						// The first ten characters of "yyyy-MM-dd HH:mm:ss" give the day key, so
						// all records of a day land under one key.
						String day = time.substring(0, 10);
						setMapval(mapstep, day, step, true);
						setMapval_dis(mapDis, day, bdmile.doubleValue(), true);
					}
				}
			}
		}
		int Avgcount = 0;//平均值天数计数
		for (int i = 1; i <= mMaxDay; i++) {
			// Day i is mStartDate plus (i-1)*24 hours in the same key format; e.g. i=3 is the
			// third day and gets the bar at x 3.
			String day = DateUtil.addDatebyHour(mStartDate, (i - 1) * 24, "yyyy-MM-dd");
			//计步
			if (mapstep.containsKey(day)) {
				int step = mapstep.get(day);
				mStep += step;
				yAxisValues.add(new BarEntry(i,step));
				// Only days with steps count toward the average, so empty days do not pull it
				// down.
				if (step > 0) {
					Avgcount += 1;
				}
			} else {
				yAxisValues.add(new BarEntry(i,0));
			}
		}
		if (Avgcount > 0) {
			// Integer division: 10000 steps over 3 active days gives 3333.
			mAvgStep = mStep / Avgcount;
		}
		mMile = getMapval_dis(mapDis);

		tvMonthTotalStep.setText(getStepString(mStep, getString(R.string.unit_step)));
		tvMonthAvgStep.setText(getStepString(mAvgStep, getString(R.string.unit_step)));
	}

	/**
	 * With isAdd, steps for the same key add up (500 then 300 gives 800); otherwise the larger
	 * value is kept (500).
	 */
	private void setMapval(Map<String, Integer> map, String keystr, int maxstep, boolean isAdd) {
		if (map.containsKey(keystr)) {
			int mapval = map.get(keystr);
			if (isAdd) {
				map.put(keystr, mapval + maxstep);
			} else {
				if (maxstep > mapval) {
					map.put(keystr, maxstep);
				}
			}
		} else {
			map.put(keystr, maxstep);
		}
	}

	private void setMapval_dis(Map<String, Double> map, String keystr, Double maxdis, boolean isAdd) {
		if (map.containsKey(keystr)) {
			Double mapval = map.get(keystr);
			if (isAdd) {
				// Adds the string forms as BigDecimal so that 0.1 plus 0.2 gives 0.3 and not
				// 0.30000000000000004.
				map.put(keystr, new BigDecimal(String.valueOf(maxdis)).add(new BigDecimal(String.valueOf(mapval))).doubleValue());
			} else {
				if (maxdis > mapval) {
					map.put(keystr, maxdis);
				}
			}
		} else {
			map.put(keystr, maxdis);
		}
	}

	/**
	 * Sums every day's distance the same way; an empty map gives 0.0. Each entry is also printed
	 * to standard output.
	 */
	private Double getMapval_dis(Map<String, Double> map) {
		Iterator iterator = map.entrySet().iterator();
		BigDecimal bdval = new BigDecimal(0);
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
			Object val = entry.getValue();
			System.out.println(key + "," + val);
			bdval = bdval.add(new BigDecimal(String.valueOf(val)));
		}
		return bdval.doubleValue();
	}

	private void clearData(){
		xAxisValues.clear();
		yAxisValues.clear();
		mStep=0;
		mMile=0;
		mAvgStep =0;
		mMaxDay=7;
		// The cleared list is replaced by a fresh list of labels for the week that starts at
		// mStartDate.
		xAxisValues = WeekUtil.getWeeklist(mStartDate,getActivity());
	}

	/**
	 * Formats the number at full size, followed by the unit at 0.6 of that size in grey.
	 */
	private SpannableStringBuilder getStepString(int step, String unit) {
		return SpannableStringUtil.create()
				.setText(step + " ")
				.setRelativeSize(1)
				.setText(unit)
				.setRelativeSize(0.6f)
				.setTextColor(Color.parseColor("#9899A4"))
				.build();
	}
	public String getStartDate() {
		return mStartDate;
	}

	/**
	 * Parses a yyyy-MM-dd date, runs it through DateUtil's week helpers, and uses the two strings
	 * that getWeekStartDayAndEndDay returns as the new start and end. It then updates the date
	 * view and reloads the data and chart.
	 */
	public void setStartData(String dateTime) {
		SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy-MM-dd");
		Date paresetime= DateUtil.getCustomDate(myFmt2, dateTime);//将String类型转换为Date类型
		String monthtime= DateUtil.getLastWeek(paresetime,0);
		Date ddtime= DateUtil.getCustomDate(myFmt2, (monthtime));
		String[] srtEndTime= DateUtil.getWeekStartDayAndEndDay(ddtime);
		mStartDate = srtEndTime[0];
		mEndDate = srtEndTime[1];
		commonDateView.setDate(mStartDate , mEndDate);
		initData();
		showBarChart();
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_step_week;
	}
}
