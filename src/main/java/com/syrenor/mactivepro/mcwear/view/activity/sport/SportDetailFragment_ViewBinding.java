/*
 * Connects SportDetailFragment's single RecyclerView field to the view with id rv_sport_detail,
 * and nulls it on unbind. unbind may run only once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SportDetailFragment_ViewBinding implements Unbinder {
  private SportDetailFragment target;

  public SportDetailFragment_ViewBinding(SportDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or is not a RecyclerView.
    target.rvSportDetail = Utils.findRequiredViewAsType(source, R.id.rv_sport_detail, "field 'rvSportDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportDetailFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSportDetail = null;
  }
}
