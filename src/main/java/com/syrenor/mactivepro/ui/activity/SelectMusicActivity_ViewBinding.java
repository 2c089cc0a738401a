/*
 * Connects the six view fields of SelectMusicActivity to views in its layout and clears them
 * again. Each field is filled by looking its id up under a root view and casting it with
 * ButterKnife's Utils.findRequiredViewAsType. unbind nulls the same fields and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.ui.view.SearchEditView;
import com.syrenor.mactivepro.ui.view.SideBar;

public class SelectMusicActivity_ViewBinding implements Unbinder {
  private SelectMusicActivity target;

  public SelectMusicActivity_ViewBinding(SelectMusicActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMusicActivity_ViewBinding(SelectMusicActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchEditView.class);
    target.rcMusic = Utils.findRequiredViewAsType(source, R.id.rc_music, "field 'rcMusic'", RecyclerView.class);
    target.sidebarIndex = Utils.findRequiredViewAsType(source, R.id.sidebar_index, "field 'sidebarIndex'", SideBar.class);
    target.fbDeleteMusic = Utils.findRequiredViewAsType(source, R.id.fb_delete_music, "field 'fbDeleteMusic'", FilletButton.class);
    target.fbAddMusic = Utils.findRequiredViewAsType(source, R.id.fb_add_music, "field 'fbAddMusic'", FilletButton.class);
  }

  @Override
  public void unbind() {
    SelectMusicActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.viewSearch = null;
    target.rcMusic = null;
    target.sidebarIndex = null;
    target.fbDeleteMusic = null;
    target.fbAddMusic = null;
  }
}
