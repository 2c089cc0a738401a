/*
 * The grid view and the two RecyclerViews of BgAuthoritySettingActivity are found by id and
 * assigned to its fields; a missing view or a wrong type makes binding fail. unbind clears those
 * fields. A second call throws, because the target reference is already null.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class BgAuthoritySettingActivity_ViewBinding implements Unbinder {
  private BgAuthoritySettingActivity target;

  public BgAuthoritySettingActivity_ViewBinding(BgAuthoritySettingActivity target) {
    // Binds against the window's decor view, so the content view must already be set for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  public BgAuthoritySettingActivity_ViewBinding(BgAuthoritySettingActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.rvEnd = Utils.findRequiredViewAsType(source, R.id.rv_end, "field 'rvEnd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BgAuthoritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.rvHead = null;
    target.rvEnd = null;
  }
}
