/*
 * Binds the two password fields and routes submit-button clicks through a debouncing listener to
 * the activity's onClick. unbind nulls the fields and detaches that listener; it can run only
 * once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  /**
   * Keeps the submit button so unbind can detach its listener.
   */
  private View view1;

  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePassActivity_ViewBinding(final UpdatePassActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etCheckPass = Utils.findRequiredViewAsType(source, R.id.et_check_pass, "field 'etCheckPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view1 = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession, so one tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etCheckPass = null;

    // Detaching drops the listener, which holds the activity through its captured target.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
