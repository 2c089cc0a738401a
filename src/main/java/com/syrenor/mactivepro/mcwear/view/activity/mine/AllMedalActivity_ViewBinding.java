/*
 * Connects the two @BindView fields of AllMedalActivity to their views and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * looks up each id in the given root, throwing if a view is missing or has the wrong type. unbind
 * nulls both fields and may run only once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class AllMedalActivity_ViewBinding implements Unbinder {
  private AllMedalActivity target;

  @UiThread
  public AllMedalActivity_ViewBinding(AllMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllMedalActivity_ViewBinding(AllMedalActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.rvAllMedal = Utils.findRequiredViewAsType(source, R.id.rv_all_medal, "field 'rvAllMedal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMedalActivity target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.rvAllMedal = null;
  }
}
