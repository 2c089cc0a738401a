/*
 * Wires a GoogleRunningActivity to the views of its layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the activity. Four clickable views (start,
 * suspend, go-to-map and lock) also get a debouncing click listener that forwards to the
 * activity's onViewClicked. References to those four views are kept so unbind can detach their
 * listeners later. unbind clears every view field on the activity, and a second call throws.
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

public class GoogleRunningActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null also marks that
   * unbinding has already happened.
   */
  private GoogleRunningActivity target;

  /**
   * This field and the three below keep the start, suspend, go-to-map and lock views only so
   * unbind can remove their click listeners.
   */
  private View view2131493288;

  private View view2131493008;

  private View view2131493260;

  private View view2131493253;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public GoogleRunningActivity_ViewBinding(GoogleRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleRunningActivity_ViewBinding(final GoogleRunningActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each of the four views that need both a field and a click
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string only names the field in that error.
    target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", RelativeLayout.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    // Looked up once as a plain View and then cast into the field, so the same instance gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_start_btn, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.iv_start_btn, "field 'mBtnStart'", ImageView.class);
    view2131493288 = view;
    // Debouncing suppresses rapid repeated clicks; all four listeners call the same onViewClicked,
    // which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnStop = Utils.findRequiredViewAsType(source, R.id.circle_progress_stop, "field 'mBtnStop'", PercentCircleView.class);
    target.mLinestop = Utils.findRequiredViewAsType(source, R.id.line_stop, "field 'mLinestop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_suspend_btn, "field 'mBtnSuspend' and method 'onViewClicked'");
    target.mBtnSuspend = Utils.castView(view, R.id.ll_suspend_btn, "field 'mBtnSuspend'", LinearLayout.class);
    view2131493008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRun = Utils.findRequiredViewAsType(source, R.id.rl_run, "field 'rlRun'", RelativeLayout.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_parent_view, "field 'map_view'", LinearLayout.class);
    target.cv_rundata = Utils.findRequiredViewAsType(source, R.id.cv_rundata, "field 'cv_rundata'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.llMap = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap'");
    view = Utils.findRequiredView(source, R.id.iv_gomap, "field 'mGoMapRunning' and method 'onViewClicked'");
    target.mGoMapRunning = Utils.castView(view, R.id.iv_gomap, "field 'mGoMapRunning'", ImageView.class);
    view2131493260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    view2131493253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTime'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", ViewGroup.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", ViewGroup.class);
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
    // A custom view type; if the layout holds anything else at this id, the cast check throws.
    target.slideToggleView = Utils.findRequiredViewAsType(source, R.id.slideToggleView, "field 'slideToggleView'", SlideToggleView.class);
    target.llAllBtn = Utils.findRequiredViewAsType(source, R.id.ll_all_btn, "field 'llAllBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Local copy so the fields can still be cleared after this.target is nulled.
    GoogleRunningActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity sees null, so code running after
    // unbind must not touch them.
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

    // The anonymous listeners capture the activity through target, so each is removed from its
    // view before the view reference is dropped.
    view2131493288.setOnClickListener(null);
    view2131493288 = null;
    view2131493008.setOnClickListener(null);
    view2131493008 = null;
    view2131493260.setOnClickListener(null);
    view2131493260 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;
  }
}
