/*
 * Binds the stock screen's view fields to views looked up by id under a root view, and clears
 * those fields again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup must find its id, or binding fails with a message naming the field.
 * The typed lookups also cast the view to the declared class. The untyped ones assign a plain
 * View.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.ui.view.EditTextSearch;

public class StockActivity_ViewBinding implements Unbinder {
  private StockActivity target;

  public StockActivity_ViewBinding(StockActivity target) {
    // Using the decor view means every id in the activity's whole window can be found, not only
    // those inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public StockActivity_ViewBinding(StockActivity target, View source) {
    this.target = target;

    target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", EditTextSearch.class);
    target.view_complete = Utils.findRequiredView(source, R.id.view_complete, "field 'view_complete'");
    target.tv_my_code = Utils.findRequiredView(source, R.id.tv_my_code, "field 'tv_my_code'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.view_search_stock_tip = Utils.findRequiredViewAsType(source, R.id.view_search_stock_tip, "field 'view_search_stock_tip'", TextView.class);
    target.view_search_empty = Utils.findRequiredViewAsType(source, R.id.view_search_empty, "field 'view_search_empty'", TextView.class);
    target.view_state_empty = Utils.findRequiredView(source, R.id.view_state_empty, "field 'view_state_empty'");
    target.fb_add = Utils.findRequiredViewAsType(source, R.id.fb_add, "field 'fb_add'", FilletButton.class);
  }

  @Override
  public void unbind() {
    StockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so a second unbind call reaches the
    // check above and throws instead of silently running again.
    this.target = null;

    target.view_back = null;
    target.viewSearch = null;
    target.view_complete = null;
    target.tv_my_code = null;
    target.recyclerView = null;
    target.view_search_stock_tip = null;
    target.view_search_empty = null;
    target.view_state_empty = null;
    target.fb_add = null;
  }
}
