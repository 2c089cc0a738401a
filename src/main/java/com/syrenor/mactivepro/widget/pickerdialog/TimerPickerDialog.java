/*
 * Generic wheel dialog for picking a timed value. Callers fill the wheel with setDataList, and the
 * wheel's change listener records the latest item. Confirming hands that item to the abstract
 * onItemSelected. The picker field is filled by the view binding, so setDataList and
 * setCurrentPosition work only after binding has run.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import butterknife.BindView;

import com.kaha.datepicker.WheelPicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

import java.util.List;

public abstract class TimerPickerDialog<T> extends BaseWheelViewDialog {

    @BindView(R.id.picker)
    WheelPicker<T> picker;

    /**
     * Holds the last item the wheel reported, and onConfirm forwards it as is. It is null until
     * the first selection event.
     */
    private T userHeight;


    public TimerPickerDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        super.initData();

        picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                userHeight = item;
            }
        });
    }

    public void setDataList(List<T> data){
        picker.setDataList(data);
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        onItemSelected(userHeight);
    }

    /**
     * Takes a list index, not an item value, and scrolls to it with animation.
     */
    public void setCurrentPosition(int currentPosition) {
        picker.setCurrentPosition(currentPosition, true);
    }

    @Override
    protected int getCenterTitle() {
        return R.string.str_at_regular_time;
    }

    public abstract  void onItemSelected(T item);

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_timer_picker;
    }
}
