/*
 * ButterKnife binding for BaseHourMinuteDialog. It looks up the picker and description views and
 * routes clicks on the cancel and OK views to the dialog's onClick. References to the two
 * clickable views are kept so that unbind can detach their listeners and clear the bound fields.
 */
package com.syrenor.mactivepro.widget.pickerdialog.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kaha.datepicker.time.HourAndMinutePicker;
import com.syrenor.mactivepro.R;

public class BaseHourMinuteDialog_ViewBinding implements Unbinder {
  private BaseHourMinuteDialog target;

  private View view7f090af3;

  private View view7f090bf9;

  public BaseHourMinuteDialog_ViewBinding(BaseHourMinuteDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseHourMinuteDialog_ViewBinding(final BaseHourMinuteDialog target, View source) {
    this.target = target;

    View view;
    target.hourAndMinutePicker = Utils.findRequiredViewAsType(source, R.id.hourAndMinutePicker, "field 'hourAndMinutePicker'", HourAndMinutePicker.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090af3 = view;
    // The debouncing listener ignores a second click that comes before the main thread runs the
    // reset posted by the first click; it then forwards the tapped view to onClick.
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
    BaseHourMinuteDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourAndMinutePicker = null;
    target.tvDes = null;

    view7f090af3.setOnClickListener(null);
    view7f090af3 = null;
    view7f090bf9.setOnClickListener(null);
    view7f090bf9 = null;
  }
}
