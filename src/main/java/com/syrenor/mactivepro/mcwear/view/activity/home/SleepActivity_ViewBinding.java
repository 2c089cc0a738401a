/*
 * Binds a SleepActivity to its layout: two lists, a day card, bar and pie charts, a sleep quality
 * view, day range labels and the day/week/month and previous/next controls. The constructor
 * resolves every view up front, so a missing id or wrong type fails when the binding is created
 * rather than on first use. It also gives five controls debounced listeners that all call the
 * activity's onViewClicked. unbind nulls the same fields and listeners and may be called only
 * once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  /**
   * These references outlive the constructor only so that unbind can clear the listeners it set.
   */
  private View btnDayView;

  private View btnWeekView;

  private View btnMonthView;

  private View flImgBackView;

  private View flImgNextView;

  public SleepActivity_ViewBinding(SleepActivity target) {
    // This form relies on the activity window's decor view, so it belongs after the layout has
    // been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    // Each lookup searches the source tree by id and casts the result, throwing
    // IllegalStateException that quotes the field name when either step fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewDay = Utils.findRequiredViewAsType(source, R.id.recycleViewDay, "field 'recyclerViewDay'", RecyclerView.class);
    target.mCardViewDay = Utils.findRequiredViewAsType(source, R.id.cv_day, "field 'mCardViewDay'", CardView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_sleep, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    View view;
    // The text names both the field and the method because this single lookup feeds the button
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    btnDayView = view;
    // Clicks repeated before the first has been handled are ignored, so onViewClicked runs once
    // per tap; all five listeners pass their own view, which is how the activity tells them apart.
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
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Custom views are looked up the same way; only the class passed for the cast differs.
    target.mSleepView = Utils.findRequiredViewAsType(source, R.id.smc_sleep, "field 'mSleepView'", SleepQualityView.class);
    target.mLineDay = Utils.findRequiredViewAsType(source, R.id.line_dayView, "field 'mLineDay'", LinearLayout.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    // The back and next frames get listeners but no activity fields, so they are reachable only
    // through the saved references.
    view = Utils.findRequiredView(source, R.id.fl_img_back, "method 'onViewClicked'");
    flImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_next, "method 'onViewClicked'");
    flImgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    // Clearing target first makes the binding single use: a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding views from this
    // layout.
    target.recyclerView = null;
    target.recyclerViewDay = null;
    target.mCardViewDay = null;
    target.tools_Bar = null;
    target.mBarChart = null;
    target.mPieChart = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.tv_date = null;
    target.mSleepView = null;
    target.mLineDay = null;
    target.tv_starttime = null;
    target.tv_endtime = null;

    // The listeners capture the activity, so detaching them before dropping the references keeps
    // the views from retaining it.
    btnDayView.setOnClickListener(null);
    btnDayView = null;
    btnWeekView.setOnClickListener(null);
    btnWeekView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
    flImgBackView.setOnClickListener(null);
    flImgBackView = null;
    flImgNextView.setOnClickListener(null);
    flImgNextView = null;
  }
}
