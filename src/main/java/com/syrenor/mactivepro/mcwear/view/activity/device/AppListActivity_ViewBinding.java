/*
 * Connects AppListActivity's two ListView fields and its CommonTopView toolbar to layout views by
 * ID, and clears them on unbind; the one-argument constructor searches the window's decor view.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the ID is missing or the view has
    // another type.
    target.mListView1 = Utils.findRequiredViewAsType(source, R.id.applist_listview1, "field 'mListView1'", ListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.applist_listview, "field 'mListView'", ListView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
  }

  @Override
  public void unbind() {
    AppListActivity target = this.target;
    // Because target is cleared, a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView1 = null;
    target.mListView = null;
    target.tools_Bar = null;
  }
}
