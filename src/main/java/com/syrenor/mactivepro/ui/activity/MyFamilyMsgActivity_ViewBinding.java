/*
 * Binds the tab strip, pager and top bar of MyFamilyMsgActivity by id from a source view, which
 * defaults to the window's decor view, and nulls those fields on unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class MyFamilyMsgActivity_ViewBinding implements Unbinder {
  private MyFamilyMsgActivity target;

  public MyFamilyMsgActivity_ViewBinding(MyFamilyMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFamilyMsgActivity_ViewBinding(MyFamilyMsgActivity target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing or the view has another type.
    target.tabLayoutMsg = Utils.findRequiredViewAsType(source, R.id.tab_layout_msg, "field 'tabLayoutMsg'", TabLayout.class);
    target.vpMsg = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'vpMsg'", ViewPager2.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
  }

  @Override
  public void unbind() {
    MyFamilyMsgActivity target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutMsg = null;
    target.vpMsg = null;
    target.topView = null;
  }
}
