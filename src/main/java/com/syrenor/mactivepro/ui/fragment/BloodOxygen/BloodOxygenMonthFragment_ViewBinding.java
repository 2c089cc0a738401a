/*
 * Connects BloodOxygenMonthFragment's chart, text and date fields to the views inside a given
 * layout root, then releases them on unbind. The constructor needs the fragment's view to already
 * exist, and unbind is its one-time teardown.
 */
package com.syrenor.mactivepro.ui.fragment.BloodOxygen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomCandleStickChart;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class BloodOxygenMonthFragment_ViewBinding implements Unbinder {
  private BloodOxygenMonthFragment target;

  /**
   * Each lookup searches source by id and casts the view to the stated class. If a view is missing
   * or has the wrong class, findRequiredViewAsType throws with the quoted field name, so a layout
   * that lacks any of these six ids fails at bind time.
   */
  public BloodOxygenMonthFragment_ViewBinding(BloodOxygenMonthFragment target, View source) {
    this.target = target;

    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candleStick_chart_heart, "field 'mCandleStickChart'", CustomCandleStickChart.class);
    target.tvBloodOxygenTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_time, "field 'tvBloodOxygenTime'", TextView.class);
    target.tvBloodOxygenNum = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_num, "field 'tvBloodOxygenNum'", TextView.class);
    target.tvAverageOx = Utils.findRequiredViewAsType(source, R.id.tv_average_ox, "field 'tvAverageOx'", TextView.class);
    target.tvRangeOx = Utils.findRequiredViewAsType(source, R.id.tv_range_ox, "field 'tvRangeOx'", TextView.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenMonthFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCandleStickChart = null;
    target.tvBloodOxygenTime = null;
    target.tvBloodOxygenNum = null;
    target.tvAverageOx = null;
    target.tvRangeOx = null;
    target.commonDateView = null;
  }
}
