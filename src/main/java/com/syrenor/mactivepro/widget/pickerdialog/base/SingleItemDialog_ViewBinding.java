/*
 * ButterKnife binding for SingleItemDialog. It finds the wheel and description views and sends
 * taps on cancel and OK to the dialog's onClick through debouncing listeners. Saved references to
 * those two views let unbind remove the listeners and null the wheel and text fields, after which
 * a later unbind throws.
 */
package com.syrenor.mactivepro.widget.pickerdialog.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kaha.datepicker.WheelPicker;
import com.syrenor.mactivepro.R;

public class SingleItemDialog_ViewBinding implements Unbinder {
  private SingleItemDialog target;

  private View view7f090af3;

  private View view7f090bf9;

  public SingleItemDialog_ViewBinding(SingleItemDialog target) {
    // Searches the window's decor view, which holds the dialog's content once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SingleItemDialog_ViewBinding(final SingleItemDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id or
    // holds a view of another type.
    target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    target.tvDateDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDateDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090af3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f090bf9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelPicker = null;
    target.tvDateDes = null;

    view7f090af3.setOnClickListener(null);
    view7f090af3 = null;
    view7f090bf9.setOnClickListener(null);
    view7f090bf9 = null;
  }
}
