/*
 * Binds HeartSetActivity's views with ButterKnife: the constructor looks up each view by id in the
 * given root, stores it in the activity's fields and routes clicks on ll_heart_limit to onClick;
 * unbind reverses this.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class HeartSetActivity_ViewBinding implements Unbinder {
  private HeartSetActivity target;

  private View view7f09083c;

  public HeartSetActivity_ViewBinding(HeartSetActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HeartSetActivity_ViewBinding(final HeartSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, so a mismatched layout fails at bind time.
    target.rvHeartList = Utils.findRequiredViewAsType(source, R.id.rv_heart_list, "field 'rvHeartList'", RecyclerView.class);
    target.tvHeartLimitReminder = Utils.findRequiredViewAsType(source, R.id.tv_heart_limit_reminder, "field 'tvHeartLimitReminder'", TextView.class);
    target.tvHeartLimit = Utils.findRequiredViewAsType(source, R.id.tv_heart_limit, "field 'tvHeartLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_heart_limit, "method 'onClick'");
    view7f09083c = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeartSetActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHeartList = null;
    target.tvHeartLimitReminder = null;
    target.tvHeartLimit = null;

    // Detaching the listener stops the view from calling into the activity after unbinding.
    view7f09083c.setOnClickListener(null);
    view7f09083c = null;
  }
}
