/*
 * Looks up the tab layout and view pager under the given root and stores them in
 * MusicSleepAidActivityBak's bound fields, throwing if either id is missing or has the wrong type.
 * unbind clears both fields and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class MusicSleepAidActivityBak_ViewBinding implements Unbinder {
  private MusicSleepAidActivityBak target;

  public MusicSleepAidActivityBak_ViewBinding(MusicSleepAidActivityBak target) {
    // The decor view root covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MusicSleepAidActivityBak_ViewBinding(MusicSleepAidActivityBak target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MusicSleepAidActivityBak target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
