/*
 * Bottom-anchored dialog for picking an hour and minute. It shows itself as soon as it is
 * constructed, so its views are bound when the constructor returns. The wheel's listener keeps the
 * latest pick as a zero-padded "HH:mm" string in selectHourMinute. setSelectTime seeds both the
 * wheel and that string, and the OK button hands the string to the subclass's timeSelected before
 * closing, while cancel only closes.
 */
package com.syrenor.mactivepro.widget.pickerdialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaha.datepicker.time.HourAndMinutePicker;
import com.syrenor.mactivepro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseHourMinuteDialog extends Dialog {

    @BindView(R.id.hourAndMinutePicker)
    HourAndMinutePicker hourAndMinutePicker;
    @BindView(R.id.tv_date_des)
    TextView tvDes;

    /**
     * Null until setSelectTime runs or the wheel reports a change; OK passes it to timeSelected as
     * it is.
     */
    private String selectHourMinute;

    protected abstract String setTitleDes();

    protected abstract void timeSelected(String hourMinute);

    private Activity activity;

    public BaseHourMinuteDialog(Activity activity) {
        super(activity, R.style.DateDialog);
        this.activity = activity;
        // Showing here runs onCreate, so the views are bound once construction ends.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_time_time);
        this.setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        setViewLocation();
        hourAndMinutePicker.setOnTimeSelectedListener(timeSelectedListener);
        hourAndMinutePicker.setEnTimePicker(false);
        tvDes.setText(setTitleDes());
    }

    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        int height = d.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        // An offset of the full screen height, with full width and content height, pins the dialog
        // to the bottom edge.
        lp.y = height;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    //设置选中的时间
    public void setSelectTime(String hour_minute){
        // Input must be "hour:minute"; a missing part or a non-number throws. For "07:30" the
        // wheel goes to 7 and 30 and the string is kept, so OK without scrolling returns "07:30".
        String hour = parseTime(hour_minute,0);
        String minute = parseTime(hour_minute,1);
        hourAndMinutePicker.setTime(Integer.parseInt(hour),Integer.parseInt(minute));
        selectHourMinute = hour_minute;
    }

    private String parseTime(String hour_minute,int flag) {
        String[] dates = hour_minute.split(":");
        if (flag == 0){
            return dates[0];
        }else {
            return dates[1];
        }
    }

    private HourAndMinutePicker.OnTimeSelectedListener timeSelectedListener = new HourAndMinutePicker.OnTimeSelectedListener() {
        @Override
        public void onTimeSelected(int hourOfDay, int minute) {
            String stringBuilder = hourOfDay +
                    ":" +
                    minute;

            // Going through "HH:mm" zero-pads the values: hour 7 and minute 5 give "7:5", which
            // parses and formats back as "07:05".
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            try {
                Date date = sdf.parse(stringBuilder);
                selectHourMinute = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_ok:
                timeSelected(selectHourMinute);
                cancel();
                break;
        }
    }
}
