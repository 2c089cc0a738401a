/*
 * Butter Knife binding for the time-zone search screen. The constructor looks up the search field
 * and list by id and stores them in the activity's fields. It also wires the cancel and clear
 * views to onViewClicked. unbind reverses every assignment and detaches both click listeners.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SearchTimeZoneActivity_ViewBinding implements Unbinder {
  private SearchTimeZoneActivity target;

  /**
   * Cancel view, kept so unbind can remove its listener.
   */
  private View view7f090af3;

  private View view7f09030b;

  public SearchTimeZoneActivity_ViewBinding(SearchTimeZoneActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTimeZoneActivity_ViewBinding(final SearchTimeZoneActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvTimeZone = Utils.findRequiredViewAsType(source, R.id.rv_time_zone, "field 'rvTimeZone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090af3 = view;
    // Butter Knife's debouncing listener filters rapid repeated taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'onViewClicked'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTimeZoneActivity target = this.target;
    // target is nulled before clearing, so a second unbind throws rather than touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvTimeZone = null;

    view7f090af3.setOnClickListener(null);
    view7f090af3 = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
