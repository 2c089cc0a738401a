/*
 * Connects an OxgActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also routes clicks on five views, the three range buttons
 * plus the back and next frames, to the activity's single onViewClicked handler. unbind reverses
 * all of this and may be called only once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.syrenor.mactivepro.R;

public class OxgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private OxgActivity target;

  /**
   * Views that received click listeners are kept here so unbind can detach them; the two frame
   * views have no matching activity field, so these fields are the only references to them.
   */
  private View btnDayView;

  private View btnWeekView;

  private View btnMonthView;

  private View flImgBackView;

  private View flImgNextView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public OxgActivity_ViewBinding(OxgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OxgActivity_ViewBinding(final OxgActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type, so a layout change fails here rather than as a
    // later NullPointerException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_oxg, "field 'mLineChart'", LineChart.class);
    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candleStick_chart_oxg, "field 'mCandleStickChart'", CandleStickChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    btnDayView = view;
    // The debouncing listener drops a click that arrives before the previously accepted one has
    // been handled, so a fast double tap runs onViewClicked once; all five views share that
    // handler, which tells them apart by view id.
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
    target.img_dateback = Utils.findRequiredViewAsType(source, R.id.img_dateback, "field 'img_dateback'", ImageView.class);
    target.img_datenext = Utils.findRequiredViewAsType(source, R.id.img_datenext, "field 'img_datenext'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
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
    OxgActivity target = this.target;
    // A second unbind fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tools_Bar = null;
    target.mLineChart = null;
    target.mCandleStickChart = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.img_dateback = null;
    target.img_datenext = null;
    target.tv_date = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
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
