/*
 * Binds MensesActivity's calendar, title texts, four legend labels and three legend swatch views
 * by id. It also sends clicks on the next and previous month buttons to the activity's onClick.
 * The two buttons are not fields of the activity, so their views are held here for unbind to
 * unhook the listeners, and unbind may run once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class MensesActivity_ViewBinding implements Unbinder {
  private MensesActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for this
   * button.
   */
  private View rlNextView;

  private View rlPreviousView;

  public MensesActivity_ViewBinding(MensesActivity target) {
    // The root defaults to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MensesActivity_ViewBinding(final MensesActivity target, View source) {
    this.target = target;

    View view;
    target.tvDateDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDateDes'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.label4, "field 'textView4'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is enough.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Looked up only for its click. The description names the method, so a missing id reports
    // which handler lacks its view.
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onClick'");
    rlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_previous, "method 'onClick'");
    rlPreviousView = view;
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MensesActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateDes = null;
    target.topView = null;
    target.mCalendarView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.view = null;

    // Removing the listeners stops the buttons from holding the activity through these anonymous
    // classes.
    rlNextView.setOnClickListener(null);
    rlNextView = null;
    rlPreviousView.setOnClickListener(null);
    rlPreviousView = null;
  }
}
