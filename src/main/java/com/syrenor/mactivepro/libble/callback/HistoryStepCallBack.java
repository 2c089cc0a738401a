/*
 * Hands the step history read from the watch to each step history listener through
 * CallBackManager's runOnUIThread. All listeners share one List instance.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libdatabase.entity.StepData;
import java.util.List;

public class HistoryStepCallBack {

    public interface ICallBack {
        void onStepDataData(List<StepData> list);
    }

    public static void onStepDataData(final List<StepData> list) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getHistoryStepCallBackList()) {
                callBack.onStepDataData(list);
            }
        });
    }
}
