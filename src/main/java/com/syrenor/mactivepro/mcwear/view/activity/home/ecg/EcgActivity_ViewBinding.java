/*
 * Connects EcgActivity's eight view fields to the views with matching ids and routes taps on the
 * back and right icons to onViewClicked. Lookups search the window's decor view when only the
 * activity is given, and any missing or wrongly typed view fails at bind time. unbind may run only
 * once: it nulls every field, which also ends EcgActivity's tick chain through its mTvSec check,
 * then detaches both click listeners.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

import pl.droidsonroids.gif.GifImageView;

public class EcgActivity_ViewBinding implements Unbinder {
  private EcgActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivBackView;

  private View ivRightSubImgView;

  public EcgActivity_ViewBinding(EcgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgActivity_ViewBinding(final EcgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "field 'ivRightSubImg' and method 'onViewClicked'");
    target.ivRightSubImg = Utils.castView(view, R.id.iv_right_sub_img, "field 'ivRightSubImg'", ImageView.class);
    ivRightSubImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'mLineTime'", LinearLayout.class);
    target.tv_zy_zs = Utils.findRequiredViewAsType(source, R.id.tv_zy_zs, "field 'tv_zy_zs'", TextView.class);
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'mTvSec'", TextView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gifImv_ecg, "field 'mGifImageView'", GifImageView.class);
    target.fbEcgStart = Utils.findRequiredViewAsType(source, R.id.fb_ecg_start, "field 'fbEcgStart'", FilletButton.class);
  }

  @Override
  public void unbind() {
    EcgActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRightSubImg = null;
    target.tvTitle = null;
    target.mLineTime = null;
    target.tv_zy_zs = null;
    target.mTvSec = null;
    target.mGifImageView = null;
    target.fbEcgStart = null;

    // Clearing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightSubImgView.setOnClickListener(null);
    ivRightSubImgView = null;
  }
}
