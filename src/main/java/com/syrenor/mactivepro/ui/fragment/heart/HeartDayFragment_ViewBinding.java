/*
 * Binds the day fragment's five view fields from an inflated layout and clears them on unbind. The
 * constructor looks up each field by id, and ButterKnife's findRequiredViewAsType throws if an id
 * is missing or the view has another type.
 */
package com.syrenor.mactivepro.ui.fragment.heart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class HeartDayFragment_ViewBinding implements Unbinder {
  private HeartDayFragment target;

  public HeartDayFragment_ViewBinding(HeartDayFragment target, View source) {
    // Kept so that unbind can null this same fragment's fields; once it is null, the binding
    // counts as cleared.
    this.target = target;

    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_heart, "field 'mLineChart'", LineChart.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvHeartRange = Utils.findRequiredViewAsType(source, R.id.tv_heart_range, "field 'tvHeartRange'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartDayFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null before it cleared
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.commonDateView = null;
    target.tvHeartTime = null;
    target.tvHeartRate = null;
    target.tvHeartRange = null;
  }
}
