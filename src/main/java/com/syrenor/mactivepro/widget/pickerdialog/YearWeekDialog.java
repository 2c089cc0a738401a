/*
 * Provides a reminder-time dialog that pairs a year/week wheel with an hour-and-minute wheel,
 * built on BaseWheelViewDialog, which supplies the layout id, the title and an initData hook. Each
 * wheel's listener writes its latest value into yearWeek or selectHourMinute. The confirm view
 * passes both strings to the registered OnSelectedListener before dismissing. setSelectItem seeds
 * the fields and wheels and needs the views bound, and setOnSelectedListener must be called before
 * the user can confirm.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.kaha.datepicker.time.HourAndMinutePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.dialog.YearMonthDayWeekPicker;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YearWeekDialog extends BaseWheelViewDialog {


    /**
     * Both strings stay null until a wheel reports a change or setSelectItem runs, and confirming
     * before then passes null.
     */
    private String yearWeek;
    private String selectHourMinute;

    @BindView(R.id.datePicker)
    YearMonthDayWeekPicker yearMonthDayWeekPicker;
    @BindView(R.id.hourAndMinutePicker)
    HourAndMinutePicker hourAndMinutePicker;

    private HourAndMinutePicker.OnTimeSelectedListener timeSelectedListener = new HourAndMinutePicker.OnTimeSelectedListener() {
        @Override
        public void onTimeSelected(int hour, int minute) {
            // Parsing and then reformatting pads each part to two digits: hour 9 and minute 5 give
            // "9:5", which comes back as "09:05".
            String sourceTime = hour + ":" + minute;
            // Uses the US locale, so the digits come out ASCII.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            Date date = null;
            try {
                date = sdf.parse(sourceTime);
                selectHourMinute = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };
    private OnSelectedListener onSelectedListener;

    public interface OnSelectedListener {
        void onYearSelected(String yearWeek, String hourMinute);
    }

    public YearWeekDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_year_week;
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("YearWeekDialog", yearWeek + "  " + selectHourMinute);
                onSelectedListener.onYearSelected(yearWeek, selectHourMinute);
                dismiss();
            }
        });
        hourAndMinutePicker.setOnTimeSelectedListener(timeSelectedListener);
        hourAndMinutePicker.setEnTimePicker(false);
        yearMonthDayWeekPicker.setYearSelectedListener(onYearSelectedListener);

    }


    private final YearMonthDayWeekPicker.OnYearSelectedListener onYearSelectedListener = new YearMonthDayWeekPicker.OnYearSelectedListener() {
        @Override
        public void onYearSelected(String year) {
            yearWeek = year;
        }
    };

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * times must parse as HH:mm; if it doesn't, the time wheel is left unchanged, but yearWeek is
     * still set to item.
     */
    public void setSelectItem(String item, String times) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date date = sdf.parse(times);
            hourAndMinutePicker.setTime(date.getHours(), date.getMinutes());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        yearWeek = item;
        yearMonthDayWeekPicker.setCurrentPosition(0);

    }

    @Override
    protected int getCenterTitle() {
        return R.string.str_reminder_time;
    }
}
