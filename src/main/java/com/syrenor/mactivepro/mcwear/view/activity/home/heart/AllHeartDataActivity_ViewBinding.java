/*
 * Butter Knife binding that finds the single list view of the heart-rate calendar screen and
 * assigns it to rvAllStep. unbind sets that field to null and throws if called twice.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllHeartDataActivity_ViewBinding implements Unbinder {
  private AllHeartDataActivity target;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public AllHeartDataActivity_ViewBinding(AllHeartDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllHeartDataActivity_ViewBinding(AllHeartDataActivity target, View source) {
    this.target = target;

    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllHeartDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllStep = null;
  }
}
