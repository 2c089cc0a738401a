/*
 * Binds the HourPicker of a NotifyDialog by id on top of the base wheel dialog's bindings, using
 * the dialog window's decor view when no root is given, and nulls it on unbind.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;

import butterknife.internal.Utils;

import com.kaha.datepicker.time.HourPicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class NotifyDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
  private NotifyDialog target;

  public NotifyDialog_ViewBinding(NotifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDialog_ViewBinding(NotifyDialog target, View source) {
    super(target, source);

    this.target = target;

    target.singlePicker = Utils.findRequiredViewAsType(source, R.id.single_picker, "field 'singlePicker'", HourPicker.class);
  }

  @Override
  public void unbind() {
    NotifyDialog target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singlePicker = null;

    super.unbind();
  }
}
