/*
 * Assigns DIYColourFragment's three view fields from an inflated layout by id, throwing if a view
 * is missing or has the wrong type. unbind clears the target reference and the fields, and throws
 * IllegalStateException when called a second time.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.ColorPickerView;
import com.syrenor.mactivepro.mcwear.view.custom.FlowRadioGroup;

public class DIYColourFragment_ViewBinding implements Unbinder {
  private DIYColourFragment target;

  @UiThread
  public DIYColourFragment_ViewBinding(DIYColourFragment target, View source) {
    this.target = target;

    target.rgpDialColor = Utils.findRequiredViewAsType(source, R.id.rgp_dial_color, "field 'rgpDialColor'", FlowRadioGroup.class);
    target.flPicker = Utils.findRequiredViewAsType(source, R.id.fl_picker, "field 'flPicker'", ViewGroup.class);
    target.cpvPicker = Utils.findRequiredViewAsType(source, R.id.cpv_picker, "field 'cpvPicker'", ColorPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIYColourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail on the null check above.
    this.target = null;

    target.rgpDialColor = null;
    target.flPicker = null;
    target.cpvPicker = null;
  }
}
