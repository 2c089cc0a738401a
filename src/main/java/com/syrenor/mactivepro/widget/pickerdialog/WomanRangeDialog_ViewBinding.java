/*
 * Binds WomanRangeDialog's two text views and its picker to their layout ids after the base
 * binding has run, and clears them on unbind. When only a target is given, the views come from the
 * dialog window's decor view.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class WomanRangeDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
    private WomanRangeDialog target;

    public WomanRangeDialog_ViewBinding(WomanRangeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public WomanRangeDialog_ViewBinding(WomanRangeDialog target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, so all three
        // views must exist in the layout.
        target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.singlePicker = Utils.findRequiredViewAsType(source, R.id.single_picker, "field 'singlePicker'", SinglePicker.class);
    }

    @Override
    public void unbind() {
        WomanRangeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.tvLeftText = null;
        target.tvRightText = null;
        target.singlePicker = null;

        // Inherited bindings are released after this class's own fields.
        super.unbind();
    }
}
