/*
 * Binds the heart picker and unit label of a HeartLimitDialog to views found by id, on top of the
 * base wheel dialog's bindings, and clears them again on unbind. When no root view is given, the
 * lookup runs in the dialog window's decor view.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class HeartLimitDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
  private HeartLimitDialog target;

  public HeartLimitDialog_ViewBinding(HeartLimitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartLimitDialog_ViewBinding(HeartLimitDialog target, View source) {
    super(target, source);

    this.target = target;

    target.heartPicker = Utils.findRequiredViewAsType(source, R.id.heart_picker, "field 'heartPicker'", SinglePicker.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartLimitDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartPicker = null;
    target.tvType = null;

    // The subclass's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
