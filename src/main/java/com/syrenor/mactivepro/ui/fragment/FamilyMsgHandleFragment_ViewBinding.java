/*
 * Binds the rvFamilyMsg and refreshLayout fields of FamilyMsgHandleFragment to the views with ids
 * rv_family_msg and smart_refresh inside the given root. Each lookup fails if its view is missing
 * or is of another type.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyMsgHandleFragment_ViewBinding implements Unbinder {
  private FamilyMsgHandleFragment target;

  @UiThread
  public FamilyMsgHandleFragment_ViewBinding(FamilyMsgHandleFragment target, View source) {
    this.target = target;

    target.rvFamilyMsg = Utils.findRequiredViewAsType(source, R.id.rv_family_msg, "field 'rvFamilyMsg'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyMsgHandleFragment target = this.target;
    // Unbinding twice throws. The target reference is dropped before both fields are cleared to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyMsg = null;
    target.refreshLayout = null;
  }
}
