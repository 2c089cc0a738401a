/*
 * Binds the one RecyclerView of AllOXDataActivity with ButterKnife; unbind clears that field and
 * the stored target, and a second unbind throws.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllOXDataActivity_ViewBinding implements Unbinder {
  private AllOXDataActivity target;

  public AllOXDataActivity_ViewBinding(AllOXDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOXDataActivity_ViewBinding(AllOXDataActivity target, View source) {
    this.target = target;

    // Throws at bind time if rv_all_step is absent or not a RecyclerView.
    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllOXDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllStep = null;
  }
}
