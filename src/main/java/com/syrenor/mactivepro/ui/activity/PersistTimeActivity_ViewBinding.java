/*
 * Binds the six views that PersistTimeActivity uses, looking each up by id, and releases them on
 * unbind. Each lookup is required and typed, so a layout without one of these ids, or with a
 * different view class there, fails at bind time instead of leaving a null field.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.widget.ruler.ScrollRulerLayout;

public class PersistTimeActivity_ViewBinding implements Unbinder {
  private PersistTimeActivity target;

  /**
   * With no source view given, the bindings are resolved from the activity window's decor view, so
   * the content view has to be set first.
   */
  public PersistTimeActivity_ViewBinding(PersistTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersistTimeActivity_ViewBinding(PersistTimeActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this view cannot be found or cast.
    target.checkboxAlways = Utils.findRequiredViewAsType(source, R.id.checkbox_always, "field 'checkboxAlways'", CheckBox.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.checkboxCustom = Utils.findRequiredViewAsType(source, R.id.checkbox_custom, "field 'checkboxCustom'", CheckBox.class);
    target.srlHigh = Utils.findRequiredViewAsType(source, R.id.srl_high, "field 'srlHigh'", ScrollRulerLayout.class);
    target.llHigh = Utils.findRequiredViewAsType(source, R.id.ll_high, "field 'llHigh'", LinearLayout.class);
    target.fillComplete = Utils.findRequiredViewAsType(source, R.id.fill_complete, "field 'fillComplete'", FilletButton.class);
  }

  @Override
  public void unbind() {
    PersistTimeActivity target = this.target;
    // The target is cleared first, so a second unbind call throws rather than nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds references to its views after
    // unbind.
    target.checkboxAlways = null;
    target.tvDay = null;
    target.checkboxCustom = null;
    target.srlHigh = null;
    target.llHigh = null;
    target.fillComplete = null;
  }
}
