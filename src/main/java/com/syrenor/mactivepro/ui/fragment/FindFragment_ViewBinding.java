/*
 * Looks up FindFragment's tab strip and pager by id when the binding is built, and unbind later
 * sets both fields back to null.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinTabLayout;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    @UiThread
    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        // Throws, naming the field in the message, if the id is missing from the view or the view
        // has another type.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout_find, "field 'mTab'", SkinTabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager_find, "field 'viewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // The target is cleared before its fields, so a second unbind call fails here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.viewPager2 = null;
    }
}
