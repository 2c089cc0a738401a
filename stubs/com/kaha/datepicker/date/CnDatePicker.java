// Stand-in for the com.kaha.datepicker wheel pickers, written from the app's calls.
package com.kaha.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date picker in year, month, day order.
 */
public class CnDatePicker extends DatePicker {

    public CnDatePicker(Context context) {
        super(context);
    }

    public CnDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CnDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
