/*
 * Connects an UnitSettingActivity to its layout. It assigns the top bar, the six radio buttons and
 * the two cards to the activity's fields, and it sends taps on the six setting rows to the
 * activity's one onClick method, which tells them apart by view id. ButterKnife's Utils lookups
 * require each id to be present and of the stated type. Each clickable row is stored in its own
 * field, so that unbind can remove the listener from exactly the views it set up. unbind clears
 * the target reference first and then nulls every field it assigned, so the activity holds no view
 * references afterwards.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  private UnitSettingActivity target;

  private View view2131298734;

  private View view2131298735;

  private View view2131298716;

  private View view2131298699;

  private View view2131298705;

  private View view2131298698;

  public UnitSettingActivity_ViewBinding(UnitSettingActivity target) {
    // Delegates with the decor view as the search root, so the layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  public UnitSettingActivity_ViewBinding(final UnitSettingActivity target, View source) {
    this.target = target;

    View view;
    // Fields are filled before any listener is attached, so views are in place by the time onClick
    // can run.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.rbCentigrade = Utils.findRequiredViewAsType(source, R.id.rb_centigrade, "field 'rbCentigrade'", RadioButton.class);
    target.rbFahrenheit = Utils.findRequiredViewAsType(source, R.id.rb_fahrenheit, "field 'rbFahrenheit'", RadioButton.class);
    target.rbTwelve = Utils.findRequiredViewAsType(source, R.id.rb_twelve, "field 'rbTwelve'", RadioButton.class);
    target.rbTwenty = Utils.findRequiredViewAsType(source, R.id.rb_twenty, "field 'rbTwenty'", RadioButton.class);
    target.rbMetric = Utils.findRequiredViewAsType(source, R.id.rb_metric, "field 'rbMetric'", RadioButton.class);
    target.rbBritish = Utils.findRequiredViewAsType(source, R.id.rb_british, "field 'rbBritish'", RadioButton.class);
    target.cv_temp = Utils.findRequiredViewAsType(source, R.id.cv_temp, "field 'cv_temp'", CardView.class);
    target.conMeasureUnit = Utils.findRequiredViewAsType(source, R.id.con_measure_unit, "field 'conMeasureUnit'", CardView.class);
    // The string names the bound method, and the lookup uses it in its error message if the row is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_centigrade, "method 'onClick'");
    view2131298734 = view;
    // The debouncing listener lets rapid repeated taps through as a single call, so one tap causes
    // one presenter call and one field update in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fahrenheit, "method 'onClick'");
    view2131298735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_twelve, "method 'onClick'");
    view2131298716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_twenty, "method 'onClick'");
    view2131298699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_metric, "method 'onClick'");
    view2131298705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_british, "method 'onClick'");
    view2131298698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitSettingActivity target = this.target;
    // Clearing target first means a second call fails fast here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means later access to the activity's bound views fails visibly instead
    // of reaching views that were released.
    target.topView = null;
    target.rbCentigrade = null;
    target.rbFahrenheit = null;
    target.rbTwelve = null;
    target.rbTwenty = null;
    target.rbMetric = null;
    target.rbBritish = null;
    target.cv_temp = null;
    target.conMeasureUnit = null;

    // Listeners are removed before the references are dropped, so a detached row can no longer
    // call back into the activity.
    view2131298734.setOnClickListener(null);
    view2131298734 = null;
    view2131298735.setOnClickListener(null);
    view2131298735 = null;
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
    view2131298699.setOnClickListener(null);
    view2131298699 = null;
    view2131298705.setOnClickListener(null);
    view2131298705 = null;
    view2131298698.setOnClickListener(null);
    view2131298698 = null;
  }
}
