/*
 * Abstract dialog for picking a midday break as a start and an end time on four wheels. Each
 * wheel's listener writes into its own int field. setTimeRange seeds both the fields and the
 * wheels from an "hour:minute-hour:minute" string. onConfirm checks that the start comes before
 * the end, then either hands a zero-padded range string to showTimeRange or calls TimeRangeError.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import butterknife.BindView;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

import java.text.NumberFormat;

public abstract class NoonBreakDateDialog extends BaseWheelViewDialog {

    @Override
    protected int getCenterTitle() {
        return R.string.str_user_noon_range;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_noon_break_date;
    }

    @BindView(R.id.start_hour)
    SinglePicker startHour;
    @BindView(R.id.start_minute)
    SinglePicker startMinute;
    @BindView(R.id.end_hour)
    SinglePicker endHour;
    @BindView(R.id.end_minute)
    SinglePicker endMinute;

    /**
     * Last value of each wheel. Each stays 0 until setTimeRange or its listener sets it.
     */
    private int startHourI;
    private int startMinuteI;
    private int endHourI;
    private int endMinuteI;

    private SinglePicker.OnItemSelectedListener startHourL = data -> this.startHourI = data;

    private SinglePicker.OnItemSelectedListener startMinuteL = data -> this.startMinuteI = data;

    private SinglePicker.OnItemSelectedListener endHourL = data -> this.endHourI = data;

    private SinglePicker.OnItemSelectedListener endMinuteL = data -> this.endMinuteI = data;

    public NoonBreakDateDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        startHour.setOnItemSelectedListener(startHourL);
        startMinute.setOnItemSelectedListener(startMinuteL);
        endHour.setOnItemSelectedListener(endHourL);
        endMinute.setOnItemSelectedListener(endMinuteL);
    }

    /*
    午休时间范围
     */
    public void setTimeRange(String timeRange){
        // Expects "start-end" with each side as "hour:minute". For example, "12:00-13:30" gives
        // 12, 0, 13 and 30. A missing part throws ArrayIndexOutOfBoundsException, and non-digits
        // throw NumberFormatException.
        String[] timeArray = timeRange.split("-");
        startHourI = Integer.parseInt(timeArray[0].split(":")[0]);
        startMinuteI = Integer.parseInt(timeArray[0].split(":")[1]);
        endHourI = Integer.parseInt(timeArray[1].split(":")[0]);
        endMinuteI = Integer.parseInt(timeArray[1].split(":")[1]);
        // Parsed values are passed directly as wheel positions.
        startHour.setSelected(startHourI);
        startMinute.setSelected(startMinuteI);
        endHour.setSelected(endHourI);
        endMinute.setSelected(endMinuteI);
    }


    @Override
    protected void onConfirm() {
        super.onConfirm();
        NumberFormat fmt = NumberFormat.getNumberInstance();
        fmt.setMinimumIntegerDigits(2);
        // Converts both ends to minutes since midnight, so 12:30 becomes 750. Parsing
        // String.valueOf of an int returns the same int.
        int startTime = Integer.parseInt(String.valueOf(startHourI))*60 + Integer.parseInt(String.valueOf(startMinuteI));
        int endTime = Integer.parseInt(String.valueOf(endHourI))*60 + Integer.parseInt(String.valueOf(endMinuteI));
        // An equal or earlier end is rejected, so a range crossing midnight such as 23:00-01:00
        // (1380 against 60) counts as an error.
        if (startTime >= endTime) {
            TimeRangeError();
        } else {
            // With a minimum of two integer digits, 12, 5, 13 and 0 become "12:05-13:00".
            showTimeRange(fmt.format(startHourI) + ":" + fmt.format(startMinuteI) + "-" + fmt.format(endHourI) + ":" + fmt.format(endMinuteI));
        }
    }


    public abstract void showTimeRange(String timeRange);

    public abstract void TimeRangeError();
}
