/*
 * Connects DialMarkeFragment's mGridView to the rv_dial view when constructed and sets it back to
 * null in unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class DialMarkeFragment_ViewBinding implements Unbinder {
  private DialMarkeFragment target;

  @UiThread
  public DialMarkeFragment_ViewBinding(DialMarkeFragment target, View source) {
    this.target = target;

    // The lookup throws if rv_dial is missing or is not a RecyclerView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.rv_dial, "field 'mGridView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialMarkeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
