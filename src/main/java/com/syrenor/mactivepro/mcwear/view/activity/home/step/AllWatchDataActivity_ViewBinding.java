/*
 * Binds AllWatchDataActivity's rvAllStep field to the RecyclerView with id rv_all_step, searching
 * from the given root or from the window's decor view. Unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllWatchDataActivity_ViewBinding implements Unbinder {
  private AllWatchDataActivity target;

  public AllWatchDataActivity_ViewBinding(AllWatchDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllWatchDataActivity_ViewBinding(AllWatchDataActivity target, View source) {
    this.target = target;

    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllWatchDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call fails the null check.
    this.target = null;

    target.rvAllStep = null;
  }
}
