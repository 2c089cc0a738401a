/*
 * Binds UserWeighHeightDialog's three pickers and its unit label to their layout ids, and releases
 * them on unbind. The base class binding runs first. The single-argument constructor resolves
 * views from the dialog window's decor view.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class UserWeighHeightDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
    private UserWeighHeightDialog target;

    public UserWeighHeightDialog_ViewBinding(UserWeighHeightDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserWeighHeightDialog_ViewBinding(UserWeighHeightDialog target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type. All four views must therefore exist, even though initData hides some of them.
        target.leftPicker = Utils.findRequiredViewAsType(source, R.id.left_picker, "field 'leftPicker'", SinglePicker.class);
        target.rightPicker = Utils.findRequiredViewAsType(source, R.id.right_picker, "field 'rightPicker'", SinglePicker.class);
        target.heightPicker = Utils.findRequiredViewAsType(source, R.id.height_picker, "field 'heightPicker'", SinglePicker.class);

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
        UserWeighHeightDialog target = this.target;
        // Throws if the bindings were already cleared; target is nulled before the fields so that
        // a repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftPicker = null;
        target.rightPicker = null;
        target.heightPicker = null;

        target.tvType = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
