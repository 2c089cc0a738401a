/*
 * Sets the fragment's recyclerView field from the recycler_view view on construction and clears it
 * on unbind, holding the target only between the two calls.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class DIYTypeFragment_ViewBinding implements Unbinder {
  private DIYTypeFragment target;

  @UiThread
  public DIYTypeFragment_ViewBinding(DIYTypeFragment target, View source) {
    this.target = target;

    // Throws if source has no recycler_view or that view is not a RecyclerView, with the field
    // name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIYTypeFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
