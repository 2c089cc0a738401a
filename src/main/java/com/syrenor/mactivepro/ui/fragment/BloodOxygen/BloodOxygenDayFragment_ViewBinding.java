/*
 * Binds the day fragment's chart, four text views and date view from its inflated layout, and sets
 * them back to null on unbind.
 */
package com.syrenor.mactivepro.ui.fragment.BloodOxygen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

/**
 * @describe:血氧天视图
 */

public class BloodOxygenDayFragment_ViewBinding implements Unbinder {
  private BloodOxygenDayFragment target;

  /**
   * Each lookup requires the id to exist with the expected type; Butterknife otherwise fails with
   * a message naming the field.
   */
  public BloodOxygenDayFragment_ViewBinding(BloodOxygenDayFragment target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_blood_oxygen, "field 'barChart'", CustomBarChat.class);
    target.tvBloodOxygenTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_time, "field 'tvBloodOxygenTime'", TextView.class);
    target.tvBloodOxygenNum = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_num, "field 'tvBloodOxygenNum'", TextView.class);
    target.tvAverageOx = Utils.findRequiredViewAsType(source, R.id.tv_average_ox, "field 'tvAverageOx'", TextView.class);
    target.tvRangeOx = Utils.findRequiredViewAsType(source, R.id.tv_range_ox, "field 'tvRangeOx'", TextView.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenDayFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here the binder no longer refers to the fragment.
    this.target = null;

    target.barChart = null;
    target.tvBloodOxygenTime = null;
    target.tvBloodOxygenNum = null;
    target.tvAverageOx = null;
    target.tvRangeOx = null;
    target.commonDateView = null;
  }
}
