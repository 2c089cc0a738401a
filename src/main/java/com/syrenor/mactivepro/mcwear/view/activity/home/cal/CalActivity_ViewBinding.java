/*
 * Binds CalActivity's chart, grid, top bar, date view and three mode buttons by view id. Each
 * button is also wired so that clicks reach onViewClicked. Lookups use the required-view helpers,
 * which fail when an id is absent. The button views are kept in fields so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class CalActivity_ViewBinding implements Unbinder {
  private CalActivity target;

  /**
   * Held only so that unbind can remove the click listeners set in the constructor.
   */
  private View btnDayView;
  private View btnWeekView;
  private View btnMonthView;

  public CalActivity_ViewBinding(CalActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CalActivity_ViewBinding(final CalActivity target, View source) {
    this.target = target;

    View view;
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_cal, "field 'barChart'", BarChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView and castView are separate steps because this view is both a field and a
    // click source. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    btnDayView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // one has been handled. This stops a fast double tap from firing two showData calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
    btnWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    btnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cdate, "field 'commonDateView'", CommonDateView.class);
  }

  @Override
  public void unbind() {
    CalActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.barChart = null;
    target.recyclerView = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.commonDateView = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener classes.
    btnDayView.setOnClickListener(null);
    btnDayView = null;
    btnWeekView.setOnClickListener(null);
    btnWeekView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
  }
}
