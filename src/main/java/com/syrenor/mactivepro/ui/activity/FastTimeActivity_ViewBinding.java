/*
 * Binds the five view fields of FastTimeActivity by resource id and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup is required and typed, so a missing or mismatched view
 * fails during binding.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.CirclePercentBar;

public class FastTimeActivity_ViewBinding implements Unbinder {
  private FastTimeActivity target;

  public FastTimeActivity_ViewBinding(FastTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastTimeActivity_ViewBinding(FastTimeActivity target, View source) {
    this.target = target;

    target.tvFastModel = Utils.findRequiredViewAsType(source, R.id.tv_fast_model, "field 'tvFastModel'", TextView.class);
    target.circleTime = Utils.findRequiredViewAsType(source, R.id.circle_time, "field 'circleTime'", CirclePercentBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.toolsBar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'toolsBar'", CommonTopView.class);
  }

  @Override
  public void unbind() {
    FastTimeActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFastModel = null;
    target.circleTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.toolsBar = null;
  }
}
