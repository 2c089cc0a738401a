/*
 * Single-item picker of reminder frequencies whose choices depend on which ProtocolUtil watch
 * check succeeds. Selecting an item has no effect here.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class NotifyRateDialog  extends SingleItemDialog<Integer> {


    public NotifyRateDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getTitleDes() {
        return BaseApplication.getContext().getResources().getString(R.string.set_reminder_frequency);
    }

    @Override
    protected List<Integer> getData() {
        List<Integer> dataList = new ArrayList<>();
        // isWatchForH is checked before isTJDWatch, so if both held, the list in steps of 30 would
        // be used. This branch yields six values.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            //    30-180分钟
            for (int i = 1; i < 7; i++) {
                dataList.add(i * 30);
            }
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            // i running from 1 to 24 gives 24 values, from 10 to 240 in steps of 10.
            for (int i = 1; i < 25; i++) {
                dataList.add(i * 10);
            }
        } else {
            // Otherwise the list holds the twelve multiples of 5 up to 60.
            for (int i = 1; i < 61; i++) {
                if (i % 5 == 0) {
                    dataList.add(i);
                }
            }
        }
        return dataList;
    }

    @Override
    protected void onSelected(int selectedPosition) {

    }


}
