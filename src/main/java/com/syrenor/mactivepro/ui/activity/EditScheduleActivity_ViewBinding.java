/*
 * Binds EditScheduleActivity's two text fields and three labels, and routes clicks on the time
 * row, the reminder row and the save button to onViewClicked. Each clickable view is kept in its
 * own field so that unbind can remove its listener. unbind also clears the activity's view fields
 * and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class EditScheduleActivity_ViewBinding implements Unbinder {
  private EditScheduleActivity target;

  private View view7f0a07b7;

  private View view7f0a07b6;

  private View view7f0a02da;

  /**
   * Looks the views up in the activity's decor view, so the content view must already be set.
   */
  public EditScheduleActivity_ViewBinding(EditScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditScheduleActivity_ViewBinding(final EditScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type.
    target.etScheduleTitle = Utils.findRequiredViewAsType(source, R.id.et_schedule_title, "field 'etScheduleTitle'", EditText.class);
    target.etScheduleDetail = Utils.findRequiredViewAsType(source, R.id.et_schedule_detail, "field 'etScheduleDetail'", EditText.class);
    target.tvYearWeek = Utils.findRequiredViewAsType(source, R.id.tv_year_week, "field 'tvYearWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScheduleType = Utils.findRequiredViewAsType(source, R.id.tv_schedule_type, "field 'tvScheduleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_schedule_time, "method 'onViewClicked'");
    view7f0a07b7 = view;
    // DebouncingOnClickListener drops a click that comes in quick succession after another, so a
    // double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule_remind, "method 'onViewClicked'");
    view7f0a07b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_save_schedule, "method 'onViewClicked'");
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScheduleTitle = null;
    target.etScheduleDetail = null;
    target.tvYearWeek = null;
    target.tvTime = null;
    target.tvScheduleType = null;

    // Removing the listeners drops their reference to the activity, after the view fields have
    // been nulled.
    view7f0a07b7.setOnClickListener(null);
    view7f0a07b7 = null;
    view7f0a07b6.setOnClickListener(null);
    view7f0a07b6 = null;
    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
  }
}
