/*
 * Binds BoardActivity's three view fields by id when constructed and nulls them again in unbind.
 * Each lookup is required, so a missing or wrongly typed view throws at bind time. Unbinding works
 * once per instance.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class BoardActivity_ViewBinding implements Unbinder {
  private BoardActivity target;

  public BoardActivity_ViewBinding(BoardActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BoardActivity_ViewBinding(BoardActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.recycleViewDel = Utils.findRequiredViewAsType(source, R.id.recycleViewDel, "field 'recycleViewDel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoardActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.recyclerView = null;
    target.recycleViewDel = null;
  }
}
