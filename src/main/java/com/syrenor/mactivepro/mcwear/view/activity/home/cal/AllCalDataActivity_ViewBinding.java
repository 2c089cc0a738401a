/*
 * Connects AllCalDataActivity's rvAllStep field to the RecyclerView with id rv_all_step, and
 * clears that field again on unbind.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllCalDataActivity_ViewBinding implements Unbinder {
  private AllCalDataActivity target;

  public AllCalDataActivity_ViewBinding(AllCalDataActivity target) {
    // With no explicit root, it searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllCalDataActivity_ViewBinding(AllCalDataActivity target, View source) {
    this.target = target;

    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCalDataActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllStep = null;
  }
}
