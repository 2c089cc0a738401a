/*
 * Connects a SleepShareActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches a debouncing click listener to six
 * views, and each listener forwards to the activity's single onClick. The object keeps the target
 * and those six clicked views so that unbind can later null the fields and detach the listeners.
 * Unbind may run only once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.libcommon.widget.ReboundScrollView;

public class SleepShareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here means unbind has already run.
   */
  private SleepShareActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener that the
   * constructor attached to it.
   */
  private View view7f090365;

  private View view7f09033f;

  private View view7f090347;

  private View view7f09033d;

  private View view7f090353;

  private View view7f090312;

  public SleepShareActivity_ViewBinding(SleepShareActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SleepShareActivity_ViewBinding(final SleepShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.ivSleepShareUser = Utils.findRequiredViewAsType(source, R.id.iv_sleep_share_user, "field 'ivSleepShareUser'", RoundedImageView.class);
    target.tvSleepShareName = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_name, "field 'tvSleepShareName'", TextView.class);
    target.tvSleepShareTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_time, "field 'tvSleepShareTime'", TextView.class);
    target.tvSleepShareScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_score, "field 'tvSleepShareScore'", TextView.class);
    target.rbSleepShareScore = Utils.findRequiredViewAsType(source, R.id.rb_sleep_share_score, "field 'rbSleepShareScore'", RatingBar.class);
    target.mSleepView = Utils.findRequiredViewAsType(source, R.id.smc_sleep, "field 'mSleepView'", SleepQualityView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_score, "field 'tvSleepScore'", TextView.class);
    target.rbSleepScore = Utils.findRequiredViewAsType(source, R.id.rb_sleep_score, "field 'rbSleepScore'", RatingBar.class);
    target.tvSleepExplain = Utils.findRequiredViewAsType(source, R.id.tv_sleep_explain, "field 'tvSleepExplain'", TextView.class);
    target.tvDeepTime = Utils.findRequiredViewAsType(source, R.id.tv_deep_time, "field 'tvDeepTime'", TextView.class);
    target.tvShallowTime = Utils.findRequiredViewAsType(source, R.id.tv_shallow_time, "field 'tvShallowTime'", TextView.class);
    target.tvAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_awake_time, "field 'tvAwakeTime'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.rvSleepExplain = Utils.findRequiredViewAsType(source, R.id.rv_sleep_explain, "field 'rvSleepExplain'", RecyclerView.class);
    target.llDownSleep = Utils.findRequiredViewAsType(source, R.id.ll_down_sleep, "field 'llDownSleep'", LinearLayout.class);
    target.llSleepShareBottom = Utils.findRequiredViewAsType(source, R.id.ll_sleep_share_bottom, "field 'llSleepShareBottom'", LinearLayout.class);
    target.rclData = Utils.findRequiredViewAsType(source, R.id.rcl_data, "field 'rclData'", ReboundScrollView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    // The local variable view is reused for each clickable view. The value is copied into its own
    // field right away so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090365 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reach
    // the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, so the activity must tell them apart by
        // the id of the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_moments, "method 'onClick'");
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_zone, "method 'onClick'");
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'onClick'");
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepShareActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, which marks this binding as used up.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivSleepShareUser = null;
    target.tvSleepShareName = null;
    target.tvSleepShareTime = null;
    target.tvSleepShareScore = null;
    target.rbSleepShareScore = null;
    target.mSleepView = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSleepScore = null;
    target.rbSleepScore = null;
    target.tvSleepExplain = null;
    target.tvDeepTime = null;
    target.tvShallowTime = null;
    target.tvAwakeTime = null;
    target.mPieChart = null;
    target.rvSleepExplain = null;
    target.llDownSleep = null;
    target.llSleepShareBottom = null;
    target.rclData = null;
    target.llCenter = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // activity.
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
