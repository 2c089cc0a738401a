/*
 * Connects a SleepNewActivity to its layout by storing the tab layout, pager and title view in the
 * activity's fields. Clicks on the back, calendar and menu icons are sent to the activity's
 * onViewClicked through debounced listeners. The three icon views are kept only in this binding so
 * that unbind can clear their listeners. unbind also nulls the activity's fields and throws if it
 * runs twice.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class SleepNewActivity_ViewBinding implements Unbinder {
  private SleepNewActivity target;

  /**
   * The icon views have no field in the activity, so these references are the only way unbind can
   * reach them.
   */
  private View backView;

  private View rightImg2View;

  private View rightSubImgView;

  public SleepNewActivity_ViewBinding(SleepNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepNewActivity_ViewBinding(final SleepNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_ox, "field 'mTab'", TabLayout.class);
    target.viewPager_ox = Utils.findRequiredViewAsType(source, R.id.viewPager_ox, "field 'viewPager_ox'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing icon id throws with the method name in the message, so all three icons must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_img2, "method 'onViewClicked'");
    rightImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "method 'onViewClicked'");
    rightSubImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SleepNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.viewPager_ox = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    rightImg2View.setOnClickListener(null);
    rightImg2View = null;
    rightSubImgView.setOnClickListener(null);
    rightSubImgView = null;
  }
}
