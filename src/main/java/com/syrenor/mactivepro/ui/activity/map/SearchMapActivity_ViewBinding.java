/*
 * Connects SearchMapActivity's views to its fields and click handler. The constructor looks up
 * each view by resource id inside a root view. It stores nine views straight into the activity's
 * fields and gives seven others debounced click listeners that all forward to the activity's
 * single onClick(View). Those seven clickable views are kept in this object's own fields so that
 * unbind can detach their listeners later. unbind may run once after construction; it clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.syrenor.mactivepro.ui.activity.map;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;

public class SearchMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released,
   * which unbind checks first.
   */
  private SearchMapActivity target;

  /**
   * Held only so unbind can remove the click listener attached to this view; the other
   * clickable-view fields below work the same way.
   */
  private View viewIvMapChange;

  private View viewIvMapBack;

  private View viewFbMapCancel;

  private View viewFbMapSure;

  private View viewFbSyncCancel;

  private View viewFbSyncInfo;

  private View viewFbStartNav;

  public SearchMapActivity_ViewBinding(SearchMapActivity target) {
    // Searches the window's decor view, so every id below must exist in the activity's content
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMapActivity_ViewBinding(final SearchMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing under the root or the
    // view has another type, so the layout and the fields must stay in step.
    target.etStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'etStart'", EditText.class);
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
    target.rvMapTip = Utils.findRequiredViewAsType(source, R.id.rv_map_tip, "field 'rvMapTip'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.llLoadingFail = Utils.findRequiredViewAsType(source, R.id.ll_loading_fail, "field 'llLoadingFail'", LinearLayout.class);
    target.llConfirmSync = Utils.findRequiredViewAsType(source, R.id.ll_confirm_sync, "field 'llConfirmSync'", LinearLayout.class);
    target.llStartNav = Utils.findRequiredViewAsType(source, R.id.ll_start_nav, "field 'llStartNav'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_map_change, "method 'onClick'");
    viewIvMapChange = view;
    // The debouncing listener drops rapid repeat clicks; every clickable view shares
    // target.onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_back, "method 'onClick'");
    viewIvMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_map_cancel, "method 'onClick'");
    viewFbMapCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_map_sure, "method 'onClick'");
    viewFbMapSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_sync_cancel, "method 'onClick'");
    viewFbSyncCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_sync_info, "method 'onClick'");
    viewFbSyncInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_start_nav, "method 'onClick'");
    viewFbStartNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMapActivity target = this.target;
    // Guards against a second call: the view fields were already nulled, so going further would
    // fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStart = null;
    target.etEnd = null;
    target.rvMapTip = null;
    target.tabLayout = null;
    target.llSearch = null;
    target.rlLoading = null;
    target.llLoadingFail = null;
    target.llConfirmSync = null;
    target.llStartNav = null;

    // Removing each listener drops its reference to the activity, so the views no longer hold the
    // activity once unbound.
    viewIvMapChange.setOnClickListener(null);
    viewIvMapChange = null;
    viewIvMapBack.setOnClickListener(null);
    viewIvMapBack = null;
    viewFbMapCancel.setOnClickListener(null);
    viewFbMapCancel = null;
    viewFbMapSure.setOnClickListener(null);
    viewFbMapSure = null;
    viewFbSyncCancel.setOnClickListener(null);
    viewFbSyncCancel = null;
    viewFbSyncInfo.setOnClickListener(null);
    viewFbSyncInfo = null;
    viewFbStartNav.setOnClickListener(null);
    viewFbStartNav = null;
  }
}
