/*
 * Extends the base dialog binding with the two wheels specific to YearWeekDialog. The super
 * constructor binds the base fields first, and then the date and time pickers are looked up in the
 * same source view. unbind clears these two fields and then hands off to the base unbind.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;

import butterknife.internal.Utils;

import com.kaha.datepicker.time.HourAndMinutePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.dialog.YearMonthDayWeekPicker;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class YearWeekDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
  private YearWeekDialog target;

  public YearWeekDialog_ViewBinding(YearWeekDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public YearWeekDialog_ViewBinding(YearWeekDialog target, View source) {
    super(target, source);

    this.target = target;

    target.yearMonthDayWeekPicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'yearMonthDayWeekPicker'", YearMonthDayWeekPicker.class);
    target.hourAndMinutePicker = Utils.findRequiredViewAsType(source, R.id.hourAndMinutePicker, "field 'hourAndMinutePicker'", HourAndMinutePicker.class);
  }

  @Override
  public void unbind() {
    YearWeekDialog target = this.target;
    // This class keeps its own target, so a second unbind throws here before it reaches the base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearMonthDayWeekPicker = null;
    target.hourAndMinutePicker = null;

    super.unbind();
  }
}
