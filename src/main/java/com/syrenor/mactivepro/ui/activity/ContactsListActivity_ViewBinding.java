/*
 * Looks up the ContactsListActivity views by resource id and stores them in its fields, then
 * clears them on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time and names the field.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.ui.view.SearchEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsListActivity_ViewBinding implements Unbinder {
  private ContactsListActivity target;

  /**
   * Binds against the activity's window decor view, so the layout must already be set.
   */
  public ContactsListActivity_ViewBinding(ContactsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view in the layout is required: Utils.findRequiredViewAsType fails when an id is absent
   * or has the wrong type.
   */
  public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchEditView.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsListActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.viewSearch = null;
    target.tvAllSelect = null;
    target.refreshLayout = null;
    target.mRecycleView = null;
  }
}
