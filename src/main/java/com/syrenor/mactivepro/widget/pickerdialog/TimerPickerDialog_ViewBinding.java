/*
 * Connects TimerPickerDialog's picker field to the R.id.picker view and clears it again on unbind.
 * The one-argument constructor searches the dialog window's decor view. The base binding runs
 * first, so inherited fields are set before picker.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.view.View;

import butterknife.internal.Utils;

import com.kaha.datepicker.WheelPicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog_ViewBinding;

public class TimerPickerDialog_ViewBinding extends BaseWheelViewDialog_ViewBinding {
    private TimerPickerDialog target;

    public TimerPickerDialog_ViewBinding(TimerPickerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimerPickerDialog_ViewBinding(TimerPickerDialog target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id or that view is not a WheelPicker, so a
        // layout mismatch shows up at bind time.
        target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        TimerPickerDialog target = this.target;
        // A second unbind call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picker = null;

        super.unbind();
    }
}
