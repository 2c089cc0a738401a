/*
 * Hands the blood-pressure history read from the watch to every history blood-pressure listener
 * through CallBackManager's runOnUIThread. Each listener gets the same List instance.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import java.util.List;

public class HistoryBloodPressureCallBack {

    public interface ICallBack {
        void onBloodPressureData(List<BloodPressure> list);
    }

    public static void onBloodPressureData(final List<BloodPressure> list) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getHistoryBloodPressureCallBackList()) {
                callBack.onBloodPressureData(list);
            }
        });
    }
}
