/*
 * Looks up the views of the fasting detail screen in a given root view, stores them in the
 * activity's fields, and wires click handlers to them. It reverses both steps when unbind is
 * called. The constructor fetches each required view by id and casts it to its expected widget
 * type. Eight clickable views get a debouncing listener that forwards to the activity's single
 * onClick, and they are also kept in private fields so unbind can detach those listeners. unbind
 * may run once per binding, and a second call throws IllegalStateException.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class FastingDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity is kept until unbind, which sets it to null and uses that null to detect a
   * repeated unbind.
   */
  private FastingDetailActivity target;

  /**
   * This and the seven View fields below it hold the clickable views only so that unbind can
   * remove their listeners; the activity never reads them.
   */
  private View view7f090872;

  private View view7f09082a;

  private View view7f0901ed;

  private View view7f0901ff;

  private View view7f09098f;

  private View view7f0909a3;

  private View view7f0902b3;

  private View view7f09029b;

  @UiThread
  public FastingDetailActivity_ViewBinding(FastingDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastingDetailActivity_ViewBinding(final FastingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from the source hierarchy or the
    // view is not of the given class; the quoted text names the field in that error message.
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    target.tvFastTitle = Utils.findRequiredViewAsType(source, R.id.tv_fast_title, "field 'tvFastTitle'", TextView.class);
    target.tvFastContent = Utils.findRequiredViewAsType(source, R.id.tv_fast_content, "field 'tvFastContent'", TextView.class);
    target.ivFast = Utils.findRequiredViewAsType(source, R.id.iv_fast, "field 'ivFast'", ImageView.class);
    target.tvFastDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_fast_detail_content, "field 'tvFastDetailContent'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvExecutionFrequency = Utils.findRequiredViewAsType(source, R.id.tv_execution_frequency, "field 'tvExecutionFrequency'", TextView.class);
    target.tvPersistTime = Utils.findRequiredViewAsType(source, R.id.tv_persist_time, "field 'tvPersistTime'", TextView.class);
    target.swEnableReminder = Utils.findRequiredViewAsType(source, R.id.sw_enable_reminder, "field 'swEnableReminder'", Switch.class);
    target.tvModeDescriptionDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_description_detail, "field 'tvModeDescriptionDetail'", TextView.class);
    target.tvFastStartTime = Utils.findRequiredViewAsType(source, R.id.tv_fast_start_time, "field 'tvFastStartTime'", TextView.class);
    target.tvEatingPeriodDetail = Utils.findRequiredViewAsType(source, R.id.tv_eating_period_detail, "field 'tvEatingPeriodDetail'", TextView.class);
    target.tvFastEndTime = Utils.findRequiredViewAsType(source, R.id.tv_fast_end_time, "field 'tvFastEndTime'", TextView.class);
    target.tvFastingPeriod = Utils.findRequiredViewAsType(source, R.id.tv_fasting_period, "field 'tvFastingPeriod'", TextView.class);
    target.llCustomBg = Utils.findRequiredViewAsType(source, R.id.ll_custom_bg, "field 'llCustomBg'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvFastTimeFast = Utils.findRequiredViewAsType(source, R.id.tv_fast_time_fast, "field 'tvFastTimeFast'", TextView.class);
    // One local variable is reused for every click target, and it is saved into its own field
    // before the listener goes on, so unbind can still reach each view.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view7f090872 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views call the same target.onClick, which must tell them apart by the id of
        // the view it is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view7f09082a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_execution_frequency, "method 'onClick'");
    view7f09098f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_persist_time, "method 'onClick'");
    view7f0909a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_select_mode, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_time, "method 'onClick'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_time, "method 'onClick'");
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastingDetailActivity target = this.target;
    // Reads the target into a local and clears the field before any other step, so a second call
    // fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the hierarchy, and any later
    // use of them meets null.
    target.llTopBg = null;
    target.tvFastTitle = null;
    target.tvFastContent = null;
    target.ivFast = null;
    target.tvFastDetailContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvExecutionFrequency = null;
    target.tvPersistTime = null;
    target.swEnableReminder = null;
    target.tvModeDescriptionDetail = null;
    target.tvFastStartTime = null;
    target.tvEatingPeriodDetail = null;
    target.tvFastEndTime = null;
    target.tvFastingPeriod = null;
    target.llCustomBg = null;
    target.tvTimes = null;
    target.tvFastTimeFast = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture the activity and would keep it reachable from the views.
    view7f090872.setOnClickListener(null);
    view7f090872 = null;
    view7f09082a.setOnClickListener(null);
    view7f09082a = null;
    view7f09098f.setOnClickListener(null);
    view7f09098f = null;
    view7f0909a3.setOnClickListener(null);
    view7f0909a3 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
  }
}
