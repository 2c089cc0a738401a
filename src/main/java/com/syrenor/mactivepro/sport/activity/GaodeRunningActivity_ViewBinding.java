/*
 * Wires a running-screen activity to its layout: it looks up each required view, casts it to the
 * field's type and stores it on the activity. It also attaches debounced click listeners to four
 * controls, all forwarding to the activity's single onViewClicked handler. unbind() reverses this
 * by clearing the activity's view fields and detaching those listeners, and it may be called only
 * once per binding.
 */
package com.syrenor.mactivepro.sport.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.circleprogress.PercentCircleView;
import com.syrenor.mactivepro.widget.slidetoggle.SlideToggleView;

public class GaodeRunningActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private GaodeRunningActivity target;

  /**
   * These four views are kept only so unbind() can remove their click listeners.
   */
  private View startBtnView;
  private View suspendBtnView;
  private View goMapView;
  private View lockView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise required lookups find nothing and throw.
   */
  public GaodeRunningActivity_ViewBinding(GaodeRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter allows binding against any view hierarchy that holds these ids.
   */
  public GaodeRunningActivity_ViewBinding(final GaodeRunningActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted field name appears in that message.
    target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", RelativeLayout.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    // Reused for each clickable view so the raw View can be both cast into a field and kept for
    // later listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_start_btn, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.iv_start_btn, "field 'mBtnStart'", ImageView.class);
    startBtnView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the re-enable posted after the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views call the same handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; this class attaches no click listener to the stop control.
    target.mBtnStop = Utils.findRequiredViewAsType(source, R.id.circle_progress_stop, "field 'mBtnStop'", PercentCircleView.class);
    target.mLinestop = Utils.findRequiredViewAsType(source, R.id.line_stop, "field 'mLinestop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_suspend_btn, "field 'mBtnSuspend' and method 'onViewClicked'");
    target.mBtnSuspend = Utils.castView(view, R.id.ll_suspend_btn, "field 'mBtnSuspend'", LinearLayout.class);
    suspendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlRun = Utils.findRequiredViewAsType(source, R.id.rl_run, "field 'rlRun'", RelativeLayout.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_parent_view, "field 'map_view'", LinearLayout.class);
    target.cv_rundata = Utils.findRequiredViewAsType(source, R.id.cv_rundata, "field 'cv_rundata'", LinearLayout.class);
    // Kept as a plain View, so no type cast or type check is applied.
    target.llMap = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap'");
    view = Utils.findRequiredView(source, R.id.iv_gomap, "field 'mGoMapRunning' and method 'onViewClicked'");
    target.mGoMapRunning = Utils.castView(view, R.id.iv_gomap, "field 'mGoMapRunning'", ImageView.class);
    goMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fourth and last debounced click target; unbind() detaches exactly these four listeners.
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTime'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", ViewGroup.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", ViewGroup.class);
    // The distance value and unit each have a copy view bound to its own id; updating one does not
    // update the other.
    target.llRunDistanceCopy = Utils.findRequiredViewAsType(source, R.id.ll_runDistance_copy, "field 'llRunDistanceCopy'", ViewGroup.class);
    target.mRunDistance = Utils.findRequiredViewAsType(source, R.id.tv_runDistance, "field 'mRunDistance'", TextView.class);
    target.tvRunDistanceCopy = Utils.findRequiredViewAsType(source, R.id.tv_runDistance_copy, "field 'tvRunDistanceCopy'", TextView.class);
    target.tvRunDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_runDistance_unit, "field 'tvRunDistanceUnit'", TextView.class);
    target.tvRunDistanceUnitCopy = Utils.findRequiredViewAsType(source, R.id.tv_runDistance_unit_copy, "field 'tvRunDistanceUnitCopy'", TextView.class);
    target.tTitleStep = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tTitleStep'", TextView.class);
    target.mKcal = Utils.findRequiredViewAsType(source, R.id.tv_title_kcal, "field 'mKcal'", TextView.class);
    target.mPace = Utils.findRequiredViewAsType(source, R.id.tv_title_pace, "field 'mPace'", TextView.class);
    target.tv_des_pace = Utils.findRequiredViewAsType(source, R.id.tv_des_pace, "field 'tv_des_pace'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llLayoutMap = Utils.findRequiredViewAsType(source, R.id.ll_layout_map, "field 'llLayoutMap'", LinearLayout.class);
    target.tvMapDis = Utils.findRequiredViewAsType(source, R.id.tv_map_dis, "field 'tvMapDis'", TextView.class);
    target.tvMapAvg = Utils.findRequiredViewAsType(source, R.id.tv_map_avg, "field 'tvMapAvg'", TextView.class);
    target.tvMapAvgTip = Utils.findRequiredViewAsType(source, R.id.tv_map_avg_tip, "field 'tvMapAvgTip'", TextView.class);
    target.tvMapDisUnit = Utils.findRequiredViewAsType(source, R.id.tv_map_dis_unit, "field 'tvMapDisUnit'", TextView.class);
    target.tvMapTime = Utils.findRequiredViewAsType(source, R.id.tv_map_time, "field 'tvMapTime'", TextView.class);
    target.tvMapCal = Utils.findRequiredViewAsType(source, R.id.tv_map_cal, "field 'tvMapCal'", TextView.class);
    target.llTitleTop = Utils.findRequiredViewAsType(source, R.id.ll_title_top, "field 'llTitleTop'", LinearLayout.class);
    target.slideToggleView = Utils.findRequiredViewAsType(source, R.id.slideToggleView, "field 'slideToggleView'", SlideToggleView.class);
    target.llAllBtn = Utils.findRequiredViewAsType(source, R.id.ll_all_btn, "field 'llAllBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GaodeRunningActivity target = this.target;
    // A second unbind() fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind() call hit the check above, even if clearing
    // below throws.
    this.target = null;

    // Clearing these fields removes the activity's references to the bound views; any access to
    // them after unbind() sees null.
    target.sportContent = null;
    target.tools_Bar = null;
    target.mBtnStart = null;
    target.mBtnStop = null;
    target.mLinestop = null;
    target.mBtnSuspend = null;
    target.rlRun = null;
    target.map_view = null;
    target.cv_rundata = null;
    target.llMap = null;
    target.mGoMapRunning = null;
    target.ivLock = null;
    target.mTime = null;
    target.llOne = null;
    target.llTwo = null;
    target.llRunDistanceCopy = null;
    target.mRunDistance = null;
    target.tvRunDistanceCopy = null;
    target.tvRunDistanceUnit = null;
    target.tvRunDistanceUnitCopy = null;
    target.tTitleStep = null;
    target.mKcal = null;
    target.mPace = null;
    target.tv_des_pace = null;
    target.llLayout = null;
    target.llLayoutMap = null;
    target.tvMapDis = null;
    target.tvMapAvg = null;
    target.tvMapAvgTip = null;
    target.tvMapDisUnit = null;
    target.tvMapTime = null;
    target.tvMapCal = null;
    target.llTitleTop = null;
    target.slideToggleView = null;
    target.llAllBtn = null;

    // Listeners are removed because each anonymous listener captures the activity; the saved views
    // are then dropped too.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    suspendBtnView.setOnClickListener(null);
    suspendBtnView = null;
    goMapView.setOnClickListener(null);
    goMapView = null;
    lockView.setOnClickListener(null);
    lockView = null;
  }
}
