/*
 * Binds GoogleRunningActivity's top bar, start, suspend and map buttons, the stop controls, the
 * time, distance, kcal and pace readouts, and the map container and data card. Taps on the three
 * buttons go through debouncing listeners to target.onClick. Touches on line_stop go straight to
 * target.onTouch, whose return decides whether the event is consumed. This binding has no map view
 * field; the activity gets only the LinearLayout container. The one-argument constructor uses the
 * decor view as the root, and unbind clears fields and listeners once, throwing on a repeat call.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;

public class GoogleRunningActivity_ViewBinding implements Unbinder {
  private GoogleRunningActivity target;

  /**
   * Kept only so unbind can remove the listeners these four views hold.
   */
  private View view2131296516;

  private View view2131296935;

  private View view2131296517;

  private View view2131296523;

  public GoogleRunningActivity_ViewBinding(GoogleRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleRunningActivity_ViewBinding(final GoogleRunningActivity target, View source) {
    this.target = target;

    View view;
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    // The quoted text names both the field and the method, and it appears in the exception if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.iv_start_btn, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.iv_start_btn, "field 'mBtnStart'", ImageView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onClick, so the handler must branch on p0's id.
        target.onClick(p0);
      }
    });
    target.mBtnStop = Utils.findRequiredViewAsType(source, R.id.circle_progress_stop, "field 'mBtnStop'", CircleProgress.class);
    view = Utils.findRequiredView(source, R.id.line_stop, "field 'mLinestop' and method 'onTouch'");
    target.mLinestop = Utils.castView(view, R.id.line_stop, "field 'mLinestop'", LinearLayout.class);
    view2131296935 = view;
    // Every MotionEvent on line_stop is forwarded without debouncing, so the activity sees the
    // full gesture, down through up.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suspend_btn, "field 'mBtnSuspend' and method 'onClick'");
    target.mBtnSuspend = Utils.castView(view, R.id.iv_suspend_btn, "field 'mBtnSuspend'", ImageView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gomap, "field 'mGoMapRunning' and method 'onClick'");
    target.mGoMapRunning = Utils.castView(view, R.id.iv_gomap, "field 'mGoMapRunning'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTime'", TextView.class);
    target.mRunDistance = Utils.findRequiredViewAsType(source, R.id.tv_runDistance, "field 'mRunDistance'", TextView.class);
    target.mKcal = Utils.findRequiredViewAsType(source, R.id.tv_title_kcal, "field 'mKcal'", TextView.class);
    target.mPace = Utils.findRequiredViewAsType(source, R.id.tv_title_pace, "field 'mPace'", TextView.class);
    // The map container and the data card are bound last but have no listeners, so their order
    // among these lookups does not matter.
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_parent_view, "field 'map_view'", LinearLayout.class);
    target.cv_rundata = Utils.findRequiredViewAsType(source, R.id.cv_rundata, "field 'cv_rundata'", CardView.class);
  }

  @Override
  public void unbind() {
    GoogleRunningActivity target = this.target;
    // If target is already null, unbind throws rather than dereferencing views that were nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.mBtnStart = null;
    target.mBtnStop = null;
    target.mLinestop = null;
    target.mBtnSuspend = null;
    target.mGoMapRunning = null;
    target.mTime = null;
    target.mRunDistance = null;
    target.mKcal = null;
    target.mPace = null;
    target.map_view = null;
    target.cv_rundata = null;

    // Each listener is removed before its view reference is dropped, so no view keeps the activity
    // reachable through a captured target.
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296935.setOnTouchListener(null);
    view2131296935 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
