/*
 * Connects fifteen views of the sleep-day layout to SleepDayFragment's fields and releases them
 * again. The constructor looks up each view by resource id under the given root and casts it to
 * the field's type. After that the fragment can set texts, charts and visibility on them. unbind
 * nulls every field and can run only once. Any fragment code that still touches these fields
 * afterwards would see null.
 */
package com.syrenor.mactivepro.ui.fragment.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class SleepDayFragment_ViewBinding implements Unbinder {
  private SleepDayFragment target;

  /**
   * Every lookup is required. A layout without one of these ids, or with a view of another type
   * there, fails here with an error naming the field.
   */
  public SleepDayFragment_ViewBinding(SleepDayFragment target, View source) {
    this.target = target;

    target.mSleepView = Utils.findRequiredViewAsType(source, R.id.smc_sleep, "field 'mSleepView'", SleepQualityView.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    // The field tvStepTime is bound to the id tv_heart_time. The fragment writes the tapped run's
    // stage, duration and times into this view.
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvStepTime'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_score, "field 'tvSleepScore'", TextView.class);
    target.rbSleepScore = Utils.findRequiredViewAsType(source, R.id.rb_sleep_score, "field 'rbSleepScore'", RatingBar.class);
    target.tvSleepExplain = Utils.findRequiredViewAsType(source, R.id.tv_sleep_explain, "field 'tvSleepExplain'", TextView.class);
    target.tvDeepTime = Utils.findRequiredViewAsType(source, R.id.tv_deep_time, "field 'tvDeepTime'", TextView.class);
    target.tvShallowTime = Utils.findRequiredViewAsType(source, R.id.tv_shallow_time, "field 'tvShallowTime'", TextView.class);
    target.tvAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_awake_time, "field 'tvAwakeTime'", TextView.class);
    // The pie chart and the recycler view are bound like the text views. The fragment fills them
    // only after a load completes with minutes counted.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.rvSleepExplain = Utils.findRequiredViewAsType(source, R.id.rv_sleep_explain, "field 'rvSleepExplain'", RecyclerView.class);
    target.llDownSleep = Utils.findRequiredViewAsType(source, R.id.ll_down_sleep, "field 'llDownSleep'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the fields be cleared after this.target is
    // nulled.
    SleepDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    // After these assignments the fragment's view fields are all null, so a render still pending
    // on the main thread would find no views to write to.
    target.mSleepView = null;
    target.commonDateView = null;
    target.tvStepTime = null;
    target.tvStepNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSleepScore = null;
    target.rbSleepScore = null;
    target.tvSleepExplain = null;
    target.tvDeepTime = null;
    target.tvShallowTime = null;
    target.tvAwakeTime = null;
    target.mPieChart = null;
    target.rvSleepExplain = null;
    target.llDownSleep = null;
  }
}
