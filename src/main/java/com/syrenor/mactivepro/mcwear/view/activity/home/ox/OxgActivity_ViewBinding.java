/*
 * Connects an OxgActivity to its layout: the constructor looks up each required view by id, stores
 * it in the activity's fields, and routes clicks on five views to the activity's single
 * onViewClicked handler, which tells them apart by the view passed in. The click views are also
 * kept in this object so unbind can detach their listeners. Binding and unbinding are paired:
 * unbind clears the activity's view fields and listeners, and it may run only once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class OxgActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind call is detected.
   */
  private OxgActivity target;

  /**
   * Views that received click listeners, held so unbind can remove them; the last two are frame
   * views with no activity field of their own.
   */
  private View btnDayClickView;
  private View btnWeekClickView;
  private View btnMonthClickView;
  private View flImgBackClickView;
  private View flImgNextClickView;

  public OxgActivity_ViewBinding(OxgActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OxgActivity_ViewBinding(final OxgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_oxg, "field 'mLineChart'", LineChart.class);
    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candleStick_chart_oxg, "field 'mCandleStickChart'", CandleStickChart.class);
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    btnDayClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
    btnWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    btnMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_dateback = Utils.findRequiredViewAsType(source, R.id.img_dateback, "field 'img_dateback'", ImageView.class);
    target.img_datenext = Utils.findRequiredViewAsType(source, R.id.img_datenext, "field 'img_datenext'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Only the click is wired here: the surrounding frame takes the tap, while the image inside it
    // is bound separately as img_dateback.
    view = Utils.findRequiredView(source, R.id.fl_img_back, "method 'onViewClicked'");
    flImgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_next, "method 'onViewClicked'");
    flImgNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OxgActivity target = this.target;
    // A second unbind call fails fast instead of touching the fields of an activity that has
    // already been released.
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

    // Removing the listeners drops the anonymous classes' references to the activity, and nulling
    // the fields stops this object from holding the views.
    btnDayClickView.setOnClickListener(null);
    btnDayClickView = null;
    btnWeekClickView.setOnClickListener(null);
    btnWeekClickView = null;
    btnMonthClickView.setOnClickListener(null);
    btnMonthClickView = null;
    flImgBackClickView.setOnClickListener(null);
    flImgBackClickView = null;
    flImgNextClickView.setOnClickListener(null);
    flImgNextClickView = null;
  }
}
