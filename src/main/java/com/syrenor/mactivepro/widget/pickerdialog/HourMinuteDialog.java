/*
 * Abstract hour-and-minute dialog that adds nothing to BaseHourMinuteDialog beyond passing the
 * activity to its constructor.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import com.syrenor.mactivepro.widget.pickerdialog.base.BaseHourMinuteDialog;

public abstract class HourMinuteDialog extends BaseHourMinuteDialog {


    public HourMinuteDialog(Activity activity) {
        super(activity);
    }
}
