/*
 * Binds CalorieActivity's tab layout, pager and title text by view id. It also makes the back,
 * calendar and sub-menu icons call onViewClicked. The three icons are click sources only, so no
 * activity field is assigned for them; the views are kept here just so unbind can remove their
 * listeners. unbind clears the activity's fields, detaches the listeners and throws if it is
 * called a second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class CalorieActivity_ViewBinding implements Unbinder {
  private CalorieActivity target;

  private View ivBackView;
  private View ivRightImg2View;
  private View ivRightSubImgView;

  public CalorieActivity_ViewBinding(CalorieActivity target) {
    // Lookups start from the window decor view, so the ids may be anywhere in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public CalorieActivity_ViewBinding(final CalorieActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_cal, "field 'mTab'", TabLayout.class);
    target.viewPager_cal = Utils.findRequiredViewAsType(source, R.id.viewPager_cal, "field 'viewPager_cal'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names only the method, because this view is never assigned to an activity
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores repeat taps that come before the previous click has been
    // handled. This keeps a quick double tap from opening two popups or finishing the activity
    // twice.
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
    CalorieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.viewPager_cal = null;
    target.tvTitle = null;

    // Detaching each listener drops the reference that the anonymous class holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightImg2View.setOnClickListener(null);
    ivRightImg2View = null;
    ivRightSubImgView.setOnClickListener(null);
    ivRightSubImgView = null;
  }
}
