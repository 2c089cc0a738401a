/*
 * Assigns BMRIllustrateActivity's two text fields from views found by id under a root, which is
 * the window decor view by default, and sets them back to null in unbind. Lookup throws if an id
 * is missing, and a second unbind throws IllegalStateException.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class BMRIllustrateActivity_ViewBinding implements Unbinder {
  private BMRIllustrateActivity target;

  public BMRIllustrateActivity_ViewBinding(BMRIllustrateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BMRIllustrateActivity_ViewBinding(BMRIllustrateActivity target, View source) {
    this.target = target;

    target.tvIllustrate1 = Utils.findRequiredViewAsType(source, R.id.tv_illustrate_1, "field 'tvIllustrate1'", TextView.class);
    target.tvIllustrate2 = Utils.findRequiredViewAsType(source, R.id.tv_illustrate_2, "field 'tvIllustrate2'", TextView.class);
  }

  @Override
  public void unbind() {
    BMRIllustrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIllustrate1 = null;
    target.tvIllustrate2 = null;
  }
}
