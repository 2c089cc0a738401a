/*
 * Binds GaodeRunningActivity's AMap TextureMapView, its containers, the start, suspend and map
 * buttons, the stop controls and the time, distance, kcal and pace readouts. Taps on the start,
 * suspend and map buttons pass through debouncing listeners to target.onViewClicked. Touches on
 * line_stop are sent unfiltered to target.onTouch, and its boolean return tells Android whether
 * the event was consumed. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls the fields and removes each listener with the matching setter, and it throws if
 * called a second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;

public class GaodeRunningActivity_ViewBinding implements Unbinder {
  private GaodeRunningActivity target;

  /**
   * Holds the clickable and touchable views so unbind can detach their listeners; the other bound
   * views need no such reference.
   */
  private View view2131296516;

  private View view2131296935;

  private View view2131296517;

  private View view2131296523;

  public GaodeRunningActivity_ViewBinding(GaodeRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GaodeRunningActivity_ViewBinding(final GaodeRunningActivity target, View source) {
    this.target = target;

    View view;
    target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    // The same View instance becomes the mBtnStart field, the stored reference and the listener's
    // owner.
    view = Utils.findRequiredView(source, R.id.iv_start_btn, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.iv_start_btn, "field 'mBtnStart'", ImageView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The CircleProgress stop control gets no listener here; stopping is reached through the touch
    // listener on line_stop.
    target.mBtnStop = Utils.findRequiredViewAsType(source, R.id.circle_progress_stop, "field 'mBtnStop'", CircleProgress.class);
    view = Utils.findRequiredView(source, R.id.line_stop, "field 'mLinestop' and method 'onTouch'");
    target.mLinestop = Utils.castView(view, R.id.line_stop, "field 'mLinestop'", LinearLayout.class);
    view2131296935 = view;
    // This is a plain OnTouchListener with no debouncing, so every MotionEvent of a gesture
    // reaches onTouch; if it returns false for ACTION_DOWN, Android sends no further events of
    // that gesture to this view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suspend_btn, "field 'mBtnSuspend' and method 'onViewClicked'");
    target.mBtnSuspend = Utils.castView(view, R.id.iv_suspend_btn, "field 'mBtnSuspend'", ImageView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // map_parent_view and cv_rundata are bound without listeners, so the activity controls them
    // only through code.
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_parent_view, "field 'map_view'", LinearLayout.class);
    target.cv_rundata = Utils.findRequiredViewAsType(source, R.id.cv_rundata, "field 'cv_rundata'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_gomap, "field 'mGoMapRunning' and method 'onViewClicked'");
    target.mGoMapRunning = Utils.castView(view, R.id.iv_gomap, "field 'mGoMapRunning'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four TextViews carry no listeners; nulling them in unbind is all the cleanup they
    // need.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTime'", TextView.class);
    target.mRunDistance = Utils.findRequiredViewAsType(source, R.id.tv_runDistance, "field 'mRunDistance'", TextView.class);
    target.mKcal = Utils.findRequiredViewAsType(source, R.id.tv_title_kcal, "field 'mKcal'", TextView.class);
    target.mPace = Utils.findRequiredViewAsType(source, R.id.tv_title_pace, "field 'mPace'", TextView.class);
  }

  @Override
  public void unbind() {
    GaodeRunningActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportContent = null;
    target.mapView = null;
    target.tools_Bar = null;
    target.mBtnStart = null;
    target.mBtnStop = null;
    target.mLinestop = null;
    target.mBtnSuspend = null;
    target.map_view = null;
    target.cv_rundata = null;
    target.mGoMapRunning = null;
    target.mTime = null;
    target.mRunDistance = null;
    target.mKcal = null;
    target.mPace = null;

    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    // The touch listener is cleared with setOnTouchListener, the setter that installed it;
    // clearing the click listener would leave it in place.
    view2131296935.setOnTouchListener(null);
    view2131296935 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
