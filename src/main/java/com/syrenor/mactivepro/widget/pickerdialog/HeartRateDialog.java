/*
 * Single-item picker offering heart-rate detection frequencies, titled from a string resource;
 * selecting an item has no effect here.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HeartRateDialog  extends SingleItemDialog<Integer> {

    public HeartRateDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getTitleDes() {
        return BaseApplication.getContext().getResources().getString(R.string.set_detection_frequency);
    }

    @Override
    protected List<Integer> getData() {
        List<Integer> dataList = new ArrayList<>(61);
        // Keeps the multiples of 5 from 1 to 60, giving 12 values (5, 10, ... 60). The capacity of
        // 61 only presizes the list.
        for (int i = 1; i < 61; i++) {
            if (i % 5 == 0) {
                dataList.add(i);
            }
        }
        return dataList;
    }

    @Override
    protected void onSelected(int selectedPosition) {

    }


}
