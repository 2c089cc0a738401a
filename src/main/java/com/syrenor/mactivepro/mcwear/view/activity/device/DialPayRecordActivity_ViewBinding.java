/*
 * Butter Knife binding that fills the activity's toolbar, tab layout and pager fields from the
 * inflated views and clears them again on unbind.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinTabLayout;

public class DialPayRecordActivity_ViewBinding implements Unbinder {
  private DialPayRecordActivity target;

  public DialPayRecordActivity_ViewBinding(DialPayRecordActivity target) {
    // With no explicit root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DialPayRecordActivity_ViewBinding(DialPayRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tool_bar'", CommonTopView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_dial, "field 'mTab'", SkinTabLayout.class);
    target.mDialPage = Utils.findRequiredViewAsType(source, R.id.viewPager_dial, "field 'mDialPage'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    DialPayRecordActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.mTab = null;
    target.mDialPage = null;
  }
}
