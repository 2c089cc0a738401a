/*
 * Binds UserBirthDialog's datePicker field to the R.id.datePicker view and nulls it on unbind. The
 * base binding sets the inherited fields first. The one-argument form looks the view up under the
 * dialog window's decor view.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;

import butterknife.internal.Utils;

import com.kaha.datepicker.date.CnDatePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class UserBirthDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
    private UserBirthDialog target;

    public UserBirthDialog_ViewBinding(UserBirthDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserBirthDialog_ViewBinding(UserBirthDialog target, View source) {
        super(target, source);

        this.target = target;

        // Fails at bind time if the view is absent or is not a CnDatePicker.
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", CnDatePicker.class);
    }

    @Override
    public void unbind() {
        UserBirthDialog target = this.target;
        // Guards against unbinding twice, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;

        super.unbind();
    }
}
