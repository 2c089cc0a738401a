/*
 * Attaches a BaseDateDialog to its layout. The constructor looks up the date picker and the
 * description text and stores them in the dialog's fields, then routes taps on the cancel and ok
 * views to the dialog's onClick. Both clickable views are kept so that unbind can detach their
 * listeners, and unbind undoes all of this once, clearing the dialog's view fields.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kaha.datepicker.date.DatePicker;
import com.syrenor.mactivepro.R;

public class BaseDateDialog_ViewBinding implements Unbinder {
  private BaseDateDialog target;

  private View view7f0905c2;

  private View view7f090637;

  /**
   * Searches from the window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  public BaseDateDialog_ViewBinding(BaseDateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseDateDialog_ViewBinding(final BaseDateDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so a layout missing
    // any of these four views fails here rather than later.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.tvDateDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDateDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0905c2 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // which keeps ok from firing twice.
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
    BaseDateDialog target = this.target;
    // Unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.tvDateDes = null;

    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}
