/*
 * Binds AllSleepDataActivity's one RecyclerView from its layout and clears it again on unbind; the
 * lookup throws if the view is missing or is not a RecyclerView, and unbinding twice throws
 * IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllSleepDataActivity_ViewBinding implements Unbinder {
  private AllSleepDataActivity target;

  public AllSleepDataActivity_ViewBinding(AllSleepDataActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllSleepDataActivity_ViewBinding(AllSleepDataActivity target, View source) {
    this.target = target;

    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllSleepDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllStep = null;
  }
}
