/*
 * Connects a PaActivity to the views in its inflated layout and routes clicks from five of those
 * views to the activity's single onViewClicked handler, as a ButterKnife Unbinder. The constructor
 * looks each view up once, stores it into the activity's fields and attaches debounced click
 * listeners. unbind later reverses that work, and it can run only once per binding.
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
import com.github.mikephil.charting.charts.LineChart;
import com.syrenor.mactivepro.R;

public class PaActivity_ViewBinding implements Unbinder {
  private PaActivity target;

  /**
   * The clickable views are kept here because the listeners must be detached in unbind, and the
   * two frame views have no activity field to reach them through.
   */
  private View btnDayView;

  private View btnWeekView;

  private View btnMonthView;

  private View flImgBackView;

  private View flImgNextView;

  public PaActivity_ViewBinding(PaActivity target) {
    // The window's decor view serves as the search root, so the content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PaActivity_ViewBinding(final PaActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException if the id is absent or the view has another
    // type; the quoted text names the field in that message.
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_pa, "field 'mLineChart'", LineChart.class);
    View view;
    // Each button is found once and both cast into the field and given a listener, so the field
    // and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    btnDayView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onViewClicked only once; the activity tells the buttons apart by the
    // view passed in.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // The back and next frames only receive clicks; the arrow images inside them are bound
    // separately as plain fields.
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
    PaActivity target = this.target;
    // target is cleared before the fields, so a second call throws here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.mLineChart = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.img_dateback = null;
    target.img_datenext = null;
    target.tv_date = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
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
