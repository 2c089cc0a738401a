/*
 * Binds StepActivity's views into the activity's fields and sends taps on the day, week and month
 * buttons and on the fl_img_back and fl_img_next frames to one handler, target.onViewClicked. The
 * one-argument constructor passes the window's decor view as the root, and the two-argument
 * constructor does every lookup. unbind releases everything: it nulls the activity's fields,
 * detaches each listener and drops the stored views. A second call to unbind throws
 * IllegalStateException, so it must run at most once per binding.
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

public class StepActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null means the bindings were already cleared.
   */
  private StepActivity target;

  /**
   * These view references exist only so unbind can remove the listeners; the two frames have no
   * field on the activity, so this is the only handle to them.
   */
  private View view2131296597;

  private View view2131296589;

  private View view2131296585;

  private View view2131296627;

  private View view2131296628;

  public StepActivity_ViewBinding(StepActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(final StepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_cal, "field 'barChart'", BarChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // The view is fetched once as a plain View, so the same instance is cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    view2131296597 = view;
    // The debouncing listener ignores a quick second tap on any debounced view until the first tap
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same method, so onViewClicked must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Only the method is named here because this frame is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.fl_img_back, "method 'onViewClicked'");
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_next, "method 'onViewClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity holding no views once unbind returns.
    target.tools_Bar = null;
    target.barChart = null;
    target.recyclerView = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.tv_date = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would keep the activity reachable from the view.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
