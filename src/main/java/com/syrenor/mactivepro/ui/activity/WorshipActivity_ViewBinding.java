/*
 * Binds WorshipActivity's tab container, TabLayout and ViewPager by id at construction, throwing
 * if any is missing or of the wrong type, and nulls them on unbind. The one-argument constructor
 * searches the decor view, so the content view must be set first.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class WorshipActivity_ViewBinding implements Unbinder {
  private WorshipActivity target;

  @UiThread
  public WorshipActivity_ViewBinding(WorshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorshipActivity_ViewBinding(WorshipActivity target, View source) {
    this.target = target;

    // fl_tab_layout is bound as a plain View because the activity only changes its visibility.
    target.fl_tab_layout = Utils.findRequiredView(source, R.id.fl_tab_layout, "field 'fl_tab_layout'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorshipActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_tab_layout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
