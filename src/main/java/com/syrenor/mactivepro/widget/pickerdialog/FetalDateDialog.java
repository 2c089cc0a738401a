/*
 * Abstract date dialog that reuses the base date picker, sets its own description text, and then
 * limits the selectable span to lie between the current time and a point 150 days ahead.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.Calendar;

public abstract class FetalDateDialog extends BaseDateDialog {


    public FetalDateDialog(Activity activity) {
        super(activity);
    }

    /**
     * 选择时间范围
     */
    @Override
    public void setDateDuring() {
        super.setDateDuring();
        setDateDes(BaseApplication.getContext().getResources().getString(R.string.str_pregnant2));

        Calendar cal = Calendar.getInstance();
        // Calendar carries the day count over into later months, so the result is the same clock
        // time 150 days from now.
        cal.add(Calendar.DAY_OF_MONTH, 150);
        setDateDuring(cal.getTimeInMillis(), System.currentTimeMillis());
    }
}
