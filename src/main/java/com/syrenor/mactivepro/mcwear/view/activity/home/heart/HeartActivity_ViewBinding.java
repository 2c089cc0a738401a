/*
 * Butter Knife binding for the heart-rate screen that finds the tab layout, pager, title and
 * calendar icon, and routes clicks on the back, calendar and menu icons to onViewClicked. The
 * clickable views are kept in their own fields so unbind can remove their listeners after clearing
 * the activity's fields. A second unbind throws.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class HeartActivity_ViewBinding implements Unbinder {
  private HeartActivity target;

  private View ivRightImg2View;
  private View ivBackView;
  private View ivRightSubImgView;

  /**
   * Looks the views up in the window's decor view, so the layout must already be set.
   */
  public HeartActivity_ViewBinding(HeartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartActivity_ViewBinding(final HeartActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_heart, "field 'mTab'", TabLayout.class);
    target.viewPagerHeart = Utils.findRequiredViewAsType(source, R.id.viewPager_heart, "field 'viewPagerHeart'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found untyped first so the same view can serve both as the ivImg2 field and as a click
    // source. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_right_img2, "field 'ivImg2' and method 'onViewClicked'");
    target.ivImg2 = Utils.castView(view, R.id.iv_right_img2, "field 'ivImg2'", ImageView.class);
    ivRightImg2View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back and iv_right_sub_img have no field in the activity, so only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "method 'onViewClicked'");
    ivRightSubImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HeartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.viewPagerHeart = null;
    target.tvTitle = null;
    target.ivImg2 = null;

    // Listeners are removed before the references are dropped, so a click after unbinding no
    // longer reaches the activity.
    ivRightImg2View.setOnClickListener(null);
    ivRightImg2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightSubImgView.setOnClickListener(null);
    ivRightSubImgView = null;
  }
}
