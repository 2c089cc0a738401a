/*
 * Binds BPExplainActivity's RecyclerView field from the layout and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws at bind
 * time if the id is missing or the view has another type.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class BPExplainActivity_ViewBinding implements Unbinder {
  private BPExplainActivity target;

  public BPExplainActivity_ViewBinding(BPExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BPExplainActivity_ViewBinding(BPExplainActivity target, View source) {
    this.target = target;

    target.rvBPExplain = Utils.findRequiredViewAsType(source, R.id.rv_bp_explain, "field 'rvBPExplain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BPExplainActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBPExplain = null;
  }
}
