/*
 * Binds SportRecordActivity's fields by id and sends clicks on ll_sport_all and fl_right to
 * onViewClicked. Those two views are kept so unbind can remove their listeners. Every lookup is
 * required, so a missing or wrongly typed view throws while binding. Unbind nulls every bound
 * field and throws if it is called a second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SportRecordActivity_ViewBinding implements Unbinder {
  private SportRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llSportAllView;

  private View flRightView;

  public SportRecordActivity_ViewBinding(SportRecordActivity target) {
    // The activity's decor view is the lookup root, so this constructor needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public SportRecordActivity_ViewBinding(final SportRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found first and cast second, so the same View object both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.ll_sport_all, "field 'llSportAll' and method 'onViewClicked'");
    target.llSportAll = Utils.castView(view, R.id.ll_sport_all, "field 'llSportAll'", LinearLayout.class);
    llSportAllView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that follow one another too quickly,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.kcal_sum = Utils.findRequiredViewAsType(source, R.id.tv_kcal_sum, "field 'kcal_sum'", TextView.class);
    target.distance_sum = Utils.findRequiredViewAsType(source, R.id.tv_distance_sum, "field 'distance_sum'", TextView.class);
    target.times_sum = Utils.findRequiredViewAsType(source, R.id.tv_times_sum, "field 'times_sum'", TextView.class);
    target.duration_sum = Utils.findRequiredViewAsType(source, R.id.tv_duration_sum, "field 'duration_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_right, "field 'flRight' and method 'onViewClicked'");
    target.flRight = Utils.castView(view, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    flRightView = view;
    // Shares onViewClicked with ll_sport_all; the method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tv_ts_unit = Utils.findRequiredViewAsType(source, R.id.tv_ts_unit, "field 'tv_ts_unit'", TextView.class);
    target.tv_ts_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_ts_unit1, "field 'tv_ts_unit1'", TextView.class);
    target.tv_ts_unit0 = Utils.findRequiredViewAsType(source, R.id.tv_ts_unit0, "field 'tv_ts_unit0'", TextView.class);
    target.tv_ts_cal = Utils.findRequiredViewAsType(source, R.id.tv_ts_cal, "field 'tv_ts_cal'", TextView.class);
  }

  @Override
  public void unbind() {
    SportRecordActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flBack = null;
    target.tvTitle = null;
    target.llSportAll = null;
    target.kcal_sum = null;
    target.distance_sum = null;
    target.times_sum = null;
    target.duration_sum = null;
    target.flRight = null;
    target.ivCenter = null;
    target.tv_ts_unit = null;
    target.tv_ts_unit1 = null;
    target.tv_ts_unit0 = null;
    target.tv_ts_cal = null;

    // The listeners capture the activity, so removing them stops the retained views from holding
    // onto it after unbind.
    llSportAllView.setOnClickListener(null);
    llSportAllView = null;
    flRightView.setOnClickListener(null);
    flRightView = null;
  }
}
