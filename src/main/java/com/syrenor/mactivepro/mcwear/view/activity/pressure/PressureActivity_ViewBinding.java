/*
 * Connects the seven @BindView fields of PressureActivity to views found by id, and clears them on
 * unbind. Those fields are the toolbar, two value texts, two state texts and two rulers. The
 * one-argument constructor uses the activity window's decor view as the search root, and the
 * two-argument form accepts any root. Each lookup throws if its id is missing or the view is not
 * of the field's type, naming the field in the message.
 */
package com.syrenor.mactivepro.mcwear.view.activity.pressure;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.ruler.RulerView;

public class PressureActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private PressureActivity target;

  @UiThread
  public PressureActivity_ViewBinding(PressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PressureActivity_ViewBinding(PressureActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mSystolic = Utils.findRequiredViewAsType(source, R.id.tv_systolic_val, "field 'mSystolic'", TextView.class);
    target.mSystolicState = Utils.findRequiredViewAsType(source, R.id.tv_systolic_state, "field 'mSystolicState'", TextView.class);
    target.mRvSystolic = Utils.findRequiredViewAsType(source, R.id.rv_systolic, "field 'mRvSystolic'", RulerView.class);
    target.mDiastolic = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_val, "field 'mDiastolic'", TextView.class);
    target.mDiastolicState = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_state, "field 'mDiastolicState'", TextView.class);
    target.mRvdiastolic = Utils.findRequiredViewAsType(source, R.id.rv_diastolic, "field 'mRvdiastolic'", RulerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureActivity target = this.target;
    // A second unbind call is rejected here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.mSystolic = null;
    target.mSystolicState = null;
    target.mRvSystolic = null;
    target.mDiastolic = null;
    target.mDiastolicState = null;
    target.mRvdiastolic = null;
  }
}
