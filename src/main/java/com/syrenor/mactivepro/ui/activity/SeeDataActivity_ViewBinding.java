/*
 * Butter Knife binding for the member data-sharing screen. The constructor looks up twelve views
 * by id: the top bar, avatar, name, master checkbox and eight item checkboxes. It assigns each one
 * to the matching activity field, and registers no click listeners. unbind clears those same
 * twelve fields so the activity no longer holds its views.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class SeeDataActivity_ViewBinding implements Unbinder {
  private SeeDataActivity target;

  public SeeDataActivity_ViewBinding(SeeDataActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SeeDataActivity_ViewBinding(SeeDataActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbSteps = Utils.findRequiredViewAsType(source, R.id.cb_steps, "field 'cbSteps'", CheckBox.class);
    target.cbDistance = Utils.findRequiredViewAsType(source, R.id.cb_distance, "field 'cbDistance'", CheckBox.class);
    target.cbCal = Utils.findRequiredViewAsType(source, R.id.cb_cal, "field 'cbCal'", CheckBox.class);
    target.cbHr = Utils.findRequiredViewAsType(source, R.id.cb_hr, "field 'cbHr'", CheckBox.class);
    target.cbTs = Utils.findRequiredViewAsType(source, R.id.cb_ts, "field 'cbTs'", CheckBox.class);
    target.cbOxg = Utils.findRequiredViewAsType(source, R.id.cb_oxg, "field 'cbOxg'", CheckBox.class);
    target.cbPa = Utils.findRequiredViewAsType(source, R.id.cb_pa, "field 'cbPa'", CheckBox.class);
    target.cbLocation = Utils.findRequiredViewAsType(source, R.id.cb_share_location, "field 'cbLocation'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SeeDataActivity target = this.target;
    // target is nulled first, so calling unbind twice throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.imageView2 = null;
    target.textView4 = null;
    target.cbAll = null;
    target.cbSteps = null;
    target.cbDistance = null;
    target.cbCal = null;
    target.cbHr = null;
    target.cbTs = null;
    target.cbOxg = null;
    target.cbPa = null;
    target.cbLocation = null;
  }
}
