/*
 * Binds FemaleHealthTypeActivity's annotated fields to views found under a root view and routes
 * the switch and the three mode rows to the activity's onClick. Each lookup is a required one, so
 * a missing id or a view of the wrong class throws while binding instead of leaving a null field.
 * unbind undoes all of it and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class FemaleHealthTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private FemaleHealthTypeActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View scSwitchView;

  private View recordPeriodView;

  private View pregnancyView;

  private View pregnantView;

  public FemaleHealthTypeActivity_ViewBinding(FemaleHealthTypeActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FemaleHealthTypeActivity_ViewBinding(final FemaleHealthTypeActivity target, View source) {
    this.target = target;

    target.rbPeriod = Utils.findRequiredViewAsType(source, R.id.rb_period, "field 'rbPeriod'", RadioButton.class);
    target.rbPregnant = Utils.findRequiredViewAsType(source, R.id.rb_pregnant, "field 'rbPregnant'", RadioButton.class);
    target.rbPregnancy = Utils.findRequiredViewAsType(source, R.id.rb_pregnancy, "field 'rbPregnancy'", RadioButton.class);
    // The switch is both a field and a click target, so it is found once, cast, and remembered for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.sc_switch, "field 'aSwitch' and method 'onClick'");
    target.aSwitch = Utils.castView(view, R.id.sc_switch, "field 'aSwitch'", Switch.class);
    scSwitchView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after the
    // previous click, which blocks double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPeriodDes = Utils.findRequiredViewAsType(source, R.id.tv_period_des, "field 'tvPeriodDes'", TextView.class);
    target.tvPreparingPregnancy = Utils.findRequiredViewAsType(source, R.id.tv_preparing_pregnancy, "field 'tvPreparingPregnancy'", TextView.class);
    target.tvPregnantDes = Utils.findRequiredViewAsType(source, R.id.tv_pregnant_des, "field 'tvPregnantDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_period, "field 'record_period' and method 'onClick'");
    target.record_period = Utils.castView(view, R.id.record_period, "field 'record_period'", ConstraintLayout.class);
    recordPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregnancy, "field 'pregnancy' and method 'onClick'");
    target.pregnancy = Utils.castView(view, R.id.pregnancy, "field 'pregnancy'", ConstraintLayout.class);
    pregnancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregnant, "field 'pregnant' and method 'onClick'");
    target.pregnant = Utils.castView(view, R.id.pregnant, "field 'pregnant'", ConstraintLayout.class);
    pregnantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Divider lines are plain View fields and need no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    FemaleHealthTypeActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPeriod = null;
    target.rbPregnant = null;
    target.rbPregnancy = null;
    target.aSwitch = null;
    target.tvPeriodDes = null;
    target.tvPreparingPregnancy = null;
    target.tvPregnantDes = null;
    target.record_period = null;
    target.pregnancy = null;
    target.pregnant = null;
    target.line1 = null;
    target.line2 = null;

    // Detaching listeners stops a view that outlives the activity from holding it through the
    // listener's reference to target.
    scSwitchView.setOnClickListener(null);
    scSwitchView = null;
    recordPeriodView.setOnClickListener(null);
    recordPeriodView = null;
    pregnancyView.setOnClickListener(null);
    pregnancyView = null;
    pregnantView.setOnClickListener(null);
    pregnantView = null;
  }
}
