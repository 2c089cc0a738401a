/*
 * Finds the activity's three annotated views in the given root view, or by default in the window's
 * decor view, and stores them in its package-visible fields. unbind sets those fields back to
 * null.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialListActivity_ViewBinding implements Unbinder {
    private DialListActivity target;

    @UiThread
    public DialListActivity_ViewBinding(DialListActivity target) {
        // Uses the decor view as the root, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialListActivity_ViewBinding(DialListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted field name appears in the message.
        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.rv_dial, "field 'mGridView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tools_Bar = null;
        target.refreshLayout = null;
        target.mGridView = null;
    }
}
