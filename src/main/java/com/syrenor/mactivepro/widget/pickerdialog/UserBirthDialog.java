/*
 * Date wheel dialog for picking a day within the last hundred years. It is titled for a birth
 * date, or for the end date resource when isEnd is set. The wheel's listener and setSelectDate
 * both write a zero-padded yyyy-MM-dd string to selectBirth. Confirming passes that string to the
 * abstract dateSelected.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import butterknife.BindView;

import com.kaha.datepicker.date.CnDatePicker;
import com.kaha.datepicker.date.DatePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class UserBirthDialog extends BaseWheelViewDialog {


    @BindView(R.id.datePicker)
    CnDatePicker datePicker;

    private boolean isEnd;

    public UserBirthDialog(Activity activity,boolean isEnd) {
        super(activity);
        this.isEnd = isEnd;
    }
    public UserBirthDialog(Activity activity) {
        super(activity);
        this.isEnd = false;
    }

    @Override
    protected int getCenterTitle() {
        if(isEnd){
            return R.string.str_end_mense;
        }else{
            return R.string.str_user_birth_dialog;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Calendar calendar = Calendar.getInstance();
        // maxTime holds the instant 100 years before now and is used as the lower bound, while the
        // current time is the upper bound.
        calendar.add(Calendar.YEAR,-100);
        long maxTime = calendar.getTimeInMillis();
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.setMinDate(maxTime);

        datePicker.setOnDateSelectedListener(selectedListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_user_birth;
    }


    @Override
    protected void onConfirm() {
        super.onConfirm();

        dateSelected(selectBirth);

    }

    /**
     * Null until setSelectDate or a wheel selection sets it; onConfirm forwards it unchanged.
     */
    private String selectBirth;

    public abstract void dateSelected(String birth);

    /**
     * Expects year, month and day separated by hyphens. For example, "1990-5-3" sets the wheel to
     * 1990, 5, 3 and stores "1990-05-03". Fewer than three parts, or parts that are not numbers,
     * throw.
     */
    public void setSelectDate(String birth){
        String dateStrList[] = birth.split("-");
        int year = Integer.parseInt(dateStrList[0]);
        int month = Integer.parseInt(dateStrList[1]);
        int day = Integer.parseInt(dateStrList[2]);

        datePicker.setDate(year,month,day);
        selectBirth = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private DatePicker.OnDateSelectedListener selectedListener  = (int year, int month, int day)->{
        // parse stops once the yyyy-MM-dd pattern is matched, so the time suffix is ignored. The
        // format step zero-pads the result, so 2000, 1, 9 becomes "2000-01-09".
        String dateStr = year+"-"+month+"-"+day +" 00:00:00";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            selectBirth =  sdf.format(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    };
}
