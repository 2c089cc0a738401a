/*
 * Wires a TimeZoneActivity to its layout through ButterKnife. It looks up the required time-zone
 * RecyclerView, and it routes clicks on the back area and the time-zone text to the single
 * onViewClicked handler through debouncing listeners. The two clicked views are kept in fields so
 * that unbind can detach their listeners and drop every reference this binding set.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class TimeZoneActivity_ViewBinding implements Unbinder {
  private TimeZoneActivity target;

  private View view343;

  private View view341;

  public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
    // The window's decor view is used as the root, so the activity's content must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TimeZoneActivity_ViewBinding(final TimeZoneActivity target, View source) {
    this.target = target;

    View view;
    target.rvTimeZone = Utils.findRequiredViewAsType(source, R.id.rv_time_zone, "field 'rvTimeZone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_zone, "method 'onViewClicked'");
    view341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeZoneActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeZone = null;

    view343.setOnClickListener(null);
    view343 = null;
    view341.setOnClickListener(null);
    view341 = null;
  }
}
