/*
 * Connects the activity's history RecyclerView field to its layout view and clears it on unbind.
 * unbind() throws if it is called a second time.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class HealthReportHistoryActivity_ViewBinding implements Unbinder {
  private HealthReportHistoryActivity target;

  public HealthReportHistoryActivity_ViewBinding(HealthReportHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthReportHistoryActivity_ViewBinding(HealthReportHistoryActivity target, View source) {
    this.target = target;

    // Throws if rv_health_history is missing from the layout or is not a RecyclerView.
    target.rvHealthHistory = Utils.findRequiredViewAsType(source, R.id.rv_health_history, "field 'rvHealthHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthReportHistoryActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthHistory = null;
  }
}
