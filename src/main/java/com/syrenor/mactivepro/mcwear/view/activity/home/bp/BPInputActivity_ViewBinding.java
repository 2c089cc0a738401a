/*
 * Connects BPInputActivity's six view fields and its two clickable date and time rows to the
 * layout. Fields are looked up by id in the given source view. Both rows get a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick, which switches on its
 * id. unbind nulls the fields, detaches both listeners and drops the stored row references, so the
 * activity's views are no longer held here.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.ruler.ScrollRulerLayout;

public class BPInputActivity_ViewBinding implements Unbinder {
  private BPInputActivity target;

  /**
   * Kept only so unbind can remove the listener set on this row; llBpTimeView serves the same
   * purpose.
   */
  private View llBpDateView;

  private View llBpTimeView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set.
   */
  public BPInputActivity_ViewBinding(BPInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BPInputActivity_ViewBinding(final BPInputActivity target, View source) {
    this.target = target;

    View view;
    target.tvBPDate = Utils.findRequiredViewAsType(source, R.id.tv_bp_date, "field 'tvBPDate'", TextView.class);
    target.tvBPTime = Utils.findRequiredViewAsType(source, R.id.tv_bp_time, "field 'tvBPTime'", TextView.class);
    target.srlHigh = Utils.findRequiredViewAsType(source, R.id.srl_high, "field 'srlHigh'", ScrollRulerLayout.class);
    target.srlLow = Utils.findRequiredViewAsType(source, R.id.srl_low, "field 'srlLow'", ScrollRulerLayout.class);
    target.tvBPHigh = Utils.findRequiredViewAsType(source, R.id.tv_bp_high, "field 'tvBPHigh'", TextView.class);
    target.tvBPLow = Utils.findRequiredViewAsType(source, R.id.tv_bp_low, "field 'tvBPLow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bp_date, "method 'onClick'");
    llBpDateView = view;
    // DebouncingOnClickListener ignores a click that arrives in the same frame as a previous one,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bp_time, "method 'onClick'");
    llBpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BPInputActivity target = this.target;
    // Bindings are one-shot: a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBPDate = null;
    target.tvBPTime = null;
    target.srlHigh = null;
    target.srlLow = null;
    target.tvBPHigh = null;
    target.tvBPLow = null;

    // Listeners are detached before the references are dropped, so the rows no longer call back
    // into the activity.
    llBpDateView.setOnClickListener(null);
    llBpDateView = null;
    llBpTimeView.setOnClickListener(null);
    llBpTimeView = null;
  }
}
