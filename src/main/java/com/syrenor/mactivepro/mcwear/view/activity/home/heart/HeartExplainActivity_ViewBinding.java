/*
 * Butter Knife binding that finds the explanation list under R.id.rv_heart_explain and stores it
 * in rvHeartExplain. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class HeartExplainActivity_ViewBinding implements Unbinder {
  private HeartExplainActivity target;

  /**
   * The one-argument form searches the window's decor view.
   */
  public HeartExplainActivity_ViewBinding(HeartExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartExplainActivity_ViewBinding(HeartExplainActivity target, View source) {
    this.target = target;

    target.rvHeartExplain = Utils.findRequiredViewAsType(source, R.id.rv_heart_explain, "field 'rvHeartExplain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeartExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHeartExplain = null;
  }
}
