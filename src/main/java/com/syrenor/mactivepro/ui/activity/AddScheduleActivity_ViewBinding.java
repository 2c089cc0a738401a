/*
 * Binds AddScheduleActivity's five input and label views into its fields, and routes taps on the
 * time row, the reminder row and the save button to onViewClicked, which tells them apart by view
 * id. The one-argument constructor looks the views up under the window's decor view, so the
 * content view has to be set first. The three click targets have no matching activity fields and
 * are kept in private fields so unbind can remove their listeners.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AddScheduleActivity_ViewBinding implements Unbinder {
  private AddScheduleActivity target;

  private View view7f090188;

  private View view7f0901b4;

  private View view7f09011a;

  public AddScheduleActivity_ViewBinding(AddScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddScheduleActivity_ViewBinding(final AddScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.etScheduleTitle = Utils.findRequiredViewAsType(source, R.id.et_schedule_title, "field 'etScheduleTitle'", EditText.class);
    target.etScheduleDetail = Utils.findRequiredViewAsType(source, R.id.et_schedule_detail, "field 'etScheduleDetail'", EditText.class);
    target.tvYearWeek = Utils.findRequiredViewAsType(source, R.id.tv_year_week, "field 'tvYearWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScheduleType = Utils.findRequiredViewAsType(source, R.id.tv_schedule_type, "field 'tvScheduleType'", TextView.class);
    // The description names only the method because this row is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_schedule_time, "method 'onViewClicked'");
    view7f090188 = view;
    // Debounced, so a quick second tap is ignored; this keeps a double tap on save from starting
    // two save calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule_remind, "method 'onViewClicked'");
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_save_schedule, "method 'onViewClicked'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddScheduleActivity target = this.target;
    // Calling unbind a second time throws instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScheduleTitle = null;
    target.etScheduleDetail = null;
    target.tvYearWeek = null;
    target.tvTime = null;
    target.tvScheduleType = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
