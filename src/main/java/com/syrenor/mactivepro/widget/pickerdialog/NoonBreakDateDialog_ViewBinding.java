/*
 * Binds the four SinglePicker wheels of a NoonBreakDateDialog by id after the base wheel dialog's
 * bindings. On unbind it nulls them before the base class clears its own.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;

import butterknife.internal.Utils;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class NoonBreakDateDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
  private NoonBreakDateDialog target;

  public NoonBreakDateDialog_ViewBinding(NoonBreakDateDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoonBreakDateDialog_ViewBinding(NoonBreakDateDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup uses a required find, so a layout missing one of these ids fails here rather
    // than later.
    target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", SinglePicker.class);
    target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", SinglePicker.class);
    target.endHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHour'", SinglePicker.class);
    target.endMinute = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'endMinute'", SinglePicker.class);
  }

  @Override
  public void unbind() {
    NoonBreakDateDialog target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startHour = null;
    target.startMinute = null;
    target.endHour = null;
    target.endMinute = null;

    super.unbind();
  }
}
