/*
 * Wires a SingleItemDialog to its view tree. The wheel picker and description text are found and
 * written into the dialog, and taps on the cancel and ok views are forwarded to its onClick
 * through debouncing listeners. References to both clickable views are held so that unbind can
 * remove those listeners. Unbind also nulls the dialog's view fields and may run only once.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kaha.datepicker.WheelPicker;
import com.syrenor.mactivepro.R;

public class SingleItemDialog_ViewBinding implements Unbinder {
  private SingleItemDialog target;

  private View view7f0905c2;

  private View view7f090637;

  /**
   * The one-argument form searches from the dialog window's decor view, which holds the views only
   * once setContentView has run.
   */
  public SingleItemDialog_ViewBinding(SingleItemDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleItemDialog_ViewBinding(final SingleItemDialog target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another class, makes these lookups throw with the field or method
    // named in the message.
    target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    target.tvDateDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDateDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0905c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SingleItemDialog target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelPicker = null;
    target.tvDateDes = null;

    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}
