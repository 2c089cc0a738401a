/*
 * Binds RunGoActivity's countdown text view by id from its layout and clears that field again on
 * unbind, which throws if called a second time.
 */
package com.syrenor.mactivepro.sport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class RunGoActivity_ViewBinding implements Unbinder {
  private RunGoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public RunGoActivity_ViewBinding(RunGoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunGoActivity_ViewBinding(RunGoActivity target, View source) {
    this.target = target;

    target.mBtnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'mBtnCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RunGoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCount = null;
  }
}
