/*
 * Binds the add-member label of MyFamilyExplainActivity and forwards its clicks to the activity's
 * onClick, with rapid repeat clicks suppressed by debouncing. The one-argument constructor uses
 * the window's decor view, so the content view must already be set.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class MyFamilyExplainActivity_ViewBinding implements Unbinder {
  private MyFamilyExplainActivity target;

  /**
   * Held so unbind can clear the listener; unbind throws if called twice, because the first call
   * sets target to null.
   */
  private View view7f090abc;

  public MyFamilyExplainActivity_ViewBinding(MyFamilyExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFamilyExplainActivity_ViewBinding(final MyFamilyExplainActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails right away if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_add_family_member, "field 'tvAddFamilyMember' and method 'onClick'");
    target.tvAddFamilyMember = Utils.castView(view, R.id.tv_add_family_member, "field 'tvAddFamilyMember'", TextView.class);
    view7f090abc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFamilyExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddFamilyMember = null;

    view7f090abc.setOnClickListener(null);
    view7f090abc = null;
  }
}
