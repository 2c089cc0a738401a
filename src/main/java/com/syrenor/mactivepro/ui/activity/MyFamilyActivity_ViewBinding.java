/*
 * Binds the three views that MyFamilyActivity uses, looks each one up by id in a source view,
 * stores it in the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the source, so it must run after the activity's
 * content view is set.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  private MyFamilyActivity target;

  public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFamilyActivity_ViewBinding(MyFamilyActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFamilyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
