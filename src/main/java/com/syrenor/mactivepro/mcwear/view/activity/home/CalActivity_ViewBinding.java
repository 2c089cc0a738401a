/*
 * Wires a CalActivity's views to its fields and click handler. The constructor finds each required
 * view in a source view, which defaults to the window's decor view, and casts it into the
 * activity's fields. Five views get debounced click listeners that all call target.onViewClicked,
 * so one method tells them apart by view id. unbind nulls the fields, detaches the listeners and
 * can run only once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.github.mikephil.charting.charts.BarChart;
import com.syrenor.mactivepro.R;

public class CalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null also marks the bindings as cleared.
   */
  private CalActivity target;

  /**
   * Each view7f field keeps a clickable view so unbind can remove its listener; the last two are
   * the only reference to fl_img_back and fl_img_next, which have no activity field.
   */
  private View view7f0901cd;

  private View view7f090201;

  private View view7f0901d3;

  private View view7f090099;

  private View view7f090100;

  public CalActivity_ViewBinding(CalActivity target) {
    // Searches the whole window, so the activity's content view must be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  public CalActivity_ViewBinding(final CalActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_cal, "field 'barChart'", BarChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is not in the layout; the description names both the field
    // and the method so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    view7f0901cd = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // This view and fl_img_next have no field in the activity, only a click handler, so the
    // description names the method alone.
    view = Utils.findRequiredView(source, R.id.fl_img_back, "method 'onViewClicked'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_next, "method 'onViewClicked'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.barChart = null;
    target.recyclerView = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.tv_date = null;

    // Removing each listener drops the anonymous class and its reference to the activity from the
    // view.
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
