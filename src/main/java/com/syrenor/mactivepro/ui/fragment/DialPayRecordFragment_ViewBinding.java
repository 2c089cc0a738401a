/*
 * Binds the recyclerView and pay_refresh fields of DialPayRecordFragment to the views with ids
 * recycler_view and pay_refresh inside the given root. Each lookup fails if its view is missing or
 * is of another type.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialPayRecordFragment_ViewBinding implements Unbinder {
  private DialPayRecordFragment target;

  @UiThread
  public DialPayRecordFragment_ViewBinding(DialPayRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pay_refresh = Utils.findRequiredViewAsType(source, R.id.pay_refresh, "field 'pay_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DialPayRecordFragment target = this.target;
    // Unbinding twice throws. The target reference is dropped before the two fields are cleared to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pay_refresh = null;
  }
}
