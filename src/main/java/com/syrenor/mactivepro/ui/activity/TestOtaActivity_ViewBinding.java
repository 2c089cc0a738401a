/*
 * Binds TestOtaActivity's description label and routes clicks on the upgrade button to its
 * onClick. It keeps the button view so that unbind can detach the listener. Unbind may run only
 * once; it then clears the label field and the stored button.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class TestOtaActivity_ViewBinding implements Unbinder {
  private TestOtaActivity target;

  private View btnUpgradeView;

  @UiThread
  public TestOtaActivity_ViewBinding(TestOtaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestOtaActivity_ViewBinding(final TestOtaActivity target, View source) {
    this.target = target;

    View view;
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    // The button has no field in the activity; it is only looked up so a click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    btnUpgradeView = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestOtaActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
