/*
 * Connects LightFastingActivity's rvLightFasting field to the layout's RecyclerView and sets it to
 * null on unbind. A second unbind() throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class LightFastingActivity_ViewBinding implements Unbinder {
  private LightFastingActivity target;

  public LightFastingActivity_ViewBinding(LightFastingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LightFastingActivity_ViewBinding(LightFastingActivity target, View source) {
    this.target = target;

    // Throws if rv_light_fasting is missing or is not a RecyclerView.
    target.rvLightFasting = Utils.findRequiredViewAsType(source, R.id.rv_light_fasting, "field 'rvLightFasting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LightFastingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind() fails at the null check.
    this.target = null;

    target.rvLightFasting = null;
  }
}
