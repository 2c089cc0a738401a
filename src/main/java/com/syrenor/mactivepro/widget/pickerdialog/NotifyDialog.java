/*
 * Abstract dialog for choosing a reminder hour on an HourPicker. The hour reported to the listener
 * set in initData is cached, and itemSelect receives it when the user confirms.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import butterknife.BindView;

import com.kaha.datepicker.time.HourPicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

public abstract class NotifyDialog extends BaseWheelViewDialog {

    @Override
    protected int getCenterTitle() {
        return R.string.set_reminder_time;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_notify_time;
    }

    @BindView(R.id.single_picker)
    HourPicker singlePicker;
    private int selectData;

    public NotifyDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // selectData starts at 0 and changes only when this listener fires.
        singlePicker.setOnHourSelectedListener(data -> this.selectData = data);
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        itemSelect(selectData);
    }

    /**
     * pos is forwarded as the hour to select, so singlePicker must already be bound.
     */
    public void setSelectPos(int pos){
        singlePicker.setSelectedHour(pos);
    }


    public abstract void itemSelect(int selectData);
}
