/*
 * Connects ChurchFragment's view fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id under source and assigns it, throwing an exception that names
 * the field if a view is missing or has another type. unbind nulls the same fields and may run
 * only once; a second call finds target null and throws IllegalStateException.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class ChurchFragment_ViewBinding implements Unbinder {
  private ChurchFragment target;

  @UiThread
  public ChurchFragment_ViewBinding(ChurchFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.tv_islamic_calendar = Utils.findRequiredViewAsType(source, R.id.tv_islamic_calendar, "field 'tv_islamic_calendar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_now_value = Utils.findRequiredViewAsType(source, R.id.tv_now_value, "field 'tv_now_value'", TextView.class);
    target.tv_next_prayer = Utils.findRequiredViewAsType(source, R.id.tv_next_prayer, "field 'tv_next_prayer'", TextView.class);
    target.tv_next_prayer_dhuhr_value = Utils.findRequiredViewAsType(source, R.id.tv_next_prayer_dhuhr_value, "field 'tv_next_prayer_dhuhr_value'", TextView.class);
    target.tv_node1 = Utils.findRequiredViewAsType(source, R.id.tv_node1, "field 'tv_node1'", TextView.class);
    target.tv_node2 = Utils.findRequiredViewAsType(source, R.id.tv_node2, "field 'tv_node2'", TextView.class);
    target.tv_node3 = Utils.findRequiredViewAsType(source, R.id.tv_node3, "field 'tv_node3'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChurchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind detect the earlier call.
    this.target = null;

    // Dropping these references stops the fragment from holding views from a layout that is gone.
    target.tv_islamic_calendar = null;
    target.recyclerView = null;
    target.tv_now_value = null;
    target.tv_next_prayer = null;
    target.tv_next_prayer_dhuhr_value = null;
    target.tv_node1 = null;
    target.tv_node2 = null;
    target.tv_node3 = null;
    target.tv_countdown = null;
  }
}
