/*
 * Binds TowardFragment's dial, indicator, centre, location and distance views from its inflated
 * layout, and sets them back to null on unbind.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class TowardFragment_ViewBinding implements Unbinder {
  private TowardFragment target;

  public TowardFragment_ViewBinding(TowardFragment target, View source) {
    this.target = target;

    target.iv_toward_dial = Utils.findRequiredViewAsType(source, R.id.iv_toward_dial, "field 'iv_toward_dial'", ImageView.class);
    // The indicator and centre are bound as plain View, so any view type with these ids fits.
    target.rl_toward_kaaba = Utils.findRequiredView(source, R.id.rl_toward_kaaba, "field 'rl_toward_kaaba'");
    target.iv_compass_center = Utils.findRequiredView(source, R.id.iv_compass_center, "field 'iv_compass_center'");
    target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  public void unbind() {
    TowardFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toward_dial = null;
    target.rl_toward_kaaba = null;
    target.iv_compass_center = null;
    target.tv_current_location = null;
    target.tv_distance = null;
  }
}
