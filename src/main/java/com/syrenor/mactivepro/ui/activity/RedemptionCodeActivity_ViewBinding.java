/*
 * Binds RedemptionCodeActivity's code input to et_code and sends clicks on the redemption button
 * to onClick through a debouncing listener. unbind clears both and fails if it is called twice.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class RedemptionCodeActivity_ViewBinding implements Unbinder {
  private RedemptionCodeActivity target;

  private View view7f0a0297;

  public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedemptionCodeActivity_ViewBinding(final RedemptionCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_code is missing from the layout or is not an EditText.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The button has no field in the activity, so view7f0a0297 is the only handle unbind has to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.fb_redemption, "method 'onClick'");
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedemptionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;

    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
