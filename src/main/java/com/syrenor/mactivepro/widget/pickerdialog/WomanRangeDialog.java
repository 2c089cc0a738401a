/*
 * Single-number wheel dialog for one of three cycle settings, picked by type. Each type fixes the
 * title, whether the left text shows, and the number range given to the picker. The picker's
 * listener stores the reported value, and onConfirm passes it to the abstract itemSelect.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

public abstract class WomanRangeDialog extends BaseWheelViewDialog {

    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.single_picker)
    SinglePicker singlePicker;


    private int type;//0.1.2
    private int minNum;
    private int maxNum;
    /**
     * Reset to minNum in initData, so confirming without any selection event reports the lower end
     * of the range.
     */
    private int selectData;


    //开始行经时间
    public static final int START_TIME = 0;
    //行经时间
    public static final int MENSTRUATION_DURATION = 1;
    //上次月经时长
    public static final int MENSTRUATION_DURATION_LAST = 2;

    private SinglePicker.OnItemSelectedListener itemSelectedListener = (data) -> {
        selectData = data;
    };

    public WomanRangeDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
    }


    @Override
    protected int getCenterTitle() {
        // An unknown type returns 0 instead of a string resource id.
        switch (type) {
            case START_TIME:
                return R.string.str_start_time_peroid;

            case MENSTRUATION_DURATION:
                return R.string.str_duration_time_menstruation;

            case MENSTRUATION_DURATION_LAST:
                return R.string.str_duration_last_menstruation;
            default:
                return 0;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // START_TIME allows 0 to 4 and shows the left text. MENSTRUATION_DURATION allows 3 to 7
        // and MENSTRUATION_DURATION_LAST allows 21 to 35; both hide the left text with INVISIBLE,
        // so it keeps its space. Any other type leaves both bounds at 0.
        switch (type) {

            case START_TIME:
                tvLeftText.setVisibility(View.VISIBLE);

                minNum = 0;
                maxNum = 4;

                break;
            case MENSTRUATION_DURATION:
                tvLeftText.setVisibility(View.INVISIBLE);
                minNum = 3;
                maxNum = 7;
                break;
            case MENSTRUATION_DURATION_LAST:
                tvLeftText.setVisibility(View.INVISIBLE);
                minNum = 21;
                maxNum = 35;
                break;
        }
        singlePicker.setNumberRange(minNum, maxNum);
        selectData = minNum;
        singlePicker.setOnItemSelectedListener(itemSelectedListener);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_woman_range;
    }


    @Override
    protected void onConfirm() {
        super.onConfirm();

        itemSelect(selectData);

    }


    public abstract void itemSelect(int data);

    /**
     * Turns a value into a picker index by subtracting minNum; for example, 28 in the 21 to 35
     * range selects index 7. minNum is set only in initData, so before that call the value is used
     * unchanged.
     */
    public void setSelectPos(int data) {
        singlePicker.setSelected(data - minNum);
    }

}
