/*
 * Sets MallFragment's flWeb field to the fl_web FrameLayout under the given root view and clears
 * it on unbind. A second unbind throws because the first call drops the target reference.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class MallFragment_ViewBinding implements Unbinder {

    private MallFragment target;

    public MallFragment_ViewBinding(MallFragment target, View source) {
        this.target = target;

        target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWeb = null;

    }
}
