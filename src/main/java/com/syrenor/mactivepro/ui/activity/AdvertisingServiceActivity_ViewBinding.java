/*
 * ButterKnife binding for AdvertisingServiceActivity. The constructor finds switch_advert under
 * the given source and assigns it to the activity's switchAdvert field, and unbind clears that
 * field. The one-argument constructor uses the window's decor view as the source, so the layout
 * must already be set.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AdvertisingServiceActivity_ViewBinding implements Unbinder {
  private AdvertisingServiceActivity target;

  public AdvertisingServiceActivity_ViewBinding(AdvertisingServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingServiceActivity_ViewBinding(AdvertisingServiceActivity target, View source) {
    this.target = target;

    target.switchAdvert = Utils.findRequiredViewAsType(source, R.id.switch_advert, "field 'switchAdvert'", Switch.class);
  }

  @Override
  public void unbind() {
    AdvertisingServiceActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAdvert = null;
  }
}
