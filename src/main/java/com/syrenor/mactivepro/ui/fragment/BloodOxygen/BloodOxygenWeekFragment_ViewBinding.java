/*
 * Attaches BloodOxygenWeekFragment's six view fields to their views by id when constructed, and
 * clears them again in unbind.
 */
package com.syrenor.mactivepro.ui.fragment.BloodOxygen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomCandleStickChart;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class BloodOxygenWeekFragment_ViewBinding implements Unbinder {
  private BloodOxygenWeekFragment target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view can't be cast to the
   * given class, so binding fails at once rather than leaving a field null.
   */
  public BloodOxygenWeekFragment_ViewBinding(BloodOxygenWeekFragment target, View source) {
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
    // The binding's own reference is cleared before the fields, so a later unbind throws and the
    // fragment isn't held.
    BloodOxygenWeekFragment target = this.target;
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
