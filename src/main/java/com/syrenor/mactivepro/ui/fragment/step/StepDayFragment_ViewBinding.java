package com.syrenor.mactivepro.ui.fragment.step;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

/**
 * Links StepDayFragment to its layout. The constructor finds each required view by id in the
 * source view, assigns it to the matching fragment field, and connects the watch-target row to
 * onViewClicked through a debouncing click listener. unbind reverses this by setting the fields to
 * null and removing the listener. A second unbind call throws IllegalStateException.
 */
public class StepDayFragment_ViewBinding implements Unbinder {
  private StepDayFragment target;

  /**
   * Keeps the clickable target row so unbind can remove its listener later.
   */
  private View view7f09088a;

  public StepDayFragment_ViewBinding(final StepDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_step, "field 'barChart'", BarChart.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pb_steps, "field 'pbSteps'", ProgressBar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvStepTime'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
    target.tvTotalStepNum = Utils.findRequiredViewAsType(source, R.id.tv_total_step_num, "field 'tvTotalStepNum'", TextView.class);
    target.tvTargetStep = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'tvTargetStep'", TextView.class);
    target.tvDiffStep = Utils.findRequiredViewAsType(source, R.id.tv_diff_step, "field 'tvDiffStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_target, "method 'onViewClicked'");
    view7f09088a = view;
    // Clicks go through DebouncingOnClickListener, which passes them on to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StepDayFragment target = this.target;
    // Clearing target first is what makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.commonDateView = null;
    target.pbSteps = null;
    target.tv_date = null;
    target.tvStepTime = null;
    target.tvStepNum = null;
    target.tvTotalStepNum = null;
    target.tvTargetStep = null;
    target.tvDiffStep = null;

    // The click listener is removed before the row reference is dropped.
    view7f09088a.setOnClickListener(null);
    view7f09088a = null;
  }
}
