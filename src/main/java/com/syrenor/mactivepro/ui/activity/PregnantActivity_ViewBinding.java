/*
 * Binds PregnantActivity's date row to commonItem. Clicks on that row and on the confirm button go
 * to the activity's onClick through debouncing listeners. unbind clears the field and both
 * listeners, and it may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.CommonItem;

public class PregnantActivity_ViewBinding implements Unbinder {
  private PregnantActivity target;

  private View view7f0a01b7;

  private View view7f0a0133;

  public PregnantActivity_ViewBinding(PregnantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PregnantActivity_ViewBinding(final PregnantActivity target, View source) {
    this.target = target;

    View view;
    // The date row is both a bound field and a click target, so its view is cast into commonItem
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.common_date, "field 'commonItem' and method 'onClick'");
    target.commonItem = Utils.castView(view, R.id.common_date, "field 'commonItem'", CommonItem.class);
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_pregnant, "method 'onClick'");
    view7f0a0133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PregnantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonItem = null;

    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;
  }
}
