/*
 * Looks up the two views of WaitingSelectMusicActivity by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class WaitingSelectMusicActivity_ViewBinding implements Unbinder {
  private WaitingSelectMusicActivity target;

  /**
   * Uses the window's decor view as the root to search for the ids.
   */
  public WaitingSelectMusicActivity_ViewBinding(WaitingSelectMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitingSelectMusicActivity_ViewBinding(WaitingSelectMusicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitingSelectMusicActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
  }
}
