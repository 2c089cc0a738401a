package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kaha.datepicker.date.DatePicker;
import com.syrenor.mactivepro.R;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Bottom sheet for picking a day within a range that a subclass sets in {@link #setDateDuring()};
 * the day picked goes to {@link #positiveSelect(String)} as "yyyy-MM-dd".
 */
public abstract class BaseDateDialog extends Dialog {

    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.tv_date_des)
    TextView tvDateDes;

    public BaseDateDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_date);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
        setDateDuring();
    }

    /** sets the range and the description; subclasses call this first */
    public void setDateDuring() {
    }

    /** the days that may be picked, the latest first */
    public void setDateDuring(long maxDate, long minDate) {
        datePicker.setMaxDate(maxDate);
        datePicker.setMinDate(minDate);
    }

    public void setDateDes(String des) {
        tvDateDes.setText(des);
    }

    /** opens the picker on a "yyyy-MM-dd" day; other text is left alone */
    public void setSelectDate(String date) {
        if (TextUtils.isEmpty(date) || !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return;
        }
        String[] parts = date.split("-");
        datePicker.setDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    public abstract void positiveSelect(String date);

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            positiveSelect(String.format(Locale.US, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth(), datePicker.getDay()));
        }
        dismiss();
    }
}
