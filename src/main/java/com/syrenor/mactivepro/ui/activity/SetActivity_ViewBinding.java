/*
 * Connects SetActivity to its layout. The constructor finds three required views under the source
 * view, casts the female-health view to CommonItem and stores it in the activity's field. It also
 * installs a debouncing click listener on each view that forwards to SetActivity.onClick. unbind
 * reverses this by clearing the field and the listeners, and it can succeed only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.CommonItem;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Kept only so unbind can remove these listeners after the field is cleared.
   */
  private View view1;
  private View view2;
  private View view3;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.female_health, "field 'femaleHealth' and method 'onClick'");
    target.femaleHealth = Utils.castView(view, R.id.female_health, "field 'femaleHealth'", CommonItem.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.target_set, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_set, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.femaleHealth = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
