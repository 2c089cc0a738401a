/*
 * Binds three clickable ConstraintLayouts and three TextViews of HealthReportActivity from a root
 * view and sends every click on the layouts to the activity's single onClick. The constructor
 * fills the activity's fields and keeps its own references to the clickable views. unbind must
 * come after the constructor: it nulls the activity's fields, then uses those saved references to
 * detach the listeners, and a second call throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class HealthReportActivity_ViewBinding implements Unbinder {
  private HealthReportActivity target;

  /**
   * Kept here as well as in the activity field, because unbind nulls the activity field before it
   * removes this view's click listener.
   */
  private View clHealthWeekView;

  private View clHealthMonthView;

  private View clHealthYearView;

  public HealthReportActivity_ViewBinding(HealthReportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReportActivity_ViewBinding(final HealthReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names both the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.cl_health_week, "field 'clHealthWeek' and method 'onClick'");
    target.clHealthWeek = Utils.castView(view, R.id.cl_health_week, "field 'clHealthWeek'", ConstraintLayout.class);
    clHealthWeekView = view;
    // The debouncing listener drops rapid repeat clicks and then hands the view to onClick, which
    // tells the three layouts apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_health_month, "field 'clHealthMonth' and method 'onClick'");
    target.clHealthMonth = Utils.castView(view, R.id.cl_health_month, "field 'clHealthMonth'", ConstraintLayout.class);
    clHealthMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_health_year, "field 'clHealthYear' and method 'onClick'");
    target.clHealthYear = Utils.castView(view, R.id.cl_health_year, "field 'clHealthYear'", ConstraintLayout.class);
    clHealthYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time labels get no listener, so unbind only has to null them.
    target.tvWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_health_week_time, "field 'tvWeekTime'", TextView.class);
    target.tvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_health_month_time, "field 'tvMonthTime'", TextView.class);
    target.tvYearTime = Utils.findRequiredViewAsType(source, R.id.tv_health_year_time, "field 'tvYearTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReportActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHealthWeek = null;
    target.clHealthMonth = null;
    target.clHealthYear = null;
    target.tvWeekTime = null;
    target.tvMonthTime = null;
    target.tvYearTime = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // cleared above.
    clHealthWeekView.setOnClickListener(null);
    clHealthWeekView = null;
    clHealthMonthView.setOnClickListener(null);
    clHealthMonthView = null;
    clHealthYearView.setOnClickListener(null);
    clHealthYearView = null;
  }
}
