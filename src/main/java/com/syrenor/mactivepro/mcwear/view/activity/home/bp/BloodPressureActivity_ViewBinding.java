/*
 * Binds BloodPressureActivity's tab layout, pager and title fields to the layout. It routes clicks
 * from the back, calendar and menu buttons to the single onViewClicked handler, which tells them
 * apart by view id. Each button view is kept in a field so unbind can remove its listener. A
 * missing view or a view of the wrong type stops binding with an exception.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class BloodPressureActivity_ViewBinding implements Unbinder {
  private BloodPressureActivity target;

  /**
   * Kept only so unbind can clear its listener; the other two button fields serve the same
   * purpose.
   */
  private View ivBackView;

  private View ivRightImg2View;

  private View ivRightSubImgView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set.
   */
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_bp, "field 'mTab'", TabLayout.class);
    target.viewPager_bp = Utils.findRequiredViewAsType(source, R.id.viewPager_bp, "field 'viewPager_bp'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing ignores a repeat tap in the same frame, so a quick double tap on the calendar or
    // menu button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_img2, "method 'onViewClicked'");
    ivRightImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "method 'onViewClicked'");
    ivRightSubImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.viewPager_bp = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // activity through their click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightImg2View.setOnClickListener(null);
    ivRightImg2View = null;
    ivRightSubImgView.setOnClickListener(null);
    ivRightSubImgView = null;
  }
}
