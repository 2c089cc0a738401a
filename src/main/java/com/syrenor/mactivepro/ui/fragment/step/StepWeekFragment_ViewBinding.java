/*
 * Binds the seven views of a StepWeekFragment from a root view into its fields and clears them
 * again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, so a missing id or a
 * view of the wrong type fails during construction. The fragment's listeners and initData touch
 * these fields, so they can use them only between construction and unbind. unbind runs once; after
 * it, the stored target is null and a repeat call throws.
 */
package com.syrenor.mactivepro.ui.fragment.step;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class StepWeekFragment_ViewBinding implements Unbinder {
  private StepWeekFragment target;

  public StepWeekFragment_ViewBinding(StepWeekFragment target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_step, "field 'barChart'", BarChart.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvStepTime'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
    target.tvMonthTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_month_total_step, "field 'tvMonthTotalStep'", TextView.class);
    target.tvMonthAvgStep = Utils.findRequiredViewAsType(source, R.id.tv_month_avg_step, "field 'tvMonthAvgStep'", TextView.class);
  }

  @Override
  public void unbind() {
    StepWeekFragment target = this.target;
    // Clearing this.target first means a second unbind cannot null the fields again; it throws
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.commonDateView = null;
    target.tv_date = null;
    target.tvStepTime = null;
    target.tvStepNum = null;
    target.tvMonthTotalStep = null;
    target.tvMonthAvgStep = null;
  }
}
