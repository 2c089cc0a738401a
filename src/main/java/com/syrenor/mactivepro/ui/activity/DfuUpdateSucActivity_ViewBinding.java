/*
 * Connects a DfuUpdateSucActivity to its layout: construction stores the top bar in the activity's
 * field and sends btn_experence clicks to onClick, and unbind undoes both.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class DfuUpdateSucActivity_ViewBinding implements Unbinder {
    private DfuUpdateSucActivity target;

    private View viewBtnExperence;

    public DfuUpdateSucActivity_ViewBinding(DfuUpdateSucActivity target) {
        // Delegates with the window's decor view as the search root, so the whole window is
        // searched and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DfuUpdateSucActivity_ViewBinding(final DfuUpdateSucActivity target, View source) {
        this.target = target;

        View view;
        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
        view = Utils.findRequiredView(source, R.id.btn_experence, "method 'onClick'");
        // Kept here only so unbind can detach the listener, because the activity has no field for
        // this button.
        viewBtnExperence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DfuUpdateSucActivity target = this.target;
        // A second unbind throws here rather than reaching the already-cleared view reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tools_Bar = null;

        viewBtnExperence.setOnClickListener(null);
        viewBtnExperence = null;
    }
}
