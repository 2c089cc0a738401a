/*
 * Binds MemberAddWayActivity's scan button, email field and add button by id in the given root
 * view, and sends clicks on both buttons to the single onClick method, which tells them apart by
 * view id. The one-argument constructor searches the window's decor view. A missing id or a wrong
 * view class throws with a message naming the field. unbind clears the three fields and both
 * listeners and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class MemberAddWayActivity_ViewBinding implements Unbinder {
  private MemberAddWayActivity target;

  /**
   * Both clickable views are held here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View tvScanCodeView;

  private View tvAddEmailView;

  public MemberAddWayActivity_ViewBinding(MemberAddWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberAddWayActivity_ViewBinding(final MemberAddWayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onClick'");
    target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
    tvScanCodeView = view;
    // Debouncing ignores clicks that arrive right after a handled one, on either button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The email field gets no listener here; the activity reads its text itself.
    target.etInputEmail = Utils.findRequiredViewAsType(source, R.id.et_input_email, "field 'etInputEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_email, "field 'tvAddEmail' and method 'onClick'");
    target.tvAddEmail = Utils.castView(view, R.id.tv_add_email, "field 'tvAddEmail'", TextView.class);
    tvAddEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberAddWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanCode = null;
    target.etInputEmail = null;
    target.tvAddEmail = null;

    tvScanCodeView.setOnClickListener(null);
    tvScanCodeView = null;
    tvAddEmailView.setOnClickListener(null);
    tvAddEmailView = null;
  }
}
