/*
 * Connects the six view fields of SelectEBookActivity to views in its layout and clears them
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

public class SelectEBookActivity_ViewBinding implements Unbinder {
  private SelectEBookActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set.
   */
  public SelectEBookActivity_ViewBinding(SelectEBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectEBookActivity_ViewBinding(SelectEBookActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchEditView.class);
    target.rcEbook = Utils.findRequiredViewAsType(source, R.id.rc_ebook, "field 'rcEbook'", RecyclerView.class);
    target.sidebarIndex = Utils.findRequiredViewAsType(source, R.id.sidebar_index, "field 'sidebarIndex'", SideBar.class);
    target.fbDeleteEbook = Utils.findRequiredViewAsType(source, R.id.fb_delete_ebook, "field 'fbDeleteEbook'", FilletButton.class);
    target.fbAddEbook = Utils.findRequiredViewAsType(source, R.id.fb_add_ebook, "field 'fbAddEbook'", FilletButton.class);
  }

  @Override
  public void unbind() {
    SelectEBookActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.viewSearch = null;
    target.rcEbook = null;
    target.sidebarIndex = null;
    target.fbDeleteEbook = null;
    target.fbAddEbook = null;
  }
}
