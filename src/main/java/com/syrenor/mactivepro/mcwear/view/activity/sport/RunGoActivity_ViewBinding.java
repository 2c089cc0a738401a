/*
 * Binds RunGoActivity's countdown button, using the window's decor view as the root when only the
 * activity is given. unbind nulls that field and throws IllegalStateException if it is called a
 * second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class RunGoActivity_ViewBinding implements Unbinder {
  private RunGoActivity target;

  public RunGoActivity_ViewBinding(RunGoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunGoActivity_ViewBinding(RunGoActivity target, View source) {
    this.target = target;

    // Throws if btn_count is missing from the layout or is not a Button.
    target.mBtnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'mBtnCount'", Button.class);
  }

  @Override
  public void unbind() {
    RunGoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCount = null;
  }
}
