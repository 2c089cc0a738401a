/*
 * Connects the views of the month sport chart fragment's inflated layout to that fragment's
 * fields, and later disconnects them. The constructor looks up each view by resource id and casts
 * it to the field's type before storing it on the target. Utils.findRequiredViewAsType raises an
 * error naming the field if the id is absent or the view has another type, so the layout must hold
 * every id listed. unbind then nulls the same fields and drops the target, and it can succeed only
 * once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

/**
 * Each instance serves one fragment, from binding until unbind is called.
 */
public class SportMonthChatFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the bindings as already cleared.
   */
  private SportMonthChatFragment target;

  /**
   * The source view must be the inflated layout of the fragment, since every lookup below is
   * required and none is skipped when missing.
   */
  public SportMonthChatFragment_ViewBinding(SportMonthChatFragment target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_step, "field 'barChart'", BarChart.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The tvStepTime field is filled from the view with id tv_heart_time, so renaming either side
    // needs the other checked.
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvStepTime'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
    target.llSportDetail = Utils.findRequiredViewAsType(source, R.id.ll_sport_detail, "field 'llSportDetail'", LinearLayout.class);
    target.llSportDetailRank = Utils.findRequiredViewAsType(source, R.id.ll_sport_detail_rank, "field 'llSportDetailRank'", LinearLayout.class);
    target.llBySportType = Utils.findRequiredViewAsType(source, R.id.ll_by_sport_type, "field 'llBySportType'", LinearLayout.class);
    target.tvSportDetailDuration = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_duration, "field 'tvSportDetailDuration'", TextView.class);
    target.tvSportDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_count, "field 'tvSportDetailCount'", TextView.class);
    target.tvSportDetailCal = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_cal, "field 'tvSportDetailCal'", TextView.class);
    target.tvSportDetailRankDate = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_rank_date, "field 'tvSportDetailRankDate'", TextView.class);
    target.rvSportDetailRank = Utils.findRequiredViewAsType(source, R.id.rv_sport_detail_rank, "field 'rvSportDetailRank'", RecyclerView.class);
    target.tvTotalSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_distance, "field 'tvTotalSportDistance'", TextView.class);
    target.tvTotalSportDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_distance_unit, "field 'tvTotalSportDistanceUnit'", TextView.class);
    target.tvTotalSportDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_duration, "field 'tvTotalSportDuration'", TextView.class);
    target.tvTotalSportCount = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_count, "field 'tvTotalSportCount'", TextView.class);
    target.tvTotalSportCal = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_cal, "field 'tvTotalSportCal'", TextView.class);
    target.tvTotalSportStep = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_step, "field 'tvTotalSportStep'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the views are
    // released, and a second call finds null and throws.
    SportMonthChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop holding view references; any use of these fields
    // after unbind sees null.
    target.barChart = null;
    target.commonDateView = null;
    target.tv_date = null;
    target.tvStepTime = null;
    target.tvStepNum = null;
    target.llSportDetail = null;
    target.llSportDetailRank = null;
    target.llBySportType = null;
    target.tvSportDetailDuration = null;
    target.tvSportDetailCount = null;
    target.tvSportDetailCal = null;
    target.tvSportDetailRankDate = null;
    target.rvSportDetailRank = null;
    target.tvTotalSportDistance = null;
    target.tvTotalSportDistanceUnit = null;
    target.tvTotalSportDuration = null;
    target.tvTotalSportCount = null;
    target.tvTotalSportCal = null;
    target.tvTotalSportStep = null;
  }
}
