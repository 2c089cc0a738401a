/*
 * Binds the six views of a StepMonthFragment from a root view into the fragment's fields, and
 * clears them again on unbind. The constructor uses Butter Knife's findRequiredViewAsType for
 * every id, so an id missing from the layout, or one of the wrong type, fails at construction and
 * not later. unbind works only once: the stored target is nulled, so a second call finds null and
 * throws.
 */
package com.syrenor.mactivepro.ui.fragment.step;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class StepMonthFragment_ViewBinding implements Unbinder {
  private StepMonthFragment target;

  public StepMonthFragment_ViewBinding(StepMonthFragment target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_step, "field 'barChart'", BarChart.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvStepTime'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
    target.tvMonthTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_month_total_step, "field 'tvMonthTotalStep'", TextView.class);
    target.tvMonthAvgStep = Utils.findRequiredViewAsType(source, R.id.tv_month_avg_step, "field 'tvMonthAvgStep'", TextView.class);
  }

  @Override
  public void unbind() {
    StepMonthFragment target = this.target;
    // Nulling this.target before the fields makes the first unbind the only one that gets past
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.commonDateView = null;
    target.tvStepTime = null;
    target.tvStepNum = null;
    target.tvMonthTotalStep = null;
    target.tvMonthAvgStep = null;
  }
}
