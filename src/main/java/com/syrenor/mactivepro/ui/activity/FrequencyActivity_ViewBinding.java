/*
 * Looks up the two views FrequencyActivity needs in the given root view and assigns them to its
 * fields, failing if either id is absent. unbind clears those fields and may only be called once:
 * a second call finds no target and throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class FrequencyActivity_ViewBinding implements Unbinder {
  private FrequencyActivity target;

  public FrequencyActivity_ViewBinding(FrequencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrequencyActivity_ViewBinding(FrequencyActivity target, View source) {
    this.target = target;

    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.fillComplete = Utils.findRequiredViewAsType(source, R.id.fill_complete, "field 'fillComplete'", FilletButton.class);
  }

  @Override
  public void unbind() {
    FrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeek = null;
    target.fillComplete = null;
  }
}
