/*
 * Finds the splash views by id and assigns them to the activity's fields; findRequired lookups
 * throw if an id is absent. unbind clears the fields and works only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, so any view type with this id fits.
    target.viewSplash = Utils.findRequiredView(source, R.id.view_splash, "field 'viewSplash'");
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.ivSplashDefault = Utils.findRequiredViewAsType(source, R.id.iv_splash_default, "field 'ivSplashDefault'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSplash = null;
    target.ivSplash = null;
    target.ivSplashDefault = null;
  }
}
