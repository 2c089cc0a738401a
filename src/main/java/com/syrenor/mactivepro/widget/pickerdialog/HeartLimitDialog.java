/*
 * Abstract wheel dialog for choosing one heart-rate value between a minimum and maximum given at
 * construction. initData attaches the listener, sets the picker's range and shows the unit label.
 * Each value the picker reports is cached in heartLimitData, and onConfirm passes that cached
 * value to the subclass's onItemSelected.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

public abstract class HeartLimitDialog extends BaseWheelViewDialog {

    @Override
    protected int getCenterTitle() {
        return R.string.str_heart_limit;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_heart_limit;
    }
    @BindView(R.id.heart_picker)
    SinglePicker heartPicker;
    @BindView(R.id.tv_type)
    TextView tvType;
    private int heartLimitData;
    private int max;
    private int min;
    /**
     * The field starts at 0 and changes only through this listener, so onConfirm sends whatever
     * value was last reported.
     */
    private SinglePicker.OnItemSelectedListener heartLimitListener = data -> this.heartLimitData = data;

    /**
     * The argument order is max before min.
     */
    public HeartLimitDialog(Activity activity,int max,int min) {
        super(activity);
        this.max = max;
        this.min = min;
    }

    @Override
    protected void initData() {
        super.initData();
        heartPicker.setOnItemSelectedListener(heartLimitListener);
        heartPicker.setNumberRange(min,max);

        tvType.setText(BaseApplication.getContext().getString(R.string.snapshot_heart_rate_unit));
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        LogUtil.e(heartLimitData + "====");
        onItemSelected(heartLimitData);
    }

    /**
     * 选择数据填充
     */
    public void setSelectHeightData(int heightData){
        // Turns a value into a wheel index by subtracting min. With min 40, a value of 72 selects
        // index 32. heartPicker must already be bound.
        heartPicker.setSelected(heightData - min);
    }

    public abstract void onItemSelected(int data);
}
