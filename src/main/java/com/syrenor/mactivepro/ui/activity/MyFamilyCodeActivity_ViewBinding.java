/*
 * Binds the four views of MyFamilyCodeActivity from a source view and routes clicks on the share
 * label through a debouncing listener to the activity's onClick. unbind clears the fields,
 * detaches that listener and drops the stored view. A second call to unbind throws because target
 * is already null.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class MyFamilyCodeActivity_ViewBinding implements Unbinder {
  private MyFamilyCodeActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View view7f090c31;

  public MyFamilyCodeActivity_ViewBinding(MyFamilyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFamilyCodeActivity_ViewBinding(final MyFamilyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserCode = Utils.findRequiredViewAsType(source, R.id.iv_user_code, "field 'ivUserCode'", ImageView.class);
    // Looked up once as a plain View so that the same instance can be cast into the field,
    // remembered for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_share_code, "field 'tvShareCode' and method 'onClick'");
    target.tvShareCode = Utils.castView(view, R.id.tv_share_code, "field 'tvShareCode'", TextView.class);
    view7f090c31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFamilyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUserName = null;
    target.ivUserCode = null;
    target.tvShareCode = null;

    view7f090c31.setOnClickListener(null);
    view7f090c31 = null;
  }
}
