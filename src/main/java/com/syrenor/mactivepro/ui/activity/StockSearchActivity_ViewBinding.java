/*
 * Binds the stock search screen's four view fields by id under a root view, and clears them in
 * unbind. The one-argument constructor uses the window's decor view as that root. A missing id
 * fails the binding with a message naming the field. Typed lookups also cast the view to the
 * declared class.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.ui.view.EditTextSearch;

public class StockSearchActivity_ViewBinding implements Unbinder {
  private StockSearchActivity target;

  public StockSearchActivity_ViewBinding(StockSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockSearchActivity_ViewBinding(StockSearchActivity target, View source) {
    this.target = target;

    target.view_complete = Utils.findRequiredView(source, R.id.view_complete, "field 'view_complete'");
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", EditTextSearch.class);
    target.view_state_empty = Utils.findRequiredViewAsType(source, R.id.view_state_empty, "field 'view_state_empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StockSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above rather than run
    // twice.
    this.target = null;

    target.view_complete = null;
    target.viewSearch = null;
    target.view_state_empty = null;
    target.recyclerView = null;
  }
}
