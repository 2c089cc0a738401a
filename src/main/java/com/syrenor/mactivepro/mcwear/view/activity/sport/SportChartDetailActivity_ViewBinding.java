/*
 * Binds SportChartDetailActivity's tab layout, pager and title fields to views found under a root
 * view, and routes iv_back clicks to onClick. unbind nulls those fields, removes the listener, and
 * throws if called a second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class SportChartDetailActivity_ViewBinding implements Unbinder {
  private SportChartDetailActivity target;

  private View view7f0902a0;

  public SportChartDetailActivity_ViewBinding(SportChartDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public SportChartDetailActivity_ViewBinding(final SportChartDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or holds a view of
    // another type.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_step, "field 'mTab'", TabLayout.class);
    target.viewPagerStep = Utils.findRequiredViewAsType(source, R.id.viewPager_step, "field 'viewPagerStep'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0902a0 = view;
    // The debounced listener collapses rapid repeat taps on back into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportChartDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise act on bindings that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.viewPagerStep = null;
    target.tvTitle = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}
