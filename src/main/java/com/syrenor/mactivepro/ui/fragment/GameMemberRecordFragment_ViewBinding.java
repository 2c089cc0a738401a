/*
 * Looks up GameMemberRecordFragment's list and refresh layout by id from its inflated view. unbind
 * sets both fields back to null and leaves this binding unusable afterwards.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameMemberRecordFragment_ViewBinding implements Unbinder {
    private GameMemberRecordFragment target;

    @UiThread
    public GameMemberRecordFragment_ViewBinding(GameMemberRecordFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is absent or the view has the wrong
        // type, so the constructor either sets both fields or fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.pay_refresh = Utils.findRequiredViewAsType(source, R.id.pay_refresh, "field 'pay_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GameMemberRecordFragment target = this.target;
        // The target is cleared before its fields, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pay_refresh = null;
    }
}
