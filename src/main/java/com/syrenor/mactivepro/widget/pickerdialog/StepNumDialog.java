/*
 * Single-choice dialog for a step frequency threshold, titled through the application context's
 * resources, that offers a fixed list of five values.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class StepNumDialog extends SingleItemDialog<Integer> {

    public StepNumDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getTitleDes() {
        return BaseApplication.getContext().getResources().getString(R.string.set_step_frequency_threshold);
    }

    @Override
    protected List<Integer> getData() {
        List<Integer> data = new ArrayList<>(10);
        // Keeps only multiples of 100 from 1 to 500, so the list is always 100, 200, 300, 400,
        // 500.
        for (int i = 1; i <= 500; i++) {
            if (i % 100 == 0) {
                data.add(i);
            }
        }
        return data;
    }

    @Override
    protected void onSelected(int position) {

    }
}
