/*
 * Binds the four views of AppListOtherNoticeActivity to its fields by resource id, failing through
 * Utils.findRequiredViewAsType if a view is missing or of the wrong type. unbind clears those
 * fields and can run only once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinSwitch;

public class AppListOtherNoticeActivity_ViewBinding implements Unbinder {
  private AppListOtherNoticeActivity target;

  public AppListOtherNoticeActivity_ViewBinding(AppListOtherNoticeActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AppListOtherNoticeActivity_ViewBinding(AppListOtherNoticeActivity target, View source) {
    this.target = target;

    target.mListView1 = Utils.findRequiredViewAsType(source, R.id.applist_listview1, "field 'mListView1'", ListView.class);
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.switch_notice = Utils.findRequiredViewAsType(source, R.id.switch_notice, "field 'switch_notice'", SkinSwitch.class);
    target.switch_other_notice = Utils.findRequiredViewAsType(source, R.id.switch_other_notice, "field 'switch_other_notice'", SkinSwitch.class);
  }

  @Override
  public void unbind() {
    AppListOtherNoticeActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView1 = null;
    target.tools_Bar = null;
    target.switch_notice = null;
    target.switch_other_notice = null;
  }
}
