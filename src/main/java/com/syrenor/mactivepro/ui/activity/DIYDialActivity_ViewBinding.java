/*
 * Looks up the dial frame, draggable widget, tab bar and pager of DIYDialActivity by id into its
 * fields, and nulls them on unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class DIYDialActivity_ViewBinding implements Unbinder {
  private DIYDialActivity target;

  /**
   * Binds from the window decor view, so the content view must be set first.
   */
  public DIYDialActivity_ViewBinding(DIYDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id or a view of another type fails at bind time with the
   * field named.
   */
  public DIYDialActivity_ViewBinding(DIYDialActivity target, View source) {
    this.target = target;

    target.flDial = Utils.findRequiredViewAsType(source, R.id.fl_dial, "field 'flDial'", FrameLayout.class);
    target.tvWidget1 = Utils.findRequiredViewAsType(source, R.id.tv_widget_1, "field 'tvWidget1'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DIYDialActivity target = this.target;
    // Unbinding twice throws, since the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDial = null;
    target.tvWidget1 = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
