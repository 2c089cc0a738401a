/*
 * Connects HealthMineActivity to its layout by looking up each of the ten CommonItem fields by id
 * and casting it. Setup fails if an id is missing or the view is of another type. The eight
 * clickable rows also get a DebouncingOnClickListener that forwards to the activity's onClick, and
 * each of those views is kept in its own field so unbind can detach its listener. unbind nulls the
 * activity's fields and these references, and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.CommonItem;

public class HealthMineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private HealthMineActivity target;

  /**
   * Clicked views, held only so unbind can remove their listeners.
   */
  private View view32e;
  private View view7a4;
  private View view40c;
  private View viewd2;
  private View viewae1;
  private View view12c;
  private View viewacf;
  private View view23;

  public HealthMineActivity_ViewBinding(HealthMineActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthMineActivity_ViewBinding(final HealthMineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ci_steps, "field 'ciSteps' and method 'onClick'");
    target.ciSteps = Utils.castView(view, R.id.ci_steps, "field 'ciSteps'", CommonItem.class);
    view32e = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The distance row is bound without a listener, matching its absence from the activity's
    // @OnClick list.
    target.ciDis = Utils.findRequiredViewAsType(source, R.id.ci_dis, "field 'ciDis'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.ci_cal, "field 'ciCal' and method 'onClick'");
    target.ciCal = Utils.castView(view, R.id.ci_cal, "field 'ciCal'", CommonItem.class);
    view7a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_hr, "field 'ciHr' and method 'onClick'");
    target.ciHr = Utils.castView(view, R.id.ci_hr, "field 'ciHr'", CommonItem.class);
    view40c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_ts, "field 'ciTs' and method 'onClick'");
    target.ciTs = Utils.castView(view, R.id.ci_ts, "field 'ciTs'", CommonItem.class);
    viewd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_ox, "field 'ciOx' and method 'onClick'");
    target.ciOx = Utils.castView(view, R.id.ci_ox, "field 'ciOx'", CommonItem.class);
    viewae1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_pa, "field 'ciPa' and method 'onClick'");
    target.ciPa = Utils.castView(view, R.id.ci_pa, "field 'ciPa'", CommonItem.class);
    view12c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_ecg, "field 'ciEcg' and method 'onClick'");
    target.ciEcg = Utils.castView(view, R.id.ci_ecg, "field 'ciEcg'", CommonItem.class);
    viewacf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_count, "field 'ciCount' and method 'onClick'");
    target.ciCount = Utils.castView(view, R.id.ci_count, "field 'ciCount'", CommonItem.class);
    view23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The temperature row likewise gets no listener.
    target.ciTem = Utils.findRequiredViewAsType(source, R.id.ci_tem, "field 'ciTem'", CommonItem.class);
  }

  @Override
  public void unbind() {
    HealthMineActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciSteps = null;
    target.ciDis = null;
    target.ciCal = null;
    target.ciHr = null;
    target.ciTs = null;
    target.ciOx = null;
    target.ciPa = null;
    target.ciEcg = null;
    target.ciCount = null;
    target.ciTem = null;

    // Detaching the listeners stops the anonymous classes, which hold the activity, from keeping
    // it reachable through the views.
    view32e.setOnClickListener(null);
    view32e = null;
    view7a4.setOnClickListener(null);
    view7a4 = null;
    view40c.setOnClickListener(null);
    view40c = null;
    viewd2.setOnClickListener(null);
    viewd2 = null;
    viewae1.setOnClickListener(null);
    viewae1 = null;
    view12c.setOnClickListener(null);
    view12c = null;
    viewacf.setOnClickListener(null);
    viewacf = null;
    view23.setOnClickListener(null);
    view23 = null;
  }
}
