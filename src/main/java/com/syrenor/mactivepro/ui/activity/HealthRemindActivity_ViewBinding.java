/*
 * The drink, sedentary and medicine rows of HealthRemindActivity are each found by id and cast
 * into a LinearLayout field. Each is also kept as a plain View and given a debouncing listener
 * that passes the tapped view to the activity's one onClick. unbind clears target first, then the
 * three fields, then removes and forgets each listener; a second call throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

/**
 * Binds the three reminder rows and routes their taps to onClick.
 */
public class HealthRemindActivity_ViewBinding implements Unbinder {
  private HealthRemindActivity target;

  /**
   * These raw views outlive the nulling of the activity's fields in unbind, so the listeners can
   * still be removed.
   */
  private View llHealthDrinkView;

  private View llHealthSedentaryView;

  private View llHealthMedicineView;

  public HealthRemindActivity_ViewBinding(HealthRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthRemindActivity_ViewBinding(final HealthRemindActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports everything that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ll_health_drink, "field 'llHealthDrink' and method 'onClick'");
    target.llHealthDrink = Utils.castView(view, R.id.ll_health_drink, "field 'llHealthDrink'", LinearLayout.class);
    llHealthDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the tapped row itself, so all three rows share one handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_sedentary, "field 'llHealthSedentary' and method 'onClick'");
    target.llHealthSedentary = Utils.castView(view, R.id.ll_health_sedentary, "field 'llHealthSedentary'", LinearLayout.class);
    llHealthSedentaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_medicine, "field 'llHealthMedicine' and method 'onClick'");
    target.llHealthMedicine = Utils.castView(view, R.id.ll_health_medicine, "field 'llHealthMedicine'", LinearLayout.class);
    llHealthMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthRemindActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHealthDrink = null;
    target.llHealthSedentary = null;
    target.llHealthMedicine = null;

    llHealthDrinkView.setOnClickListener(null);
    llHealthDrinkView = null;
    llHealthSedentaryView.setOnClickListener(null);
    llHealthSedentaryView = null;
    llHealthMedicineView.setOnClickListener(null);
    llHealthMedicineView = null;
  }
}
