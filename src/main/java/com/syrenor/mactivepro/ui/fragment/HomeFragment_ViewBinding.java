/*
 * Connects HomeFragment's view fields to the views in its inflated layout, and clears them again
 * later. The constructor looks up each id in source and assigns the cast view to the matching
 * field of target. unbind then sets those same 14 fields to null and drops target, and it can run
 * only once.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 *界面主页
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view has another
    // type, and its message names the field from the description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.mDialProgress = Utils.findRequiredViewAsType(source, R.id.dial_progress_bar, "field 'mDialProgress'", CircleProgress.class);
    target.mBoard = Utils.findRequiredViewAsType(source, R.id.tv_board, "field 'mBoard'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_steptime, "field 'tvDuration'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.ivRightSubImg = Utils.findRequiredViewAsType(source, R.id.iv_right_sub_img, "field 'ivRightSubImg'", ImageView.class);
    target.tvWeatherTxt = Utils.findRequiredViewAsType(source, R.id.tv_weather_txt, "field 'tvWeatherTxt'", TextView.class);
    target.tvWeatherImg = Utils.findRequiredViewAsType(source, R.id.tv_weather_image, "field 'tvWeatherImg'", ImageView.class);
    target.rlHomeHeardTop = Utils.findRequiredViewAsType(source, R.id.rl_home_heard_top, "field 'rlHomeHeardTop'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.express_ad_container, "field 'container'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder keeps no reference to the fragment.
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object lives on.
    target.recyclerView = null;
    target.mDialProgress = null;
    target.mBoard = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvDuration = null;
    target.tvDistance = null;
    target.rvTop = null;
    target.ivRightSubImg = null;
    target.tvWeatherTxt = null;
    target.tvWeatherImg = null;
    target.rlHomeHeardTop = null;
    target.container = null;
    target.banner = null;
  }
}
