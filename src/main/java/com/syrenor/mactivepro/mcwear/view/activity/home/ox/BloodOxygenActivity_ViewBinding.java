/*
 * Binds BloodOxygenActivity's tab layout, pager and title with ButterKnife. Clicks on iv_back,
 * iv_right_img2 and iv_right_sub_img all go to onViewClicked, which tells them apart by id. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind nulls the
 * activity fields and the stored target; calling it a second time throws IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class BloodOxygenActivity_ViewBinding implements Unbinder {
  private BloodOxygenActivity target;

  private View view7f0902a0;

  private View view7f090304;

  private View view7f090306;

  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenActivity_ViewBinding(final BloodOxygenActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the fields keep the lasting references.
    View view;
    // Throws if the view is missing or of another type, so a mismatched layout fails at bind time.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_ox, "field 'mTab'", TabLayout.class);
    target.viewPagerOX = Utils.findRequiredViewAsType(source, R.id.viewPager_ox, "field 'viewPagerOX'", ViewPager2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0902a0 = view;
    // Each listener is debounced, ignoring repeat clicks that arrive before it resets; all three
    // call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_img2, "method 'onViewClicked'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "method 'onViewClicked'");
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodOxygenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.viewPagerOX = null;
    target.tvTitle = null;

    // Clearing listeners stops these views from calling into the activity after unbinding.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
  }
}
