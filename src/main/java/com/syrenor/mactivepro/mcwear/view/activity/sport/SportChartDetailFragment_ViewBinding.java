/*
 * Connects SportChartDetailFragment's five view fields to views looked up by id under a given
 * root, and clears them on unbind. The constructor finds each view and casts it to the field's
 * type. unbind may run once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;

public class SportChartDetailFragment_ViewBinding implements Unbinder {
  private SportChartDetailFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view has a different type; the
   * quoted field text is used in that error.
   */
  public SportChartDetailFragment_ViewBinding(SportChartDetailFragment target, View source) {
    this.target = target;

    target.tv_avgheart = Utils.findRequiredViewAsType(source, R.id.tv_avgheart, "field 'tv_avgheart'", TextView.class);
    target.tv_hightheart = Utils.findRequiredViewAsType(source, R.id.tv_hightheart, "field 'tv_hightheart'", TextView.class);
    target.cv_heart_rate = Utils.findRequiredViewAsType(source, R.id.cv_heart_rate, "field 'cv_heart_rate'", CardView.class);
    target.lineChartHr = Utils.findRequiredViewAsType(source, R.id.line_chart_heart_rate, "field 'lineChartHr'", LineChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    SportChartDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what lets a repeat call be caught above.
    this.target = null;

    target.tv_avgheart = null;
    target.tv_hightheart = null;
    target.cv_heart_rate = null;
    target.lineChartHr = null;
    target.mPieChart = null;
  }
}
