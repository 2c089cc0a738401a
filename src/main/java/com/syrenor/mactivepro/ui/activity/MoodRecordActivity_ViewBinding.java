/*
 * Finds MoodRecordActivity's record list and pull-to-refresh layout by id under a source view and
 * stores them in the activity's fields. unbind nulls both fields again. It must follow
 * construction and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoodRecordActivity_ViewBinding implements Unbinder {
  private MoodRecordActivity target;

  @UiThread
  public MoodRecordActivity_ViewBinding(MoodRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoodRecordActivity_ViewBinding(MoodRecordActivity target, View source) {
    this.target = target;

    target.rvMoodRecord = Utils.findRequiredViewAsType(source, R.id.rv_mood_record, "field 'rvMoodRecord'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoodRecord = null;
    target.smartRefresh = null;
  }
}
