/*
 * Butter Knife binding for FastActivity. The constructor assigns the top bar and seven TextView
 * fields from the root view. It then attaches a debouncing click listener to six clickable rows,
 * and each one calls the activity's onClick, which switches on the view id. Each clickable view is
 * kept in a field so unbind can detach its listener and drop the reference after clearing the
 * activity's fields. A second unbind throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class FastActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; null marks the bindings as already released.
   */
  private FastActivity target;

  /**
   * Click targets are kept only so unbind can remove their listeners later.
   */
  private View viewStartTime;
  private View viewEndTime;
  private View viewExecutionFrequency;
  private View viewPersistTime;
  private View viewFillComplete;
  private View viewModelTime;

  public FastActivity_ViewBinding(FastActivity target) {
    // With no explicit root, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public FastActivity_ViewBinding(final FastActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the view is stored in its own field.
    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'topView'", CommonTopView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvFastDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_fast_detail_content, "field 'tvFastDetailContent'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvExecutionFrequency = Utils.findRequiredViewAsType(source, R.id.tv_execution_frequency, "field 'tvExecutionFrequency'", TextView.class);
    target.tvPersistTime = Utils.findRequiredViewAsType(source, R.id.tv_persist_time, "field 'tvPersistTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    viewStartTime = view;
    // DebouncingOnClickListener ignores rapid repeat taps. It passes the clicked view on, so
    // onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_execution_frequency, "method 'onClick'");
    viewExecutionFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_persist_time, "method 'onClick'");
    viewPersistTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fill_complete leads to the delete call in onClick, so debouncing helps keep a double tap
    // from sending two deletes.
    view = Utils.findRequiredView(source, R.id.fill_complete, "method 'onClick'");
    viewFillComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model_time, "method 'onClick'");
    viewModelTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of reaching the null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvTitle = null;
    target.tvMode = null;
    target.tvFastDetailContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvExecutionFrequency = null;
    target.tvPersistTime = null;

    // Each anonymous listener holds the final target, so removing it keeps the views from
    // referring to the activity after unbind.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewExecutionFrequency.setOnClickListener(null);
    viewExecutionFrequency = null;
    viewPersistTime.setOnClickListener(null);
    viewPersistTime = null;
    viewFillComplete.setOnClickListener(null);
    viewFillComplete = null;
    viewModelTime.setOnClickListener(null);
    viewModelTime = null;
  }
}
