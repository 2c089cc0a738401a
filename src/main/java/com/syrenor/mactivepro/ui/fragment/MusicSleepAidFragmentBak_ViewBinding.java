/*
 * Connects a MusicSleepAidFragmentBak to the refresh layout and the RecyclerView in its inflated
 * layout, and clears both fields again on unbind. Each view is looked up as a required view of the
 * given type, so a missing view or a view of the wrong class fails while binding.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicSleepAidFragmentBak_ViewBinding implements Unbinder {
    private MusicSleepAidFragmentBak target;

    public MusicSleepAidFragmentBak_ViewBinding(MusicSleepAidFragmentBak target, View source) {
        this.target = target;

        target.refreshLayout =
                Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Nulls the stored target first, so a second call throws IllegalStateException before anything
     * is touched.
     */
    @Override
    public void unbind() {
        MusicSleepAidFragmentBak target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
