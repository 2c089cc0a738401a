/*
 * Binds StepActivity's tab layout, pager and title fields. It routes clicks on the back, calendar
 * and overflow buttons to onViewClicked through debouncing listeners that drop rapid repeat
 * clicks. The single-argument constructor searches from the window's decor view, so the content
 * view must already be set. The three clicked views are kept so that unbind can remove their
 * listeners after nulling the fields. A second unbind throws IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  /**
   * Each of these view fields is held only so unbind can detach the listener the constructor
   * attached.
   */
  private View view7f090365;

  private View view7f090383;

  private View view7f090384;

  public StepActivity_ViewBinding(StepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(final StepActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_step, "field 'mTab'", TabLayout.class);
    target.viewPagerStep = Utils.findRequiredViewAsType(source, R.id.viewPager_step, "field 'viewPagerStep'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // All three buttons call the same onViewClicked, which switches on the view id to pick the
    // action.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_img2, "method 'onViewClicked'");
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "method 'onViewClicked'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check.
    this.target = null;

    target.mTab = null;
    target.viewPagerStep = null;
    target.tvTitle = null;

    // Detaching each listener drops the anonymous object that holds a reference to the activity.
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
  }
}
