/*
 * Connects a SleepActivity to its layout by looking up fourteen views by resource id and storing
 * them in the activity's fields. Clicks on the day, week and month buttons are routed to the
 * activity's onViewClicked. Each lookup throws, naming the field, if the id is absent or the view
 * has a different type, so the layout must contain all fourteen. unbind reverses the work by
 * clearing the fields and the three click listeners, and it may run only once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class SleepActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private SleepActivity target;

  /**
   * The three button views are also kept here so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View dayButtonView;

  private View weekButtonView;

  private View monthButtonView;

  /**
   * Searches the whole window starting at the decor view, so it must run after the activity has
   * set its content view.
   */
  public SleepActivity_ViewBinding(SleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewDay = Utils.findRequiredViewAsType(source, R.id.recycleViewDay, "field 'recyclerViewDay'", RecyclerView.class);
    target.mCardViewDay = Utils.findRequiredViewAsType(source, R.id.cv_day, "field 'mCardViewDay'", CardView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_sleep, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    // The same view is stored as btnDay and given a debounced listener that drops rapid repeat
    // taps. All three buttons share onViewClicked, which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    dayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
    weekButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    monthButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cdate, "field 'commonDateView'", CommonDateView.class);
    target.mSleepView = Utils.findRequiredViewAsType(source, R.id.smc_sleep, "field 'mSleepView'", SleepQualityView.class);
    target.mLineDay = Utils.findRequiredViewAsType(source, R.id.line_dayView, "field 'mLineDay'", LinearLayout.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    // A second call throws here, before anything touches the already-null button references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewDay = null;
    target.mCardViewDay = null;
    target.tools_Bar = null;
    target.mBarChart = null;
    target.mPieChart = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.commonDateView = null;
    target.mSleepView = null;
    target.mLineDay = null;
    target.tv_starttime = null;
    target.tv_endtime = null;

    // Clearing the listeners releases the anonymous listener objects, which capture the activity
    // through the final target parameter.
    dayButtonView.setOnClickListener(null);
    dayButtonView = null;
    weekButtonView.setOnClickListener(null);
    weekButtonView = null;
    monthButtonView.setOnClickListener(null);
    monthButtonView = null;
  }
}
