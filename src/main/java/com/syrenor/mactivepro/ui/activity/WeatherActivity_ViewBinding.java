/*
 * Each view is looked up by id, so a missing id throws at bind time. The back and right frames are
 * first found as plain views, kept, then cast to FrameLayout. Their listeners pass the tapped view
 * to target.onClick, which can tell them apart by id. unbind nulls every field and detaches both
 * listeners; a second call throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

/**
 * Binds the title bar, today's weather and the week list, and routes the back and right taps to onClick.
 */
public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * Kept only so unbind can detach the right frame's listener; the flBackView below serves the
   * same purpose for the back frame.
   */
  private View frRightView;

  private View flBackView;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.fr_right, "field 'frRight' and method 'onClick'");
    // castView throws if the found view is not a FrameLayout.
    target.frRight = Utils.castView(view, R.id.fr_right, "field 'frRight'", FrameLayout.class);
    frRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so onClick receives the frame itself.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWeatherAddress = Utils.findRequiredViewAsType(source, R.id.tv_weather_address, "field 'tvWeatherAddress'", TextView.class);
    target.ivWeatherLogo = Utils.findRequiredViewAsType(source, R.id.iv_weather_logo, "field 'ivWeatherLogo'", ImageView.class);
    target.tvWeatherType = Utils.findRequiredViewAsType(source, R.id.tv_weather_type, "field 'tvWeatherType'", TextView.class);
    target.tvWeatherTp = Utils.findRequiredViewAsType(source, R.id.tv_weather_tp, "field 'tvWeatherTp'", TextView.class);
    target.rvWeather = Utils.findRequiredViewAsType(source, R.id.rv_weather, "field 'rvWeather'", RecyclerView.class);
    // Bound last with the same find, cast and listener steps as the right frame.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frRight = null;
    target.tvTitle = null;
    target.tvWeatherAddress = null;
    target.ivWeatherLogo = null;
    target.tvWeatherType = null;
    target.tvWeatherTp = null;
    target.rvWeather = null;
    target.flBack = null;

    // Listeners are detached after the fields are cleared; both saved views are still held here.
    frRightView.setOnClickListener(null);
    frRightView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
