/*
 * Binds AllEcgDataActivity's RecyclerView field to the view with id rv_all_step, searching the
 * window's decor view when only the activity is given; a missing or wrongly typed view fails at
 * bind time. unbind clears the field and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AllEcgDataActivity_ViewBinding implements Unbinder {
  private AllEcgDataActivity target;

  public AllEcgDataActivity_ViewBinding(AllEcgDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllEcgDataActivity_ViewBinding(AllEcgDataActivity target, View source) {
    this.target = target;

    target.rvAllStep = Utils.findRequiredViewAsType(source, R.id.rv_all_step, "field 'rvAllStep'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllEcgDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllStep = null;
  }
}
