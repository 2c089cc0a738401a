/*
 * Connects the cancel-account button to CancelAccountActivity.onClick and removes that link on
 * unbind. No view is stored into the activity; only the button is kept here so its listener can be
 * cleared later.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  /**
   * Needed only so unbind can clear the listener set in the constructor.
   */
  private View btnCancelAccountView;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description names just the method because the activity has no field for this button; a
    // missing id fails here.
    view = Utils.findRequiredView(source, R.id.btn_cancel_account, "method 'onClick'");
    btnCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelAccountView.setOnClickListener(null);
    btnCancelAccountView = null;
  }
}
