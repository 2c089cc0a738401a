/*
 * Connects DeviceSportDetailActivity's annotated fields and back-click handler to views in its
 * layout. The constructor looks up tv_title, rv_sport_detail and fl_back under the given root and
 * wires fl_back's clicks to onViewClicked. unbind reverses this and may be called only once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class DeviceSportDetailActivity_ViewBinding implements Unbinder {
  private DeviceSportDetailActivity target;

  private View view7f0901ff;

  public DeviceSportDetailActivity_ViewBinding(DeviceSportDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSportDetailActivity_ViewBinding(final DeviceSportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSportDetail = Utils.findRequiredViewAsType(source, R.id.rv_sport_detail, "field 'rvSportDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view7f0901ff = view;
    // The debounced listener means a burst of taps on back reaches onViewClicked once rather than
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSportDetailActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvSportDetail = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
