/*
 * Binds the week fragment's chart, date view, two labels and list to views found by id in a given
 * root view, using ButterKnife. unbind clears those same fields again, and only one unbind is
 * allowed per binding.
 */
package com.syrenor.mactivepro.ui.fragment.BloodPressure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomScatterChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class BPWeekFragment_ViewBinding implements Unbinder {
  private BPWeekFragment target;

  /**
   * Each lookup throws if the id is missing or has another type; the field name in the message
   * identifies which one.
   */
  public BPWeekFragment_ViewBinding(BPWeekFragment target, View source) {
    this.target = target;

    target.scatterChartBp = Utils.findRequiredViewAsType(source, R.id.scatter_chart_bp, "field 'scatterChartBp'", CustomScatterChat.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tvBpTime = Utils.findRequiredViewAsType(source, R.id.tv_bp_time, "field 'tvBpTime'", TextView.class);
    target.tvBpRate = Utils.findRequiredViewAsType(source, R.id.tv_bp_rate, "field 'tvBpRate'", TextView.class);
    target.rvBP = Utils.findRequiredViewAsType(source, R.id.rv_bp, "field 'rvBP'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BPWeekFragment target = this.target;
    // A second unbind finds target already null and throws, because the line below clears the
    // reference on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scatterChartBp = null;
    target.commonDateView = null;
    target.tvBpTime = null;
    target.tvBpRate = null;
    target.rvBP = null;
  }
}
