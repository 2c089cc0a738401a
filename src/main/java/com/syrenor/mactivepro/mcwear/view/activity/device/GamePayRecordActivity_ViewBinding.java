/*
 * Butter Knife binding for GamePayRecordActivity that looks up its single toolbar field and clears
 * it on unbind.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class GamePayRecordActivity_ViewBinding implements Unbinder {
  private GamePayRecordActivity target;

  public GamePayRecordActivity_ViewBinding(GamePayRecordActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GamePayRecordActivity_ViewBinding(GamePayRecordActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tool_bar'", CommonTopView.class);
  }

  @Override
  public void unbind() {
    GamePayRecordActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
  }
}
