/*
 * Binds AllBPDataActivity's RecyclerView field from the layout and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws at bind
 * time if the id is missing or the view has another type.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllBPDataActivity_ViewBinding implements Unbinder {
  private AllBPDataActivity target;

  public AllBPDataActivity_ViewBinding(AllBPDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllBPDataActivity_ViewBinding(AllBPDataActivity target, View source) {
    this.target = target;

    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllBPDataActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllStep = null;
  }
}
