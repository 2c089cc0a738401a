/*
 * Sets the RecyclerView and SmartRefreshLayout fields of a GamePayRecordFragment to the views
 * found by id under the given root view, and unbind sets both fields back to null.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GamePayRecordFragment_ViewBinding implements Unbinder {
    private GamePayRecordFragment target;

    public GamePayRecordFragment_ViewBinding(GamePayRecordFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.pay_refresh = Utils.findRequiredViewAsType(source, R.id.pay_refresh, "field 'pay_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GamePayRecordFragment target = this.target;
        // The target reference is set to null before the fields are cleared, so a second unbind
        // call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pay_refresh = null;

    }
}
