/*
 * Looks up the top view and the weather switch of WeatherSettingActivity by id, stores them in its
 * fields, and clears them again on unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class WeatherSettingActivity_ViewBinding implements Unbinder {
  private WeatherSettingActivity target;

  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target) {
    // Searches from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    // The field is filled from R.id.sc_switch and must be a Switch, otherwise the lookup fails
    // naming aSwitch.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sc_switch, "field 'aSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    WeatherSettingActivity target = this.target;
    // Nulling target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.aSwitch = null;
  }
}
