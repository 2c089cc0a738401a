/*
 * Binds AlarmClockActivity's alarm list and add button into its fields, and sends taps on the add
 * button to onClick. The one-argument constructor looks the views up under the window's decor
 * view, so the layout must already be set. unbind clears both fields and removes the button's
 * listener.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AlarmClockActivity_ViewBinding implements Unbinder {
  private AlarmClockActivity target;

  private View view7f090158;

  public AlarmClockActivity_ViewBinding(AlarmClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmClockActivity_ViewBinding(final AlarmClockActivity target, View source) {
    this.target = target;

    View view;
    target.rvClock = Utils.findRequiredViewAsType(source, R.id.rv_clock, "field 'rvClock'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_alarm, "field 'ivAddButton' and method 'onClick'");
    // The add button is both a field and a click target, so one lookup feeds both, and castView
    // checks that it is an ImageView.
    target.ivAddButton = Utils.castView(view, R.id.iv_add_alarm, "field 'ivAddButton'", ImageView.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmClockActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClock = null;
    target.ivAddButton = null;

    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
